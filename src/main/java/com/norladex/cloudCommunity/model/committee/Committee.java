/*
 * Committee is a Gson-mapped model holding position options and matched stores. Its accessors read
 * only the first store, and hasMatchedCommittee guards every such access. getSelectedPosition
 * searches the options for the chosen value.
 */
package com.norladex.cloudCommunity.model.committee;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.norladex.cloudCommunity.model.community.Community;

import java.io.Serializable;
import java.util.List;

public class Committee implements Serializable {

    /**
     * Both lists stay null until they are set or deserialized with content.
     */
    @Expose
    @SerializedName("positionOptions")
    private List<PositionOption> positionOptions = null;

    @Expose
    @SerializedName("norvalioStores")
    private List<NorvalioStore> norvalioStores = null;

    /**
     * Only the first store is used. With no store, county and district return "" while
     * getNorvalioStore and getCommunity return null.
     */
    public String getCounty() {
        if (hasMatchedCommittee()) {
            return norvalioStores.get(0).getCounty();
        }
        return "";
    }

    public String getDistrict() {
        if (hasMatchedCommittee()) {
            return norvalioStores.get(0).getDistrict();
        }
        return "";
    }

    /**
     * Also false for an empty list, which keeps get(0) from throwing in the accessors.
     */
    public boolean hasMatchedCommittee() {
        return norvalioStores != null && norvalioStores.size() != 0;
    }

    public NorvalioStore getNorvalioStore() {
        if (hasMatchedCommittee()) {
            return norvalioStores.get(0);
        } else {
            return null;
        }
    }

    public Community getCommunity() {
        if (hasMatchedCommittee()) {
            return norvalioStores.get(0).getCommunity();
        } else {
            return null;
        }
    }

    /**
     * Returns the value of the first selected option. For example, options with values "a" (not
     * selected) and "b" (selected) give "b". It returns "" when the list is null or nothing is
     * selected.
     */
    public String getSelectedPosition() {
        if (positionOptions == null) {
            return "";
        }
        for (PositionOption positionOption : positionOptions) {
            if (positionOption.getSelected()) {
                return positionOption.getValue();
            }
        }
        return "";
    }

    public List<PositionOption> getPositionOptions() {
        return positionOptions;
    }

    public void setPositionOptions(List<PositionOption> positionOptions) {
        this.positionOptions = positionOptions;
    }

    public List<NorvalioStore> getNorvalioStores() {
        return norvalioStores;
    }

    public void setNorvalioStores(List<NorvalioStore> norvalioStores) {
        this.norvalioStores = norvalioStores;
    }
}

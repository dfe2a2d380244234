/*
 * PositionOption is a Gson model for one position choice: the value that
 * Committee.getSelectedPosition returns, a display option and a selected flag. The declared
 * defaults "" and false apply when a key is absent from the JSON.
 */
package com.norladex.cloudCommunity.model.committee;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PositionOption {

    @Expose
    @SerializedName("value")
    private String value = "";

    @Expose
    @SerializedName("option")
    private String option = "";

    @Expose
    @SerializedName("selected")
    private boolean selected = false;

    /**
     * Returns a boxed Boolean, which callers such as Committee unbox in conditions.
     */
    public Boolean getSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }
}

/*
 * Wraps a Places autocomplete prediction as a DeliveryLocation: the secondary text becomes the
 * city, the primary text the address detail, and the prediction's place types are kept for the
 * isAddress and isEstablish checks.
 */
package com.norladex.cloudCommunity.model.googleplace;

import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.norladex.cloudCommunity.model.delivery.DeliveryLocation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocationPrediction extends DeliveryLocation implements Serializable {
    private List<Place.Type> placeType;

    public LocationPrediction(AutocompletePrediction prediction) {
        placeType = new ArrayList<>();
        // A null place id is stored as an empty string.
        setPlaceId(prediction.getPlaceId()==null?"":prediction.getPlaceId());
        city = prediction.getSecondaryText(null).toString();
        setAddressDetail(prediction.getPrimaryText(null).toString());
        setPlaceType(prediction.getPlaceTypes());
    }

    public List<Place.Type> getPlaceType() {
        return placeType;
    }

    public boolean isAddress(){
        // isAddress can change addressDetail: for a STREET_ADDRESS type it appends the suffix
        // character, so a later call returns true at this check without appending again.
        if(addressDetail.contains("\u865f")){
            return true;
        }
        for(Place.Type type:getPlaceType()){
            if(type== Place.Type.STREET_ADDRESS){
                addressDetail = addressDetail+"\u865f";
                return true;
            }
        }
        return false;
    }

    public boolean isEstablish(){
        for(Place.Type type:getPlaceType()){
            if(type== Place.Type.ESTABLISHMENT){
                return true;
            }
        }
        return false;
    }

    public void setPlaceType(List<Place.Type> placeType) {
        this.placeType = placeType;
    }

}

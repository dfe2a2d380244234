/*
 * Holds one cooperative store read from a server JSON object: its name, images, service info,
 * assistants and sharing URL, on top of what BaseModel takes from the same object. Each key is
 * read in its own try block, so a missing or malformed key keeps that field's non-null default and
 * the other fields still load. StoreService builds it from the replies of the single-store,
 * service-info and assistant-editing calls.
 */
package com.norladex.cloudCommunity.model.cooperativeStore;

import com.norladex.cloudCommunity.model.BaseModel;
import com.norladex.cloudCommunity.model.cooperativeStore.image.Images;
import com.norladex.cloudCommunity.model.cooperativeStore.serviceInfo.ServiceInfo;
import com.norladex.cloudCommunity.model.cooperativeStore.sharingUrl.SharingURL;
import com.norladex.cloudCommunity.model.cooperativeStore.storeAssistant.Assistant;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class Store extends BaseModel implements Serializable {
    private String name = "";
    private Images images = new Images();
    private ServiceInfo serviceInfo = new ServiceInfo();
    private ArrayList<Assistant> assistant = new ArrayList<>();
    private SharingURL sharingURL = new SharingURL();

    public Store(JSONObject obj) {
        super(obj);

        try {
            name = obj.getString("name");
        } catch (Exception e) {

        }

        try {
            images = new Images(obj.getJSONObject("images"));
        } catch (Exception e) {

        }

        try {
            serviceInfo = new ServiceInfo(obj.getJSONObject("serviceInfo"));
        } catch (Exception e) {

        }

        try {
            JSONArray arr = obj.getJSONArray("storeAssistants");
            // Assistants are appended one at a time. If one entry fails, those before it stay in
            // the list and the rest are skipped.
            for (int i = 0; i < arr.length(); i++) {
                JSONObject obj_ = arr.getJSONObject(i);
                assistant.add(new Assistant(obj_));
            }
        } catch (Exception e) {

        }

        try {
            sharingURL = new SharingURL(obj.getJSONObject("sharingURL"));
        } catch (Exception e) {

        }

    }
    @Override
    public boolean equals(Object obj) {
        // Two stores are equal when getObjectId gives equal strings, whatever their other fields
        // hold.
        if (!(obj instanceof Store))
            return false;
        else if (((Store)obj).getObjectId().equals(this.getObjectId()))
            return true;
        else
            return false;
    }

    /**
     * Returns the list itself, not a copy.
     */
    public ArrayList<Assistant> getAssistant() {
        return assistant;
    }

    public Images getImages() {
        return images;
    }

    public String getName() {
        return name;
    }

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    public SharingURL getSharingURL() {
        return sharingURL;
    }
    public void setImages(Images images) {
        this.images = images;
    }
    public void setName(String name) {
        this.name = name;
    }
    public void setServiceInfo(ServiceInfo serviceInfo) {
        this.serviceInfo = serviceInfo;
    }
}

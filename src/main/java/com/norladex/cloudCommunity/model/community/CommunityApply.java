/*
 * Holds one user's request to join a community at a given building, floor and room. It is built
 * either empty or from a JSON object. The JSON constructor reads each key in its own try block, so
 * a missing or mistyped key leaves just that field at its default and the rest still load.
 * getRequestAddress joins the community's city and area with the unit into one display string.
 */
package com.norladex.cloudCommunity.model.community;

import com.norladex.cloudCommunity.model.BaseModel;
import com.norladex.cloudCommunity.model.user.User;

import java.io.Serializable;

import org.json.JSONObject;

public class CommunityApply extends BaseModel implements Serializable {

    /**
     * Defaults are non-null objects so getRequestAddress can still run when the JSON lacks these
     * keys.
     */
    private User requestor = new User();

    private Community requestCommunity = new Community();

    private String requestBuilding = "";

    /**
     * Floor is always printed in the address, so a missing floor shows as "0樓".
     */
    private int requestFloor = 0;

    /**
     * A room of 0 means no room suffix in getRequestAddress.
     */
    private int requestRoom = 0;

    private String status = "";

    /**
     * Boxed Boolean, so the setter can store null even though parsing only ever gives true or
     * false.
     */
    private Boolean isCustomize = false;

    private String description = "";

    public CommunityApply(){
        super();
    }
    public CommunityApply(JSONObject data){
        // The base class reads its own fields first; the keys below are then read independently of
        // it.
        super(data);

        try{
            JSONObject requestor = data.getJSONObject("requestor");
            this.requestor = new User(requestor);
        }catch (Exception e){
        }
        try{
            JSONObject requestCommunity = data.getJSONObject("requestCommunity");
            this.requestCommunity = new Community(requestCommunity);
        }catch (Exception e){
        }
        try {
            this.requestBuilding = data.getString("requestBuilding");
        } catch (Exception e) {
        }
        try {
            this.requestFloor = data.getInt("requestFloor");
        } catch (Exception e) {
        }
        try {
            this.requestRoom = data.getInt("requestRoom");
        } catch (Exception e) {
        }
        try {
            this.status = data.getString("status");
        } catch (Exception e) {
        }
        try {
            this.isCustomize = data.getBoolean("isCustomize");
        } catch (Exception e) {
        }
        try {
            this.description = data.getString("description");
        } catch (Exception e) {
        }

    }

    public String getDescription() {
        return description;
    }

    public Boolean getIsCustomize() {
        return isCustomize;
    }

    public String getRequestAddress(){
        // Example: city "台北市", area "大安區", building "A", floor 5 and room 2 give "台北市大安區A5樓之2";
        // with room 0 the result is "台北市大安區A5樓".
        String address = getRequestCommunity().getAddressCity() + getRequestCommunity().getAddressArea() + getRequestBuilding() + (getRequestFloor()) + "樓";
        String floor = getRequestRoom() == 0 ? "" : "之"+getRequestRoom();
        address += floor;
        return address;
    }

    public String getRequestBuilding() {
        return requestBuilding;
    }

    public Community getRequestCommunity() {
        return requestCommunity;
    }

    public int getRequestFloor() {
        return requestFloor;
    }

    public int getRequestRoom() {
        return requestRoom;
    }

    public User getRequestor() {
        return requestor;
    }

    public String getStatus() {
        return status;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setIsCustomize(Boolean isCustomize) {
        this.isCustomize = isCustomize;
    }

    public void setRequestBuilding(String requestBuilding) {
        this.requestBuilding = requestBuilding;
    }

    public void setRequestCommunity(Community requestCommunity) {
        this.requestCommunity = requestCommunity;
    }

    public void setRequestFloor(int requestFloor) {
        this.requestFloor = requestFloor;
    }

    public void setRequestRoom(int requestRoom) {
        this.requestRoom = requestRoom;
    }

    public void setRequestor(User requestor) {
        this.requestor = requestor;
    }

    public void setStatus(String status) {
        this.status = status;
    }

}

/*
 * Represents a house unit parsed from server JSON: its community, building, floor, room, family,
 * unit code and manager flag. Each field except familyId starts with a non-null default, and the
 * JSON constructor overwrites only the keys it finds and can read. Two houses compare equal by
 * object id.
 */
package com.norladex.cloudCommunity.model.house;

import com.norladex.cloudCommunity.model.BaseModel;
import com.norladex.cloudCommunity.model.community.Community;
import com.norladex.cloudCommunity.model.family.Family;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class House extends BaseModel implements Serializable {

    public House() {
    }

    /**
     * Parsing is split into separate try blocks, so a failure in one group does not stop the
     * others.
     */
    public House(JSONObject json) {
        super(json);
        // These four keys share one try block, so if the community object or a value has the wrong
        // type, the keys after it in this block are skipped. For example,
        // {"building":"A","floor":-1} gives building "A", floor -1 and room 0.
        try {
            if (json.has("community")) {
                community = new Community(json.getJSONObject("community"));
            }
            if (json.has(HouseConstants.JSON_KEY_BUILDING)) {
                building = json.getString(HouseConstants.JSON_KEY_BUILDING);
            }
            if (json.has(HouseConstants.JSON_KEY_FLOOR)) {
                floor = json.getInt(HouseConstants.JSON_KEY_FLOOR);
            }
            if (json.has(HouseConstants.JSON_KEY_ROOM)) {
                room = json.getInt(HouseConstants.JSON_KEY_ROOM);
            }
        } catch (JSONException e) {
        }
        // Each remaining key has its own catch-all block, so a missing family, unit code or
        // manager flag keeps its default.
        try {
            family = new Family(json.getJSONObject(HouseConstants.JSON_KEY_FAMILY));
        } catch (Exception e) {
        }
        try {
            houseUnitCode = json.getString(HouseConstants.JSON_KEY_HOUSE_UNIT_CODE);
        } catch (Exception e) {
        }
        try {
            isManager = json.getBoolean(HouseConstants.JSON_KEY_IS_MANAGER);
        } catch (Exception e) {
        }
    }

    /**
     * Two houses are equal when their object ids are equal, and anything that is not a House falls
     * back to BaseModel's equals.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof House) {
            House q = (House) o;
            return q.getObjectId().equals(getObjectId());
        } else {
            return super.equals(o);
        }
    }

    public static ArrayList<House> getListFromDatabase() {
        return new ArrayList<>();
    }

    public String getBuilding() {
        return building;
    }

    public Community getCommunity() {
        return community;
    }

    public Family getFamily() {
        return family;
    }

    public String getFamilyId() {
        return this.familyId;
    }

    public int getFloor() {
        return floor;
    }

    public String getHouseUnitCode() {
        return houseUnitCode;
    }

    public int getRoom() {
        return room;
    }

    public boolean isManager() {
        return isManager;
    }

    public void setBuilding(String b) {
        this.building = b;
    }

    public void setCommunity(Community community) {
        this.community = community;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public void setManager(boolean manager) {
        isManager = manager;
    }

    public void setRoom(int room) {
        this.room = room;
    }

    private static final long serialVersionUID = -9119424676485668829L;

    /**
     * These defaults are non-null, so getters and HouseHelper formatting work on a house built
     * from sparse JSON or with the no-argument constructor.
     */
    private Community community = new Community();
    private String building = "";
    private int floor = 0;
    private int room = 0;
    private Family family = new Family();
    private String familyId;
    private String houseUnitCode = "";
    private boolean isManager = false;
}

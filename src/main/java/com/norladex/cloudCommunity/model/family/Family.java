/*
 * Holds one family record built from a server JSON object: building, floor, room, community, code,
 * verified code and a membership flag. The JSON constructor first passes the object to BaseModel,
 * then reads each key in its own try block. A missing or mistyped key leaves only that field at
 * its default while the rest still load. The defaults are a null building, zero floor and room,
 * empty codes, a blank Community and false for isInFamily.
 */
package com.norladex.cloudCommunity.model.family;

import com.norladex.cloudCommunity.model.BaseModel;
import com.norladex.cloudCommunity.model.community.Community;

import java.io.Serializable;

import org.json.JSONObject;

import logging.Logger;

public class Family  extends BaseModel implements Serializable
{
    private String building;
    private int floor;
    private int room;
    private String verifiedCode = "";
    private String code = "";
    private Community community = new Community();
    private boolean isInFamily;

    public String getBuilding()
    {
        return building;
    }

    public String getCode()
    {
        return code;
    }

    public Community getCommunity()
    {
        return community;
    }

    public int getFloor()
    {
        return floor;
    }

    public int getRoom()
    {
        return room;
    }

    public String getVerifiedCode()
    {
        return verifiedCode;
    }

    public boolean isInFamily()
    {
        return isInFamily;
    }

    public Family()
    {
    }

    public Family(JSONObject jsonObject)
    {
        super(jsonObject);

        Logger.d("FamilyData=="+jsonObject);

        try
        {
            building = jsonObject.getString("building");
        } catch (Exception e)
        {

        }
        try
        {
            // A non-numeric floor leaves the value at 0, which looks the same as a real floor 0;
            // room behaves the same way.
            floor = jsonObject.getInt("floor");
        } catch (Exception e)
        {

        }
        try
        {
            room = jsonObject.getInt("room");
        } catch (Exception e)
        {

        }
        try
        {
            // On failure the empty Community assigned at the field is kept, so getCommunity does
            // not return null here.
            community = new Community(jsonObject.getJSONObject("community"));
        } catch (Exception e)
        {

        }
        try
        {
            code = jsonObject.getString("code");
        } catch (Exception e)
        {

        }
        try
        {
            // This key has no constant in FamiliesConstants, unlike the other keys read here.
            verifiedCode = jsonObject.getString("verifiedCode");
        } catch (Exception e)
        {

        }
        try
        {
            isInFamily = jsonObject.getBoolean("isInFamily");
        } catch (Exception e)
        {

        }
    }
}

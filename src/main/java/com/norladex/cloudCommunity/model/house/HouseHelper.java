package com.norladex.cloudCommunity.model.house;

import com.norladex.cloudCommunity.model.community.Community;

public class HouseHelper {

    /**
     * Produces "<community title> <display string>". A community with isForNorvalioStore set stops
     * after the title and its trailing space.
     */
    public static String getCommunityNameBuildingFloorRoom(House house) {
        StringBuilder builder = new StringBuilder();
        Community community = house.getCommunity();
        if (community != null) {
            builder.append(community.getTitle()).append(" ");
        }

        if (house.getCommunity().isForNorvalioStore()) {
            return builder.toString();
        }

        return builder.append(HouseHelper.getDisplayString(house)).toString();
    }

    /**
     * Building 5, floor 3, room 0 gives "5-3樓"; room 2 gives "5-3樓之2"; floor -2 gives "5-B2樓". A
     * room of 0 means no room suffix.
     */
    public static String getDisplayString(House house) {
        if (house.getRoom() == 0) {
            return String.format("%1$s-%2$s樓", house.getBuilding(),
                    HouseHelper.getFloorString(house.getFloor()));
        } else {
            return String.format("%1$s-%2$s樓之%3$s",
                    house.getBuilding(), HouseHelper.getFloorString(house.getFloor()),
                    house.getRoom());
        }
    }

    /**
     * Wraps a non-empty family code in parentheses, for example "(A12)". An empty code gives "".
     */
    public static String getFamilyCodeString(House house) {
        if (house.getFamily().getCode().isEmpty()) {
            return "";
        } else {
            return String.format("(%1$s)", house.getFamily().getCode());
        }
    }

    // Basement floors are negative numbers and are shown with a "B" prefix.
    public static String getFloorString(int floor) {
        return String.valueOf(floor).replace("-", "B");
    }

}

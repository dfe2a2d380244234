/*
 * Provides regex checks for whitespace-only text, floor numbers and mobile phone numbers.
 */
package com.norladex.cloudCommunity.utils;

public class StringValidator {
    private static String CONTACT_ADDRESS_REGEX = "^\\d+([-|之]\\d+)*$";
    private static String CONTACT_ADDRESS_FLOOR_REGEX = "^B?\\d+";
    private static String BLANK_REGEX = "^[ \\t\\n\\r]+$"; // 空格
    private static String MOBILE_PHONE_REGEX = "^09[0-9]{8}$"; //完整手機號碼,09起頭後面共10碼

    public static Boolean isBlank(String string){

        // True only when the string has at least one character and every character is a space,
        // tab, newline or carriage return.
        Boolean match = string.matches(BLANK_REGEX);

        return match;
    }

    public static Boolean isFloorNumber(String string){
        if (string == null){
            return false;
        }
        // matches() tests the whole string, so "B12" and "3" pass but "12F" fails.
        Boolean match = string.matches(CONTACT_ADDRESS_FLOOR_REGEX);

        return match;
    }

    public static Boolean isMobilePhone(String string){

        // For example, "0912345678" passes, while "912345678" and "09123456789" fail.
        Boolean match = string.matches(MOBILE_PHONE_REGEX);

        return match;
    }
}

/*
 * Holds a phone verification result read by Gson, with the JSON key "username" mapped to userName
 * and the other fields matched by name. Absent fields keep their empty-string defaults, and
 * smsExpiredAt defaults to the time the object was created.
 */
package com.norladex.cloudCommunity.model.verify;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class VerifyPhone {

    // attr key for model class
    private String verifyCode = "";
    @SerializedName("username")
    private String userName = "";
    private String userPhone = "";
    private String action = "";
    private Date smsExpiredAt = new Date();

    public String getAction() {
        return action;
    }

    public Date getSmsExpiredAt() {
        return smsExpiredAt;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public String getVerifyCode() {
        return verifyCode;
    }
}

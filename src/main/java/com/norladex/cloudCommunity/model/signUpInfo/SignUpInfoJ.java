/*
 * Mutable holder for sign-up display settings: a title, a register name and whether an address is
 * needed. The defaults are empty strings and address required, so an instance with no setters
 * called asks for an address.
 */
package com.norladex.cloudCommunity.model.signUpInfo;

public class SignUpInfoJ {

    private static final String TAG = "SignUpInfo";
    private boolean addressNecessary = true;
    private String title = "";
    private String registerName = "";

    public String getRegisterName() {
        return registerName;
    }

    public String getTitle() {
        return title;
    }

    public boolean isAddressNecessary() {
        return addressNecessary;
    }

    public void setAddressNecessary(boolean addressNecessary) {
        this.addressNecessary = addressNecessary;
    }

    public void setRegisterName(String registerName) {
        this.registerName = registerName;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

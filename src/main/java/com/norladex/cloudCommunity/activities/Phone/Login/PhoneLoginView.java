/*
 * Login-specific screen callbacks layered on the shared phone screen contract.
 */
package com.norladex.cloudCommunity.activities.Phone.Login;

import com.norladex.cloudCommunity.activities.Phone.PhoneView;

import org.json.JSONObject;

public interface PhoneLoginView extends PhoneView{

    /**
     * 显示错误消息
     */
    void showErrorMessage(String message);

    /**
     * 登录失败
     */
    void onLoginFailure();

    /**
     * 登录成功
     */
    void onLoginSuccess();

    /**
     * Receives user info as a raw JSON object whose keys are not fixed here.
     */
    void onUserInfoLoaded(JSONObject message);
}

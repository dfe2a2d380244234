/*
 * Models one set of service terms and whether the user agreed to them. It is built from a JSON
 * response that carries the agreement flag at the top level and the name, title, version, content
 * and system note in a nested object.
 */
package com.norladex.cloudCommunity.model.ServiceTerms;

import com.norladex.cloudCommunity.model.BaseModel;

import org.json.JSONObject;

public class ServiceTerms extends BaseModel {

    /**
     * Empty defaults make the getters return "" instead of null whenever the response lacks a key.
     */
    private String name = "";
    private String title = "";
    private String version = "";
    private String content = "";
    private String sysNote = "";
    private boolean isConfirmed = false;

    public ServiceTerms() {

    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getVersion() {
        return version;
    }

    public boolean isConfirmed() {
        return isConfirmed;
    }

    public ServiceTerms(JSONObject jsonObject) {
        //判斷是否同意
        try {
            isConfirmed = jsonObject.getBoolean(ServiceTermsConstants.JSON_KEY_IS_CONFIRMED);
        } catch (Exception e) {}
        //取得 服務條款內容
        try {
            // Each field below is read in its own try, so one missing key leaves only that field
            // at its default; if the nested object itself is missing, all five keep their
            // defaults.
            JSONObject serviceTerms = jsonObject.getJSONObject(ServiceTermsConstants.JSON_KEY_IS_SERVICE_TERMS);
            //設定 服務條款內容 name
            try {
                this.name = serviceTerms.getString(ServiceTermsConstants.JSON_KEY_NAME);
            } catch (Exception e) {}
            //設定 服務條款內容 title
            try {
                this.title = serviceTerms.getString(ServiceTermsConstants.JSON_KEY_TITLE);
            } catch (Exception e) {}
            //設定 服務條款內容 version
            try {
                this.version = serviceTerms.getString(ServiceTermsConstants.JSON_KEY_VERSION);
            } catch (Exception e) {}
            //設定 服務條款內容 內容
            try {
                this.content = serviceTerms.getString(ServiceTermsConstants.JSON_KEY_CONTENT);
            } catch (Exception e) {}
            //設定 服務條款內容 sysNote
            this.sysNote = serviceTerms.getString(ServiceTermsConstants.JSON_KEY_SYSTEM_NOTE);
        } catch (Exception e) {}

    }


}

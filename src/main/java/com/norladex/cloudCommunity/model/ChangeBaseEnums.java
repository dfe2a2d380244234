/*
 * Lists the server environments the app can target. Each constant carries a display title and five
 * base addresses, all fixed when the enum is built. Callers pick one constant and read its
 * addresses through the getters.
 */
package com.norladex.cloudCommunity.model;

public enum ChangeBaseEnums {
    Release("正式", "https://api.platform.example/api/v2/","https://app.platform.example/", "http://www.company-site.example/", "https://news.platform.example/post/", "https://app.platform.example/"),
    //測試站
    Stage("Stag", "https://api.staging.platform.example/api/v2/","https://app.staging.platform.example/", "http://www-stag.company-site.example/", "https://news.staging.platform.example/post/", "https://app.staging.platform.example/" ),
    /**
     * Beta, Test and Test2 follow the same pattern as Stage and differ only in the environment
     * part of each host name.
     */
    Beta("Beta", "https://api.beta.platform.example/api/v2/","https://app.beta.platform.example/", "http://www-beta.company-site.example/", "https://news.beta.platform.example/post/", "https://app.beta.platform.example/" ),
    Test("Test", "https://api.test.platform.example/api/v2/","https://app.test.platform.example/", "http://www-test.company-site.example/", "https://news.test.platform.example/post/","https://app.test.platform.example/" ),

    Test2("Test2", "https://api.test2.platform.example/api/v2/","https://app.test2.platform.example/", "http://www-test2.company-site.example/", "https://news.test2.platform.example/post/", "https://app.test2.platform.example/"  );

    /**
     * The constructor assigns every one of these fields for each constant, so these initial values
     * are never read.
     */
    private String title = "";
    private String baseUrl = "";
    private String baseWebUrl = "";
    private String baseHost = "";
    private String baseDeliveryHost = "";
    private String baseShareUrl = "";

    ChangeBaseEnums(String title, String baseUrl , String baseWebUrl , String baseHostUrl, String baseDeliveryHost, String baseShareUrl) {
        this.title = title;
        this.baseUrl = baseUrl;
        this.baseHost = baseWebUrl;
        this.baseDeliveryHost = baseHostUrl;
        this.baseShareUrl = baseDeliveryHost;
        this.baseWebUrl = baseShareUrl;
    }

    public String getBaseDeliveryHost() {
        return baseDeliveryHost;
    }

    public String getBaseHostUrl() {
        return baseHost;
    }

    public String getBaseShareUrl() {
        return baseShareUrl;
    }

    /**
     * The API base of every constant ends in api/v2/ followed by a slash.
     */
    public String getBaseUrl() {
        return baseUrl;
    }

    public String getBaseWebUrl() {
        return baseWebUrl;
    }

    /**
     * This is the short label passed as the first constructor argument, such as "Beta" or "Test2".
     */
    public String getTitle() {
        return title;
    }
}

/*
 * Holds the server's answer to a scanned code: messages, a button title, a URL, an action type, an
 * HTTP method and whether to use a web view. It is built from the data object ScanCodeService
 * receives, and every key is optional, falling back to the defaults declared here.
 */
package com.norladex.cloudCommunity.model.scanCode;

import org.json.JSONObject;

public class ScanCodeResult {
    String resultMsg            = "";
    String btnTitle             = "";
    String url                  = "";
    String errMsg               = "";
    ScanCodeResultType type     = ScanCodeResultType.defaultValue;
    ScanCodeResultMethod method = ScanCodeResultMethod.defaultValue;
    /**
     * Stays false unless the JSON carries a boolean useWebview.
     */
    boolean useWebview;

    public ScanCodeResult() {
    }

    public String  getBtnTitle()                 { return btnTitle;    }
    public String  getErrMsg()                   { return errMsg;      }
    public ScanCodeResultMethod getMethod()      { return method;      }
    public String  getResultMsg()                { return resultMsg;   }
    public ScanCodeResultType getType()          { return type;        }
    public String  getUrl()                      { return url;         }
    public void setType(ScanCodeResultType type) { this.type = type;   }

    public void setUrl(String url) {
        this.url = url;
    }

    public boolean useWebview() { return useWebview; };

    public ScanCodeResult(JSONObject json) {
        try { resultMsg = json.getString(ScanCodeConstants.JSON_KEY_RESULT_MSG); } catch(Exception e) {}
        try { btnTitle = json.getString(ScanCodeConstants.JSON_KEY_BTN_TITLE); } catch(Exception e) {}
        try { url = json.getString(ScanCodeConstants.JSON_KEY_URL); } catch(Exception e) {}
        try { errMsg = json.getString(ScanCodeConstants.JSON_KEY_ERR_MSG); } catch(Exception e) {}
        // valueOf needs the exact constant name, such as "openUrl"; a missing or unknown type
        // resets to defaultValue. The method on the next line is handled the same way.
        try { type = ScanCodeResultType.valueOf(json.getString(ScanCodeConstants.JSON_KEY_TYPE)); } catch(Exception e) { type = ScanCodeResultType.defaultValue; }
        try { method = ScanCodeResultMethod.valueOf(json.getString(ScanCodeConstants.JSON_KEY_METHOD)); } catch(Exception e) { method = ScanCodeResultMethod.defaultValue; }
        try { useWebview = json.getBoolean(ScanCodeConstants.JSON_KEY_USE_WEBVIEW); } catch(Exception e) {}
    }
}

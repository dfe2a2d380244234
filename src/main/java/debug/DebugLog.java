/*
 * Captures its timestamp when it is constructed and renders all four fields as labelled lines for
 * display.
 */
package debug;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * One request kept in ApiClient's history for the debug screen: when, which URL, the parameters
 * sent and the server's request id.
 */
public class DebugLog {
    public final String date;
    public final String api;
    public final String body;
    public final String requestId;

    public DebugLog(String api, String body, String requestId) {
        // A new formatter is made for each entry, with Locale.US so that the digits and pattern
        // stay the same whatever the device locale.
        this.date = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.US).format(new Date());
        this.api = api;
        this.body = body;
        this.requestId = requestId;
    }

    @Override
    public String toString() {
        return "date:" + date + "\napi:" + api + "\nbody:" + body + "\nrequestId:" + requestId;
    }
}

package com.norladex.cloudCommunity.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.Toast;

import com.norladex.cloudCommunity.activities.MainActivity;
import com.norladex.cloudCommunity.model.web.WebConstants;
import com.norladex.communityPlus.R;

import java.net.URISyntaxException;

/**
 * 深度連結工會，讓 App 可以自動依照 url 做出不同的操作
 */
public class DeepLinkUtils {

    public static final String GOOGLE_PLAY = "https://play.google.com/";

    public static final String MARKET = "market://";

    public static final String INTENT = "intent://";

    public static final String MOMO_SHOP_APP = "momo.app";

    /**
     * 深度連結-判斷真實路徑
     * START
     **/
    public static final String HTTPS_BRANCH_LINK = "https://links.example/";
    public static final String HTTPS_BRANCH_TEST_LINK = "https://links-test.example/";


    public static final String Branch_LINK_PROCESS_TAG = "BranchLinkProcess";

    public static final String HTTPS_LOCAL_BOND_PAGE_LINK = "https://pages-a.example";
    public static final String HTTPS_TEST_COMMUNITY_PLUS_PAGE_LINK = "https://pages-b.example";
    public static final String HTTPS_PROD_COULDCOMMUNITY_PAGE_LINK = "https://pages-c.example";
    public static final String HTTPS_LCB_TEST_LINK = "https://pages-test.example";

    /**
     * A null Uri becomes an empty string, which matches neither prefix, so the result is false.
     */
    public static boolean isBranchLink(Uri url) {

        String urlString = "";
        if (url != null) {
            urlString=url.toString();
        }

        if (urlString.startsWith(HTTPS_BRANCH_TEST_LINK) || urlString.startsWith(HTTPS_BRANCH_LINK)) {
            return true;
        }
        return false;
    }

    /**
     * Renames the "$deeplink_path" parameter and then reads it back as a query value. For example,
     * "...?$deeplink_path=a%2Fb" yields the Uri "a/b". Returns null when the parameter is absent.
     */
    public static Uri getBranchDeepLinkPath(Uri url){
        String CLOUDAPP_PATH = "$deeplink_path";
        String BRANCH_PATH = "branch_io_deeplink_path";

        // The replace works on the whole URL string, not only on the parameter name.
        String apiPrefix = url.toString().replace(CLOUDAPP_PATH, BRANCH_PATH);

        Uri apiUri = Uri.parse(apiPrefix);

        String apiPath = apiUri.getQueryParameter(BRANCH_PATH);

        if(apiPath != null){
            apiUri = Uri.parse(apiPath);
            return apiUri;
        }
        return null;
    }
    /**
     * 深度連結-判斷真實路徑
     *
     * END
     **/

    public static boolean isPageLink(Uri url) {

        String urlString = "";
        if (url != null) {
            urlString=url.toString();
        }

        // A null url never matches. Each base must be followed by the end of the string or by '/', '?' or '#'.
        if (matchesBase(urlString, HTTPS_TEST_COMMUNITY_PLUS_PAGE_LINK) || matchesBase(urlString, HTTPS_LOCAL_BOND_PAGE_LINK) || matchesBase(urlString, HTTPS_PROD_COULDCOMMUNITY_PAGE_LINK) || matchesBase(urlString, HTTPS_LCB_TEST_LINK)) {
            return true;
        }
        return false;
    }

    private static boolean matchesBase(String urlString, String base) {
        return urlString.equals(base) || urlString.startsWith(base + "/")
                || urlString.startsWith(base + "?") || urlString.startsWith(base + "#");
    }

    /**
     * 深度連結點擊處置動作
     * @param context 進入 App 的入口
     * @param url 外部傳入的連結
     * @return true 代表已處置，不交給預設的程序處理。
     */
    public static boolean handleUrl(Context context, String url, WebView httpWebView){
        // Order matters: app links are checked first, so a page link never reaches the intent
        // parsing below.
        if(handleAppLink(context, url)){
            return true;
        }
        if (handleIntentFallback(url, httpWebView)){
            return true;
        }
        if (handleIntentUrl(context, url)){
            return true;
        }
        return false;
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is set because the given context need not be an Activity.
     */
    public static boolean handleAppLink(Context context, String url){
        if(isPageLink(Uri.parse(url)) || isBranchLink(Uri.parse(url))){
            Intent intent = new Intent();
            intent.setData(Uri.parse(url));
            intent.setClass(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        }
        return false;
    }

    public static boolean handleIntentFallback(String url, WebView httpWebView){
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            if (url.startsWith(INTENT)) {
                if (intent.getExtras() != null && intent.getExtras().containsKey("browser_fallback_url")) {
                    String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                    if(fallbackUrl != null && fallbackUrl.startsWith(WebConstants.LINK_GOOGLE_FORM)){
                        httpWebView.loadUrl(fallbackUrl);
                        return true;
                    }
                }
            }
        } catch (Exception e) {}
        return false;
    }

    public static boolean handleIntentUrl(Context context, String url){
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            // BROWSABLE is added and the component and selector are cleared, so the intent is
            // resolved by its action, data and categories rather than by an explicit target named
            // in the URL.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);

            ResolveInfo info = context.getPackageManager().resolveActivity(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);

            if (url.startsWith(INTENT)) {
                if (info != null) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return true;
                } else {
                    intent.setComponent(null);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                    return true;
                }
            } else if (url.startsWith(MARKET) || url.startsWith(GOOGLE_PLAY)) {
                intent.setComponent(null);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            } else if(url.startsWith(MOMO_SHOP_APP)){
                intent.setComponent(null);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            }
        } catch (URISyntaxException ignored) {
        } catch (ActivityNotFoundException e) {
            // A failed launch still returns true, so the URL counts as handled after the toast.
            Toast.makeText(context, context.getString(R.string.no_found_app), Toast.LENGTH_SHORT).show();
            return true;
        }
        // A malformed URI, or a URL that fits none of the prefixes, returns false so the caller
        // falls back to its default handling.
        return false;
    }
}

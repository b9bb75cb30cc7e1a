// Stand-in for ThinkingData analytics (cn.thinkingdata.analytics): an analytics instance; a plain stand-in that sends nothing and keeps only the ids it is given.
package cn.thinkingdata.analytics;

import android.webkit.WebView;

import org.json.JSONObject;

import java.util.List;
import java.util.UUID;

public class ThinkingAnalyticsSDK {

    public enum AutoTrackEventType {
        APP_INSTALL,
        APP_START,
        APP_END
    }

    private final String distinctId = UUID.randomUUID().toString();
    private String accountId;

    private ThinkingAnalyticsSDK() {
    }

    public static ThinkingAnalyticsSDK sharedInstance(TDConfig config) {
        // Each call builds a new instance with a new distinct id, where ThinkingData returns the
        // same instance for an app id.
        return new ThinkingAnalyticsSDK();
    }

    public String getDistinctId() {
        return distinctId;
    }

    public void login(String accountId) {
        this.accountId = accountId;
    }

    public void logout() {
        this.accountId = null;
    }

    public void enableAutoTrack(List<AutoTrackEventType> eventTypeList, JSONObject properties) {
    }

    public void setJsBridge(WebView webView) {
    }

    public void setSuperProperties(JSONObject superProperties) {
    }

    public void user_set(JSONObject properties) {
    }

    public void track(String eventName, JSONObject properties) {
    }

    public void track(TDFirstEvent event) {
    }
}

// Stand-in for the ThinkingData analytics SDK (not served by the registry). Plain analytics
// stand-in: it keeps the identity and super properties and writes each event to the log
// instead of sending it to the analytics server.
package cn.thinkingdata.analytics;

import android.util.Log;
import android.webkit.WebView;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

public class ThinkingAnalyticsSDK {
    private static final String TAG = "ThinkingAnalytics";

    public enum AutoTrackEventType { APP_INSTALL, APP_START, APP_END, APP_VIEW_SCREEN, APP_CLICK, APP_CRASH }

    private static final Map<String, ThinkingAnalyticsSDK> INSTANCES = new HashMap<>();

    private final TDConfig config;
    private final String distinctId = UUID.randomUUID().toString();
    private String accountId;
    private final JSONObject superProperties = new JSONObject();
    private final List<AutoTrackEventType> autoTrack = new ArrayList<>();
    private final Set<String> firstChecked = new HashSet<>();

    private ThinkingAnalyticsSDK(TDConfig config) {
        this.config = config;
    }

    public static synchronized ThinkingAnalyticsSDK sharedInstance(TDConfig config) {
        ThinkingAnalyticsSDK sdk = INSTANCES.get(config.appId);
        if (sdk == null) {
            sdk = new ThinkingAnalyticsSDK(config);
            INSTANCES.put(config.appId, sdk);
        }
        return sdk;
    }

    public void enableAutoTrack(List<AutoTrackEventType> types, JSONObject properties) {
        autoTrack.clear();
        autoTrack.addAll(types);
        if (types.contains(AutoTrackEventType.APP_START)) {
            track("ta_app_start", properties);
        }
    }

    public String getDistinctId() {
        return distinctId;
    }

    public void setJsBridge(WebView webView) {
        // no web bridge in the stand-in: the page's events stay in the page
    }

    public synchronized void login(String accountId) {
        this.accountId = accountId;
    }

    public synchronized void logout() {
        this.accountId = null;
    }

    public synchronized void setSuperProperties(JSONObject properties) {
        merge(superProperties, properties);
    }

    public void user_set(JSONObject properties) {
        log("user_set", properties);
    }

    public synchronized void track(String eventName, JSONObject properties) {
        JSONObject all = new JSONObject();
        merge(all, superProperties);
        merge(all, properties);
        log(eventName, all);
    }

    public synchronized void track(TDFirstEvent event) {
        String key = event.eventName + "/" + (event.firstCheckId != null ? event.firstCheckId : distinctId);
        if (firstChecked.add(key)) {
            track(event.eventName, event.properties);
        }
    }

    private void log(String eventName, JSONObject properties) {
        if (config.mode != TDConfig.ModeEnum.NORMAL || Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, eventName + " @" + TDAnalytics.now() + " account=" + accountId + " " + properties);
        }
    }

    private static void merge(JSONObject into, JSONObject from) {
        if (from == null) return;
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            try {
                into.put(k, from.opt(k));
            } catch (JSONException ignored) {
            }
        }
    }
}

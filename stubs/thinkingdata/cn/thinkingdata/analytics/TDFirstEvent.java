// Stand-in for ThinkingData analytics (cn.thinkingdata.analytics): an event counted once per check id.
package cn.thinkingdata.analytics;

import org.json.JSONObject;

public class TDFirstEvent {
    private final String eventName;
    private final JSONObject properties;
    private String firstCheckId;

    public TDFirstEvent(String eventName, JSONObject properties) {
        this.eventName = eventName;
        this.properties = properties;
    }

    public void setFirstCheckId(String firstCheckId) {
        this.firstCheckId = firstCheckId;
    }
}

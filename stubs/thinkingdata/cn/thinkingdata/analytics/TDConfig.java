// Stand-in for ThinkingData analytics (cn.thinkingdata.analytics): the configuration of an analytics instance.
package cn.thinkingdata.analytics;

import android.content.Context;

public class TDConfig {

    public enum ModeEnum {
        NORMAL,
        DEBUG
    }

    private final String appId;
    private final String serverUrl;
    private ModeEnum mode = ModeEnum.NORMAL;

    private TDConfig(String appId, String serverUrl) {
        this.appId = appId;
        this.serverUrl = serverUrl;
    }

    public static TDConfig getInstance(Context context, String appId, String serverUrl) {
        return new TDConfig(appId, serverUrl);
    }

    public void setMode(ModeEnum mode) {
        this.mode = mode;
    }
}

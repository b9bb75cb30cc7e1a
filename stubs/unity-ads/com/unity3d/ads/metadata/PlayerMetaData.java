// Stand-in for Unity Ads (com.unity3d.ads): player data for an ad request; there is no ad network to send it to.
package com.unity3d.ads.metadata;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PlayerMetaData {
    private final Map<String, Object> values = new HashMap<>();

    public PlayerMetaData(Context context) {
    }

    public void setServerId(String serverId) {
        values.put("server_id", serverId);
    }

    public void commit() {
    }
}

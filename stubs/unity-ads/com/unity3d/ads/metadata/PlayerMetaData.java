// Stand-in for Unity Ads (com.unity3d.ads): data about the player sent with the next ad; a plain stand-in.
package com.unity3d.ads.metadata;

import android.content.Context;

public class PlayerMetaData {
    private String serverId;

    public PlayerMetaData(Context context) {
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public void commit() {
    }
}

package com.base.core.room;

import com.pelridor.xchat_framework.coremanager.ICoreClient;

/**
 * Listener of room display requests: a headwear (its picture url) to show.
 */
public interface IRoomCoreClient extends ICoreClient {
    void showHeadWear(String picUrl);
}

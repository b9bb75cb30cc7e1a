package com.base.core.share;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

/**
 * Tells a room's fans that it is live; the outcome reaches IShareCoreClient listeners.
 */
public interface IShareCore extends IBaseCore {
    void shareToFans(long roomUid, long roomId);
}

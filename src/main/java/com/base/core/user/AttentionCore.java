/*
 * Core interface declaring requests to load the attention list and the fans list.
 */
package com.base.core.user;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

public interface AttentionCore extends IBaseCore {

    void getAttentionList(int type, int searchTime, boolean isRefresh);

    void getFansList(int type, int uid, int searchCount, boolean isRefresh);
}

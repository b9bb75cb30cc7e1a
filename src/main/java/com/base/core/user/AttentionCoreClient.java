/*
 * Receives each page of followed users, or the failure text for it, together with the page number
 * that was requested.
 */
package com.base.core.user;

import com.base.core.user.bean.AttentionInfo;
import com.pelridor.xchat_framework.coremanager.ICoreClient;

import java.util.List;

/**
 * Listener of AttentionCore's list of followed users.
 */
public interface AttentionCoreClient extends ICoreClient {
    void onGetAttentionList(List<AttentionInfo> attentionInfoList, int page);

    void onGetAttentionListFail(String error, int page);
}

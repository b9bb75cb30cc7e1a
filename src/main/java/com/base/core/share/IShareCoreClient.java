/*
 * Two callbacks for the fan notice: one on success, one on failure.
 */
package com.base.core.share;

import com.pelridor.xchat_framework.coremanager.ICoreClient;

/**
 * Listener of IShareCore outcomes.
 */
public interface IShareCoreClient extends ICoreClient {
    void onNoticeFansSucceed();

    void onNoticeFansFailure();
}

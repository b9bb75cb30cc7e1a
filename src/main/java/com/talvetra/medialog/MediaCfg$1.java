/*
 * Reports a configuration request's result to the owning MediaCfg as 0 on success or -1 on
 * failure, and on success saves the returned JSON only when the owner still holds a config for
 * userId; both fields must be set before the request starts.
 */
package com.talvetra.medialog;

import com.talvetra.medialog.api.base.BaseApiBean;
import com.talvetra.medialog.api.base.RequestCallback;

class MediaCfg$1 extends RequestCallback<BaseApiBean> {
    String userId;
    MediaCfg owner;

    @Override
    public void onFailure(final int ec, final String body, final String msg) {
        MediaDebugLog.debug("MediaCfg", "onError "+ ec + "/" + body + "/" + msg);
        owner.dispatchCallback(-1, "onFailure:[" + ec + "] " + body);
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(final int c, final BaseApiBean object, final String jsonRet) {
        MediaDebugLog.debug("MediaCfg", "ec " + c + " " + jsonRet);

        owner.dispatchCallback(0, "isSuccessful");

        // The result is dispatched first, so the callback runs even when no config exists for
        // userId and nothing gets saved.
        if (owner.getUserConfig(userId) != null) {
            Utils.getInstance().saveConfig(jsonRet, false);
        }
    }
}

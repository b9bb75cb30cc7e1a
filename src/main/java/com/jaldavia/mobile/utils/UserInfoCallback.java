/*
 * Handles the result of a NIM user-info request. On code 200 it opens a peer-to-peer chat with the
 * stored user id as a decimal string, and otherwise it shows a load-failure toast.
 */
package com.jaldavia.mobile.utils;

import android.content.Context;

import com.base.core.utils.BellToast;
import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.im.IChatModuleSvr;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

class UserInfoCallback extends RequestCallbackWrapper<NimUserInfo> {

    final Context context;
    final long userId;

    UserInfoCallback(Context context, long userId) {
        this.context = context;
        this.userId = userId;
    }

    @Override
    public void onResult(int code, NimUserInfo result, Throwable exception) {
        // Any non-200 code, including failures reported through exception, only shows the toast,
        // and result is never read.
        if (code != 200) {
            BellToast.showToast(ResUtils.getText(R.string.user_info_load_failed));
        } else {
            SC.get(IChatModuleSvr.class).startP2PSession(context, userId + "");
        }
    }
}

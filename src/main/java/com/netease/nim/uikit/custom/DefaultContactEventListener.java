/*
 * Handles taps in a contact list: clicking a contact row and clicking its avatar both lead to the
 * same result. In each case the context and account are passed to startP2PSession on the
 * IChatModuleSvr that SC.get returns.
 */
package com.netease.nim.uikit.custom;

import android.content.Context;

import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.im.IChatModuleSvr;
import com.netease.nim.uikit.contact.ContactEventListener;

public class DefaultContactEventListener implements ContactEventListener {

    @Override
    public void onItemClick(Context context, String account) {
        SC.get(IChatModuleSvr.class).startP2PSession(context, account);
    }

    @Override
    public void onAvatarClick(Context context, String account) {
        SC.get(IChatModuleSvr.class).startP2PSession(context, account);
    }

    @Override
    public void onItemLongClick(Context context, String contactId) {

    }
}

/*
 * Implements the contact event listener with item-click, long-click and avatar-click handlers that
 * all have empty bodies, so these events are ignored.
 */
package com.jaldavia.mobile.utils;

import android.content.Context;

import com.netease.nim.uikit.contact.ContactEventListener;

class ContactHelper$1 implements ContactEventListener {
    @Override
    public void onItemClick(Context context, String account) {
    }

    @Override
    public void onItemLongClick(Context context, String account) {

    }

    @Override
    public void onAvatarClick(Context context, String account) {

    }
}

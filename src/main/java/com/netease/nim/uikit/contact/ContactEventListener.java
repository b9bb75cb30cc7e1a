package com.netease.nim.uikit.contact;

import android.content.Context;

/**
 * Taps on a contact row and on its avatar.
 */
public interface ContactEventListener {

    void onItemClick(Context context, String account);

    void onItemLongClick(Context context, String account);

    void onAvatarClick(Context context, String account);
}

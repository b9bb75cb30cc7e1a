/*
 * Pairs a NIM user profile with its recent-contact record; either may be null.
 */
package com.netease.nim.uikit.friend

import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo

class IMFriendInfo(var info: NimUserInfo?, var recentContact: RecentContact?)

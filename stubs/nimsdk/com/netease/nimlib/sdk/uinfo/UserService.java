// Stand-in for the NIM SDK (com.netease.nimlib.sdk): users' profiles known to the client.
package com.netease.nimlib.sdk.uinfo;

import com.netease.nimlib.sdk.uinfo.model.NimUserInfo;

public interface UserService {
    /** The stored profile of this account, or null. */
    NimUserInfo getUserInfo(String account);
}

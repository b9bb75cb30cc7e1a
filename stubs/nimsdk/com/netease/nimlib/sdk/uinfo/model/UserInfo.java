// Stand-in for the NIM SDK (com.netease.nimlib.sdk): what any user shows: account, name, avatar.
package com.netease.nimlib.sdk.uinfo.model;

import java.io.Serializable;

public interface UserInfo extends Serializable {
    String getAccount();

    String getName();

    String getAvatar();
}

// Stand-in for the NIM SDK (com.netease.nimlib.sdk): friends and the black list.
package com.netease.nimlib.sdk.friend;

public interface FriendService {
    boolean isMyFriend(String account);

    boolean isInBlackList(String account);
}

/*
 * Lists the values a channel join reads: channel id, room type, uid, role, rejoin flag, owner uid
 * and keys.
 */
package com.jaldavia.service.api.live;

public interface IChannelBuilder {

    String channelId();

    /**
     * 1 为 rtc, 2为 trtc
     */
    int roomType();

    String type();

    long uid();

    boolean isBroadcaster();

    boolean isReJoin();

    long getRoomOwnerUid();

    String permissionKey();

    String dynamicKey();
}

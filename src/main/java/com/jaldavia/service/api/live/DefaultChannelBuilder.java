/*
 * Supplies defaults for IChannelBuilder, so a subclass only has to implement channelId. The
 * defaults are room type 2 (LiveConstant.LIVE_TRTC_TYPE), null type and keys, zero uids, and false
 * for the broadcaster and rejoin flags.
 */
package com.jaldavia.service.api.live;

public abstract class DefaultChannelBuilder implements IChannelBuilder {

    @Override
    public int roomType() {
        return 2;
    }

    @Override
    public String type() {
        return null;
    }

    @Override
    public long uid() {
        return 0;
    }

    @Override
    public boolean isBroadcaster() {
        return false;
    }

    @Override
    public boolean isReJoin() {
        return false;
    }

    @Override
    public long getRoomOwnerUid() {
        return 0;
    }

    @Override
    public String permissionKey() {
        return null;
    }

    @Override
    public String dynamicKey() {
        return null;
    }
}

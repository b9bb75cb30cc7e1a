/*
 * Contract for per-user room-entry config. It queries the online user list, mic couple info, first
 * on-seat award info and room expand info, and sends gifts to a list of uids.
 */
package com.jaldavia.service.api.room.manager;

import java.util.List;

/**
 * sendNeedPayGift and sendFirstGift take identical arguments.
 */
public interface IEnterRoomUserConfigCtrl {
    boolean isFirstOnSeatAwardEnabled();
    void sendNeedPayGift(List<Long> uids, long roomId, long giftId, int type);
    void pushMicCoupleInfo(long roomId, long uid, int micAction);
    void queryOnlineUserList(long roomId, boolean notifyRedDot);
    void queryOnMicCoupleInfo(List<Long> uids);
    void queryFirstOnSeatAwardInfo(long roomId);
    void queryRoomExpandInfo(long roomId);
    void sendFirstGift(List<Long> uids, long roomId, long giftId, int type);
}

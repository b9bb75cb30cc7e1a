/*
 * Declares the callbacks a presenter uses to push room header state into the top bar: room and
 * owner details, online count, ranking entries, follow and fan-club state, the boss-seat switch,
 * and a full refresh.
 */
package com.jaldavia.room.audio.top;

import com.jaldavia.service.api.room.info.RoomInfo;

import java.util.List;

public interface IRoomTopView {
    void showRoomInfo(RoomInfo roomInfo);

    void setOnlineNumber(int count);

    /**
     * 粉丝团状态更新
     */
    void updateFanClub();

    void updateOwnerInfo(RoomInfo roomInfo);

    void setRankUsers(List<RoomInfo.RankUser> rankUsers);

    /**
     * 关注状态变更的推送
     *
     * @param uid
     * @param isAttention
     */
    void updateAttention(long uid, boolean isAttention);

    /**
     * 收到消息更新整个top view
     */
    void refreshAll();

    /**
     * 老板位开关状态更新
     */
    void updateBossSeat();
}

/*
 * Integer constants for room chat messages, in three groups: header types for kinds of room chat
 * entries, filters for pulling room chat history, and NetEase message kinds. The header types sit
 * in two ranges, 1003 to 1012 and 111 to 124.
 */
package com.base.core.manager.message;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class TalkType {

    public static final int ROOM_TALK_HEADER_COMMON = 1007;//公聊
    public static final int ROOM_TALK_HEADER_TYPE_GIFT = 1003;//礼物
    public static final int ROOM_TALK_HEADER_TYPE_FACE = 1005;//表情
    /**
     * 头条活动
     */
    public static final int ROOM_TALK_HEADER_TYPE_PRIZE = 1011;
    public static final int ROOM_TALK_HEADER_TYPE_INTIMATE = 1012;

    public static final int ROOM_TALK_HEADER_TYPE_ACTIVE = 112;//房间里的活动
    public static final int ROOM_TALK_HEADER_TYPE_FANS = 111;//粉丝团提示
    public static final int ROOM_TALK_HEADER_TYPE_SCREEN = 115;//进入房间横竖屏
    public static final int ROOM_TALK_HEADER_TYPE_FOLLOW_TIPS = 116;//房间内关注提示
    public static final int ROOM_TALK_HEADER_TYPE_BOX_CONTRIBUTION_TIPS = 117;//福袋中奖提示
    public static final int ROOM_TALK_HEADER_TYPE_CLOVER = 118;//四叶草
    public static final int ROOM_TALK_HEADER_TYPE_RECALL = 119;//进入房间召回
    public static final int ROOM_TALK_HEADER_TYPE_HI = 120;//进入房间打招呼
    public static final int ROOM_TALK_HEADER_TYPE_VIP_PRO_ACTIVATE = 121;//vip pro 激活验证码
    public static final int ROOM_TALK_HEADER_TYPE_ROOM_RECOMMEND_BANNER = 122;//房间推荐banner横幅

    public static final int ROOM_TALK_HEADER_TYPE_CP_ENTER = 123;// 推送CP进入房间
    public static final int ROOM_TALK_HEADER_TYPE_CP_INVITE = 124;// 邀请坐CP（推送麦上）


    //拉取房间聊天信息类型
    public static final int ROOM_TALK_MSG_ALL = 0;//全部
    /**
     * Values are unique only within their group: ROOM_TALK_MSG_CHAT and ROOM_TALK_NETEASE_TEXT are
     * both 2, so a value must be read against the group it came from.
     */
    public static final int ROOM_TALK_MSG_GIFT = 1;//礼物
    public static final int ROOM_TALK_MSG_CHAT = 2;//普通聊天

    public static final int ROOM_TALK_NETEASE_TEXT = 2;//网易文本
    public static final int ROOM_TALK_NETEASE_NOTIFICATION = 8;//网易通知
    public static final int ROOM_TALK_NETEASE_TIP = 9;//网易提示

    /**
     * With SOURCE retention the Type annotation is dropped at compile time and cannot be seen
     * through reflection at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)

    public @interface Type {
    }
}

/*
 * Collects the string keys used to post and observe bus events for rooms, PK battles, fan clubs,
 * moments, gifts and devices. A listener matches an event by the key string, not by the constant
 * name, and several values differ from their names: REFRESH_DATA_WHEN_BLACK_OR_REPORT_OPERATE is
 * "OPTION_OPERATE_REFRESH_DATA", ROOM_BG_CROP_UPLOAD_SUCCESS drops CROP, and LIVE_INVITE_PK and
 * LIVE_RANDOM_PK_DISMISS_TIP use lowercase values, the latter without the TIP suffix. Two keys
 * sharing one value would deliver each other's events, so a new key needs a fresh string.
 */
package com.base.core.event

/**
 * As an object holding only const vals, nothing here is instantiated or mutable. The values are
 * inlined into callers at compile time, so changing a value means recompiling every user.
 */
object LiveBusEvent {
    //房间相关

    /**
     * 刷新黑名单或者举报数据列表
     */
    const val REFRESH_DATA_WHEN_BLACK_OR_REPORT_OPERATE = "OPTION_OPERATE_REFRESH_DATA"

    /**
     * 刷新语音房麦位佩戴徽章人员
     */
    const val REFRESH_USER_MEDAL_WEAR_STATE: String = "REFRESH_USER_MEDAL_WEAR_STATE"

    /**
     * The value carries an _EVENT suffix that the constant name lacks, so code matching the raw
     * string must use the value shown here.
     */
    const val REFRESH_MESSAGE_LIST = "REFRESH_MESSAGE_LIST_EVENT"

    /**
     * GIFT_ACTIVE_TAB and GIFT_ACTIVE_TAB_INDEX are separate keys, so a listener on one does not
     * receive events posted on the other.
     */
    const val GIFT_ACTIVE_TAB: String = "GIFT_ACTIVE_TAB"

    const val GIFT_ACTIVE_TAB_INDEX: String = "GIFT_ACTIVE_TAB_INDEX"

    const val REFRESH_COMMENT: String = "REFRESH_COMMENT"
    const val UPDATE_FREE_GAME_DATA = "UPDATE_FREE_GAME_DATA"

    const val ROOM_VIDEO_LIST = "ROOM_VIDEO_LIST"

    const val COUPLE_TYPE_UPDATE="COUPLE_TYPE_UPDATE"  // 房间情侣更新

    //麦克风模式切换：1-飞屏，2-麦序
    const val ROOM_MIC_MODE_CHANGE="ROOM_MIC_MODE_CHANGE"

    // 房间魅力值变更
    const val ROOM_CHARM_CHANGE_EVENT:String="ROOM_CHARM_CHANGE_EVENT"

    // 房间fan club 更新粉丝团信息
    const val ROOM_FAN_CLUB_QUERY_INFO:String="ROOM_FAN_CLUB_QUERY_INFO"

    // 房间fan club 查询粉丝亲密度任务
    const val ROOM_FAN_CLUB_QUERY_FANS_INTIMACY_TASK:String="ROOM_FAN_CLUB_QUERY_FANS_INTIMACY_TASK"

    // 缓解查询当前用户是否是粉丝团成员
    const val ROOM_FAN_CLUB_QUERY_MEMBER_INFO:String="ROOM_FAN_CLUB_QUERY_MEMBER_INFO"
    //粉丝团抽奖
    const val ROOM_FAN_CLUB_LUCK_DRAW: String="ROOM_FAN_CLUB_LUCK_DRAW"

    /**
     * FIRST_JOIN, JOIN and CHECK are three distinct fan club keys, so subscribing to one delivers
     * none of the others.
     */
    const val ROOM_FAN_CLUB_FIRST_JOIN: String = "ROOM_FAN_CLUB_FIRST_JOIN"

    const val ROOM_FAN_CLUB_JOIN: String = "ROOM_FAN_CLUB_JOIN"

    const val ROOM_FAN_CLUB_CHECK: String = "ROOM_FAN_CLUB_CHECK"

    // 隐藏动态所有view
    const val MOMENT_HIDE_VIEW:String="MOMENT_HIDE_VIEW"

    const val MOMENT_MOMENT_RECOMMEND:String="MOMENT_MOMENT_RECOMMEND"

    // 房间内的值 六宫格
    const val ROOM_VIBE_UPDATE:String="ROOM_VIBE_UPDATE"

    // 房间麦位用户魅力值更新
    const val ROOM_MIC_LIST_USER_CHARM_CHANGE:String="ROOM_MIC_LIST_USER_CHARM_CHANGE"

    // 房间皮肤类型切换
    const val ROOM_MIC_GOLD_SKIN_CHANGE:String="ROOM_MIC_GOLD_SKIN_CHANGE"

    const val MOMENT_SHOW_COMMENT:String="MOMENT_SHOW_COMMENT"

    const val MOMENT_TOPIC_ITEM:String="MOMENT_TOPIC_ITEM"

    // 添加转盘通知新消息
    const val HOME_SHOW_NOTIFICATION:String="HOME_SHOW_NOTIFICATION"


    //家庭房语聊房
    const val ROOM_PK_START = "ROOM_PK_START"
    /**
     * Start, stop, value update, time change and cancel each get their own key, so listening for
     * one PK event does not deliver the other four.
     */
    const val ROOM_PK_STOP = "ROOM_PK_STOP"
    const val ROOM_PK_VALUE_UPDATE = "ROOM_PK_VALUE_UPDATE"
    const val ROOM_PK_TIME_CHANGE = "ROOM_PK_TIME_CHANGE"
    const val ROOM_PK_CANCEL = "ROOM_PK_CANCEL"

    //家庭房收到邀请
    const val ROOM_PK_RECEIVE_INVITE = "ROOM_PK_RECEIVE_INVITE"

    //家庭房语聊房 随机匹配拒绝
    const val ROOM_PK_REJECT = "ROOM_PK_REJECT"

    //语聊房拒绝pk
    const val ROOM_PK_REJECT_INVITE = "ROOM_PK_REJECT_INVITE"

    //语聊房成功匹配到pk用户的邀请
    const val ROOM_SEARCH_PK_SUCCESS = "ROOM_SEARCH_PK_SUCCESS"

    //语聊房取消匹配用户
    const val ROOM_SEARCH_PK_FAIL = "ROOM_SEARCH_PK_FAIL"

    //语聊房随机PK提示
    const val ROOM_PK_RANDOM_TIP = "ROOM_PK_RANDOM_TIP"

    //语聊房邀请PK成功
    const val ROOM_AUDIO_INVITE_PK_SUCCESS = "ROOM_AUDIO_INVITE_PK_SUCCESS"

    //语聊房邀请PK失败
    const val ROOM_AUDIO_INVITE_PK_FAIL = "ROOM_AUDIO_INVITE_PK_FAIL"

    //语聊房取消邀请PK成功
    const val ROOM_AUDIO_CANCEL_INVITE_PK_SUCCESS = "ROOM_AUDIO_CANCEL_INVITE_PK_SUCCESS"

    //语聊房取消邀请PK失败
    const val ROOM_AUDIO_CANCEL_INVITE_PK_FAIL = "ROOM_AUDIO_CANCEL_INVITE_PK_FAIL"

    //语聊房发起随机排位PK成功
    const val ROOM_AUDIO_RANDOM_PK_SUCCESS = "ROOM_AUDIO_RANDOM_PK_SUCCESS"

    //语聊房发起随机排位PK失败
    const val ROOM_AUDIO_RANDOM_PK_FAIL = "ROOM_AUDIO_RANDOM_PK_FAIL"

    //语聊房取消随机排位PK成功
    const val ROOM_AUDIO_CANCEL_RANDOM_PK_SUCCESS = "ROOM_AUDIO_CANCEL_RANDOM_PK_SUCCESS"

    //语聊房取消随机排位PK失败
    const val ROOM_AUDIO_CANCEL_RANDOM_PK_FAIL = "ROOM_AUDIO_CANCEL_RANDOM_PK_FAIL"

    //语聊房pk自动匹配中
    const val ROOM_AUDIO_PK_AUTO_MATCH_SUCCESS = "ROOM_AUDIO_PK_AUTO_MATCH_SUCCESS"

    //语聊房pk历史记录
    const val ROOM_AUDIO_PK_RECORD_SUCCESS = "ROOM_AUDIO_PK_RECORD_SUCCESS"

    //语聊房pk奖励排行
    const val ROOM_AUDIO_PK_REWARD_RANK_SUCCESS = "ROOM_AUDIO_PK_REWARD_RANK_SUCCESS"

    //语聊房pk排位赛上季信息
    const val ROOM_AUDIO_PK_LAST_SEASON_INFO_SUCCESS = "ROOM_AUDIO_PK_LAST_SEASON_INFO_SUCCESS"

    //语聊房pk排位赛上季奖励
    const val ROOM_AUDIO_PK_LAST_SEASON_LIST_SUCCESS = "ROOM_AUDIO_PK_LAST_SEASON_LIST_SUCCESS"

    /**
     * The name and value match exactly, as they do for most keys here.
     */
    const val ROOM_BOX_INFO = "ROOM_BOX_INFO"

    //房主删除设备事件
    const val ACTION_DELETE_DEVICE = "ACTION_DELETE_DEVICE"

    //用户删除设备事件
    const val USER_DEVICE_DELETE = "USER_DEVICE_DELETE"

    const val INVITE_BIND_PHONE_SHOW = "INVITE_BIND_PHONE_SHOW"

    const val SHOW_FOOTBALL_GAME_GUIDE = "SHOW_FOOTBALL_GAME_GUIDE"

    // 房间送礼物成功
    const val ROOM_GIFT_SENT_SUCCEED = "ROOM_GIFT_SENT_SUCCEED"

    //家庭房语聊房 直播邀请
    const val LIVE_INVITE_PK = "live_invite_pk"

    //家庭房语聊房 随机匹配拒绝
    const val LIVE_RANDOM_PK_DISMISS_TIP = "live_random_pk_dismiss"

    // 房间更新背景图上传成功
    const val ROOM_BG_CROP_UPLOAD_SUCCESS = "ROOM_BG_UPLOAD_SUCCESS"

    //语聊房变更语言环境
    const val TRANSLATION_LANGUAGE_SWITCH = "TRANSLATION_LANGUAGE_SWITCH"
}

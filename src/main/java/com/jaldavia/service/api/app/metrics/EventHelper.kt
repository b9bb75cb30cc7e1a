/*
 * Sends app analytics events to two places: the firebaseCollector of the IAppSvr service, and
 * Adjust through AdjustUtil. Most report methods first call isChangeEnabled, which reads the
 * current account's isNew flag. They then send either a name with a _change suffix plus one Adjust
 * token, or the plain name plus a different token. logEvent, logExchange, logPurchaseRevenue and
 * the two Adjust-only methods skip that split, and logFirstCharge reports only on the not-new
 * side. Nothing is cached, so every call looks the services up again.
 */
package com.jaldavia.service.api.app.metrics

import android.os.Bundle
import android.text.TextUtils
import com.adjust.sdk.AdjustEvent
import com.base.core.utils.StrUtils
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.adjust.AdjustUtil
import com.jaldavia.service.api.user.IUserService
import com.dalvenix.core.util.JsonParserUtil

/**
 * Stateless singleton with no fields, so callers share nothing beyond the services each method
 * looks up.
 */
object EventHelper {
    /**
     * firebase事件上报，events为JSON格式的参数
     */
    fun logEvent(eventId: String, events: String?) {
        // TextUtils.isEmpty is true for both null and "", so either one sends the bare event id
        // with no parameters.
        if (TextUtils.isEmpty(events)) {
            SC.get(IAppSvr::class.java).firebaseCollector.logEvent(eventId)
        } else {
            // The result is typed as a String-to-String map, and each entry is copied into the
            // Bundle under the same key. For example, an entry with key a and value 1 becomes the
            // Bundle string a = "1".
            val mapParams: Map<String, String> =
                JsonParserUtil.b(events, String::class.java, String::class.java)
            val params = Bundle()
            for ((key, value) in mapParams) {
                params.putString(key, value.toString())
            }
            SC.get(IAppSvr::class.java).firebaseCollector.logEventWithBundle(
                eventId,
                params
            )
        }
    }

    /**
     * 新用户上报带_change后缀的事件
     */
    private fun isChangeEnabled() : Boolean {
        // The flag is read on every call, so a change to the account's isNew value moves later
        // events between the _change and plain names at once.
        return SC.get(IUserService::class.java).profile.userAccount.isNew;
    }

    /**
     * 曝光首页游戏厅游戏卡片
     */
    fun logIndexGameEnter(gameId: String?) {
        val mapParams = mutableMapOf<String, String?>()
        // A null game id is sent as an empty string, both here and in the Adjust callback
        // parameter below.
        mapParams["game_id"] = gameId ?: ""
        mapParams["uid"] = SC.get(IUserService::class.java).profile.userInfo.uid.toString()
        val params = Bundle()
        for ((key, value) in mapParams) {
            params.putString(key, value)
        }
        // New users get a token-only Adjust event with no callback parameters, while other users
        // get game_id and uid attached to theirs.
        if (isChangeEnabled()) {
            SC.get(IAppSvr::class.java).firebaseCollector.logEventWithBundle("index_game_enter_change",params)
            AdjustUtil.trackTokenEvent("vebhv5")
        } else {
            SC.get(IAppSvr::class.java).firebaseCollector.logEventWithBundle("index_game_enter", params)
            val event = AdjustEvent("2a6oud")
            event.addCallbackParameter("game_id", gameId ?: "")
            event.addCallbackParameter("uid", SC.get(IUserService::class.java).profile.userInfo.uid.toString())
            AdjustUtil.trackEvent(event)
        }
    }

    /**
     *	进入房间游戏时上报
     */
    fun logRoomGameEnter(id: Int) {
        // The map holds Any values, so the Int id and the uid can sit together before being
        // flattened.
        val mapParams = mutableMapOf<String, Any>()
        mapParams["game_id"] = id
        mapParams["uid"] = SC.get(IUserService::class.java).profile.userInfo.uid
        val params = Bundle()
        for ((key, value) in mapParams) {
            // Every value is flattened with toString, so a game id of 42 reaches Firebase as the
            // string "42" rather than a number.
            params.putString(key, value.toString())
        }
        // Both branches attach the same Adjust callback parameters; only the Firebase name and the
        // Adjust token differ.
        if (isChangeEnabled()) {
            SC.get(IAppSvr::class.java).firebaseCollector.logEventWithBundle("room_game_enter_change", params)
            val event = AdjustEvent("icyd30")
            event.addCallbackParameter("game_id", id.toString())
            event.addCallbackParameter("uid", SC.get(IUserService::class.java).profile.userInfo.uid.toString())
            AdjustUtil.trackEvent(event)
        } else {
            SC.get(IAppSvr::class.java).firebaseCollector.logEventWithBundle("room_game_enter", params)
            val event = AdjustEvent("mshwyh")
            event.addCallbackParameter("game_id", id.toString())
            event.addCallbackParameter("uid", SC.get(IUserService::class.java).profile.userInfo.uid.toString())
            AdjustUtil.trackEvent(event)
        }
    }

    /**
     *	礼物面板公屏消息金币上报
     */
    fun logGiftPanelMsgCoins(goldNum: Long) {
        // The two branches are identical apart from the Firebase event name and the Adjust token.
        if (isChangeEnabled()) {
            val mapParams = mutableMapOf<String, Any>()
            mapParams["gold_num"] = goldNum
            mapParams["uid"] = SC.get(IUserService::class.java).profile.userInfo.uid
            val params = Bundle()
            // Unlike the room-game event, amounts go to Firebase as longs through putLong. Adjust
            // callback parameters are strings, so 500 coins is sent there as "500".
            params.putLong("gold_num", goldNum)
            params.putLong(
                "uid",
                SC.get(IUserService::class.java).profile.userInfo.uid
            )
            SC.get(IAppSvr::class.java).firebaseCollector.logEventWithBundle(
                "gift_panel_msg_coins_change",
                params
            )
            var event = AdjustEvent("ymj0jp")
            event.addCallbackParameter("gold_num", "$goldNum")
            event.addCallbackParameter(
                "uid",
                SC.get(IUserService::class.java).profile.userInfo.uid.toString()
            )
            AdjustUtil.trackEvent(event)
        } else {
            val mapParams = mutableMapOf<String, Any>()
            mapParams["gold_num"] = goldNum
            mapParams["uid"] = SC.get(IUserService::class.java).profile.userInfo.uid
            val params = Bundle()
            params.putLong("gold_num", goldNum)
            params.putLong(
                "uid",
                SC.get(IUserService::class.java).profile.userInfo.uid
            )
            SC.get(IAppSvr::class.java).firebaseCollector.logEventWithBundle(
                "gift_panel_msg_coins",
                params
            )
            var event = AdjustEvent("k6sn62")
            event.addCallbackParameter("gold_num", "$goldNum")
            event.addCallbackParameter(
                "uid",
                SC.get(IUserService::class.java).profile.userInfo.uid.toString()
            )
            AdjustUtil.trackEvent(event)
        }
    }

    /**
     *	礼物面板房间金币上报
     */
    fun logGiftPanelRoomCoins(goldNum: Long) {
        // Same layout as logGiftPanelMsgCoins: numeric Bundle values for Firebase and string
        // copies for Adjust, split by the new-user flag.
        if (isChangeEnabled()) {
            val mapParams = mutableMapOf<String, Any>()
            mapParams["gold_num"] = goldNum
            mapParams["uid"] = SC.get(IUserService::class.java).profile.userInfo.uid
            val params = Bundle()
            params.putLong("gold_num", goldNum)
            params.putLong(
                "uid",
                SC.get(IUserService::class.java).profile.userInfo.uid
            )
            SC.get(IAppSvr::class.java).firebaseCollector.logEventWithBundle(
                "gift_panel_room_coins_change",
                params
            )
            var event = AdjustEvent("z94o2b")
            event.addCallbackParameter("gold_num", "$goldNum")
            event.addCallbackParameter(
                "uid",
                SC.get(IUserService::class.java).profile.userInfo.uid.toString()
            )
            AdjustUtil.trackEvent(event)
        } else {
            val mapParams = mutableMapOf<String, Any>()
            mapParams["gold_num"] = goldNum
            mapParams["uid"] = SC.get(IUserService::class.java).profile.userInfo.uid
            val params = Bundle()
            params.putLong("gold_num", goldNum)
            params.putLong(
                "uid",
                SC.get(IUserService::class.java).profile.userInfo.uid
            )
            SC.get(IAppSvr::class.java).firebaseCollector.logEventWithBundle(
                "gift_panel_room_coins",
                params
            )
            var event = AdjustEvent("sdzj0p")
            event.addCallbackParameter("gold_num", "$goldNum")
            event.addCallbackParameter(
                "uid",
                SC.get(IUserService::class.java).profile.userInfo.uid.toString()
            )
            AdjustUtil.trackEvent(event)
        }
    }

    /**
     *	礼物面板房间mcoins上报
     */
    fun logGiftPanelRoomMcoins() {
        // Event with no parameters: Firebase receives only the name and Adjust only the token.
        if (isChangeEnabled()) {
            SC.get(IAppSvr::class.java).firebaseCollector.logEvent("gift_panel_room_mcoins_change")
            AdjustUtil.trackTokenEvent("6m1ut2")
        } else {
            SC.get(IAppSvr::class.java).firebaseCollector.logEvent("gift_panel_room_mcoins")
            AdjustUtil.trackTokenEvent("6fa285")
        }
    }

    /**
     *	礼物面板打开时上报
     */
    fun logGiftPanelOpen() {
        // No parameters are attached; the branch picks both the Firebase name and the token.
        if (isChangeEnabled()) {
            SC.get(IAppSvr::class.java).firebaseCollector.logEvent("gift_panel_open_change")
            AdjustUtil.trackTokenEvent("55k7qi")
        } else {
            SC.get(IAppSvr::class.java).firebaseCollector.logEvent("gift_panel_open")
            AdjustUtil.trackTokenEvent("nyn2m7")
        }
    }

    /**
     *	在发放公屏消息奖励弹窗，点击确认时上报
     */
    fun logRoomMsgClick() {
        // Same two-way split as the other no-parameter reports.
        if (isChangeEnabled()) {
            SC.get(IAppSvr::class.java).firebaseCollector.logEvent("room_msg_click_change")
            AdjustUtil.trackTokenEvent("2heuj1")
        } else {
            SC.get(IAppSvr::class.java).firebaseCollector.logEvent("room_msg_click")
            AdjustUtil.trackTokenEvent("l1dhct")
        }
    }

    /**
     *	在发送公屏后上报
     */
    fun logRoomMsgSend() {
        // Each branch sends exactly one Firebase event and one Adjust token, with no parameters.
        if (isChangeEnabled()){
            SC.get(IAppSvr::class.java).firebaseCollector.logEvent("room_msg_send_change")
            AdjustUtil.trackTokenEvent("1ma8tb")
        } else {
            SC.get(IAppSvr::class.java).firebaseCollector.logEvent("room_msg_send")
            AdjustUtil.trackTokenEvent("v8aqec")
        }
    }

    /**
     *	发送消息时上报
     */
    fun logSendMsg() {
        if (isChangeEnabled()){
            SC.get(IAppSvr::class.java).firebaseCollector.logEvent("send_msg_change")
            AdjustUtil.trackTokenEvent("tkz6tb")
        } else {
            SC.get(IAppSvr::class.java).firebaseCollector.logEvent("send_msg")
            AdjustUtil.trackTokenEvent("hevbsz")
        }
    }

    /**
     *	在麦上停留时上报
     */
    fun logRoomSeating() {
        if (isChangeEnabled()){
            SC.get(IAppSvr::class.java).firebaseCollector.logEvent("room_seating_change")
            AdjustUtil.trackTokenEvent("483iuk")
        } else {
            SC.get(IAppSvr::class.java).firebaseCollector.logEvent("room_seating")
            AdjustUtil.trackTokenEvent("jotqqd")
        }
    }

    /**
     *	开启视频直播时上报
     */
    fun logRoomLiveVideo() {
        // Video and audio live starts use separate names and tokens, so each mode is counted
        // apart.
        if (isChangeEnabled()){
            SC.get(IAppSvr::class.java).firebaseCollector.logEvent("room_live_video_change")
            AdjustUtil.trackTokenEvent("fcecr7")
        } else {
            SC.get(IAppSvr::class.java).firebaseCollector.logEvent("room_live_video")
            AdjustUtil.trackTokenEvent("q0s7nd")
        }
    }

    /**
     *	开启语音直播时上报
     */
    fun logRoomLiveAudio() {
        if (isChangeEnabled()){
            SC.get(IAppSvr::class.java).firebaseCollector.logEvent("room_live_audio_change")
            AdjustUtil.trackTokenEvent("682xdt")
        } else {
            SC.get(IAppSvr::class.java).firebaseCollector.logEvent("room_live_audio")
            AdjustUtil.trackTokenEvent("1ugk3k")
        }
    }

    /**
     *	首次充值时调用
     */
    fun logFirstCharge() {
        // Runs only for accounts that are not new. For a new account the call does nothing, and
        // firstCharge is left unchanged.
        if (!isChangeEnabled()){
            // The flag is set on the account object before either report is sent.
            SC.get(IUserService::class.java).profile.userAccount.firstCharge = true
            SC.get(IAppSvr::class.java).firebaseCollector.logEvent("first_charge")
            AdjustUtil.trackTokenEvent("fqch9y")
        }
    }

    /**
     *	点击outlet、bonus center兑换按钮时上报
     */
    fun logExchange() {
        // Sent under one name and one token for every user, without calling isChangeEnabled.
        SC.get(IAppSvr::class.java).firebaseCollector.logEvent("exchange")
        AdjustUtil.trackTokenEvent("3i4b6u")
    }

    /**
     *	在点击提款按钮时，仅上报adjust
     */
    fun logAdjustOnlyEvent() {
        // Adjust only; nothing is sent to Firebase.
        AdjustUtil.trackTokenEvent("p133ki")
    }
    /**
     *	在提现申请页面点击申请提现时，仅上报adjust
     */
    fun logAdjustOnlyEventAlt() {
        // Adjust only, with a token of its own so it is counted apart from logAdjustOnlyEvent.
        AdjustUtil.trackTokenEvent("c4e706")
    }

    /**
     *	绑定第三方账号时上报
     */
    fun logBindBoundReward() {

        // Chooses the name and token from the new-user flag, as the other reward reports do.
        if (isChangeEnabled()){
            SC.get(IAppSvr::class.java).firebaseCollector.logEvent("get_bind_bound_reward_change")
            AdjustUtil.trackTokenEvent("3ij125")
        } else {
            SC.get(IAppSvr::class.java).firebaseCollector.logEvent("get_bind_bound_reward")
            AdjustUtil.trackTokenEvent("5wnklf")
        }
    }

    /**
     *	完成任务点击按钮
     */
    fun logMissionClickButton() {
        if (isChangeEnabled()){
            SC.get(IAppSvr::class.java).firebaseCollector.logEvent("mission_click_button_change")
            AdjustUtil.trackTokenEvent("cctfd6")
        } else {
            SC.get(IAppSvr::class.java).firebaseCollector.logEvent("mission_click_button")
            AdjustUtil.trackTokenEvent("usm10f")
        }
    }

    /**
     *	index界面点击banner
     */
    fun logIndexClickBanner() {
        // No parameters are attached, so Firebase receives only the event name here.
        if (isChangeEnabled()){
            SC.get(IAppSvr::class.java).firebaseCollector.logEvent("index_click_banner_change")
            AdjustUtil.trackTokenEvent("qirnf2")
        } else {
            SC.get(IAppSvr::class.java).firebaseCollector.logEvent("index_click_banner")
            AdjustUtil.trackTokenEvent("a2nbhi")
        }
    }

    /**
     *	绑定三叶草时上报
     */
    fun logCloverBoundReward() {
        // Same new-user split as logBindBoundReward, with its own names and tokens.
        if (isChangeEnabled()){
            SC.get(IAppSvr::class.java).firebaseCollector.logEvent("get_clover_bound_reward_change")
            AdjustUtil.trackTokenEvent("t4ldzm")
        } else {
            SC.get(IAppSvr::class.java).firebaseCollector.logEvent("get_clover_bound_reward")
            AdjustUtil.trackTokenEvent("ca6sh7")
        }
    }

    /**
     *	商品购买成功时调用
     */
    fun logPurchaseRevenue(price: String, productId: String) {
        val params = Bundle()
        // The price string goes through StrUtils.replaceNonstandardDigits, and the same result is
        // stored under both change_num and af_revenue.
        params.putString("change_num", StrUtils.replaceNonstandardDigits(price))
        params.putString("af_revenue", StrUtils.replaceNonstandardDigits(price))
        // Currency is always USD and quantity always 1, whatever the price string holds.
        params.putString("af_currency", "USD")
        params.putInt("af_quantity", 1)
        params.putString("af_content_id", productId)
        // Firebase only: no Adjust event is sent, and the new-user flag is not checked.
        SC.get(IAppSvr::class.java).firebaseCollector.logEventWithBundle("change_one", params)
    }



}

/*
 * Builds analytics payloads as org.json objects and hands them to SAFactory, either as tracked
 * events, as user-profile properties through userSet, or as super properties through
 * setSuperProperties. Most reporters copy their arguments into one JSONObject and send it with no
 * other side effects. reportRoomEnter also logs to the Firebase collector and sends Adjust events.
 * reportAdSpaceMgt may also emit a game-entrance event. The registration wrappers all go through
 * reportRegistrationLogin, which adds country, Adjust attribution and the cached device id to
 * every event. That device id is held in the object, stored by setTdDeviceId and read back lazily
 * from Config.
 */
package com.jaldavia.service.api.app.stat

import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebView
import com.adjust.sdk.AdjustEvent
import com.base.core.BaseApp
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.LocalStorageManager
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.adjust.AdjustUtil
import com.jaldavia.service.api.app.game.GameManager
import com.jaldavia.service.api.user.IUserService
import com.dallenex.salib.SAFactory
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.JsonParserUtil
import com.dalvenix.core.util.LimitClickUtils
import com.pelridor.xchat_framework.util.config.BasicConfig
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * A process-wide singleton, so the cached device id and the click limiter are shared by every
 * caller on every thread.
 */
object StatHelper {
    /**
     * Null or empty means not loaded yet. It is filled either by setTdDeviceId or lazily from
     * Config under the key "TD_DEVICE_ID".
     */
    private var tdDeviceId: String? = null
    /**
     * Used only by reportReleaseDynamic, keyed by dynamic id, to drop repeated reports of the same
     * post.
     */
    private val limitClick = LimitClickUtils()

    private fun getTdDeviceId(): String? {
        // An empty value counts as not loaded, so while nothing has been stored, each call reads
        // Config again and gets "" back.
        if (TextUtils.isEmpty(tdDeviceId)) {
            tdDeviceId = Config.getInstance(BaseApp.gContext).getString("TD_DEVICE_ID", "")
        }
        return tdDeviceId
    }

    /**
     * 上报 用户属性设置（是否开启大心思功能）
     * @param state 开关状态 true开启 false关闭
     */
    fun reportFunctionSwitch(state: Boolean) {
        // Sent through userSet, so it sets a user-profile attribute instead of recording a tracked
        // event.
        val jsonObject = JSONObject().apply {
            put("hi_function_switch", state)
        }
        SAFactory.userSet(jsonObject)
    }

    /** 上报 被邀请上麦用户（旁听用户）arg1: room_type arg2:room_id arg3:被邀请用户ID */
    fun reportInviteToMic(roomId: Long, roomType: String, inviteUid: Long) {
        SAFactory.track("invite_to_mic", JSONObject().apply {
            put("room_id", roomId)
            put("room_type", roomType)
            put("invited_uid", inviteUid)
        })
    }

    /** 上报 进入欢迎房间：进入场景编号与说明、是否点过资源却未进房、进入的房间 id */
    fun reportWelcomeRoomEnter(enterScene: Int, enterSceneDesc: String, everClickResNeverEnterRoom: Int, enterRoomId: String) {
        SAFactory.track("welcome_room_enter", JSONObject().apply {
            put("enter_scene", enterScene)
            put("enter_scene_desc", enterSceneDesc)
            put("ever_click_res_never_enter_room", everClickResNeverEnterRoom)
            put("enter_room_id", enterRoomId)
        })
    }

    /** 上报 账户超进登录用户。(初始值为 0，当账户超过进登录后值则累加 1。) 无参数 */
    fun reportAccLogin() {
        SAFactory.track("acc_login")
    }

    /** 上报 新设备激活用户 只上报一次用户可以被唯一识别的参数，此处传入用户关联设备的唯一ID */
    fun reportNewDevice(deviceId: String?) {
        val jsonObject = JSONObject()
        // Sent through trackFirstEvent with the device id as the identifying key; a null id is
        // passed as an empty string.
        SAFactory.trackFirstEvent("new_device", jsonObject, deviceId ?: "")
    }

    /** 上报 直播结束时用户。arg1: 房间类型 arg2: 房间 id arg3: 房间归属国家 arg4: 当次直播时长 */
    fun reportLiveEnd(roomType: String, roomId: Long, roomArea: String?, liveDuration: Long) {
        SAFactory.track("live_end", JSONObject().apply {
            put("room_type", roomType)
            put("room_id", roomId)
            // Android's JSONObject.put removes the key when the value is null, so a null roomArea
            // leaves room_area out of the payload entirely.
            put("room_area", roomArea)
            put("live_duration", liveDuration)
        })
    }

    /** 上报 直播开始时 arg1: 房间类型 arg2: 房间 id arg3: 房间归属国家 arg4: 房间魅力值目标 */
    fun reportLiveStart(roomType: String, roomId: Long, roomArea: String?, roomCharmTarget: Long?) {
        SAFactory.track("live_start", JSONObject().apply {
            put("room_type", roomType)
            put("room_id", roomId)
            put("room_area", roomArea)
            // A null charm target is dropped from the payload in the same way, because put with
            // null removes the key.
            put("room_charm_target", roomCharmTarget)
        })
    }

    /** 上报 拿起麦序用户。arg1: 房间类型 arg2: 房间 id arg3: 房间所有者 arg4: 房间归属国家 */
    fun reportMicTake(
        roomType: String,
        roomId: Long,
        roomOwnerId: Long,
        roomArea: String?,
        isInvitedOnMic: Boolean,
        is_owner: Int
    ) {
        SAFactory.track("mic_take", JSONObject().apply {
            put("room_type", roomType)
            put("room_id", roomId)
            put("room_owner", roomOwnerId)
            put("room_area", roomArea)
            // is_owner is an Int, while if_invite_mic is written as a JSON boolean.
            put("is_owner",is_owner)
            put("if_invite_mic", isInvitedOnMic)
        })
    }

    /** 上报 评论发布(内容中英文不做检测) 动态id, 评论id, 是否进行了话题绑定(0:false 1:true), 话题名称 */
    fun reportReleaseComment(
        dynamicId: Long,
        commentId: Long,
        ifTopic: Int,
        topicName: String?,
        state: Int = 1
    ) {
        SAFactory.track("release_comment", JSONObject().apply {
            put("dynamic_id", dynamicId)
            put("comment_id", commentId)
            // state defaults to 1 when the caller omits it.
            put("state", state)
            put("if_topic", ifTopic)
            // topic_name is sent only for a non-empty name; if_topic is always sent, whatever the
            // name.
            if (!TextUtils.isEmpty(topicName)) {
                put("topic_name", topicName)
            }
        })
    }

    /** 上报 动态发布(内容中英文不做检测) 动态id,是否话题(0:false 1:true),话题名称 */
    fun reportReleaseDynamic(dynamicId: Long, ifTopic: Int, topicName: String, state: Int = 1) {
        // If the limiter flags this dynamic id for the 800 window passed here, the report is
        // skipped, so a double submit of the same post sends one event.
        if (limitClick.isLimited(dynamicId, 800)) {
            return
        }
        SAFactory.track("release_dynamic", JSONObject().apply {
            put("dynamic_id", dynamicId)
            put("state", state)
            put("if_topic", ifTopic)
            if (!TextUtils.isEmpty(topicName)) {
                put("topic_name", topicName)
            }
        })
    }


    /**
     * 记录 heat 事件
     * @param eventNane 事件名
     * @param params 参数 arg1: params
     */
    fun trackEvent(eventNane: String, params: String?) {
        try {
            // A null or empty string gives a null map, and the event is then sent with no
            // properties. For example, "{\"from\":\"home\"}" becomes the map from=home.
            val map: Map<String, String>? = if (params.isNullOrEmpty()) {
                null
            } else {
                // Parsing can throw on malformed JSON; the catch below then swallows it, so
                // nothing is tracked for that call.
                JsonParserUtil.parseMap(
                    params,
                    String::class.java,
                    String::class.java
                )
            }
            // A Map<String, String> is accepted where Map<String, Any> is expected because
            // Kotlin's Map is covariant in its value type.
            trackEventWithParams(eventNane, map)
        } catch (e: Exception) {

        }
    }

    /**
     * 记录 heat 事件
     * @param eventNane 事件名
     * @param params 参数
     */
    fun trackEventWithParams(eventNane: String, params: Map<String, Any>?) {
        try {
            val json: JSONObject? =
                if (params.isNullOrEmpty()) {
                    null
                } else {
                    JSONObject().apply {
                        params.forEach {
                            // Values go through plain put, so nested maps or lists are not
                            // converted the way putJsonValue converts them.
                            put(it.key, it.value)
                        }
                    }
                }
            // Any exception from building or tracking is caught and discarded, so callers never
            // see a failure.
            SAFactory.track(eventNane, json)
        } catch (e: Exception) {

        }
    }

    /** 上报 翻译功能使用情况 翻译语言，翻译位置  */
    fun reportTranslation(targetLanguage: String?, location: Int) {
        val params = JSONObject()
        // A null target language removes the key, leaving only translation_location.
        params.put("target_language", targetLanguage)
        params.put("translation_location", location)
        SAFactory.track("translation", params)
    }

    /** 上报 主播培训入口点击 arg: 入口 */
    fun reportAnchorTrainingEntryClick(source: Int) {
        SAFactory.track("anchor_training_entry_click", JSONObject().apply {
            put("entry", source)
        })
    }

    /** 上报 流量承接点击行为  点击事件 ID、点击行为名称、行为触发方式、房间 ID、参与房间 ID  */
    fun reportTrafficExposureClick(
        actionId: Int,
        actionName: String,
        triggerType: Int,
        roomId: String?,
        currentRoomId: Long
    ) {
        SAFactory.track("traffic_exposure_click_behavior", JSONObject().apply {
            put("action_id", actionId)
            put("action_name", actionName)
            put("trigger_type", triggerType)
            put("room_id", roomId)
            put("current_room_id", currentRoomId)
        })
    }

    /** 上报 arg1 房间ID arg2 用户所在地区 arg3 上报枚举值 1进房 2主动点击触发 3被动点击触发  */
    fun reportAllServerClick(roomId: Long?, area: String?, type: Int) {
        SAFactory.track("all_server_click", JSONObject().apply {
            // Both roomId and area are nullable; either one that is null is left out of the
            // payload.
            put("room_id", roomId)
            put("user_area", area)
            put("post_type", type)
        })
    }

    /** 上报  流量承接曝光用户（区域房间公屏上持续出现流量承接用户消息的一段时间，视为曝光）arg1 房间ID arg2 用户所在地区 arg3 上报枚举值 1进房 2被动触发  */
    fun reportAllServerPost(roomId: Long, area: String, type: Int) {
        SAFactory.track("all_server_post", JSONObject().apply {
            put("room_id", roomId)
            put("room_area", area)
            put("post_type", type)
        })
    }

    /** 上报 - 表情按钮点击 arg1 表情类型 */
    fun reportEmotionClick(emotionType: Int) {
        SAFactory.track("emotion_click", JSONObject().apply {
            put("emotion_type", emotionType)
        })
    }

    /** 上报 - 表情发送和使用行为  arg1 表情类型  arg2 表情名称 */
    fun reportEmotionSend(emotionType: Int, emotionName: String) {
        SAFactory.track("emotion_send", JSONObject().apply {
            put("emotion_type", emotionType)
            put("emotion_name", emotionName)
        })
    }

    /**
     * 上报 app被拉起  开关
     * 参数："startType"：app拉起类型:例如1：默认/2：后台/3：节点通知/4：推送系统
     */
    fun reportStart(startType: String?) {
        L.info("StatHelper", "startType: $startType")
        // Sets the start type as a property for auto-tracked events, not as an event of its own.
        SAFactory.enableAutoTrack(JSONObject().apply {
            // A null start type is sent as the literal "未知", so the field is always present.
            put("start_type", startType ?: "未知")
        })
    }

    /**
     * 获取神策ID
     */
    fun getStatId(): String? {
        // Returns whatever distinct id SAFactory currently holds; reportDeviceInfo's login call
        // sets that id to the account uid.
        return SAFactory.getDistinctId()
    }

    /**
     * 上报 - IM消息推送点击  跳转url
     */
    fun reportImPush(jumpUrl: String) {
        SAFactory.track("im_push", JSONObject().apply {
            put("jump_url", jumpUrl)
        })
    }

    /**
     * h5 桥方法 注册，神策
     */
    fun bindWebView(webView: WebView) {
        SAFactory.setJsBridge(webView)
    }

    fun flushEvents() {
        SAFactory.logout()
    }

    /**
     * A member extension, so it can only be called inside StatHelper's scope; reportDeviceInfo
     * uses it for risk fields that may arrive as JSON text. A null value adds nothing and leaves
     * any existing key unchanged.
     */
    fun JSONObject.putJsonValue(key: String, value: Any?) {
        when {
            value == null -> return // value为null时不添加字段
            value is JSONObject -> put(key, value)
            value is JSONArray -> put(key, value)
            // Any Collection is wrapped as a JSONArray, and a Map is wrapped as a JSONObject on
            // the next branch.
            value is Collection<*> -> put(key, JSONArray(value))
            value is Map<*, *> -> {
                val typedMap = value
                put(key, JSONObject(typedMap))
            }

            value is String -> {
                // 尝试解析字符串中的JSON
                try {
                    when {
                        // Example: " {\"a\":1}" starts with "{" after trimming, so it is stored as
                        // a nested object rather than as text.
                        value.trim().startsWith("{") -> { // 明确是JSON对象
                            put(key, JSONObject(value))
                        }

                        // This branch matches any string containing "[" anywhere. For example,
                        // "a[b" reaches JSONArray, throws, and is stored by the catch as the plain
                        // string.
                        value.trim().contains("[") -> { // 明确是JSON数组
                            put(key, JSONArray(value))
                        }

                        else -> put(key, value) // 普通字符串
                    }
                } catch (e: Exception) {
                    // 解析失败时按普通字符串处理
                    put(key, value)
                }
            }

            else -> put(key, value) // 基本类型直接添加
        }
    }

    /**
     * 注册登录注册流程 埋点
     *
     */
    fun reportRegistrationLogin(
        actionId: Int,//	√	点击事件/页面停留事件 ID
        actionName: String,//	√	点击事件/页面停留事件名称
        triggerType: Int,//		行为触发方式
        chooseCountry: String? = null,//		"用户选择国家，这一点应该是选fr、id、pk这种类似的英文字符"
        setNickname: String? = null,//		设置昵称
        setBirthday: String? = null,//		"是否输入了生日(按照时间格式，只要输入到了昵称页面角色正式创建成功)"
        setGender: Int? = null,//		"性别
        chooseTag: String? = null,//		使用的理由
        chooseAnchor: String? = null,//		是否使用了主播眼
        errMsg: String? = null,
        errCode: Int? = -1,
        pageId: Int? = null,//	√	页面ID
        successType: Int? = null, //0-首页 1-2-房间id
        thirdAccountIcon: Int? = null,
        currentSelectLanguage: String? = null,
        changeLanguage: String? = null,
        roomId: String? = null,
    ) {
        // Every event carries action_id, action_name, sim_country and sim_region. Each optional
        // argument is added only when it is non-null, so the wrappers below can pass only the
        // fields they need.
        SAFactory.track(
            "registration_login_process",//事件名称
            JSONObject().apply {
                put("action_id", actionId)
                put("action_name", actionName)
                // A triggerType of -1 leaves trigger_type out; any other value is sent.
                triggerType.takeIf { it != -1 }?.let { put("trigger_type", triggerType) }
                // Both sim_country and sim_region take BasicConfig's country value.
                put("sim_country", BasicConfig.INSTANCE.country)//当前国家
                put("sim_region", BasicConfig.INSTANCE.country)//当前国家

                chooseCountry?.let { put("choose_country", chooseCountry) }
                setNickname?.let { put("set_nickname", setNickname) }
                setBirthday?.let { put("set_birthday", setBirthday) }
                setGender?.let { put("set_gender", setGender) }
                chooseTag?.let { put("choose_tag", chooseTag) }
                chooseAnchor?.let { put("choose_anchor", chooseAnchor) }
                successType?.let { put("success_type", successType) }
                // Error details are attached only when triggerType is 3. For other trigger types,
                // errMsg and errCode are ignored even if given.
                if (triggerType == 3) {
                    put("err_msg", errMsg)//创建角色失败时上报失败信息
                    // -1 is the default that means no code. For example, 1002 is added, -1 is
                    // skipped, and null passes the test but put with null adds no key.
                    if (errCode == null || errCode != -1) {
                        put("err_code", errCode)
                    }
                }
                pageId?.let { put("page_id", pageId) }
                thirdAccountIcon?.let { put("third_account_icon", thirdAccountIcon) }
                // The id comes from the in-memory cache or Config, and an empty id is never sent.
                getTdDeviceId()?.takeIf { it.isNotEmpty() }?.let {
                    put("td_device_id", it)
                }

                // 网络来源：使用 adjust 生成的参数
                val bean = AdjustUtil.getAdjustBean()
                // Attribution fields are added only when an Adjust bean exists. Inside the bean,
                // missing values become "" so all four keys are present.
                bean?.let {
                    put("media_source", bean.network ?: "")
                    put("campaign", bean.campaign ?: "")
                    put("adgroup_name", bean.adgroup ?: "")
                    put("ad_name", bean.creative ?: "")
                }
                currentSelectLanguage?.let { put("current_select_language", currentSelectLanguage) }
                changeLanguage?.let { put("change_language", changeLanguage) }
                roomId?.let { put("room_id", roomId) }
            }
        )
    }

    fun reportRegistrationLoginError(
        actionId: Int,//	√	点击事件/页面停留事件 ID
        actionName: String,//	√	点击事件/页面停留事件名称
        triggerType: Int,//		行为触发方式
        errMsg: String?,
        errCode: Int?,
        pageId: Int?

    ) {
        // Passes only the error fields, so every other optional field keeps its null default. If
        // triggerType is not 3, errMsg and errCode are dropped.
        reportRegistrationLogin(
            actionId, actionName, triggerType, errMsg = errMsg, errCode = errCode, pageId = pageId
        )
    }

    fun reportRegistrationSuccess(
        actionId: Int,//	√	点击事件/页面停留事件 ID
        actionName: String,//	√	点击事件/页面停留事件名称
        triggerType: Int,//		行为触发方式
        pageId: Int?, successType: Int
    ) {

        // successType is sent as success_type. Error fields keep their defaults, so err_code stays
        // out.
        reportRegistrationLogin(
            actionId, actionName, triggerType, pageId = pageId, successType = successType
        )
    }

    fun reportActionClick(
        actionId: Int,//	√	点击事件/页面停留事件 ID
        actionName: String,//	√	点击事件/页面停留事件名称
        triggerType: Int,//		行为触发方式
    ) {
        // Sends only the base fields plus context; errCode keeps -1, so no err_code appears even
        // when triggerType is 3.
        reportRegistrationLogin(actionId, actionName, triggerType)
    }

    fun reportLanguageAction(
        actionId: Int,
        actionName: String,
        triggerType: Int,
        pageId: Int,
        currentSelectLanguage: String? = null,
        changeLanguage: String? = null
    ) {
        // pageId is required here, while the language fields may be null and are then left out.
        reportRegistrationLogin(
            actionId,
            actionName,
            triggerType,
            pageId = pageId,
            currentSelectLanguage = currentSelectLanguage,
            changeLanguage = changeLanguage
        )
    }

    fun reportPageAction(
        actionId: Int,
        actionName: String,
        triggerType: Int,
        pageId: Int
    ) {
        // Same as reportActionClick, with page_id added.
        reportRegistrationLogin(
            actionId,
            actionName,
            triggerType,
            pageId = pageId,
        )
    }

    /**
     * 消息发送 上报
     * @param uid String? 接收人uid
     * @param type Int 消息类型  1 文本消息 2 音频 3 红包
     */
    fun reportSendMessage(uid: String?, type: Int) {
        SAFactory.track(
            "send_message",//事件名称
            JSONObject().apply {
                // The key is spelled "reciver_message_uid", and a null uid leaves it out.
                put("reciver_message_uid", uid)
                put("message_type", type)
            }
        )
    }

    /**
     * 上报设备信息
     */
    fun reportDeviceInfo() {
        // These fields become super properties, which SAFactory attaches to events tracked after
        // this call.
        val jsonObject = JSONObject()
        val channel = BasicConfig.INSTANCE.channel
        try {
            //渠道
            jsonObject.put("channel", channel)
            jsonObject.put("device_id", BasicConfig.INSTANCE.oaid)
            jsonObject.put("app_type", 0)
            // Stays empty when there is no profile or no account, and login is then called with
            // "".
            var accountId = ""
            SC.getService(IUserService::class.java).getProfile()
                ?.let { basicInfo ->
                    basicInfo.getUserAccount()?.let { account ->
                        accountId = "" + account.uid

                        // putJsonValue turns risk fields that hold JSON text into nested objects
                        // or arrays and skips nulls.
                        jsonObject.putJsonValue(
                            "device_risk_label", account.tdDeviceVo?.deviceRiskLabel
                        )

                        jsonObject.putJsonValue(
                            "device_risk_tools_new", account.tdDeviceVo?.deviceRiskTools
                        )

                        jsonObject.putJsonValue(
                            "device_history_risk_label",
                            account.tdDeviceVo?.deviceHistoryRiskLabelNew
                        )

                        jsonObject.putJsonValue(
                            "ip_location", account.tdDeviceVo?.ipLocation
                        )

                        // Plain put is used here, so a null tdDeviceVo or deviceId removes the key
                        // instead of storing text.
                        jsonObject.put(
                            "td_device_id_all", account.tdDeviceVo?.deviceId
                        )

                        jsonObject.put(
                            "device_risk_score", account.tdDeviceVo?.deviceRiskScore
                        )
                    }
                }
            // Login runs before setSuperProperties, so the distinct id is switched to the uid
            // before the properties are set.
            SAFactory.login(accountId)
            SAFactory.setSuperProperties(jsonObject)
        } catch (e: JSONException) {
            // A JSONException is rethrown unchecked, so it reaches the caller instead of being
            // swallowed as in trackEvent.
            throw RuntimeException(e)
        }
    }

    /**
     * 设置同盾  tdDeviceId
     */
    fun setTdDeviceId(deviceId: String?) {
        // Null or empty ids are ignored, so an id set earlier cannot be cleared through this
        // method.
        if (!TextUtils.isEmpty(deviceId)) {
            L.info("StatHelper", "tdDeviceId$deviceId")
            tdDeviceId = deviceId
            // Persisting the id lets getTdDeviceId restore it from Config after the process
            // restarts.
            Config.getInstance(BaseApp.gContext).setString("TD_DEVICE_ID", tdDeviceId);
        }
    }

    /** 上报 每日签到曝光点击行为  点击事件 ID、点击行为名称、行为触发方式 */
    fun reportSignInExposureClick(actionId: Int, actionName: String, triggerType: Int) {
        SAFactory.track("sign_in_exposure_click_behavior", JSONObject().apply {
            put("action_id", actionId)
            put("action_name", actionName)
            put("trigger_type", triggerType)
        })
    }

    /**
     * 上报 运营位点击，跳转链接为游戏时同时上报游戏入口点击
     */
    fun reportAdSpaceMgt(id: Int, name: String?, position: Int, type: Int, url: String?, seq: Int) {
        SAFactory.track("ad_space_mgt", JSONObject().apply {
            put("config_id", id)
            put("config_name", name ?: "")
            put("position", position)
            put("jump_type", type)
            put("jump_url", url ?: "")
            put("seq", seq)
        })
        // When the URL carries a game id, a second event is sent. Example: entrance location 4 and
        // roomId 0, which reportGameEntranceClick turns into the string "null".
        if (GameManager.hasGameId(url)) {
            val gameType = GameManager.getGameId(url)
            reportGameEntranceClick(
                4,
                0L,
                gameType,
                GameManager.getUrlWithoutToken(url)
            )
        }
    }

    /** 上报 被邀请上麦的用户（房间被邀请上麦用户）room_type：房间类型，room_id: 房间ID，invite_uid：邀请用户ID，invited_console_type：上麦用户端类型，invite_time：邀请时间
     */
    fun reportBeInvitedToMic(
        roomId: Long,
        roomType: String,
        inviteUid: Long,
        inviteType: Int,
        inviteTime: Long
    ) {
        SAFactory.track("be_invited_to_mic", JSONObject().apply {
            put("room_id", roomId)
            put("room_type", roomType)
            put("invite_uid", inviteUid)
            put("invited_console_type", inviteType)
            put("invite_time", inviteTime)
        })
    }

    /** 上报 房间进入(排除跨房操作)
      参数：arg1 房间ID arg2 进入方式  arg3 房主账号ID  arg4 房主所属国家  arg5房间类型  arg6房间等级    arg7 adjust网络来源 arg8 adjust创建计划 arg9 adjust广告组 arg10 adjust广告
    进入方式说明：
    不传默认"未知"
    "新用户进入欢迎房间"
    "新用户渠道标识分配进房"
    "点击好友私聊进房"
    "点击主播跳入房间"
    "全服公屏点击跳入房间"
    "加入房主房间"
    "新用户首次聊天中获取房间进入"
    "点击动态跳房门票横幅"
    "用户加入公会(点击房间)"
    "邀请用户加入公会(点击房间)"
    "点击马甲跳入房间"
    "点击游戏内房间代跳入房间"
    "申请上麦(跳入房间)"
    "点击节点房间"
    "点击房间榜单"
    "点击房间刷屏房间"
    "点击关注显示(跳入房间)"
    "点击关注列表(跳入房间)"
    "点击房间热度榜(跳入房间)"
    "点击房间热度榜Top3 (跳入房间)"
    "点击房间热度榜列表(跳入房间)"
    "删除推荐房间限制 (跳入房间)"
    "点击我的房间(跳入房间)"
    "点击房间流水榜(跳入房间)"
    "点击房间公屏房间卡片(跳入房间)"
    "点击3D主播(跳入房间)"
    "点击房间代跳副榜用户"
    "点击房间邀请好友用户"
    "点击亲密度跳转"
    "主播录播执行跳转邀请房间" */
    fun reportRoomEnter(
        roomId: Long,
        enterScene: String?,
        roomOwnerId: Long,
        roomArea: String?,
        roomType: String,
        roomLevel: Int
    ) {
        SAFactory.track("room_enter", JSONObject().apply {
            put("room_id", roomId)
            // A null scene is sent as "未知"; a null area is sent as an empty string.
            put("enter_scene", enterScene ?: "未知")
            put("room_owner", roomOwnerId)
            put("room_area", roomArea ?: "")
            put("room_type", roomType)
            put("room_level", roomLevel)
            // Missing Adjust attribution becomes "" for each of the three keys.
            put("campaign", AdjustUtil.getAdjustBean()?.campaign ?: "")
            put("ad_group", AdjustUtil.getAdjustBean()?.adgroup ?: "")
            put("network", AdjustUtil.getAdjustBean()?.network ?: "")
        })
        // The bundle is only used by the welcome-room branch below.
        val bundle = Bundle()
        bundle.putLong("roomid", roomId)
        // The flag is stored per user and set before logging. Example: the first entry with scene
        // "新用户进入欢迎房间" takes this branch; every later entry, whatever its scene, takes the else
        // branch.
        if (!LocalStorageManager.getUserBoolean("newUserEnterRoomStatUpload", false) && (enterScene == "新用户进入欢迎房间" || enterScene == "新用户渠道标识分配进房")) {
            LocalStorageManager.putUserBoolean("newUserEnterRoomStatUpload", true)
            SC.getService(IAppSvr::class.java).firebaseCollector.logEventWithBundle("welcomeroom_enter", bundle)
            val k = AdjustEvent("k15tox")
            k.addCallbackParameter("roomid", "$roomId")
            AdjustUtil.trackEvent(k)
        }else{
            SC.getService(IAppSvr::class.java).firebaseCollector.logEvent("room_enter")
            val e = AdjustEvent("e5t5a0")
            e.addCallbackParameter("roomid", "$roomId")
            AdjustUtil.trackEvent(e)
        }
    }

    /** 电竞游戏 上报 入口点击
     * @param entranceLocation 入口位置 1-动态页电竞广场 2-节点页电竞游戏 3-发现页电竞区域 4-运营位配置
     * @param roomId 房间UID，不在房间则为"null"
     * @param gameType 游戏类型（如fangkuaiL、nvshengL、shenzhanL、tiaoxiuL、huanleL等）
     * @param gameUrl 游戏链接（去掉token参数）
     */
    fun reportGameEntranceClick(entranceLocation: Int, roomId: Long, gameType: String, gameUrl: String?) {
        SAFactory.track("click_game_entrance", JSONObject().apply {
            put("entrance_location", entranceLocation)
            // A roomId of 0 or below is sent as the string "null", so the field mixes numbers and
            // text.
            put("room_id", if (roomId > 0) roomId else "null")
            put("game_type", gameType)
            // A null game URL is sent as an empty string.
            put("game_url", gameUrl ?: "")
        })
    }

    /**
     * 上报 用户属性设置（弹幕功能开关）
     * @param state 开关状态 true开启 false关闭
     */
    fun reportBarrageSwitch(state: Boolean) {
        val jsonObject = JSONObject().apply {
            // Like reportFunctionSwitch, this writes a profile attribute through userSet rather
            // than a tracked event.
            put("hi_barrage_switch", state)
        }
        SAFactory.userSet(jsonObject)
    }
}

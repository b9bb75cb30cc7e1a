/*
 * Registers named actions that turn loosely typed parameter maps into room operations. These cover
 * opening or locating rooms, showing gift, wish and box views, opening pages, and showing
 * boss-seat or anchor-certification dialogs. collectActions binds each name to either a
 * SimpleAction, whose action body reads the map itself, or a ToPageAction built from a path string
 * and a key mapping. Map values may arrive as strings or numbers, so most handlers convert them
 * and fall back to 0 when a value is absent or malformed. Results leave as events through
 * CoreUtils.send or as calls on services fetched from SC.
 */
package com.jaldavia.room.route

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.BaseApp
import com.base.core.WebUrl
import com.base.core.base.LiveDataBus
import com.base.core.utils.ResUtils
import com.base.core.utils.getStrFromAny
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.router.RouteEventAction
import com.jaldavia.mobile.router.service.IModuleRouteService
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.utils.NumberConvertUtils
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.boss.RoomBossPriceDialog
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.RoomTypeInfo2
import com.jaldavia.service.api.user.IUserService
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.JsonParserUtil
import java.util.HashMap

/**
 * ARouter registers this class under this path so it can be looked up by that string at runtime.
 */
@Route(path = "/MGRoom/ModuleRouteService")
class MGRoomRouteService : IModuleRouteService() {

    /**
     * Each addAction call binds one name string to a handler. A SimpleAction handler receives the
     * caller's raw map, whose values may be Strings, Numbers or other types.
     */
    override fun collectActions() {
        addAction("ShowRoom", object : RouteEventAction.SimpleAction() {
            override fun action(paramsMap: Map<String, Any>) {
                openShowRoomPage(paramsMap)
            }
        })

        addAction("FindUserInRoom", object : RouteEventAction.SimpleAction() {
            override fun action(paramsMap: Map<String, Any>) {
                findUserInRoomByParams(paramsMap)
            }
        })

        addAction("OnlineRoomOrRoomerSpace", object : RouteEventAction.SimpleAction() {
            override fun action(paramsMap: Map<String, Any>) {
                // A missing or non-numeric roomId yields 0.
                val id = paramsMap.getStrFromAny("roomId")?.toLongOrNull() ?: 0L
                SC.get(IRoomModulesSvr::class.java).showEnterRoomTipDialog(
                    BaseApp.gStack.topActivity, id,
                ) {
                    // This lambda is handed to the tip dialog, so the room info is requested only
                    // when the dialog invokes it, not when the action runs.
                    SC.get(IRoomService::class.java).roomBasicMgr.requestRoomInfoByRoomId(id)
                }
            }
        })

        addAction("OpenBox", object : RouteEventAction.SimpleAction() {
            override fun action(paramsMap: Map<String, Any>) {
                CoreUtils.send(RoomEvent.OnShowWishView())
            }
        })

        addAction(
            "LiveRecord",
            RouteEventAction.ToPageAction(
                "/MGRoomUSER/LiveRecord",
                linkedMapOf("uid" to Pair("uid", 8))
            )
        )

        addAction(
            "BlackList",
            RouteEventAction.ToPageAction(
                "/MGRoomROOM/BlackList",
                null
            )
        )

        addAction(
            "Treasure",
            object : RouteEventAction.SimpleAction() {
                override fun action(paramsMap: Map<String, Any>) {
                    CoreUtils.send(RoomAction.OnShowBoxView())
                }
            })

        addAction(
            "RoomBoxSendGift",
            object : RouteEventAction.SimpleAction() {
                override fun action(paramsMap: Map<String, Any>) {
                    val session = SC.get(IRoomService::class.java).roomSession
                    // Nothing happens unless a session exists, its enter info is non-null and
                    // isEnterRoom is true.
                    session?.getRoomEnterInfo()?.also { info ->
                        if (info.isEnterRoom) {
                            L.info("MGRoomRouteService", "RoomBoxSendGift:: OnCloseGameView")
                            // The game view close is sent before the gift view request below.
                            CoreUtils.send(CommonAction.OnCloseGameView())

                            val indexObj = paramsMap["index"]
                            // A Number index is truncated by toInt, so 2.9 gives 2. A numeric
                            // String is parsed; "abc" or any other type gives 0, and the gift view
                            // still opens.
                            val index: Int = when (indexObj) {
                                is Number -> {
                                    indexObj.toInt()
                                }

                                is String -> {
                                    try {
                                        indexObj.toInt()
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                        L.error("RoomBoxSendGift parse index error: ${e.message}")
                                        0
                                    }
                                }

                                else -> {
                                    0
                                }
                            }
                            val giftObj = paramsMap["giftId"]
                            // Unlike index, the try wraps the whole when. A String giftId such as
                            // "x" or "12.5" fails toInt, lands in the catch and becomes 0.
                            val giftId: Int = try {
                                when (giftObj) {
                                    is Number -> {
                                        giftObj.toInt()
                                    }

                                    is String -> {
                                        giftObj.toInt()
                                    }

                                    else -> {
                                        0
                                    }
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                L.error("RoomBoxSendGift parse giftId error: ${e.message}")
                                0
                            }
                            // Only index and giftId come from the map; the other constructor
                            // arguments are fixed.
                            CoreUtils.send(
                                CommonAction.OnShowGiftView(0L, index, 0, false, giftId)
                            )
                        }
                    }
                }
            })

        addAction("LocatedRoomAndShowGiftBoard", object : RouteEventAction.SimpleAction() {
            override fun action(paramsMap: Map<String, Any>) {
                try {
                    // findRoomType is read only when it is a String. A numeric 0 fails the cast
                    // and defaults to 1, which takes the queryRecommendRoom branch.
                    val findRoomType = (paramsMap["findRoomType"] as? String)?.toInt() ?: 1
                    // A String "0" passes the whole map to checkIsOnLine; any other parsed value
                    // asks for a recommended room instead.
                    if (findRoomType == 0) {
                        // Here toLong throws on a non-numeric roomId, so checkIsOnLine is not
                        // called and the catch below logs the error.
                        val id = paramsMap.getStrFromAny("roomId")?.toLong() ?: 0L
                        SC.get(IHomeService::class.java).homeMgr.checkIsOnLine(
                            id, paramsMap
                        )
                    } else {
                        val homeMgr = SC.get(IHomeService::class.java).homeMgr
                        val extras = HashMap<String, Any?>()
                        // enter_scene is always set, as an empty string when enterScene is
                        // missing.
                        val enterScene = paramsMap["enterScene"]?.toString() ?: ""
                        extras["enter_scene"] = enterScene
                        val index = paramsMap["index"]
                        // index and giftId are used only when they are Strings. A non-numeric one
                        // throws, and the catch below skips queryRecommendRoom entirely.
                        if (index != null && index is String) {
                            extras["default_gift_board_tab_index"] = index.toInt()
                        }
                        val giftId = paramsMap["giftId"]
                        if (giftId != null && giftId is String) {
                            extras["default_gift_board_gift_id"] = giftId.toInt()
                        }
                        homeMgr.queryRecommendRoom(extras)
                    }
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                    L.error("LocatedRoomAndShowGiftBoard NumberFormatException: ${e.message}")
                }
            }
        })

        addAction("JoinBossSeatAlert", object : RouteEventAction.SimpleAction() {
            override fun action(paramsMap: Map<String, Any>) {
                // The dialog needs a FragmentActivity for its fragment manager, so a top activity
                // of any other type, or none, shows nothing.
                if (BaseApp.gStack.topActivity is FragmentActivity) {
                    // 先清理再显示
                    LiveDataBus.with("ROOM_BOSS_PRICE_CLOSE").postValue(0)

                    val roomBossDialog = RoomBossPriceDialog()
                    val data = Bundle()
                    val bossInfo = SC.get(IRoomService::class.java).roomSession.getRoomEnterInfo().bossInfo
                    // A null bossInfo sends a price of 0.
                    data.putLong("boss_price", bossInfo?.price ?: 0L)
                    data.putBoolean("is_video", SC.get(IRoomService::class.java).roomSession.getRoomInfo().isVideoRoom)
                    roomBossDialog.arguments = data
                    roomBossDialog.show(
                        (BaseApp.gStack.topActivity as FragmentActivity).supportFragmentManager,
                        "RoomBossGoldDialog"
                    )
                }
            }
        })

        addAction("CreatVoiceRoomByEnter", object : RouteEventAction.SimpleAction() {
            override fun action(paramsMap: Map<String, Any>) {
                // Any current room is left before a new one is requested.
                if (SC.get(IRoomService::class.java).roomSession.getRoomEnterInfo().isEnterRoom) {
                    CoreUtils.send(CommonAction.OnLeaveRoom())
                }

                // This passes RoomConstants.maxLevel, while CreatLiveRoomByEnter passes startLevel
                // through openRoom.
                CoreUtils.send(CommonAction.OnOpenRoom(RoomConstants.maxLevel))
            }
        })

        addAction("CreatLiveRoomByEnter", object : RouteEventAction.SimpleAction() {
            override fun action(paramsMap: Map<String, Any>) {
                // Nothing happens when there is no top activity.
                BaseApp.gStack.topActivity?.also {
                    val activity = it
                    val entranceType = paramsMap["entranceType"]
                    // Only an explicit true counts as certified; false or null shows the dialog
                    // instead.
                    if (SC.get(IUserService::class.java).profile.userInfo.isHasAnchorCertified == true) {
                        if (SC.get(IRoomService::class.java).roomSession.getRoomEnterInfo().isEnterRoom) {
                            CoreUtils.send(CommonAction.OnLeaveRoom())
                        }
                        openRoom()
                    } else {
                        // Both the xxx and XXX placeholders in R.string.u1 are replaced with the
                        // user's videoTicket, so the template may use either case.
                        var content =
                            ResUtils.getText(R.string.u1).replace("xxx", "${SC.get(IUserService::class.java).profile.userInfo.videoTicket}")
                                .replace("XXX", "${SC.get(IUserService::class.java).profile.userInfo.videoTicket}")
                        val dialog = BaseDialog(activity, content, object : BaseDialog.OnDialogClickListener {
                            // The cancel path still opens the room, as the certified path does.
                            // onOk instead opens the anchor application web page and logs an
                            // event.
                            override fun onCancel() {
                                openRoom()
                            }

                            override fun onOk() {
                                CommonWebViewActivity.start(activity, WebUrl.getAnchorApplyUrl())
                                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                                    "100005",
                                    JsonParserUtil.toJson(BaseLogAction("131"))
                                )
                            }
                        })
                        // Only lowercase xxx is replaced in the cancel label.
                        dialog.setCancelText(ResUtils.getText(R.string.c4).replace("xxx", "${SC.get(IUserService::class.java).profile.userInfo.videoTicket}"))
                        dialog.setOkText(ResUtils.getText(R.string.t1))
                        dialog.show()
                    }
                }

            }
        })
    }

    /**
     * Parses uid and orSpace from the map, each keeping 0 when its key is missing, and enters a
     * room only for a positive uid. Each assignment runs inside the runSafely block, after its
     * conversion, so a value that fails toLong or toInt leaves 0. For example, uid "42" with no
     * orSpace calls enterRoom(42, 0, ...). The method always returns false, and the caller in
     * collectActions ignores the result.
     */
    private fun findUserInRoomByParams(paramsMap: Map<String, Any>): Boolean {
        var uid = 0L
        paramsMap.getStrFromAny("uid")?.also {
            NumberConvertUtils.runSafely({
                uid = it.toLong()
                true
            }, "findUserInRoom")
        }

        var orSpace = 0
        paramsMap.getStrFromAny("orSpace")?.also {
            NumberConvertUtils.runSafely({
                orSpace = it.toInt()
                true
            }, "findUserInRoom")
        }

        if (uid > 0) {
            SC.get(IRoomService::class.java).roomBasicMgr.enterRoom(
                uid,
                orSpace,
                HashMap<String, Any?>().apply {
                    paramsMap.getStrFromAny("enterScene")?.also {
                        this["enter_scene"] = it
                    }
                }
            )
        }
        return false
    }

    /**
     * Builds a RoomTypeInfo2 from the map and hands it on as an event rather than entering the
     * room directly.
     */
    private fun openShowRoomPage(paramsMap: Map<String, Any>) {
        var roomId = 0L
        var roomType = 0
        var roomUid = 0L
        var cover: String? = ""

        // All four reads share one block in order, so once a conversion throws, the assignments
        // after it do not run. For example, roomId "x" leaves roomType at 0, roomUid at 0 and
        // cover at "".
        NumberConvertUtils.runSafely({
            roomId = paramsMap.getStrFromAny("roomId")?.toLong() ?: 0L
            roomType = paramsMap.getStrFromAny("roomType")?.toInt() ?: 0
            roomUid = paramsMap.getStrFromAny("roomUid")?.toLong() ?: 0L
            cover = paramsMap.getStrFromAny("roomCover")
            true
        }, "openShowRoomPage")

        val info = RoomTypeInfo2(roomId, roomType, roomUid, cover)

        L.debug("MGRoomRouteService", "openShowRoomPage paramsMap: $paramsMap")

        L.debug("MGRoomRouteService", "openShowRoomPage info: $info")

        // enter_scene is added only when enterScene is present, so extraParams may be empty.
        info.extraParams = HashMap<String, Any>().apply {
            paramsMap.getStrFromAny("enterScene")?.also {
                this["enter_scene"] = it
            }
        }
        CoreUtils.send(RoomEvent.OnGetRoomTypeSuccess2(info, true))
    }

    /**
     * Serves both outcomes of the certification check in CreatLiveRoomByEnter, always with
     * RoomConstants.startLevel.
     */
    private fun openRoom() {
        CoreUtils.send(CommonAction.OnOpenRoom(RoomConstants.startLevel))
    }

}

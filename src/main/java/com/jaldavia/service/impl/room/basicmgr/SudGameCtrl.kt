/*
 * Asks the server for the game login info for the current room, decides whether the user may start
 * the game, and closes it again. launchSudGame sends the game id and source, and passes the
 * server's reply unchanged to the caller's callback. onGameCode runs on the main thread when a
 * game-code event arrives. It checks hasOpenGamePermission, calls launchSudGame through the room
 * service's controller, and writes the returned code into the room state's roomGameInfo.
 * exitSudGame sends the room id to the close endpoint and only logs or toasts failures.
 */
package com.jaldavia.service.impl.room.basicmgr

import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.base.DataNull
import com.base.core.utils.BellToast
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.callback.RequestCallBack
import com.jaldavia.service.api.connect.ConnectEvent
import com.jaldavia.service.api.home.bean.TpGameRoute
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.bean.GameLoginInfo
import com.jaldavia.service.api.room.manager.ISudGameCtrl
import com.jaldavia.service.api.user.IUserService
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SudGameCtrl : BaseCtrl(), ISudGameCtrl {
    /**
     * 启动sudGame 拿签名
     */
    override fun launchSudGame(
        gameType: Int, isHasOpenSudGamePermission: Boolean, gameId: String,
        mRequestCallBack: RequestCallBack<GameLoginInfo>
    ) {

        // gameSource is gameType as a string, so a gameType of 2 is sent as "2".
        val userParams = ParamUtil.getDefaultParam()
        var url = NewUrl.openSudGame()
        userParams["gameId"] = gameId
        userParams["gameSource"] = "$gameType"
        // 有权限时在房间内开启游戏，否则只获取code
        if (isHasOpenSudGamePermission) {
            // Only the open request carries roomId; the code-only request is tied to no room.
            userParams["roomId"] = roomInfo.roomId.toString()
        } else {
            // This gives two request shapes: the open endpoint with roomId, or the code endpoint
            // with only gameId and gameSource.
            url = NewUrl.getSudCode()
        }
        // Both callbacks forward the result as is, so the caller must check isSuccess and data
        // itself.
        RetrofitManager.getInstance()[
            url, userParams,
            object : RetrofitManager.MyCallBack<ServiceResult<GameLoginInfo>>() {
                override fun onError(e: Exception) {
                    mRequestCallBack.onError(e)
                }

                override fun onResponse(response: ServiceResult<GameLoginInfo>) {
                    mRequestCallBack.onResponse(response)
                }
            }
        ]

    }

    /**
     * 是否有开启游戏的权限
     */
    override fun hasOpenGamePermission(gameType: Int): Boolean {
        // If either service is missing, the answer is false rather than an exception.
        val roomService = SC.getService(IRoomService::class.java) ?: return false
        val userService = SC.getService(IUserService::class.java) ?: return false
        val myUid = userService.profile.userInfo.uid
        val roomInfo = roomService.roomSession.roomInfo
        val settingInfo = roomService.roomSession.settingInfo
        val isRoomOwnerCtlGame = (roomInfo.uid == myUid)
        // Only -1, meaning not on any chair, counts; a null roomBasicMgr or chairCtrl makes this
        // comparison false, so permission is denied.
        val isMineChange = roomService.roomBasicMgr?.chairCtrl?.getChairIndexByUid(myUid) == -1
        // For example, an owner seated on a chair gets false, while a host not on a chair gets
        // true.
        return isMineChange && (isRoomOwnerCtlGame || settingInfo.isHost(myUid))
    }

    /**
     * 退出游戏
     */
    override fun exitSudGame() {
        val userParam = ParamUtil.getDefaultParam()
        // roomId is the only parameter added to the defaults.
        userParam["roomId"] = roomInfo.roomId.toString()
        RetrofitManager.getInstance()[
            NewUrl.closeSudGame(), userParam,
            object : RetrofitManager.MyCallBack<ServiceResult<DataNull>>() {
                override fun onError(e: Exception) {
                    L.g(tag, "closeGame onError: ", e)
                }

                override fun onResponse(result: ServiceResult<DataNull>?) {
                    L.m(tag, "closeGame onResponse")
                    // A null result is only logged; a failed one shows the server message as a
                    // toast and logs its code; success needs no further action.
                    result?.let {
                        if (!it.isSuccess) {
                            BellToast.showToast(it.message)
                            L.f(tag, "closeGame code=${it.code} message=${it.message}")
                        }
                    } ?: let { L.f(tag, "closeGame onResponse error") }
                }
            }
        ]


    }

    /**
     * 接收到game代码事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameCode(data: ConnectEvent.OnGameCode) {
        // The permission passed on comes from hasOpenGamePermission, so only an owner or host
        // without a chair opens the game in the room.
        val isSupported = hasOpenGamePermission(data.gameType)
        // The launch goes through the controller held by the room service rather than this
        // instance.
        val sudGameCtrl = SC.getService(IRoomService::class.java).roomBasicMgr.sudGameCtrl
        sudGameCtrl.launchSudGame(data.gameType, isSupported, data.gameCode,
            object : RequestCallBack<GameLoginInfo> {
                override fun onResponse(response: ServiceResult<GameLoginInfo>?) {
                    L.m(tag, "sud game login onResponse")
                    // The room state is updated only when the reply succeeded and carries data.
                    if (response != null && response.isSuccess && response.data != null) {
                        SC.getService(IRoomService::class.java).roomSession.roomStateInfo.run {
                            // An existing roomGameInfo keeps its other fields and only gets the
                            // new code; otherwise a TpGameRoute with empty strings, 0 and the code
                            // is stored.
                            roomGameInfo?.let { info -> info.gameCode = response.data.code }
                                ?: let {
                                    val info = TpGameRoute("", "", 0, "","","",response.data?.code)
                                    roomGameInfo = info
                                }

                        }
                    } else L.f(tag, "login onResponse code=${response!!.code}")
                }

                override fun onError(e: Exception?) {
                    // A failed login request is logged and its message shown as a toast.
                    L.f(tag, "login onError${e?.message}")
                    BellToast.showToast(e?.message)
                }
            })
    }
}

/*
 * Keeps the client-side state of a room turntable game and sends requests to the prize game
 * endpoints through RetrofitManager. Network callbacks put the returned game into gameInfo, and
 * setGameInfo compares the game before and after each update to choose which TurnTableEvent to
 * send through CoreUtils.send. A separate path fetches a minimum app version and an entrance fee.
 * It caches the version in Config under the tag key and compares it segment by segment with the
 * installed version name to set ableToPlay. Failures are logged, and some also show the server
 * message as a toast.
 */
package com.jaldavia.service.impl.prize.turntable

import android.text.TextUtils

import com.base.core.ParamUtil
import com.base.core.utils.BellToast
import com.base.core.utils.StringUtils
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.prize.IPrizeService
import com.jaldavia.service.api.prize.PrizeGameUriProvider
import com.jaldavia.service.api.prize.TurnTableEvent
import com.jaldavia.service.api.prize.bean.InputRankShowInfo
import com.jaldavia.service.api.prize.bean.TurntableGameData
import com.jaldavia.service.api.prize.bean.TurntableGameInfo
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.stat.StatRoomPageActionUtils
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class TurnTableCtrl : com.jaldavia.service.api.prize.ITurnTableCtrl {
    private val tag = "TurnTableCtrl"
    /**
     * Only storeGameInfo writes this. A null value, or one whose isTurntableGameExisted is false,
     * counts as no running game in setGameInfo and queryTurntableGameInfo.
     */
    private var gameInfo: TurntableGameInfo? = null
    /**
     * Only compareLocalVersion writes this. It starts false, and it keeps its previous value when
     * the installed version name is empty, because the comparison returns early in that case.
     */
    private var ableToPlay = false
    /**
     * This stays 10 until a successful queryAbleToPlayAppVersion response carries a non-empty
     * minAppVersion.
     */
    private var entranceFee: Int = 10

    init {
        // The last minimum version fetched is cached under the key "TurnTableCtrl", so ableToPlay
        // can be set before any network call. With nothing cached, it stays false until
        // queryAbleToPlayAppVersion succeeds.
        val version = com.dalvenix.core.util.Config.getInstance(com.base.core.BaseApp.getContext()).getString(tag, "")
        if (!TextUtils.isEmpty(version)) {
            compareLocalVersion(version)
        }
    }

    override fun getEntranceFee() = entranceFee

    /**
     * Sends a fire-and-forget GET with the turntable id. A successful response changes no state
     * here, so any game update has to reach the controller through setGameInfo or
     * queryTurntableGameInfo.
     */
    override fun joinTurntable(id: Long) {
        L.info(tag, "request joinTurnTable: $id")
        val url = PrizeGameUriProvider.joinTurntableUrl
        val params = ParamUtil.getDefaultParam()
        params["turntableId"] = "$id"
        RetrofitManager.getInstance().get(url, params, object : RetrofitManager.MyCallBack<ServiceResult<TurntableGameInfo>>() {
            override fun onError(e: java.lang.Exception?) {
                e?.printStackTrace()
                L.error(tag, "request joinTurnTable error: ${e?.message}")
            }

            override fun onResponse(result: ServiceResult<TurntableGameInfo>?) {
                if (result != null) {
                    if (result.isSuccess) {
                    } else {
                        L.info(tag, "request joinTurnTable failed: ${result.code} , ${result.message}")
                        // This one server code becomes an insufficient-coin event for listeners to
                        // handle. Every other failure code only shows the server message as a
                        // toast.
                        if (result.code == 200007) {
                            CoreUtils.send(com.jaldavia.service.api.prize.TurnTableEvent.JoinTurntableGameInsufficientCoinEvent())
                        } else {
                            BellToast.showToast(result.message)
                        }
                    }
                } else {
                    L.error(tag, "request joinTurnTable: null result")
                }
            }

        })
    }

    /**
     * There are three outcomes. A game that existed before and still exists sends the two Update
     * events. A newly existing game sends ShowTurntableGameContentContainerEvent, but only when
     * isInitiative is false. No game sends both Hide events. For example, with a previous null
     * game, a new existing game and isInitiative false, exactly one Show event is sent.
     */
    override fun setGameInfo(info: TurntableGameInfo?, isInitiative: Boolean) {
        L.info(tag, "handleGameInfo info: $info")
        // This must be read before storeGameInfo overwrites gameInfo, so that a new game can be
        // told apart from an update to an existing one.
        val lastGameExist = getGameInfo()?.isTurntableGameExisted() ?: false
        storeGameInfo(info)
        if (getGameInfo()?.isTurntableGameExisted() == true) {
            if (lastGameExist) {
                CoreUtils.send(com.jaldavia.service.api.prize.TurnTableEvent.UpdateTurntableGameEntryViewEvent())
                CoreUtils.send(com.jaldavia.service.api.prize.TurnTableEvent.UpdateTurntableGameContentContainerViewEvent())
            } else {
                if (!isInitiative) {
                    CoreUtils.send(com.jaldavia.service.api.prize.TurnTableEvent.ShowTurntableGameContentContainerEvent())
                }
            }
        } else {
            CoreUtils.send(com.jaldavia.service.api.prize.TurnTableEvent.HideTurntableGameEntryEvent())
            CoreUtils.send(com.jaldavia.service.api.prize.TurnTableEvent.HideTurntableGameContentContainerEvent())
        }
    }

    /**
     * Does nothing unless the room session reports that a room has been entered. The roomId is
     * read from the same session when the request is built, not when the reply arrives.
     */
    override fun queryTurntableGameInfo(isInitiative: Boolean) {
        val hasEnterRoom: Boolean = SC.get(IRoomService::class.java).roomSession.getRoomEnterInfo().isEnterRoom
        L.info(tag, "queryTurntableGameInfo: $hasEnterRoom")
        if (!hasEnterRoom) return
        val roomId = SC.get(IRoomService::class.java).roomSession.getRoomInfo().roomId

        val url = PrizeGameUriProvider.queryTurntableUrl
        val params = ParamUtil.getDefaultParam()
        params["roomId"] = "$roomId"

        RetrofitManager.getInstance().post(url, params, object : RetrofitManager.MyCallBack<ServiceResult<TurntableGameInfo?>>() {
            override fun onError(e: Exception?) {
                e?.printStackTrace()
                L.error(tag, "queryTurntableGameInfo error: ${e?.message}")
            }

            override fun onResponse(result: ServiceResult<TurntableGameInfo?>?) {
                if (result != null) {
                    // The data is applied whether or not isSuccess is set, and always with
                    // isInitiative true. A null data therefore hides the entry and container. A
                    // newly found game does not open the container; only the entry event below is
                    // sent for it.
                    setGameInfo(result.data, true)
                    // This is sent for any existing game, new or updated, so the entry view can be
                    // asked to show again while it is already visible.
                    if (getGameInfo()?.isTurntableGameExisted() == true) {
                        CoreUtils.send(com.jaldavia.service.api.prize.TurnTableEvent.ShowTurntableGameEntryEvent())
                    }
                    L.info(tag, "queryTurntableGameInfo ${getGameInfo()?.status}")
                } else {
                    L.error(tag, "queryTurntableGameInfo: null result")
                }
            }

        })
    }

    override fun getGameInfo() = gameInfo

    /**
     * A plain overwrite that sends no events and always returns true. Callers that need the views
     * refreshed go through setGameInfo instead.
     */
    override fun storeGameInfo(gameInfo: TurntableGameInfo?): Boolean {
        this.gameInfo = gameInfo
        return true
    }

    /**
     * On a failed request, or a success with an empty minAppVersion, the entrance fee, the cached
     * version and ableToPlay all keep their current values.
     */
    override fun queryAbleToPlayAppVersion() {
        L.info(tag, "queryAbleToPlayAppVersion: ")
        val url = PrizeGameUriProvider.minAppVersionUrl
        val params = ParamUtil.getDefaultParam()
        RetrofitManager.getInstance().post(url, params, object : RetrofitManager.MyCallBack<ServiceResult<TurntableGameData>>() {
            override fun onError(e: java.lang.Exception?) {
                e?.printStackTrace()
                L.error(tag, "queryAbleToPlayAppVersion error: ${e?.message}")
            }

            override fun onResponse(result: ServiceResult<TurntableGameData>?) {
                if (result != null) {
                    L.debug(tag, "queryAbleToPlayAppVersion result: ${result.data}")
                    if (result.isSuccess) {
                        if (!StringUtils.isEmpty(result.data.minAppVersion)) {
                            val version = result.data.minAppVersion
                            entranceFee = result.data.entranceFee
                            // The version is persisted before the comparison, so the init block on
                            // the next start can set ableToPlay from the cache without waiting for
                            // the network.
                            com.dalvenix.core.util.Config.getInstance(com.base.core.BaseApp.getContext()).setString(tag, result.data.minAppVersion)
                            compareLocalVersion(version)
                        }
                    } else {
                        L.info(tag, "queryAbleToPlayAppVersion failed: ${result.code} , ${result.message}")
                    }
                }
            }
        })
    }

    /**
     * Compares up to the first four dot-separated segments of the installed version against
     * minAppVersion. The first segment that differs decides the result, so "2.4" against "2.3.9"
     * gives true at the second segment.
     */
    private fun compareLocalVersion(minAppVersion: String) {
        val localVersionName = com.base.core.DeviceIdUtil.getLocalVersionName(com.base.core.BaseApp.gContext)
        if (StringUtils.isEmpty(localVersionName)) return
        val thresholdVersions = minAppVersion.split(".")
        val localVersions = localVersionName.split('.')
        if (thresholdVersions == null || localVersions == null) return
        // 返回值 >0 表示本地版本高于要求，0 表示该段相同，<0 表示本地版本低于要求
        fun checkResult(index: Int): Int {
            L.debug(tag, "checkResult $index")
            val versionSegB = thresholdVersions.getOrNull(index)
            val versionSegA = localVersions.getOrNull(index)
            return if (versionSegA != null && versionSegB != null) {
                // Only the leading digits of each segment count, so "10beta" compares as 10, and a
                // segment with no leading digits compares as 0.
                val aa = versionSegA.takeWhile { it.isDigit() }.toIntOrNull() ?: 0
                val bb = versionSegB.takeWhile { it.isDigit() }.toIntOrNull() ?: 0
                when {
                    aa == bb -> 0
                    aa > bb -> 1
                    else -> -1
                }
            } else if (versionSegA == null && versionSegB == null) {
                0
            } else if (versionSegB == null) {
                1
            } else if (versionSegA != null) {
                0
            } else {
                -1
            }
        }

        fun doCheck() {
            // Segments past the fourth are never looked at, so "1.0.0.0.5" and "1.0.0.0.1" compare
            // as equal.
            for (i in 0..3) {
                val result = checkResult(i)
                when {
                    result > 0 -> {
                        ableToPlay = true
                        break
                    }
                    result < 0 -> {
                        ableToPlay = false
                        break
                    }
                    // Four equal segments (or segments missing on both sides) mean the installed
                    // version meets the minimum exactly, so play is allowed.
                    i == 3 -> ableToPlay = true
                }
            }
        }

        doCheck()
    }

    override fun isAbleToPlay() = ableToPlay

    /**
     * A success leaves gameInfo unchanged and sends no event. A failure only logs the result and
     * shows the server message.
     */
    override fun cancelTurntable(turntableId: Long) {
        L.info(tag, "request cancelTurnTable: $turntableId")
        val url = PrizeGameUriProvider.cancelTurntableUrl
        val params = ParamUtil.getDefaultParam()
        params["turntableId"] = "$turntableId"
        RetrofitManager.getInstance().get(url, params, object : RetrofitManager.MyCallBack<ServiceResult<TurntableGameInfo>>() {
            override fun onError(e: java.lang.Exception?) {
                e?.printStackTrace()
                L.error(tag, "request cancelTurnTable error: ${e?.message}")
            }

            override fun onResponse(result: ServiceResult<TurntableGameInfo>?) {
                if (result != null) {
                    if (result.isSuccess) {
                        // do nothing
                    } else {
                        L.info(tag, "request cancelTurnTable failed: ${result.code} , ${result.message}")
                        BellToast.showToast(result.message)
                    }
                } else {
                    L.error(tag, "request cancelTurnTable: null result")
                }
            }

        })
    }

    /**
     * On success the returned game is stored and two events are sent: one to show the content
     * container and one to report the creation. A failure shows the server message as a toast.
     */
    override fun createTurntable(roomId: Long) {
        L.info(tag, "request createTurnTable: $roomId")
        val url = PrizeGameUriProvider.createTurntableUrl
        val params = ParamUtil.getDefaultParam()
        params["roomId"] = "$roomId"
        RetrofitManager.getInstance().get(url, params, object : RetrofitManager.MyCallBack<ServiceResult<TurntableGameInfo>>() {
            override fun onError(e: java.lang.Exception?) {
                e?.printStackTrace()
                L.errorWithThrowable(tag, "request createTurnTable error: ", e)
            }

            override fun onResponse(result: ServiceResult<TurntableGameInfo>?) {
                if (result != null) {
                    if (result.isSuccess) {
                        // The game is stored through whichever controller IPrizeService returns,
                        // with no setGameInfo comparison. Because of that, no Update or Hide
                        // events come from this path, only the two events sent next.
                        SC.get(IPrizeService::class.java).getTurnTableCtrl()?.storeGameInfo(result.data)
                        CoreUtils.send(TurnTableEvent.ShowTurntableGameContentContainerEvent())
                        CoreUtils.send(TurnTableEvent.CreateTurntableGameSucceedEvent())
                        StatRoomPageActionUtils.logRoomPageAction(109)
                    } else {
                        L.info(tag, "request createTurnTable failed: ${result.code} , ${result.message}")
                        BellToast.showToast(result.message)
                    }
                } else {
                    L.error(tag, "request createTurnTable: null result")
                }
            }

        })
    }

    override fun queryInputRankShowInfo(gameId: String) {
        val url = PrizeGameUriProvider.showInfoUrl
        val params = ParamUtil.getDefaultParam()
        params["gameId"] = gameId
        RetrofitManager.getInstance().post(url, params, object : RetrofitManager.MyCallBack<ServiceResult<InputRankShowInfo?>>() {
            override fun onError(e: java.lang.Exception?) {
                e?.printStackTrace()
                L.error(tag, "getInputRankShowInfo error: ${e?.message}")
            }

            override fun onResponse(result: ServiceResult<InputRankShowInfo?>?) {
                if (result != null) {
                    L.debug(tag, "getInputRankShowInfo result: ${result.data}")
                    if (result.isSuccess) {
                        // The response body itself is posted as the event object, so listeners
                        // subscribe to InputRankShowInfo. A null result is not logged, and
                        // failures produce no event.
                        CoreUtils.send(result.data)
                    } else {
                        L.info(tag, "getInputRankShowInfo failed: ${result.code} , ${result.message}")
                    }
                }
            }
        })
    }
}

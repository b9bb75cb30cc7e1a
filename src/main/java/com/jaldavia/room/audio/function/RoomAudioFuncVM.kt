/*
 * Builds the function panel's groups and carries out the actions their items trigger.
 * refreshFunctionGroups empties the group list taken from the session's function config and
 * refills it in order. First comes the function group, then the play list and game groups when
 * they have items, then a fourth group that always holds the built-in 10002 entry. Each item is
 * tagged with the groupType the dialog routes on. Which items appear depends on the user's roles,
 * room switches read from the session, and flags kept in Config. The other methods turn a click
 * into a room setting save or a call on one of roomBasicMgr2's controllers.
 */
package com.jaldavia.room.audio.function

import android.text.TextUtils
import com.base.core.BaseApp
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.room.R
import com.jaldavia.room.RoomBaseVM
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.service.api.home.bean.TpGameRoute
import com.jaldavia.service.api.live.ILiveService
import com.jaldavia.service.api.room.bean.FunctionGroup
import com.jaldavia.service.api.room.bean.FunctionItem
import com.jaldavia.service.api.room.bean.RoomPlayList
import com.jaldavia.service.api.room.bean.RoomSettingBean
import com.jaldavia.service.api.room.info.AudioPkInfo
import com.jaldavia.service.api.room.info.GameBean
import com.jaldavia.service.api.room.info.RoomInfo
import com.jaldavia.service.api.room.info.RoomStateInfo
import com.jaldavia.service.api.room.info.VideoFunctionConfigInfo
import com.jaldavia.ui.mvvm.BaseRepository
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.pelridor.xchat_framework.util.ListUtils

class RoomAudioFuncVM: RoomBaseVM<BaseRepository>() {

    /**
     * True when isSelfNotQueued holds and the user is owner or host. It gates skipType 10, 12 and
     * 13 play entries and skipType 10 game entries, and the dialog repeats the same test for entry
     * 10001.
     */
    fun isGameManager(): Boolean {
        return isSelfNotQueued() && (isSelfRoomOwner() || isSelfHost())
    }

    /**
     * When functionGroups is null, every add is skipped, but the builders still run and the online
     * queries are still sent. The function group is always added, and groups 2 and 3 only when
     * non-empty. Group 4 is always added too, because buildGameGroupItems always includes the
     * 10002 entry.
     */
    fun refreshFunctionGroups(reqOnlineData: Boolean) {
        val funcGroups = functionGroups?.also {
            it.clear()
        }
        val functionGroup = FunctionGroup(ResUtils.getText(R.string.T5), 1, buildFunctionItems())
        funcGroups?.add(functionGroup)

        val roomPlayItems = buildPlayListItems(reqOnlineData)
        if (roomPlayItems.isNotEmpty()) {
            val playGroup = FunctionGroup(ResUtils.getText(R.string.W5), 2, roomPlayItems)
            funcGroups?.add(playGroup)
        }

        val gameItems = buildGameItems()
        if (gameItems.isNotEmpty()) {
            val groupGames = FunctionGroup(ResUtils.getText(R.string.D3), 3, gameItems,
                roomSession2.homeGameMessages)
            funcGroups?.add(groupGames)
        }
        if (reqOnlineData) {
            // The type 2 game message query is sent only when no messages are cached and the room
            // id is positive. The mine-show query goes out on every online refresh.
            if (ListUtils.isEmpty(roomSession2.homeGameMessages) && roomInfo2.roomId > 0) {
                val homeMgr = SC.getService(IHomeService::class.java).homeMgr
                homeMgr.queryGameMessage(2, roomInfo2.roomId)
            }
            SC.getService(IHomeService::class.java).homeMgr.queryMineShow()
        }

        val gameGroupItems = buildGameGroupItems()
        if (gameGroupItems.isNotEmpty()) {
            val gameGroup = FunctionGroup(ResUtils.getText(R.string.F2), 4, gameGroupItems)
            funcGroups?.add(gameGroup)
        }

    }


    /**
     * Items come in a fixed order, and several come in pairs where the current state picks one.
     * createFunctionItem does not set groupType, so the loop at the end marks every item 1. 100 or
     * 101, 105, 26, 34 or 35, 38 or 39, and 41 are always present, so the list is never empty.
     */
    private fun buildFunctionItems(): MutableList<FunctionItem> {
        val groupItems: MutableList<FunctionItem> = java.util.ArrayList()

        // 静音麦克风
        groupItems.add(createFunctionItem(if (roomSession2.masterInfo.isMuteVoice) 101 else 100))

        // start 需要管理员权限以上的 操作
        if (hasAdminPrivilege()) {
            // Example: an admin sees 102, then 103 when charmSwitch is 0 or 104 for any other
            // value.
            groupItems.add(createFunctionItem(102))
            // 魅力值开关
            groupItems.add(createFunctionItem(if (roomInfo2.charmSwitch == 0) 103 else 104))
        }
        groupItems.add(createFunctionItem(105))
        // The same admin test runs again, so 105, which everyone gets, sits between the two
        // admin-only blocks.
        if (hasAdminPrivilege()) {
            groupItems.add(createFunctionItem(106))
            groupItems.add(createFunctionItem(1000))
        }

        // end 需要管理员权限以上的 操作

        if (isSelfRoomOwner()) {
            if (roomInfo2.bossSwitch == 1) {
                groupItems.add(createFunctionItem(33))
            } else {
                groupItems.add(createFunctionItem(32))
            }
        }

        // 截屏开关
        if (isSelfRoomOwner() || isSelfNotQueued()) {
            // A null enter info, expand info or screenshotSwitch drops the screenshot item
            // entirely.
            if (roomSession2.roomEnterInfo != null
                && roomSession2.roomEnterInfo.roomExpandInfo != null
                && roomSession2.roomEnterInfo.roomExpandInfo.screenshotSwitch != null
            ) {
                if (roomSession2.roomEnterInfo.roomExpandInfo.screenshotSwitch == 1) {
                    groupItems.add(createFunctionItem(23))
                } else {
                    groupItems.add(createFunctionItem(24))
                }
            }
        }

        if (hasAdminPrivilege()) {
            groupItems.add(createFunctionItem(25))
        }

        groupItems.add(createFunctionItem(26))

        // 幸运礼物中奖语音通知
        if (Config.getInstance(BaseApp.getContext()).getBoolean("ROOM_LUCKY_GIFT_VOICE", true)) {
            groupItems.add(createFunctionItem(35))
        } else {
            groupItems.add(createFunctionItem(34))
        }
        // 42 appears only once ROOM_MUSIC_SHOW has been stored as true.
        if (Config.getInstance(BaseApp.getContext()).getBoolean("ROOM_MUSIC_SHOW", false)) {
            groupItems.add(createFunctionItem(42))
        }
        // 用户招呼语
        if (canManageMic()) {
            // Requires canManageMic and expand info; hiSwitch 1 gives 37, and any other value
            // gives 36.
            val roomEnterInfo = roomEnterInfo
            if (roomEnterInfo != null
                && roomEnterInfo.roomExpandInfo != null
            ) {
                if (roomEnterInfo.roomExpandInfo.hiSwitch == 1) {
                    groupItems.add(createFunctionItem(37))
                } else {
                    groupItems.add(createFunctionItem(36))
                }
            }
        }
        // 招呼语公屏展示
        if (Config.getInstance(BaseApp.getContext()).getBoolean("ROOM_SAY_HI_SCREEN", true)) {
            groupItems.add(createFunctionItem(39))
        } else {
            groupItems.add(createFunctionItem(38))
        }

        groupItems.add(createFunctionItem(41))

        // 43 is offered to the owner, to isSelfAdmin2 users, or when isSelfNotQueued is true.
        if (isSelfRoomOwner() || isSelfAdmin2() || isSelfNotQueued()) {
            groupItems.add(createFunctionItem(43))
        }

        // 设置所有的item组
        for (functionItem in groupItems) {
            functionItem.groupType = 1
        }
        return groupItems
    }

    /**
     * Starts from the built-in 10001 entry and adds the session's non-game entries that the user's
     * role allows. Only entries with showType 2 become groupType 2 items, and the built-in entry
     * goes through the same filter.
     */
    private fun buildPlayListItems(reqOnlineData: Boolean): MutableList<FunctionItem> {
        val playElemList: MutableList<RoomPlayList> = java.util.ArrayList()
        playElemList.addAll(createDefaultPlayList())
        val roomPlayLists: MutableList<RoomPlayList>? = roomSession2?.roomPlayList
        if (roomPlayLists == null || roomPlayLists.size <= 0) {
            if (reqOnlineData) {
                // An online request with no server entries marks the play list as not initialised
                // and requests the type 1 play list.
                getVideoFunctionConfig()?.videoPlayListInited = false
                roomBasicMgr2?.entranceCtrl?.queryRoomPlayList(1)
            }
        } else {

            for (roomPlayList in roomPlayLists) {
                if (roomPlayList.isGame == 0) { // 只添加非游戏的房间功能
                    // skipType 10 needs isGameManager or isSudGameCaptain, 12 and 13 need
                    // isGameManager, and every other skipType passes. Example: for a user who is
                    // neither, entries with skipType 10 and 5 leave only the skipType 5 one.
                    if (roomPlayList.skipType != 10 &&
                        roomPlayList.skipType != 12 &&
                        roomPlayList.skipType != 13) {
                        playElemList.add(roomPlayList)
                    } else if (roomPlayList.skipType == 10 && (isGameManager() || isSudGameCaptain)) {
                        playElemList.add(roomPlayList)
                    } else if (roomPlayList.skipType == 12 && isGameManager()) {
                        playElemList.add(roomPlayList)
                    } else if (roomPlayList.skipType == 13 && isGameManager()) {
                        playElemList.add(roomPlayList)
                    }
                }
            }
        }
        val groupItems: MutableList<FunctionItem> = java.util.ArrayList()
        for (roomPlayList in playElemList) {
            if (roomPlayList.showType == 2) {
                val functionItem = FunctionItem()
                functionItem.groupType = 2
                functionItem.setOtherData(roomPlayList)
                groupItems.add(functionItem)
            }
        }
        return groupItems
    }

    /**
     * Game entries (isGame 1) become groupType 3 items. Only skipType 10 is filtered by role, so
     * skipType 12 or 13 games are listed for everyone.
     */
    private fun buildGameItems(): MutableList<FunctionItem> {
        val groupItems: MutableList<FunctionItem> = java.util.ArrayList()
        val roomPlayLists: MutableList<RoomPlayList>? = roomSession2?.roomPlayList
        if (roomPlayLists != null) {
            for (roomPlayList in roomPlayLists) {
                if (roomPlayList.isGame == 1) {
                    if (roomPlayList.skipType == 10
                        && !isGameManager() && !isSudGameCaptain) {
                        continue
                    }
                    val functionItem = FunctionItem()
                    functionItem.setGroupType(3)
                    functionItem.setOtherData(roomPlayList)
                    groupItems.add(functionItem)
                }
            }
        }
        return groupItems
    }

    /**
     * The first item is always the built-in 10002 entry as groupType 4, which the dialog sends to
     * onPlayItemClicked. Non-game entries with showType 0 follow as groupType 3, which the dialog
     * sends to onGameItemClicked.
     */
    private fun buildGameGroupItems(): MutableList<FunctionItem> {
        val groupItems: MutableList<FunctionItem> = java.util.ArrayList()
        val gameBean: GameBean = GameBean()
        gameBean.setId(10002)
        gameBean.setGameName(ResUtils.getString(com.jaldavia.room.R.string.f1))
        gameBean.setResId(com.jaldavia.room.R.drawable.m)
        val roomPlayList1 = RoomPlayList("", "", -1, "", gameBean, 0, 0)
        val functionItem1 = FunctionItem()
        functionItem1.groupType = 4
        functionItem1.setOtherData(roomPlayList1)
        groupItems.add(functionItem1)

        val roomPlayLists: MutableList<RoomPlayList>? = roomSession2?.roomPlayList
        if (roomPlayLists != null) {
            for (roomPlayList in roomPlayLists) {
                if (roomPlayList.isGame == 0 && roomPlayList.showType == 0) {
                    val item = FunctionItem()
                    item.groupType = 3
                    item.setOtherData(roomPlayList)
                    groupItems.add(item)
                }
            }
        }
        return groupItems
    }

    /**
     * Sets itemType and, for the types listed, an icon and a text; any other type gets only
     * itemType. The state pairs 100/101, 23/24, 34/35, 36/37 and 38/39 each share one text and
     * differ only in icon.
     */
    private fun createFunctionItem(type: Int): FunctionItem {
        val item = FunctionItem()
        item.itemType = type
        when (type) {
            43 -> {
                item.itemResId = com.jaldavia.room.R.drawable.Z1
                item.itemText = ResUtils.getText(com.jaldavia.room.R.string.B3)
            }
            100 -> {
                item.itemResId = com.jaldavia.room.R.drawable.m3
                item.itemText = ResUtils.getText(com.jaldavia.room.R.string.q6)
            }
            101 -> {
                item.itemResId = com.jaldavia.room.R.drawable.i3
                item.itemText = ResUtils.getText(com.jaldavia.room.R.string.q6)
            }
            102 -> {
                item.itemResId = com.jaldavia.room.R.drawable.e3
                item.itemText = ResUtils.getText(com.jaldavia.room.R.string.M5)
            }
            26 -> {
                item.itemResId = com.jaldavia.room.R.drawable.C1
                item.itemText = ResUtils.getString(com.jaldavia.room.R.string.C3)
            }
            103 -> {
                item.itemResId = com.jaldavia.room.R.drawable.k3
                item.itemText = ResUtils.getText(com.jaldavia.room.R.string.z0)
            }
            104 -> {
                item.itemResId = com.jaldavia.room.R.drawable.f3
                item.itemText = ResUtils.getText(com.jaldavia.room.R.string.y0)
            }
            1000 -> {
                item.itemResId = com.jaldavia.room.R.drawable.z1
                item.itemText = ResUtils.getText(com.jaldavia.room.R.string.U1)
            }
            105 -> {
                item.itemResId = com.jaldavia.room.R.drawable.N1
                item.itemText = ResUtils.getText(com.jaldavia.room.R.string.a4)
            }
            106 -> {
                item.itemResId = com.jaldavia.room.R.drawable.M1
                item.itemText = ResUtils.getText(com.jaldavia.room.R.string.D6)
            }
            33 -> {
                item.itemResId = com.jaldavia.room.R.drawable.e1
                item.itemText = ResUtils.getText(com.jaldavia.room.R.string.X)
            }
            32 -> {
                item.itemResId = com.jaldavia.room.R.drawable.f1
                item.itemText = ResUtils.getText(com.jaldavia.room.R.string.f0)
            }
            24 -> {
                item.itemResId = com.jaldavia.room.R.drawable.j2
                item.itemText = ResUtils.getString(com.jaldavia.room.R.string.P3)
            }
            23 -> {
                item.itemResId = com.jaldavia.room.R.drawable.k2
                item.itemText = ResUtils.getString(com.jaldavia.room.R.string.P3)
            }
            34 -> {
                item.itemResId = com.jaldavia.room.R.drawable.T1
                item.itemText = ResUtils.getText(com.jaldavia.room.R.string.Z4)
            }
            35 -> {
                item.itemResId = com.jaldavia.room.R.drawable.U1
                item.itemText = ResUtils.getText(com.jaldavia.room.R.string.Z4)
            }
            42 -> {
                item.itemResId = com.jaldavia.room.R.drawable.w5
                item.itemText = ResUtils.getText(com.jaldavia.room.R.string.E3)
            }
            36 -> {
                item.itemResId = com.jaldavia.room.R.drawable.f2
                item.itemText = ResUtils.getText(com.jaldavia.room.R.string.p1)
            }
            37 -> {
                item.itemResId = com.jaldavia.room.R.drawable.g2
                item.itemText = ResUtils.getText(com.jaldavia.room.R.string.p1)
            }
            38 -> {
                item.itemResId = com.jaldavia.room.R.drawable.h2
                item.itemText = ResUtils.getText(com.jaldavia.room.R.string.o1)
            }
            39 -> {
                item.itemResId = com.jaldavia.room.R.drawable.i2
                item.itemText = ResUtils.getText(com.jaldavia.room.R.string.o1)
            }
            25 -> {
                item.itemResId = com.jaldavia.room.R.drawable.A4
                item.itemText = ResUtils.getString(com.jaldavia.room.R.string.i2)
            }
            41 -> {
                item.itemResId = com.jaldavia.room.R.drawable.n1
                item.itemText = ResUtils.getText(com.jaldavia.room.R.string.c1)
            }
            107 -> {
                item.itemResId = com.jaldavia.room.R.drawable.c2
                item.itemText = ResUtils.getText(com.jaldavia.room.R.string.d1)
            }
            else -> {
            }
        }
        return item
    }

    /**
     * A single built-in entry whose GameBean id, 10001, is what onPlayItemClicked matches to start
     * the audio PK flow.
     */
    private fun createDefaultPlayList(): List<RoomPlayList> {
        val groupItems: MutableList<RoomPlayList> = java.util.ArrayList()
        val gameBean: GameBean = GameBean()
        gameBean.setId(10001)
        gameBean.setGameName(ResUtils.getText(com.jaldavia.room.R.string.E6))
        gameBean.setResId(com.jaldavia.room.R.drawable.y)
        val roomPlayList = RoomPlayList("", "", -1, "", gameBean, 0, 2)
        groupItems.add(roomPlayList)
        return groupItems
    }

    /**
     * True for the owner, an isSelfAdmin2 user, a host who holds no chair (getChairIndexByUid
     * returns -1), a guild admin or an official admin. Example: a host sitting on chair 2 does not
     * qualify through the host rule.
     */
    private fun hasAdminPrivilege(): Boolean {
        return (isSelfRoomOwner() || isSelfAdmin2() || (roomSession2.settingInfo.isHost(selfUid) && roomBasicMgr2.chairCtrl.getChairIndexByUid(
            selfUid) == -1) || roomSession2.settingInfo.isGuildAdmin(
            selfUid) || roomSession2.settingInfo.isOfficialAdmin(selfUid))
    }

    // 请求开启连麦

    fun openLianMic(type: Int) {
        roomBasicMgr2?.videoCtrl?.openLianMic(type)
    }

    // 查询PK状态
    fun refreshPkState() {
        roomBasicMgr2.audioPkCtrl.refreshPkState()
    }

    // 切换麦克风静音状态
    fun toggleVoiceMute() {
        // Passes the negation of masterInfo.isMuteVoice, the same flag buildFunctionItems uses to
        // choose between 100 and 101.
        roomBasicMgr2.chairCtrl.muteAllRemote(!roomSession2.masterInfo.isMuteVoice)
    }

    /**
     * Null when the room state has no game route. Every read that finds an empty id logs a
     * warning, and onTricksItemClicked reads it on each skipType 10, 12 or 13 click.
     */
    val roomGameId: String?
         get() {
            var gameId: String? = null
            if (roomGameRoute != null) {
                gameId = roomGameRoute!!.gameId
            }
            if (TextUtils.isEmpty(gameId)) {
                L.warn("RoomFuncVM", "gameId is null")
            }
            return gameId
        }

    /**
     * False without a game route; otherwise compares selfUid with the route's captain uid.
     */
    protected val isSudGameCaptain: Boolean
        get() = roomGameRoute != null && selfUid == roomGameRoute!!.getSudGameCaptainUid()

    private val roomGameRoute: TpGameRoute?
        get() = getRoomStateInfo().roomGameInfo



    fun openGameById(gameId: String) {
        roomBasicMgr2?.entranceCtrl?.openGame(gameId)
    }

    //关闭/打开公屏聊天
    fun togglePublicChat() {
        val bean=RoomSettingBean()
        // Only a switch of 0 becomes 1; any other value, or a null roomInfo2, saves 0. The bean
        // sets nothing but publicChatSwitch.
        bean.publicChatSwitch = if ((roomInfo2 != null && roomInfo2.publicChatSwitch == 0)) 1 else 0
        roomBasicMgr2?.settingCtrl?.saveRoomSetting(bean)
    }

    //切换摄像头
    fun flipCamera() {
        SC.getService(ILiveService::class.java).switchCamera()
    }

    fun enterRoomById(roomId: Long?) {
        // A null room id is sent as 0.
        roomBasicMgr2?.entranceCtrl?.sendBroadcastNotice(roomId ?: 0L)
    }

    //关闭/打开魅力值
    fun toggleCharmSwitch() {
        val bean = RoomSettingBean()
        // Reads roomSession2.roomInfo: a switch of 0 is saved as 1, and any other value as 0.
        bean.charmSwitch = if (roomSession2.roomInfo.charmSwitch == 0) 1 else 0
        roomBasicMgr2.settingCtrl.saveRoomSetting(bean)
    }

    fun clearRoomCharm() {
        val roomInfo: RoomInfo = roomSession2.roomInfo
        // Audio rooms clear their charm, and other rooms have their video room charm cleared by id.
        if (roomInfo.isAudioRoom) {
            roomBasicMgr2.settingCtrl.clearRoomCharm()
        } else {
            roomBasicMgr2?.videoCtrl?.cleanRoomCharm(roomSession2.roomInfo.roomId)
        }
    }

    //关麦
    fun closeLianMaiUser() {
        // Does nothing when selfLianMaiUser is null; otherwise the seat's index selects which mic
        // state is set.
        val seatUser = selfLianMaiUser
        if (seatUser != null) {
            roomBasicMgr2.micModeCtrl.setMicState(seatUser.index, false)
        }
    }

    //打开麦
    fun openLianMaiUser() {
        val seatUser = selfLianMaiUser
        if (seatUser != null) {
            roomBasicMgr2.micModeCtrl.setMicState(seatUser.index, true)
        }
    }
    //关闭连麦
    fun closeLianMic(type: Int) {
        roomBasicMgr2?.videoCtrl?.closeLianMic(type)
    }

    fun getRoomStateInfo(): RoomStateInfo {
        return roomSession2.roomStateInfo
    }

    /**
     * Returns the function config's funcGroupList, or null when the session has no config.
     * refreshFunctionGroups and the dialog's adapter both start from this value.
     */
    val functionGroups: MutableList<FunctionGroup>?
        get() {
            val config = getVideoFunctionConfig()
            if (config != null) {
                return config.funcGroupList
            }
            return null
        }

    // 重置日志上传
    fun resetLogUpload() {
        // The stored string is cleared before collect(true) runs on the app's log collector.
        Config.getInstance(BaseApp.getContext()).setString("migoLogUrlKey", "")
        val appSvr = SC.getService(IAppSvr::class.java)
        appSvr.logCollector.collect(true)
    }


    fun getVideoFunctionConfig(): VideoFunctionConfigInfo? {
        return roomSession2?.videoFunctionConfigInfo
    }

    fun getAudioPkInfo(): AudioPkInfo {
        return roomSession2.audioPkInfo
    }
}

/*
 * Builds the menu that a room's function panel shows and carries out the actions its entries
 * trigger. refreshFunctionGroups clears the group list held by the session's
 * VideoFunctionConfigInfo and refills it with up to three groups: room tools from
 * roomFunctionItems, other plays from getOtherPlayItems and games from gameFunctionItems. Each
 * tool item is made from an integer type by createRoomFunctionItem or createCommonFunctionItem.
 * Which items appear depends on the user's role checks, the mic type and switches kept in the
 * session and in Config. The remaining methods forward single actions for mic, camera, charm,
 * chat, PK and downloads to the controllers of roomBasicMgr2 or to services looked up through SC.
 */
package com.jaldavia.room.function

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
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.room.bean.FunctionGroup
import com.jaldavia.service.api.room.bean.FunctionItem
import com.jaldavia.service.api.room.bean.RoomPlayList
import com.jaldavia.service.api.room.bean.RoomSettingBean
import com.jaldavia.service.api.room.info.AudioPkInfo
import com.jaldavia.service.api.room.info.GameBean
import com.jaldavia.service.api.room.info.RoomStateInfo
import com.jaldavia.service.api.room.info.VideoFunctionConfigInfo
import com.jaldavia.ui.mvvm.BaseRepository
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.pelridor.xchat_framework.util.ListUtils

/**
 * Declares no backing fields of its own; every getter reads the session, room info and managers
 * exposed by RoomBaseVM on each access, so a built list reflects the session at the moment it is
 * read.
 */
class RoomFuncVM:RoomBaseVM<BaseRepository>() {


    /**
     * Maps an item type to its icon and label for the room tools. Unknown types fall into the
     * empty else branch and come back with only itemType set. Some pairs share one label and
     * differ only by icon (44/45, 34/35, 36/37, 38/39), and roomFunctionItems picks one of each
     * pair by a switch. Type 11 also gets a download badge.
     */
    private fun createRoomFunctionItem(type: Int): FunctionItem {
        val item = FunctionItem()
        item.itemType = type
        when (type) {
            1 -> {
                item.itemResId = R.drawable.K1
                item.itemText = ResUtils.getText(R.string.m2)
            }

            2 -> {
                item.itemResId = R.drawable.O1
                item.itemText = ResUtils.getText(R.string.j6)
            }

            3 -> {
                item.itemResId = R.drawable.B1
                item.itemText = ResUtils.getText(R.string.d6)
            }

            4 -> {
                item.itemResId = R.drawable.A1
                item.itemText = ResUtils.getText(R.string.c6)
            }

            5 -> {
                item.itemResId = R.drawable.U4
                item.itemText = ResUtils.getText(R.string.e6)
            }

            44 -> {
                item.itemResId = R.drawable.W4
                item.itemText = ResUtils.getString(R.string.u4)
            }

            45 -> {
                item.itemResId = R.drawable.V4
                item.itemText = ResUtils.getString(R.string.u4)
            }

            7 -> {
                item.itemResId = R.drawable.S1
                item.itemText = ResUtils.getText(R.string.m6)
            }

            8 -> {
                item.itemResId = R.drawable.H1
                item.itemText = ResUtils.getText(R.string.g6)
            }

            9 -> {
                item.itemResId = R.drawable.M1
                item.itemText = ResUtils.getText(R.string.D6)
            }

            10 -> {
                item.itemResId = R.drawable.P1
                item.itemText = ResUtils.getText(R.string.k6)
            }

            11 -> {
                item.itemResId = R.drawable.F1
                item.itemText = ResUtils.getText(R.string.a6)
                // With autoCloseEnabled, the badge follows downloadState: 2 gives no badge
                // (downloadResId 0), 3 uses p3, and any other value, such as 0 or 1, uses o3.
                // Without it, downloadResId is left untouched.
                if (RoomConstants.autoCloseEnabled) {
                    val state = downloadState
                    L.info("devlog", "getVideoItem state: $state")
                    when (state) {
                        2 -> item.downloadResId = 0
                        3 -> item.downloadResId = R.drawable.p3
                        else -> item.downloadResId = R.drawable.o3
                    }
                }
            }

            12 -> {
                item.itemResId = R.drawable.G1
                item.itemText = ResUtils.getText(R.string.K6)
            }

            13 -> {
                item.itemResId = R.drawable.g3
                item.itemText = ResUtils.getText(R.string.K0)
            }

            14 -> {
                item.itemResId = R.drawable.l3
                item.itemText = ResUtils.getText(R.string.U0)
            }

            15 -> {
                item.itemResId = R.drawable.j3
                item.itemText = ResUtils.getText(R.string.s6)
            }

            16 -> {
                item.itemResId = R.drawable.d3
                item.itemText = ResUtils.getText(R.string.B2)
            }

            17 -> {
                item.itemResId = R.drawable.d3
                item.itemText = ResUtils.getText(R.string.D0)
            }

            27 -> {
                item.itemResId = R.drawable.A4
                item.itemText = ResUtils.getString(R.string.i2)
            }

            28 -> {
                item.itemResId = R.drawable.L1
                item.itemText = ResUtils.getText(R.string.d4)
            }

            29 -> {
                item.itemResId = R.drawable.y1
                item.itemText = ResUtils.getText(R.string.e4)
            }

            32 -> {
                item.itemResId = R.drawable.f1
                item.itemText = ResUtils.getText(R.string.f0)
            }

            33 -> {
                item.itemResId = R.drawable.e1
                item.itemText = ResUtils.getText(R.string.X)
            }

            34 -> {
                item.itemResId = R.drawable.U1
                item.itemText = ResUtils.getText(R.string.Z4)
            }

            35 -> {
                item.itemResId = R.drawable.T1
                item.itemText = ResUtils.getText(R.string.Z4)
            }

            36 -> {
                item.itemResId = R.drawable.f2
                item.itemText = ResUtils.getText(R.string.p1)
            }

            37 -> {
                item.itemResId = R.drawable.g2
                item.itemText = ResUtils.getText(R.string.p1)
            }

            38 -> {
                item.itemResId = R.drawable.h2
                item.itemText = ResUtils.getText(R.string.o1)
            }

            39 -> {
                item.itemResId = R.drawable.i2
                item.itemText = ResUtils.getText(R.string.o1)
            }

            40 -> {
                item.itemResId = R.drawable.h3
                item.itemText = ResUtils.getText(R.string.c2)
            }

            102 -> {
                item.itemResId = R.drawable.n3
                item.itemText = ResUtils.getString(R.string.A0)
            }

            103 -> {
                item.itemResId = R.drawable.k3
                item.itemText = ResUtils.getText(R.string.z0)
            }

            104 -> {
                item.itemResId = R.drawable.f3
                item.itemText = ResUtils.getText(R.string.y0)
            }

            else -> {}
        }
        return item
    }

    /**
     * A second type-to-look mapping. Types 34, 35 and 102 to 104 also exist in
     * createRoomFunctionItem, but here 34 and 35 have their icons swapped and 102 has a different
     * icon and text. The same type therefore looks different depending on the builder;
     * roomFunctionItems uses this one for 34/35 and the other for 102 to 104.
     */
    private fun createCommonFunctionItem(type: Int): FunctionItem {
        val item = FunctionItem()
        item.itemType = type
        when (type) {
            34 -> {
                item.itemResId = R.drawable.T1
                item.itemText = ResUtils.getText(R.string.Z4)
            }

            35 -> {
                item.itemResId = R.drawable.U1
                item.itemText = ResUtils.getText(R.string.Z4)
            }

            41 -> {
                item.itemResId = R.drawable.n1
                item.itemText = ResUtils.getText(R.string.c1)
            }

            1000 -> {
                item.itemResId = R.drawable.z1
                item.itemText = ResUtils.getText(R.string.U1)
            }

            23 -> {
                item.itemResId = R.drawable.k2
                item.itemText = ResUtils.getString(R.string.P3)
            }

            24 -> {
                item.itemResId = R.drawable.j2
                item.itemText = ResUtils.getString(R.string.P3)
            }

            25 -> {
                item.itemResId = R.drawable.A4
                item.itemText = ResUtils.getString(R.string.i2)
            }

            26 -> {
                item.itemResId = R.drawable.C1
                item.itemText = ResUtils.getString(R.string.C3)
            }

            100 -> {
                item.itemResId = R.drawable.m3
                item.itemText = ResUtils.getText(R.string.q6)
            }

            101 -> {
                item.itemResId = R.drawable.i3
                item.itemText = ResUtils.getText(R.string.q6)
            }

            102 -> {
                item.itemResId = R.drawable.e3
                item.itemText = ResUtils.getText(R.string.M5)
            }

            103 -> {
                item.itemResId = R.drawable.k3
                item.itemText = ResUtils.getText(R.string.z0)
            }

            104 -> {
                item.itemResId = R.drawable.f3
                item.itemText = ResUtils.getText(R.string.y0)
            }

            105 -> {
                item.itemResId = R.drawable.N1
                item.itemText = ResUtils.getText(R.string.a4)
            }

            106 -> {
                item.itemResId = R.drawable.M1
                item.itemText = ResUtils.getText(R.string.D6)
            }

            107 -> {
                item.itemResId = R.drawable.c2
                item.itemText = ResUtils.getText(R.string.d1)
            }

            else -> {}
        }
        return item
    }

    /**
     * Fixed play entries that head the other-plays group. Example: the owner in a normal mic type,
     * with no PK running and a mic type that is neither two nor five, gets two entries, id 19 then
     * id 10002; anyone else gets only the id 10002 entry.
     */
    private val defaultPlayList: List<RoomPlayList>
        get() {
            val list = java.util.ArrayList<RoomPlayList>()
            val videoPkInfo = videoPkInfo
            // If any one of these conditions holds, the empty branch runs and the id 19 entry is
            // skipped; it is built only when every condition fails.
            if (videoPkInfo != null && videoPkInfo.isPkRunning || isMicTypeTwo() || isMicTypeFive() ||
                !isNormalMicType() || !isSelfRoomOwner()
            ) {
            } else {
                val pk = GameBean()
                pk.id = 19
                pk.gameName = ResUtils.getText(R.string.P2)
                val pkInfo = this.videoPkInfo
                // The icon follows the invitation flag in videoPkInfo: l1 when invited, k1
                // otherwise or when there is no PK info.
                if (pkInfo != null && pkInfo.isInvited) {
                    pk.resId = R.drawable.l1
                } else {
                    pk.resId = R.drawable.k1
                }
                val pkItem = RoomPlayList("", "", -1, "", pk, 0)
                list.add(pkItem)
            }

            // Added in every case, after the optional id 19 entry.
            val hgt = GameBean()
            hgt.id = 10002
            hgt.resId = R.drawable.m
            hgt.gameName = ResUtils.getText(R.string.f1)
            val hgtItem = RoomPlayList(
                "", "", -1, "", hgt, 0
            )
            list.add(hgtItem)
            return list
        }


    /**
     * Game entries for group 3, taken in session play-list order. A null session or play list
     * yields an empty list, which makes refreshFunctionGroups leave the game group out.
     */
    private val gameFunctionItems: MutableList<FunctionItem>
        get() {
            val list = ArrayList<FunctionItem>()
            val gameList = roomSession2?.roomPlayList
            if (gameList != null) {
                for (info in gameList) {
                    // Keeps only entries flagged isGame == 1, and skips the entry whose gameId is
                    // the string 10000.
                    if (info.isGame == 1 && info.gameId != "10000") {
                        // Entries with skipType 10 appear only in game mode or for the Sud game
                        // captain; every other skip type passes.
                        if (info.skipType != 10 || isGameMode || isSudGameCaptain) {
                            val funcItem = FunctionItem()
                            funcItem.groupType = 3
                            // The item carries the play-list entry itself in otherData and gets no
                            // itemType, unlike the room tools.
                            funcItem.otherData = info
                            list.add(funcItem)
                        }
                    }
                }
            }
            return list
        }


    /**
     * Builds the room tools group in display order. The first part differs between the room owner
     * and everyone else. The tail from type 105 onward is shared, with some entries still gated by
     * role or switches. Every item is tagged groupType 1 before returning.
     */
    private val roomFunctionItems: MutableList<FunctionItem>
        get() {
            val list: MutableList<FunctionItem> = ArrayList()
            // Owner example: with screen capture off, autoCloseEnabled on, bossSwitch 0 and
            // micType 1, the order is 9, 1, 40, 11, 10, 12, 27, 32, 1000, 14, followed by the
            // shared tail.
            if (isSelfRoomOwner()) {
                list.add(createRoomFunctionItem(9))
                list.add(createRoomFunctionItem(1))
                list.add(createRoomFunctionItem(40))
                val model =
                    SC.get(IRoomService::class.java).roomSession.roomVideoInfo
                // While screen capture is open, types 10, 11 and 12 are left out for the owner.
                if (!model.isOpenScreenCap) {
                    if (RoomConstants.autoCloseEnabled) {
                        list.add(createRoomFunctionItem(11))
                        if (isSelfRoomOwner()) {
                            list.add(createRoomFunctionItem(10))
                            list.add(createRoomFunctionItem(12))
                        } else {
                            list.add(createRoomFunctionItem(10))
                        }
                    } else {
                        list.add(createRoomFunctionItem(10))
                    }
                }
                list.add(createRoomFunctionItem(27))
                // Exactly one of 33 or 32 is added: 33 when bossSwitch equals 1, 32 for any other
                // value.
                if (roomInfo2.getBossSwitch() == 1) {
                    list.add(createRoomFunctionItem(33))
                } else {
                    list.add(createRoomFunctionItem(32))
                }
                list.add(createCommonFunctionItem(1000))
                // Mic types 2 and above add 102, plus 103 when charmSwitch is 0 or 104 for any
                // other value.
                if (roomVideoInfo2.micType >= 2) {
                    list.add(createRoomFunctionItem(102))
                    if (roomInfo2.getCharmSwitch() == 0) {
                        list.add(createRoomFunctionItem(103))
                    } else {
                        list.add(createRoomFunctionItem(104))
                    }
                }
                list.add(createRoomFunctionItem(14))
            } else {
                // A user holding a lian mai seat gets 29 (plus 11 with autoCloseEnabled) when the
                // seat type is 1, and 28 otherwise. The boss check below runs independently and
                // adds its own entries.
                val selfUser = selfLianMaiUser
                if (selfUser != null) {
                    if (selfUser.type == 1) {
                        list.add(createRoomFunctionItem(29))
                        if (RoomConstants.autoCloseEnabled) {
                            list.add(createRoomFunctionItem(11))
                        }
                    } else {
                        list.add(createRoomFunctionItem(28))
                    }
                }
                if (isSelfBoss()) {
                    // A boss on mic gets 29 and, with autoCloseEnabled, 11; a boss off mic gets
                    // 28.
                    if (isBossOnMic()) {
                        list.add(createRoomFunctionItem(29))
                        if (RoomConstants.autoCloseEnabled) {
                            list.add(createRoomFunctionItem(11))
                        }
                    } else {
                        list.add(createRoomFunctionItem(28))
                    }
                }
                if (isSelfAdmin2()) {
                    val info = roomInfo2
                    // publicChat is true only when room info exists and its switch is 0, which
                    // gives type 4; a null info or any other value gives 3.
                    val publicChat = info != null && info.getPublicChatSwitch() == 0
                    list.add(createRoomFunctionItem(if (publicChat) 4 else 3))
                }
                val model =
                    SC.get(IRoomService::class.java).roomSession.roomVideoInfo
                // Non-owners get type 10 only when screen capture is off and isSelfOnMicType1
                // holds.
                if (!model.isOpenScreenCap && isSelfOnMicType1()) {
                    list.add(createRoomFunctionItem(10))
                }
            }
            // Start of the shared tail: 105 and 107 are added for every user.
            list.add(createCommonFunctionItem(105))
            list.add(createCommonFunctionItem(107))
            if (isSelfRoomOwner()) {
                // Owners get 23 when screenshotSwitch is 1 and 24 for any other value. A missing
                // enter info, expand info or switch adds neither.
                val screenshotSwitch = roomEnterInfo?.roomExpandInfo?.screenshotSwitch
                if (screenshotSwitch != null) {
                    if (screenshotSwitch.toInt() == 1) {
                        list.add(createCommonFunctionItem(23))
                    } else {
                        list.add(createCommonFunctionItem(24))
                    }
                }
            }
            list.add(createCommonFunctionItem(26))
            if (isSelfRoomOwner()) {
                list.add(createRoomFunctionItem(5))
            }
            // For the owner, a type 1 mic user or the boss, 44 is added while the video controller
            // reports isMirrorEnabled, and 45 otherwise.
            if (isSelfRoomOwner() || isSelfOnMicType1() || isSelfBoss()) {
                if (SC.get(IRoomService::class.java).getRoomBasicMgr()
                        .getVideoCtrl().isMirrorEnabled()
                ) {
                    list.add(createRoomFunctionItem(44))
                } else {
                    list.add(createRoomFunctionItem(45))
                }
            }
            // ROOM_LUCKY_GIFT_VOICE defaults to true, so an unset key adds 35 and a stored false
            // adds 34; both come from createCommonFunctionItem.
            if (Config.getInstance(BaseApp.getContext()).getBoolean("ROOM_LUCKY_GIFT_VOICE", true)) {
                list.add(createCommonFunctionItem(35))
            } else {
                list.add(createCommonFunctionItem(34))
            }
            // Only users passing canManageMic get an entry here, and only when the expand info is
            // present: 37 when hiSwitch is 1, 36 otherwise.
            if (canManageMic()) {
                val expandInfo = roomEnterInfo?.roomExpandInfo
                if (expandInfo != null) {
                    if (expandInfo.hiSwitch == 1) {
                        list.add(createRoomFunctionItem(37))
                    } else {
                        list.add(createRoomFunctionItem(36))
                    }
                }
            }
            // ROOM_SAY_HI_SCREEN defaults to true and then adds 39; a stored false adds 38. Every
            // user gets one of the two.
            if (Config.getInstance(BaseApp.getContext()).getBoolean("ROOM_SAY_HI_SCREEN", true)) {
                list.add(createRoomFunctionItem(39))
            } else {
                list.add(createRoomFunctionItem(38))
            }
            list.add(createCommonFunctionItem(41))
            // Tags the whole list as group 1, including entries made by createCommonFunctionItem.
            for (item in list) {
                item.groupType = 1
            }
            return list
        }

    /**
     * Returns funcGroupList from the session's function config, or null when there is no config.
     * refreshFunctionGroups clears and appends to the list returned here.
     */
    val functionGroups: MutableList<FunctionGroup>?
        get() {
            val info = videoFunctionConfig
            return if (info != null) {
                info.funcGroupList
            } else null
        }

    /**
     * Null when roomSession2 is null; otherwise it returns whatever config the session holds,
     * which may itself be null.
     */
    val videoFunctionConfig: VideoFunctionConfigInfo?
        get() {
            if (roomSession2 != null) {
                return roomSession2.videoFunctionConfigInfo
            }
            return null
        }

    /**
     * Read directly from roomSession2 on each access.
     */
    val roomStateInfo3: RoomStateInfo
        get() {
            return roomSession2.roomStateInfo
        }

    val audioPkInfo3: AudioPkInfo
        get() {
            return roomSession2.audioPkInfo
        }

    /**
     * Returns the game route's gameId, or null when there is no route. An empty id is logged as an
     * error but still returned unchanged.
     */
    val gameId: String?
        get() = if (gameRoute != null) {
            val id = gameRoute?.gameId
            if (TextUtils.isEmpty(id)) {
                L.error("RoomFuncVM", "gameId is null")
            }
            id
        } else null
    private val gameRoute: TpGameRoute?
        get() = roomStateInfo3.roomGameInfo
    /**
     * True only when a game route exists and its Sud game captain uid equals selfUid.
     */
    protected val isSudGameCaptain: Boolean
        get() = gameRoute != null && selfUid == gameRoute!!.getSudGameCaptainUid()

    /**
     * Requires isSelfNotQueued together with being either the room owner or a host.
     */
    val isGameMode: Boolean
        get() = isSelfNotQueued() && (isSelfRoomOwner() || isSelfHost())

    /**
     * A null roomId is sent as 0. Nothing is sent when the manager or its entrance controller is
     * null.
     */
    fun sendBroadcastNotice(roomId: Long?) {
        roomBasicMgr2?.getEntranceCtrl()?.sendBroadcastNotice(roomId ?: 0L)
    }

    /**
     * Rebuilds the panel groups in place. The config's list is cleared, then group 1 with the room
     * tools is always added. Group 2 is added only when there is at least one other-play item, and
     * group 3 only when there is at least one game item. The item lists are built even when there
     * is no config list to hold them.
     */
    fun refreshFunctionGroups(reqOnlineData: Boolean) {
        val functionGroups: MutableList<FunctionGroup>? = functionGroups
        if (functionGroups != null) {
            functionGroups.clear()
        }
        var group = FunctionGroup(
            ResUtils.getText(R.string.T5),
            1,
            roomFunctionItems
        )
        if (functionGroups != null) {
            functionGroups.add(group)
        }
        // Receives the same flag, so an empty session play list can trigger the play-list request
        // from inside this call.
        val otherPlays = getOtherPlayItems(reqOnlineData)
        if (otherPlays.size > 0) {
            group = FunctionGroup(
                ResUtils.getText(R.string.W5),
                2, otherPlays
            )
            if (functionGroups != null) {
                functionGroups.add(group)
            }
        }
        val gameFunctionItems = gameFunctionItems
        if (gameFunctionItems.size > 0) {
            group = FunctionGroup(
                ResUtils.getText(R.string.D3),
                3, gameFunctionItems,
                roomSession2.homeGameMessages
            )
            if (functionGroups != null) {
                functionGroups.add(group)
            }
        }
        // With reqOnlineData set, game messages (type 2, for this room) are queried only when the
        // session holds none and roomId is positive. queryMineShow is requested every time the
        // flag is set.
        if (reqOnlineData) {
            if (ListUtils.isEmpty(roomSession2.homeGameMessages) && roomInfo2.roomId > 0) {
                SC.get(IHomeService::class.java).homeMgr.queryGameMessage(
                    2,
                    roomInfo2.roomId
                )
            }
            SC.get(IHomeService::class.java).homeMgr.queryMineShow()
        }
    }

    /**
     * Builds the other-play items: defaults from defaultPlayList first, then session entries with
     * isGame 0, skipping skipType 10 outside game mode. Each entry becomes a groupType 2 item that
     * holds it in otherData.
     */
    fun getOtherPlayItems(reqOnlineData: Boolean): MutableList<FunctionItem> {
        val items: MutableList<FunctionItem> = ArrayList()
        val otherPlaysList: MutableList<RoomPlayList?> = ArrayList()
        otherPlaysList.addAll(defaultPlayList)
        val list = roomSession2?.roomPlayList
        // A null play list counts as size 0 and takes the empty-list branch.
        val size = if (list?.size == null) 0 else list.size
        // An empty session play list with reqOnlineData marks the play list as not initialised and
        // requests play list type 2 for a video room or 1 otherwise. The loop below then sees only
        // the defaults.
        if (size <= 0) {
            if (reqOnlineData) {
                if (videoFunctionConfig != null) {
                    videoFunctionConfig!!.videoPlayListInited = false
                }
                if (roomSession2.roomTicket.isVideoRoom) {
                    roomBasicMgr2?.getEntranceCtrl()?.queryRoomPlayList(2);
                } else {
                    roomBasicMgr2?.getEntranceCtrl()?.queryRoomPlayList(1);
                }
            }
        } else if (list != null) {
            for (playList in list) {
                if (playList?.isGame == 0) {
                    if (playList.skipType == 10 && !isGameMode) {
                        continue
                    }
                    otherPlaysList.add(playList)
                }
            }
        }
        // Drops null entries and any entry not flagged isGame 0; this filter also applies to the
        // default entries.
        for (playList in otherPlaysList) {
            if (playList == null || playList.isGame != 0) {
                continue
            }
            val info = FunctionItem()
            info.groupType = 2
            info.otherData = playList
            val localId = playList.localData?.id
            // Local ids 16 and 17 are visible only when videoPkInfo exists, no PK is running and
            // the mic type is not two; a null videoPkInfo hides them. Example: a stopped PK in mic
            // type one gives isVisible true.
            if (localId == 17 || localId == 16) {
                val pkInfo = videoPkInfo
                info.isVisible = pkInfo != null && !pkInfo.isPkRunning && !isMicTypeTwo()
            } else if (localId == 19) {
                // Id 19 takes its count from the config's msgMap keyed by that id. It falls back
                // to 0 when the config, the map or the entry is missing.
                info.msgCount =
                    videoFunctionConfig?.msgMap?.get(playList.localData?.id) ?: 0
            }
            items.add(info)
        }
        return items
    }

    fun downloadBeauty() {
        SC.get(ILiveService::class.java).downloadBeautyConfig(true)
    }

    fun clearLogCollector() {
        Config.getInstance(BaseApp.getContext()).setString("migoLogUrlKey", "")
        SC.get(IAppSvr::class.java).logCollector.collect(true)
    }

    /**
     * Skipped without effect when the manager or its video controller is null. setVideoType below
     * passes its type to closeLianMic in the same way.
     */
    fun openLianMic(type: Int) {
        roomBasicMgr2?.videoCtrl?.openLianMic(type)
    }

    fun setVideoType(type: Int) {
        roomBasicMgr2?.videoCtrl?.closeLianMic(type)
    }

    /**
     * When the user holds a seat, turns that seat's mic state on by its index. For the boss it
     * also sets the boss mic sound to 1, and both steps can run in one call. disableMic mirrors
     * this with false and 0.
     */
    fun enableMic2() {
        selfLianMaiUser?.let {
            roomBasicMgr2.micModeCtrl.setMicState(
                it.index, true
            )
        }
        if (isSelfBoss()) {
            roomBasicMgr2.bossCtrl.setMicSound(
                1
            )
        }
    }

    fun disableMic() {
        selfLianMaiUser?.let {
            roomBasicMgr2.micModeCtrl.setMicState(
                it.index, false
            )
        }
        if (isSelfBoss()) {
            roomBasicMgr2.bossCtrl.setMicSound(
                0
            )
        }
    }

    /**
     * Switches the camera first. Only when the local RTC type is 2 is BEAUTY_CAMERA_SAVE flipped;
     * with its default of true, the first flip stores false.
     */
    fun toggleCamera() {
        SC.get(ILiveService::class.java).switchCamera()
        if (roomBasicMgr2.videoCtrl.getLocalRtcType() == 2) {
            val openBeauty = Config.getInstance(BaseApp.gContext)
                .getBoolean("BEAUTY_CAMERA_SAVE", true)
            Config.getInstance(BaseApp.gContext)
                .setBoolean("BEAUTY_CAMERA_SAVE", !openBeauty)
        }
    }

    /**
     * The bean carries the flipped charm switch: 0 becomes 1, and any other value becomes 0.
     */
    fun toggleCharmSwitch() {
        val bean = RoomSettingBean()
        bean.charmSwitch = if (roomSession2.roomInfo.charmSwitch == 0) 1 else 0
        roomBasicMgr2.settingCtrl.saveRoomSetting(bean)
    }

    fun clearRoomCharm() {
        // An audio room only clears its charm. Any other room has its video room charm cleared by its id.
        if (roomSession2.roomInfo.isAudioRoom) {
            roomBasicMgr2.getSettingCtrl().clearRoomCharm()
        } else {
            roomBasicMgr2?.getVideoCtrl()
                ?.cleanRoomCharm(roomSession2.roomInfo.roomId)
        }
    }

    fun refreshPkState() {
        roomBasicMgr2.audioPkCtrl.refreshPkState()
    }

    fun hangUpLianMai() {
        roomBasicMgr2.micModeCtrl.closeLianMic()
    }

    /**
     * Skipped without effect when the manager or its entrance controller is null.
     */
    fun startGame(gameId: String) {
        roomBasicMgr2?.entranceCtrl?.openGame(gameId)
    }

    /**
     * Read from the live service on every access, so createRoomFunctionItem and
     * checkBeautyDownload each see the current value.
     */
    val downloadState: Int
        get() = SC.get(ILiveService::class.java).downloadState

    /**
     * With state 2, nothing happens; this matches the no-badge case for type 11. For any other
     * state, a loaded app config starts the download through downloadBeauty. Otherwise
     * updateSensitive is called instead and no download starts here.
     */
    fun checkBeautyDownload() {
        val state = downloadState
        L.info("devlog", "checkAndDownloadBeauty state: $state")
        if (state != 2) {
            if (SC.get(IAppSvr::class.java).configCtrl.isConfigLoaded()) {
                downloadBeauty()
            } else {
                SC.get(IAppSvr::class.java).configCtrl.updateSensitive()
            }
        }
    }

    /**
     * Passes the opposite of the master's current isMuteVoice to muteAllRemote, so each call flips
     * the setting.
     */
    fun toggleMuteVoice() {
        roomBasicMgr2.chairCtrl.muteAllRemote(!roomSession2.masterInfo.isMuteVoice)
    }

    /**
     * Uses the same flip rule as toggleCharmSwitch, except that a null room info counts as not 0
     * and sends 0.
     */
    fun togglePublicChat() {
        val bean = RoomSettingBean()
        val info = roomInfo2
        bean.publicChatSwitch = if (info != null && info.getPublicChatSwitch() == 0) 1 else 0
        roomBasicMgr2?.getSettingCtrl()?.saveRoomSetting(bean)
    }

}

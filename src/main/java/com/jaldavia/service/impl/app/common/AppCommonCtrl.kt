/*
 * Decides which relation dialog to show. Incoming backer-relation and room-share events either
 * fire a show event at once or, while a dialog is flagged as showing, wait in lists sorted by
 * expiry. Callers drain these lists with getCurrentAnchorRelation and getRoomShare, which discard
 * entries expiring within 5000 ms. When a room share would be shown directly, a pending unexpired
 * backer relation is shown in its place. Callers set the showing flag, and the object's monitor
 * guards the lists.
 */
package com.jaldavia.service.impl.app.common

import com.jaldavia.core.service.SC
import com.jaldavia.service.api.app.RelationWrapperInfo
import com.jaldavia.service.api.app.RoomShareInfo
import com.jaldavia.service.api.app.ShowFinancialBackersDialogEvent
import com.jaldavia.service.api.app.ShowShareRoomDialogEvent
import com.jaldavia.service.api.app.UserAnchorRelationInfo
import com.jaldavia.service.api.app.common.IAppCommonCtrl
import com.jaldavia.service.api.user.IUserService
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class AppCommonCtrl : IAppCommonCtrl {

    private val relationInfos = ArrayList<UserAnchorRelationInfo>()
    private val roomShareInfos = ArrayList<RoomShareInfo>()
    /**
     * Volatile, so that the BACKGROUND-thread handlers see the value callers set from other
     * threads.
     */
    @Volatile
    private var showing = false

    init {
        CoreUtils.runInMainThread {
            CoreUtils.register(this)
        }
    }

    @Synchronized
    override fun getAnchorRelations(): List<UserAnchorRelationInfo> {
        // Returns a copy, so callers can iterate it while the handlers keep adding entries under
        // the lock.
        return ArrayList(relationInfos)
    }

    override fun isDialogShowing(): Boolean = showing
    override fun setDialogShowing(showing: Boolean) {
        this.showing = showing
    }

    @Synchronized
    override fun getRoomShareList(): List<RoomShareInfo> {
        return ArrayList(roomShareInfos)
    }

    override fun enqueueRelation(wrapper: RelationWrapperInfo) {
        enqueueWrapper(wrapper)
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventInviteJoinRoomDialog(event: RoomShareInfo) {
        L.info(
            "AppCommonCtrl",
            "onEventInviteJoinRoomDialog ${event.roomId} ${event.roomUid} ${event.roomType} ${event.expireTime}"
        )
        val info = RelationWrapperInfo.ofRoomShare(event)
        // While a dialog is up the share is queued; otherwise it goes to showWrapperDialog at
        // once.
        if (showing) {
            enqueueWrapper(info)
        } else {
            showWrapperDialog(info)
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onUserAnchorRelationInfo(event: UserAnchorRelationInfo) {
        L.info("AppCommonCtrl", "onUserAnchorRelationMatch ${event.uid}")
        val info = RelationWrapperInfo.ofBacker(event)
        if (showing) {
            enqueueWrapper(info)
        } else {
            showWrapperDialog(info)
        }
        // Every backer-relation event also triggers a user-type query, whether it is shown or
        // queued.
        SC.get(IUserService::class.java).mgr.queryUserType()
    }

    @Synchronized
    private fun enqueueWrapper(info: RelationWrapperInfo) {
        if (info.isBacker) {
            info.backerInfo?.let {
                relationInfos.add(it)
                // Each list stays sorted by ascending expireTime, so index 0 expires soonest. The
                // stable sort keeps arrival order for equal times.
                if (relationInfos.size > 1) {
                    relationInfos.sortBy { it.expireTime }
                }
            }
        } else if (info.isRoomShare) {
            info.roomShareInfo?.let {
                roomShareInfos.add(it)
                if (roomShareInfos.size > 1) {

                    roomShareInfos.sortBy { it.expireTime }
                }
            }
        }
    }

    private fun showWrapperDialog(info: RelationWrapperInfo) {
        if (info.isBacker) {
            info.backerInfo?.let {
                CoreUtils.send(ShowFinancialBackersDialogEvent(it))
            }
        } else if (info.isRoomShare) {
            // 若队列中有未过期的金主关系，则优先显示金主对话框，不显示房间分享
            val anchorRelation = getCurrentAnchorRelation()
            // getCurrentAnchorRelation has already removed this backer from the queue, and the
            // incoming room share is then neither shown nor queued.
            if (anchorRelation != null) {
                CoreUtils.send(ShowFinancialBackersDialogEvent(anchorRelation))
            } else {
                info.roomShareInfo?.let {
                    CoreUtils.send(ShowShareRoomDialogEvent(it))
                }
            }
        }
    }

    @Synchronized
    override fun getCurrentAnchorRelation(): UserAnchorRelationInfo? {
        while (relationInfos.isNotEmpty()) {
            val data = relationInfos.removeAt(0)
            // Entries are removed from the front until one expires more than 5000 ms from now. For
            // example, at now=10000 an expireTime of 15000 is dropped and one of 15001 is
            // returned. An empty or fully expired list yields null.
            if (data.expireTime > System.currentTimeMillis() + 5 * 1000) {
                return data
            }
        }
        return null
    }

    @Synchronized
    override fun getRoomShare(): RoomShareInfo? {
        while (roomShareInfos.isNotEmpty()) {
            val data = roomShareInfos.removeAt(0)
            if (data.expireTime > System.currentTimeMillis() + 5 * 1000) {
                return data
            }
        }
        return null
    }

    @Synchronized
    override fun release() {
        relationInfos.clear()
        roomShareInfos.clear()
    }
}

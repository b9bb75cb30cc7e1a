/*
 * Decides when pending relation dialogs (a backer-online tip and a room-share invite) may appear.
 * A dialog is shown only when the top activity is one of six main pages and no dialog is flagged
 * as showing; otherwise the item is queued in commonCtrl. init must run first: it registers this
 * object for events and hooks every activity resume. Each resume or check event makes
 * showPendingRelationDialog re-send a pending item as a show event. The show handler then tests
 * isOnMainPage again and either shows the dialog or queues the item. The showing flag in
 * commonCtrl is the state that keeps dialogs from stacking.
 */
package com.base.mobile.handler

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.base.core.BaseApp
import com.jaldavia.core.service.SC
import com.jaldavia.home.HomePageSwitcher
import com.jaldavia.home.dialog.BackerOnlineTipsDialog
import com.jaldavia.home.dialog.InviteJoinRoomDialog
import com.jaldavia.home.moment.active.HomeActiveActivity
import com.jaldavia.home.square.HomeSquareActivity
import com.jaldavia.mobile.ui.rank.activity.RankingListActivity
import com.jaldavia.room.audio.RoomActivity
import com.jaldavia.room.video.LiveActivity
import com.jaldavia.service.api.app.CheckIfNeedShowFinancialBackersDialogEvent
import com.jaldavia.service.api.app.CheckIfNeedShowShareRoomDialogEvent
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.RelationWrapperInfo
import com.jaldavia.service.api.app.RoomShareInfo
import com.jaldavia.service.api.app.ShowFinancialBackersDialogEvent
import com.jaldavia.service.api.app.ShowShareRoomDialogEvent
import com.jaldavia.service.api.room.IRoomService
import com.dalvenix.core.CoreUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object BizHandler {

    /**
     * 展示积压的关系相关弹框
     */
    private fun showPendingRelationDialog(activity: Activity) {
        // Nothing is re-sent unless isOnMainPage holds right now, and activities that are not
        // LifecycleOwner are skipped.
        if (isOnMainPage()) {
            val svr = SC.get(IAppSvr::class.java)
            val commonCtrl = svr.commonCtrl
            if (activity is LifecycleOwner) {
                activity.lifecycleScope.launch(Dispatchers.Main) {
                    // Backers come first: showBacker is true only when the relation list is
                    // non-empty, getCurrentAnchorRelation returns an item and the let block yields
                    // a non-null value.
                    val showBacker =
                        commonCtrl.getAnchorRelations().isEmpty().not() && (commonCtrl.getCurrentAnchorRelation()?.let {
                            CoreUtils.send(
                                ShowFinancialBackersDialogEvent(
                                    it
                                )
                            )
                        } != null)
                    if (showBacker.not()) {
                        // Room shares are offered only when no backer event went out, and only one
                        // item per call.
                        if (commonCtrl.getRoomShareList().isEmpty().not()) {
                            commonCtrl.getRoomShare()?.let {
                                CoreUtils.send(ShowShareRoomDialogEvent(it))
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Call this once with the application; each further call adds another set of lifecycle
     * callbacks.
     */
    fun init(application: Application) {
        CoreUtils.register(this)
        application.registerActivityLifecycleCallbacks(object :
            Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            }

            override fun onActivityStarted(activity: Activity) {
            }

            // Every resumed activity retries the pending queue, including an activity a dialog was
            // just shown on.
            override fun onActivityResumed(activity: Activity) {
                showPendingRelationDialog(activity)
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivityStopped(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityDestroyed(activity: Activity) {
            }
        })
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventCheckIfNeedShowFinancialBackersDialog(event: CheckIfNeedShowFinancialBackersDialogEvent) {
        // Both check events behave the same way, and when there is no top activity nothing
        // happens.
        BaseApp.gStack.topActivity?.let {
            showPendingRelationDialog(it)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventCheckIfNeedShowShareRoomDialog(event: CheckIfNeedShowShareRoomDialogEvent) {
        BaseApp.gStack.topActivity?.let {
            showPendingRelationDialog(it)
        }
    }

    /**
     * 显示金主弹窗
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventShowFinancialBackersDialog(event: ShowFinancialBackersDialogEvent) {
        val service = SC.get(IAppSvr::class.java)
        val onMainPage = isOnMainPage()
        // While isDialogShowing is true, isOnMainPage returns false, so later events are queued
        // instead of stacking a second dialog.
        service.commonCtrl.setDialogShowing(onMainPage)
        if (onMainPage) {
            BaseApp.gStack.topActivity?.let {
                // Only a FragmentActivity can host the dialog. For any other top activity, or when
                // newInstance returns null, the backer is neither shown nor queued, yet the
                // showing flag was still set.
                if (it is FragmentActivity) {
                    BackerOnlineTipsDialog.newInstance(
                        event.info
                    )?.show(
                        it.supportFragmentManager,
                        "BackerOnlineTipsDialog"
                    )
                }
            }
        } else {
            // Off the main pages, the backer is wrapped and queued so that the next resume or
            // check event can offer it again.
            service.commonCtrl.enqueueRelation(
                RelationWrapperInfo.ofBacker(event.info)
            )
        }
    }

    /**
     * 展示成员房间邀请
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    fun onEventShowShareRoomDialog(event: ShowShareRoomDialogEvent) {
        // This handler is delivered on a background thread, so every UI step below is moved to the
        // main thread.
        val roomShareInfo = event.info
        val onMainPage = isOnMainPage()
        val service = SC.get(IAppSvr::class.java)
        service.commonCtrl.setDialogShowing(onMainPage)
        if (onMainPage) {
            // No invite is shown for the room the user is already in; for example, a share for
            // room 42 is ignored, not queued, while roomSession reports room 42.
            val needShow = SC.get(IRoomService::class.java)
                .roomSession.getRoomInfo().roomId != roomShareInfo.roomId
            if (needShow) {
                // This branch uses topContext rather than topActivity. A LifecycleOwner context
                // ties the post to its lifecycle, and any other context posts through
                // runInMainThread.
                BaseApp.gStack.topContext?.let {
                    if (it is LifecycleOwner) {
                        it.lifecycleScope.launch(
                            Dispatchers.Main
                        ) {
                            postInviteJoinRoomDialog(roomShareInfo, it)
                        }
                    } else {
                        CoreUtils.runInMainThread {
                            postInviteJoinRoomDialog(roomShareInfo, it)
                        }

                    }
                }
            }
        } else {
            service.commonCtrl.enqueueRelation(
                RelationWrapperInfo.ofRoomShare(event.info)
            )
        }
    }

    /**
     * Returns false whenever a dialog is flagged showing. Otherwise it is true only for the six
     * listed page types and false when there is no top activity.
     */
    private fun isOnMainPage(): Boolean {
        var onMainPage = !SC.get(IAppSvr::class.java).commonCtrl.isDialogShowing()
        if (onMainPage) {
            val activity = BaseApp.gStack.topActivity
            onMainPage =
                activity is HomePageSwitcher.IHomePageActivity || activity is RoomActivity || activity is LiveActivity || activity is RankingListActivity || activity is HomeSquareActivity || activity is HomeActiveActivity
        }
        return onMainPage
    }


    private fun postInviteJoinRoomDialog(
        event: RoomShareInfo,
        activity: Context
    ) {
        InviteJoinRoomDialog.newInstance(
            event
        )?.also {
            // isAdded stops the same fragment instance from being shown twice, and a context that
            // is not a FragmentActivity drops the invite.
            if (it.isAdded.not() && activity is FragmentActivity) {
                it.show(activity.supportFragmentManager, "InviteJoinRoomDialog")

            }
        }
    }


}

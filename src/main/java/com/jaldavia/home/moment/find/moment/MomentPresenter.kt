/*
 * Connects the moment screen to the home service. The two query methods only forward their
 * arguments to momentMgr, and results come back as EventBus events handled on the main thread.
 * Each handler passes the event's data to the view through a null-safe call, so nothing happens
 * when no view is attached. Handlers run only while this presenter is registered on the bus.
 */
package com.jaldavia.home.moment.find.moment

import com.base.core.friend.FriendEvent
import com.base.core.praise.PraiseEvent
import com.jaldavia.core.service.SC
import com.jaldavia.home.HomeAction
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvp.BasePresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MomentPresenter : BasePresenter<IMomentView>() {
    fun queryDynamics(pageNum: Int, nextTip: String, topicId: Int, squareType: Int) {
        SC.get(IHomeService::class.java).momentMgr.queryDynamics(pageNum, nextTip, topicId, squareType)
    }

    fun queryLikeTopicList(pageNum: Int, topicSquareType: Int) {
        SC.get(IHomeService::class.java).momentMgr.queryLikeTopics(pageNum, topicSquareType)
    }

    /**
     * 添加拉黑
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddBlackSuccess(success: FriendEvent.OnDoBlackSuccess) {
        // Only additions to the blacklist reach the view; removal events are ignored.
        if (success.isAdd) {
            view?.onAccountSelected(success.account)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetDynamicsSuccess(success: HomeEvent.OnGetDynamicsSuccess) {
        view?.run {
            onMomentInfoUpdated(success.momentInfo, success.position)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetDynamicsFailed(failed: HomeEvent.OnGetDynamicsFailed) {
        view?.run {
            onMessageShown(failed.message, failed.code)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAttentionSuccess(success: PraiseEvent.OnAttentionSuccess) {
        // Events with isCheckAttention set are dropped before the view is told.
        if (success.isCheckAttention) return
        view?.run {
            onAttentionChanged(success.isAttention, success.uid)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDynamicReleaseSuccess(success: HomeAction.OnDynamicReleaseSuccess) {
        // Copies the current user's colorNick onto the newly released dynamics before the view
        // shows it; a null colorNick leaves the dynamics' own value untouched.
        val userInfo = SC.get(IUserService::class.java).profile.getUserInfo()
        if (userInfo.colorNick != null) {
            success.dynamics.setNickColor(userInfo.colorNick)
        }
        view?.run {
            onDynamicsLoaded(success.dynamics)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeDynamicsSuccess(success: HomeEvent.OnLikeDynamicsSuccess) {
        view?.run {
            onLikeChanged(success.dynamicsId, success.likeCount)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteCommentSuccess(success: HomeAction.OnDeleteCommentSuccess) {
        view?.run {
            onCommentDeleted(success.commentId)
        }
    }

    /**
     * The event's content is never read and it may be null; any delivery makes the view refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeCountryChange(action: HomeAction.OnHomeCountryChange?) {
        view?.run {
            onRefresh()
        }
    }


    /**
     * Shares its name with the like handler above; EventBus tells the two apart by parameter type,
     * and this one delivers followed-topic results.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeDynamicsSuccess(success: HomeEvent.OnGetTopicFollowSuccess) {
        view?.run {
            onTopicSquareLoaded(success.topicSquareInfo)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onHomeMomentRefresh(refresh: HomeAction.OnHomeMomentRefresh) {
        view?.run {
            onPageLoad(refresh.type)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMomentTopAction(action: HomeAction.OnMomentTopAction) {
        view?.run {
            onPageRefresh(action.position)
        }
    }

}

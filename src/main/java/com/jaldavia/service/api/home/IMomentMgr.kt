package com.jaldavia.service.api.home

import androidx.lifecycle.MutableLiveData

/**
 * Contract for the moment feed. bindLoadingState accepts null, and action and report codes are
 * plain Ints whose valid values are not fixed here.
 */
interface IMomentMgr {
    /** 刷新动态数据 */
    fun refreshMoments()

    /** 加载更多动态 */
    fun loadMoreMoments()

    /** 加载指定动态列表 */
    fun loadMomentPage(maxId: Int, pageNum: Int)

    /** 按话题加载动态 */
    fun loadMomentsByTopic(pageNum: Int, nextTip: String, topic: Int, switchType: Int)

    fun pauseMoments()

    fun resumeMoments()

    /** Loads the moment page's banners; they arrive as HomeEvent.OnGetMomentBannerSuccess. */
    fun cancelRequests()

    /** 绑定加载状态 LiveData */
    fun bindLoadingState(state: MutableLiveData<Boolean>?)

    /** 动态是否还有更多数据可加载 */
    fun hasMoreMoments(): Boolean

    /** 动态数量 */
    fun getMomentCount(): Int

    fun updateDynamicAction(dynamicId: Long, action: Int)

    fun updateCommentAction(commentId: Long, action: Int)

    /** 清除动态缓存 */
    fun clearCache()

    fun reportTarget(targetId: Long, reportType: Int, reasonType: Int)
}

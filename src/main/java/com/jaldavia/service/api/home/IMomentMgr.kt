package com.jaldavia.service.api.home

import androidx.lifecycle.MutableLiveData

/**
 * Contract for the moment feed. readAllMomentMessage accepts null, and action and report codes are
 * plain Ints whose valid values are not fixed here.
 */
interface IMomentMgr {
    /** 查询动态是否显示及是否有发布动态权限 */
    fun queryDynamicsWhetherState()

    /** 查询热门话题列表 */
    fun queryHotTopicList()

    /** 查询关注的话题列表 */
    fun queryLikeTopics(maxId: Int, pageNum: Int)

    /** 查询动态 */
    fun queryDynamics(pageNum: Int, nextTip: String, topic: Int, switchType: Int)

    fun queryMomentManager()

    fun readAllMomentMessage()

    /** Loads the moment page's banners; they arrive as HomeEvent.OnGetMomentBannerSuccess. */
    fun queryMomentBanner()

    /** 读取动态消息 */
    fun readAllMomentMessage(state: MutableLiveData<Boolean>?)

    /** 是否为动态管理员 */
    fun isMomentManager(): Boolean

    /** 是否有发布动态权限 */
    fun getPublishPermission(): Int

    fun likeDynamic(dynamicId: Long, action: Int)

    fun likeComment(commentId: Long, action: Int)

    /** 查询动态的未读消息 */
    fun queryLatestMomentMsg()

    fun reportTarget(targetId: Long, reportType: Int, reasonType: Int)
}

package com.jaldavia.mobile.base.data

/**
 * 用于记录UI加载状态
 */

sealed class LoadStatus {

    /**
     * 默认
     */
    object Default : LoadStatus()

    /**
     * 加载完成
     */
    object Finish : LoadStatus()
    /**
     * 空数据
     */
    object Empty : LoadStatus()

    /**
     * 加载中
     */
    object Loading : LoadStatus()

    /**
     * 加载失败
     */
    object LoadFailed : LoadStatus()

    /**
     * 无数据
     */
    object NoMore : LoadStatus()

    /**
     * 刷新
     */
    object Refresh : LoadStatus()

    /**
     * 刷新完成
     */
    object RefreshFinish : LoadStatus()

    /**
     * 刷新失败
     */
    object RefreshFailed : LoadStatus()

    /**
     * 加载更多
     */
    object LoadMore : LoadStatus()

    /**
     * 加载更多完成
     */
    object LoadMoreFinish : LoadStatus()

    /**
     * 加载更多失败
     */
    object LoadMoreFailed : LoadStatus()

    /**
     * 加载更多完毕
     */
    object LoadMoreEnd : LoadStatus()

}

/*
 * Holds a value for the UI together with a LoadStatus and an optional message and throwable. The
 * companion factories build the common combinations, and every factory except createWithData
 * leaves value null.
 */
package com.jaldavia.mobile.base.data

/**
 * UI数据，用于与UI层数据交互
 */
data class UiData<T>(
    var value: T? = null,
    var loadStatus: LoadStatus = LoadStatus.Default,
    val message: String? = null,
    val throwable: Throwable? = null
) {
    companion object {
        /**
         * 只携带状态
         */
        fun <T> createWithStatus(loadStatus: LoadStatus): UiData<T> {
            return UiData(null, loadStatus, null, null)
        }

        /**
         * 携带状态和数据
         */
        fun <T> createWithData(loadStatus: LoadStatus = LoadStatus.Finish, t: T?): UiData<T> {
            // Because t follows a defaulted parameter, relying on the Finish default needs a named
            // argument, e.g. createWithData(t = list).
            return UiData(t, loadStatus, null)
        }

        /**
         * 携带状态和信息
         */
        fun <T> createWithMessage(
            loadStatus: LoadStatus = LoadStatus.LoadFailed,
            message: String?,
            throwable: Throwable? = null
        ): UiData<T> {
            // Defaults to LoadFailed, so createWithMessage(message = "x") yields a failed state
            // with a null value.
            return UiData(null, loadStatus, message, throwable)
        }

        /**
         * 用于分页请求更多的状态
         */
        fun <T> createLoadMore(): UiData<T> {
            val uiData = UiData<T>(null)
            // Built with the Default status, then switched to LoadMore; message and throwable stay
            // null.
            uiData.loadStatus = LoadStatus.LoadMore
            return uiData
        }

        /**
         * 用于刷新的状态
         */
        fun <T> createRefresh(): UiData<T> {
            val uiData = UiData<T>(null)
            // Same as createLoadMore but marks the state as Refresh.
            uiData.loadStatus = LoadStatus.Refresh
            return uiData
        }
    }
}

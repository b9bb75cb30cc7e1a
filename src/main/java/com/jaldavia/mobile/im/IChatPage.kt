package com.jaldavia.mobile.im

/**
 * Contract for chat pages: refresh the layout height and release held views.
 */
interface IChatPage {
    /**
     * 高度刷新布局
     * @param refreshHeight 是否刷新高度
     * @param maxHeight 最大高度
     */
    fun refreshView(refreshHeight:Boolean,maxHeight:Int)
    //释放相关View
    fun recycle();
}

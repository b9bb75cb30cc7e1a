package com.jaldavia.room.widget.danmu

import android.content.Context
import android.view.View

/**
 * Description : 弹幕工厂
 */
abstract class DanmuFactory<T>(context: DanmuContext) {
    /**
     * 用于区分不同数据绑定的key
     */
    abstract fun getTypeName():String

    /**
     * 创建View
     */
    abstract fun createView(context: Context):View

    /**
     * View的数据装载
     */
    abstract fun bindView(data: T, view: View)
}

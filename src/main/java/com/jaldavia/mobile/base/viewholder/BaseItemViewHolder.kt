/*
 * Base holder for list rows built on BaseViewHolder; subclasses fill the row's views from one item
 * in bindData.
 */
package com.jaldavia.mobile.base.viewholder

import android.content.Context
import android.view.View
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 用于列表
 */
abstract class BaseItemViewHolder<T>(view: View) : BaseViewHolder(view) {

    abstract fun bindData(context: Context, data:T)

}

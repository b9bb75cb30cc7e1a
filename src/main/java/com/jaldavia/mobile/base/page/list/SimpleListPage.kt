package com.jaldavia.mobile.base.page.list

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.jaldavia.mobile.base.viewholder.BaseItemViewHolder

/**
 * 简易List
 */
@Deprecated("")
abstract class SimpleListPage<T,K : BaseItemViewHolder<T>> : IListPage<RecyclerView
        , SwipeRefreshLayout, T>(){

}

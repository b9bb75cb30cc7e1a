/*
 * Callback for a click on a child view inside an adapter item, passing the item's adapter
 * position.
 */
package com.jaldavia.mobile.base.callback;

/**
 * 基类adapter子view的点击事件接口
 */
public interface BaseAdapterItemListener {

    void onItemClick(int adapterPosition);

}

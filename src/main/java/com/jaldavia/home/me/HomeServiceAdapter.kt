/*
 * Fills the service rows of the me page from HomeItemData, binding the same way as HomeMeAdapter
 * but with its own row layout. A null or empty icon URL falls back to the bundled drawable resId.
 * Any other value is loaded through ImageLoadUtils.loadDefaultImage, and the title is always set
 * from item.title.
 */
package com.jaldavia.home.me

import android.text.TextUtils
import android.widget.ImageView
import android.widget.TextView
import com.jaldavia.home.R
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.app.HomeItemData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 我的页面的服务的item
 */
class HomeServiceAdapter: BaseQuickAdapter<HomeItemData, BaseViewHolder> {

    constructor(dataList:List<HomeItemData>):super(R.layout.w1,dataList)

    override fun convert(helper: BaseViewHolder,item: HomeItemData) {
        var imgIcon=helper.getView<ImageView>(R.id.F1);
        var txTitle=helper.getView<TextView>(R.id.w5);
        if(TextUtils.isEmpty(item.icon)){
            imgIcon.setImageResource(item.resId);
        }else{
            ImageLoadUtils.loadDefaultImage(imgIcon.context,item.icon,imgIcon)
        }
        txTitle.text=item.title;

    }

}

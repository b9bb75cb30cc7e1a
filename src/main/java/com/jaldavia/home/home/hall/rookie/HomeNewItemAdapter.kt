/*
 * Renders each HomeTabBean as one text row and colours the row that matches the keyword set by the
 * owning popup.
 */
package com.jaldavia.home.home.hall.rookie

import android.graphics.Color
import android.text.TextUtils
import android.widget.TextView
import com.jaldavia.home.R
import com.jaldavia.service.api.home.bean.HomeTabBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 更多 版本的适配器
 */
class HomeNewItemAdapter: BaseQuickAdapter<HomeTabBean, BaseViewHolder> {
    var keyword="";




    constructor(dataList:List<HomeTabBean>):super(R.layout.t1,dataList)

    override fun convert(helper: BaseViewHolder,item: HomeTabBean) {

        var txView=helper.getView<TextView>(R.id.w5);
        // An empty regionName falls back to name, so the row always shows one of the two.
        if(TextUtils.isEmpty(item.regionName)){
            txView.text=item.name;

        }else{
            txView.text=item.regionName;

        }

        // An empty keyword highlights nothing. Otherwise a row is highlighted when the keyword
        // equals the item's name, region or id as text. For example, keyword "12" highlights an
        // item with id 12 even if that row shows its regionName.
        if(!TextUtils.isEmpty(keyword) &&(keyword==item.name
                ||keyword==item.region
                ||keyword==item.region
                        ||keyword==     item.id.toString())){
            txView.setTextColor(Color.parseColor("#2d71fa"))

        }else{
            txView.setTextColor(Color.parseColor("#05132F"))
        }

    }
}

/*
 * Binds hall room beans into a list where each row shows only a cover image: convert finds the
 * row's image view and passes item.cover to ImageLoadUtils.loadImage400 together with a dimension
 * resource.
 */
package com.jaldavia.home.home.hall.rookie

import android.widget.ImageView
import com.jaldavia.home.R
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.home.bean.HallRoomBean2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 首页 大厅显示的主播数据
 */
class HomeNewAdapter: BaseQuickAdapter<HallRoomBean2, BaseViewHolder> {


    constructor(dataList:List<HallRoomBean2>):super(R.layout.s1,dataList)

    override fun convert(helper: BaseViewHolder,item: HallRoomBean2) {

        var imgCover=helper.getView<ImageView>(R.id.Z0);
        ImageLoadUtils.loadImage400(imgCover.context,item.cover,imgCover,R.dimen.V)


    }
}

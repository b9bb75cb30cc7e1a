/*
 * Shows a dropdown list of HomeTabBean choices and reports the user's pick to the rest of the app.
 * The constructor stores the keyword before building the view, so HomeNewItemAdapter gets it
 * before the list is attached. A row click posts that row's bean on the LiveDataBus channel
 * HOME_NEW_RECOMMEND_ITEM and closes the popup. Listeners therefore learn of the choice through
 * the bus, not through a callback.
 */
package com.jaldavia.home.home.hall.rookie

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.core.base.LiveDataBus
import com.jaldavia.home.R
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.service.api.home.bean.HomeTabBean
import com.jaldavia.ui.widget.RelativePopupWindow
import com.chad.library.adapter.base.BaseQuickAdapter

class HomeNewPop : RelativePopupWindow {
    private val keyword: String?



    constructor(context:Context,dataList:List<HomeTabBean>,keyword:String?):super(context){
        this.keyword = keyword
        initView(context,dataList)


    }


    private fun initView(context:Context,dataList:List<HomeTabBean>){
        var layoutinflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater;
        var contentView=layoutinflater.inflate(R.layout.T1,null);
        setContentView(contentView);
        // Focusable lets the popup take key input such as back. The drawable has zero alpha, so
        // only the inflated layout's own background is visible.
        isFocusable=true;
        setBackgroundDrawable(ColorDrawable(0x00FFFFFF));
        width=context.resources.getDimensionPixelOffset(R.dimen.a0);
        height=ViewGroup.LayoutParams.WRAP_CONTENT
        var rvData=contentView.findViewById<RecyclerView>(R.id.Z3);
        rvData.layoutManager= WrapContentLLManager(context,LinearLayoutManager.VERTICAL)
        var itemAdapter=HomeNewItemAdapter(dataList);
        // A null or empty keyword leaves the adapter's default empty string, which turns
        // highlighting off.
        if(!TextUtils.isEmpty(keyword)){
            itemAdapter.keyword=keyword!!;
        }
        rvData.adapter=itemAdapter

        itemAdapter.setOnItemClickListener { adapter, view, position ->

            postRecommendItem(itemAdapter,this,adapter, view, position)


        }

    }
    companion object{
        private fun postRecommendItem(itemAdapter:HomeNewItemAdapter,pop:HomeNewPop,adapter: BaseQuickAdapter<*, *>, view: View, position: Int){
            // position indexes the adapter's current data, so the posted value is the bean that
            // the clicked row displayed.
            LiveDataBus.with("HOME_NEW_RECOMMEND_ITEM").postValue(itemAdapter.data.get(position))
             pop.dismiss()
        }

    }

}

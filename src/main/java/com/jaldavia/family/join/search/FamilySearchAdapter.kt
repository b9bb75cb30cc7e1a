/*
 * Adapter for the family search results, showing one item_family_search row per FamilySearchData.
 * For each row it loads the avatar image and sets the name text. It also passes the name and level
 * to the medal view.
 */
package com.jaldavia.family.join.search

import android.widget.ImageView
import android.widget.TextView
import com.jaldavia.family.R
import com.jaldavia.mobile.ui.family.FamilyMedalView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.family.bean.FamilySearchData
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class FamilySearchAdapter(data: List<FamilySearchData>) : BaseQuickAdapter<FamilySearchData, BaseViewHolder>(R.layout.item_family_search,data)
{
    override fun convert(helper: BaseViewHolder, item: FamilySearchData) {
        val avatar = helper.getView<ImageView>(R.id.avatar)
        val name = helper.getView<TextView>(R.id.name)
        val medal = helper.getView<FamilyMedalView>(R.id.medal)
        val level = helper.getView<TextView>(R.id.level)
        medal.bindMedal(item.name,item.level)
        ImageLoadUtils.loadDefaultImage(avatar.context,item.avatar,avatar)
        name.text = item.name
    }
}

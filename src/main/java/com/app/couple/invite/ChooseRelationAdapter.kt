/*
 * Binds RelationPriceVo items into one of two layouts, chosen by item type 1 or 2. Type 1 rows
 * show a gift image, a relation label with count and limit, and a gold price. Type 2 rows are
 * either a CP entry or a generic entry with a fixed image and label. The CP entry has a
 * background, price, gift image, and an add view that hides once the count reaches the limit.
 * getRelationText maps relation constants to string resources for the labels.
 */
package com.app.couple.invite

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.app.couple.R
import com.base.core.Constants
import com.base.core.utils.ResUtils
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.ViewDirectionUtils
import com.jaldavia.service.api.couple.RelationPriceVo
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ChooseRelationAdapter :
    BaseMultiItemQuickAdapter<RelationPriceVo, BaseViewHolder>(null) {

    init {
        addItemType(1, R.layout.B)
        addItemType(2, R.layout.A)
    }

    /**
     * Any relation type not listed maps to an empty string, so the label becomes just
     * "(num/limit)".
     */
    private fun getRelationText(relationType: Int): String {
        return when (relationType) {
            Constants.RELATION_CP -> {
                ResUtils.getText(R.string.q)
            }

            Constants.RELATION_21 -> {
                ResUtils.getText(R.string.k)
            }

            Constants.RELATION_22 -> {
                ResUtils.getText(R.string.l)
            }

            Constants.RELATION_23 -> {
                ResUtils.getText(R.string.m)
            }

            Constants.RELATION_24 -> {
                ResUtils.getText(R.string.n)
            }
            else -> ""
        }
    }

    override fun convert(helper: BaseViewHolder?, item: RelationPriceVo?) {
        // A null holder or item binds nothing.
        if (helper == null || item == null) {
            return
        }
        when (helper.itemViewType) {
            1 -> {
                val giftIv = helper.getView<ImageView>(R.id.b1)
                val relationTv = helper.getView<TextView>(R.id.z1)
                val priceTv = helper.getView<TextView>(R.id.H1)
                ImageLoadUtils.loadImageWithPlaceholder(giftIv.context, item.giftPic, giftIv, R.drawable.U)
                // For example, relationNum 2 and relationLimit 5 give the label text followed by
                // "(2/5)".
                relationTv.text =
                    "${getRelationText(item.relationType)}(${item.relationNum}/${item.relationLimit})"
                priceTv.text = item.goldPrice.toString()
            }

            2 -> {
                val relationTv = helper.getView<TextView>(R.id.z1)
                val addFriendView = helper.getView<View>(R.id.e1)
                val giftIv = helper.getView<ImageView>(R.id.b1)
                val bgView = helper.getView<View>(R.id.c1)
                val priceTv = helper.getView<TextView>(R.id.H1)
                ViewDirectionUtils.mirrorViews(helper.getView(R.id.f2))
                // Only the CP relation gets the priced look; every other type falls to the generic
                // branch.
                if (item.relationType == Constants.RELATION_CP) {
                    bgView.visibility = View.VISIBLE
                    priceTv.text = item.goldPrice.toString()
                    ImageLoadUtils.loadImageWithPlaceholder(giftIv.context,item.giftPic,giftIv,R.drawable.U)
                    // INVISIBLE keeps the view's space in the layout; 3/3 hides it, while 2/3
                    // shows it.
                    addFriendView.visibility =
                        if (item.relationNum >= item.relationLimit) View.INVISIBLE else View.VISIBLE
                    val text = "${getRelationText(item.relationType)}(${item.relationNum}/${item.relationLimit})"
                    relationTv.text = text
                } else {
                    // In this branch no price text or gift URL is written, and the add view is
                    // always visible.
                    bgView.visibility = View.INVISIBLE
                    addFriendView.visibility = View.VISIBLE
                    giftIv.setImageResource(R.drawable.V)
                    // Uses the fixed string p, not getRelationText, so the label is the same for
                    // every non-CP type.
                    val text =ResUtils.getText(R.string.p) + "(${item.relationNum}/${item.relationLimit})"
                    relationTv.text = text
                }
            }
        }

    }
}

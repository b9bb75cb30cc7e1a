/*
 * Shows the user's dress-up items as a bottom dialog, grouped into one row per category. Each
 * emission of the parent fragment's UserInfoViewModel dressUpData is turned into rows on the IO
 * dispatcher. The rows then go to the outer vertical list, and the empty view is toggled on the
 * main thread. Each row holds its own four-column grid of gifts, built once per row view and
 * refilled on every bind. The shop icon closes the dialog before opening the shop.
 */
package com.jaldavia.user.main.dressup

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.core.utils.onSingleClick
import com.jaldavia.mobile.ui.me.shopping.activity.ShopActivity
import com.jaldavia.mobile.ui.widget.itemdecotion.addGridSpacing
import com.jaldavia.service.api.gift.bean.DressUpGift
import com.jaldavia.service.api.gift.bean.DressUpRsp
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserDialogFragmentDressUpGuestBinding
import com.jaldavia.user.main.UserInfoViewModel
import com.jaldavia.user.main.gift.BaseGiftAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.pelridor.xchat_framework.util.ScreenUtil
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class DressUpListDialogFragment : BaseDialogFragment() {

    companion object{
        /**
         * Creates a new instance on each call, tagged with the class's simple name.
         */
        fun show4(fragmentManager: FragmentManager) {
            DressUpListDialogFragment().show(fragmentManager, DressUpListDialogFragment::class.java.simpleName)
        }
    }

    override fun getWidth(): Int {
        return ScreenUtil.screenWidth
    }

    override fun getHeight(): Int {
        // The dialog takes 70% of the screen height, so a 2000 px screen gives 1400 px.
        return (ScreenUtil.screenHeight * 0.7f).toInt()
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun getContentView(): View {
        // The binding is assigned here, so this must run before setView reads the lateinit
        // property, or that access throws.
        binding = UserDialogFragmentDressUpGuestBinding.inflate(layoutInflater)
        return binding.root
    }

    private lateinit var binding: UserDialogFragmentDressUpGuestBinding

    override fun setView() {
        super.setView()
        binding.ivShop.onSingleClick {
            // With no attached activity the click does nothing; the dialog is dismissed allowing
            // state loss so this cannot throw after the state is saved.
            activity?.let {
                dismissAllowingStateLoss()
                ShopActivity.startWithType(it,3)
            }
        }
        binding.rvList.layoutManager = LinearLayoutManager(binding.rvList.context)
        val adapter = object : BaseQuickAdapter<DressUpListItem, BaseViewHolder>(R.layout.user_item_dress_up_list) {

            // Computed once per adapter, on the first bind, from the fragment's resources, and
            // shared by every row's grid.
            private val columnWidth by lazy {
                computeColumnWidth(this@DressUpListDialogFragment)
            }

            override fun convert(helper: BaseViewHolder, item: DressUpListItem) {
                val rv: RecyclerView = helper.getView(R.id.rv_gift)
                val giftBarLayout = helper.getView<ConstraintLayout>(R.id.cl_gift_bar)
                val giftNum = giftBarLayout.findViewById<ImageView>(R.id.iv_gift_num)
                val giftTab = giftBarLayout.findViewById<TextView>(R.id.tv_gift_tab)
                // The row header reuses the gift bar layout, with its number icon hidden and the
                // category title as the tab text.
                giftNum.visibility = View.GONE
                giftTab.text = item.title
                helper.setGone(R.id.v_gift_bar_extra,false)
                helper.setGone(R.id.v_gift_bar_end,false)
                // A null adapter marks a row view that has not been set up yet. Recycled views
                // keep their grid adapter and spacing decoration, so the decoration is not added a
                // second time.
                if (rv.adapter == null) {
                    val context = rv.context
                    val itemWidth = context.resources.getDimensionPixelOffset(com.jaldavia.app.R.dimen.gift_item_margin)
                    val myGiftAdapter: BaseGiftAdapter = DressUpGiftAdapter().apply {
                        gridItemWidth = columnWidth
                    }
                    rv.adapter =myGiftAdapter
                    rv.layoutManager = GridLayoutManager(context, 4)
                    val paddingTop = context.resources.getDimensionPixelOffset(com.jaldavia.app.R.dimen.gift_grid_top_spacing)
                    val itemSpacing = context.resources.getDimensionPixelOffset(com.jaldavia.app.R.dimen.gift_grid_item_spacing)
                    val paddingBottom = context.resources.getDimensionPixelOffset(com.jaldavia.app.R.dimen.gift_grid_bottom_spacing)
                    rv.addGridSpacing(
                        4,
                        itemWidth,
                        itemSpacing
                    ) {
                        // Only half of the top spacing dimension is applied above the first grid
                        // row.
                        topEdgeSpacing = paddingTop / 2
                        bottomEdgeSpacing = paddingBottom
                        includeEdge = true
                    }
                }
                (rv.adapter as? DressUpGiftAdapter)?.setNewData(item.data?.toMutableList())
            }

            /**
             * 计算列宽
             */
            private fun computeColumnWidth(mGiftDialogView: DressUpListDialogFragment): Int {
                // One column of the four-column grid. Example: with a 1080 px screen, a 10 px item
                // margin and 30 px of horizontal padding, (1080 - 5 * 10 - 30) / 4 = 250.
                return (ScreenUtil.screenWidth - mGiftDialogView.resources.getDimensionPixelOffset(com.jaldavia.app.R.dimen.gift_item_margin) * 5 -
                        mGiftDialogView.resources.getDimensionPixelOffset(com.jaldavia.app.R.dimen.gift_list_horizontal_padding)) / 4
            }

        }
        binding.rvList.adapter =adapter
        // Without a parent fragment no observer is registered, so the list and empty view are
        // never updated.
        parentFragment?.run {
            // The observer and its coroutines are bound to this dialog, so they end when it is
            // destroyed.
            ViewModelProvider(this).get(UserInfoViewModel::class.java).dressUpData.observe(this@DressUpListDialogFragment) {
                this@DressUpListDialogFragment.lifecycleScope.launch{
                    val listItems = withContext(Dispatchers.IO) {
                        createListItems(it)
                    }
                    adapter.setNewData(listItems)
                    // The empty view shows only when no category had items. The next line sets the
                    // list to the opposite state, so exactly one of the two is visible.
                    binding.emptyView.root.visibility=if (listItems.isEmpty()) View.VISIBLE else View.GONE
                    binding.rvList.visibility= if (binding.emptyView.root.visibility == View.VISIBLE) View.GONE else View.VISIBLE
                    //没有内容显示空布局界面
                }
            }
        }
    }

    /**
     * Runs on the IO dispatcher and builds a fresh list on each call. Categories are checked in a
     * fixed order, and null or empty lists are skipped. Each kept list becomes a row titled with
     * its first gift's name. For example, with no cars and two headdresses, the first row is the
     * headdress list.
     */
    private fun createListItems(it: DressUpRsp): List<DressUpListItem> {
        val newData = ArrayList<DressUpListItem>()
        fun addItemIfNotEmpty(list: List<DressUpGift>?) {
            if (!list.isNullOrEmpty()) {
                newData.add(DressUpListItem(list.first()?.name, list))
            }
        }
        addItemIfNotEmpty(it.cars)
        addItemIfNotEmpty(it.headdress)
        addItemIfNotEmpty(it.roomFrames)
        addItemIfNotEmpty(it.soundWaveList)
        addItemIfNotEmpty(it.bubbles)
        addItemIfNotEmpty(it.taillights)
        addItemIfNotEmpty(it.entrances)
        addItemIfNotEmpty(it.floatingScreens)
        addItemIfNotEmpty(it.infoFrameList)
        addItemIfNotEmpty(it.momentDressVos)
        addItemIfNotEmpty(it.pretties)
        addItemIfNotEmpty(it.colorNameList)
        addItemIfNotEmpty(it.backgrounds)
        return newData
    }

    /**
     * As an inner class, each item holds a reference to the enclosing dialog.
     */
    inner class DressUpListItem(val title: String?, val data: List<DressUpGift>?) :
        Serializable {
    }


}

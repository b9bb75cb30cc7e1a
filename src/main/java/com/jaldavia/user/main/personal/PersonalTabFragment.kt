/*
 * Fills a user profile tab with birthday, region, user number, signature, days since registration
 * and a five-column grid of dress-up gifts. initData subscribes to user info held by the host
 * activity's view model and to this tab's dress-up data, then asks for the dress-up list of
 * userId. setView lays out the grid and the click targets. It compares userId with the signed-in
 * profile's uid to choose between opening the knapsack screen and showing a dress-up list dialog.
 */
package com.jaldavia.user.main.personal

import android.annotation.SuppressLint
import android.graphics.Rect
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.core.user.bean.UserInfo
import com.base.core.utils.StrUtils
import com.base.core.utils.onSingleClick
import com.base.core.utils.setMargin
import com.base.core.utils.setPadding2
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.ui.me.shopping.activity.MyKnapsackActivity
import com.jaldavia.service.api.gift.bean.DressUpGift
import com.jaldavia.service.api.gift.bean.DressUpRsp
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserFragmentInfoTabPersonalBinding
import com.jaldavia.user.main.UserInfoDetailActivity
import com.jaldavia.user.main.UserInfoViewModel
import com.jaldavia.user.main.base.BaseUserInfoTabFragment
import com.jaldavia.user.main.dressup.DressUpGiftAdapter
import com.jaldavia.user.main.dressup.DressUpListDialogFragment
import com.jaldavia.user.main.honor.widget.HonorItemView
import com.pelridor.xchat_framework.util.ScreenUtil
import com.pelridor.xchat_framework.util.util.TimeUtils

class PersonalTabFragment : BaseUserInfoTabFragment<UserInfoViewModel, UserFragmentInfoTabPersonalBinding>(
    UserFragmentInfoTabPersonalBinding::inflate
) {

    /**
     * activityViewModels gives the same UserInfoViewModel instance the host activity holds, so
     * this tab reads the user info already loaded there.
     */
    private val infoMViewModel by activityViewModels<UserInfoViewModel>()

    /**
     * Zero means no user is bound yet; after the first bind, user info carrying any other uid is
     * ignored.
     */
    private var boundUserId: Long = 0L

    override fun initData() {
        getInfoViewModel().getUserInfoLiveData().observe(viewLifecycleOwner) { userInfo -> bindUserInfo(userInfo) }

        getMViewModel().dressUpData.observe(viewLifecycleOwner) { rsp: DressUpRsp? -> bindDressUpGifts(rsp) }
        getMViewModel().loadDressUp(userId)
    }

    override fun setView() {
        val service = SC.get(IUserService::class.java)
        // isSelf is false whenever the service, profile or user info is missing, since a Long
        // never equals null.
        val isSelf = userId == service?.getProfile()?.getUserInfo()?.uid

        binding.userLlInfoPretty.onSingleClick { onPrettyInfoClick(it) }

        val horizontalMargin = binding.itemView.resources.getDimensionPixelOffset(com.jaldavia.app.R.dimen.i)
        binding.itemView.getTitleLayoutBinding().tvTitle.setMargin(horizontalMargin)
        binding.itemView.getTitleLayoutBinding().tvTitle.setTextSize(13f)
        binding.itemView.getTitleLayoutBinding().tvTitle.setTextColor(
            ContextCompat.getColor(binding.itemView.context, R.color.g)
        )
        binding.itemView.setLayoutManager(GridLayoutManager(binding.itemView.context, 5))
        binding.itemView.getTitleLayoutBinding().tvRightText.apply {
            isVisible = true
            setOnClickListener { onDressUpClick(isSelf, it) }
        }

        binding.itemView.binding.rvList.setPadding2(0, 0, 0, 0)
        binding.itemView.setHeader(getString(com.jaldavia.app.R.string.K), true, 0, onClick = { onHonorMoreClick(isSelf) })
        val spanHeight = binding.itemView.resources.getDimensionPixelOffset(com.jaldavia.app.R.dimen.h0)
        // The adapter's item width and the column width used in the spacing math below are the
        // same dimension, so the gaps fit the row.
        binding.itemView.adapter = DressUpGiftAdapter().apply { gridItemWidth = spanHeight }
        binding.itemView.binding.rvList.setPadding2(horizontalMargin, null, horizontalMargin, null)
        val spanSize = 5
        // Leftover row width, shared out as the gap between the columns
        val itemSpace = (ScreenUtil.getScreenWidth(binding.itemView.context) - horizontalMargin * 2
                - spanHeight * spanSize) / (spanSize - 1)
        // Worked example with screen 1080, margin 30 and item 180: itemSpace is (1080 - 60 - 900)
        // / 4 = 30.
        binding.itemView.setItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(
                outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State
            ) {
                val position = parent.getChildAdapterPosition(view)
                val column = position % spanSize
                // Column c gets left 30c/5 and right 30(4-c)/5, so every column loses 24 in total
                // and keeps equal width. The gap between neighbours is right(c) + left(c+1) = 30,
                // which is exactly itemSpace.
                outRect.left = itemSpace * column / spanSize
                outRect.right = itemSpace * (spanSize - 1 - column) / spanSize
                // The top offset applies to every item, including those in the first row.
                outRect.top = itemSpace
            }
        })
    }

    private fun getInfoViewModel(): UserInfoViewModel = infoMViewModel

    @SuppressLint("SetTextI18n", "StringFormatMatches")
    private fun bindUserInfo(userInfo: UserInfo) {
        // Keeps the tab pinned to the first user it showed.
        if (boundUserId != 0L && boundUserId != userInfo.uid) return
        boundUserId = userInfo.uid
        binding.textView3.text = TimeUtils.formatTime(userInfo.birth, "MM-dd")
        binding.textView4.text = userInfo.userRegionFull
        if (userInfo.isHasPretty) {
            binding.textView5.setTextColor(resources.getColor(R.color.h))
        } else {
            binding.textView5.setTextColor(resources.getColor(R.color.e))
        }
        binding.textView5.text = userInfo.userNo.toString()

        (userInfo.signature ?: "").let {
            binding.textView1.text = it
        }

        // The +1 counts the registration day itself as day 1.
        StrUtils.formatStr(getString(R.string.A2), daysSince(userInfo.createTime) + 1).also {
            binding.textView2.text = it
        }
    }

    fun daysSince(timestampMillis: Long): Long {
        val currentTime = System.currentTimeMillis()
        val differenceInMillis = currentTime - timestampMillis
        // Integer division truncates partial days, so 36 hours gives 1.
        val days = differenceInMillis / (1000 * 60 * 60 * 24)
        return days
    }

    private fun bindDressUpGifts(rsp: DressUpRsp?) {
        // A null response passes null through. An item counts as worn only if it is a DressUpGift
        // whose isWeared is true.
        binding.itemView.bindData(rsp?.all, progressCheck = { isWorn ->
            (isWorn as? DressUpGift)?.isWeared == true
        })
    }

    private fun onPrettyInfoClick(view: View) {
        (requireActivity() as? UserInfoDetailActivity)?.triggerIdCopy()
    }

    /**
     * Both this handler and onDressUpClick open the same targets for the same isSelf value.
     */
    private fun onHonorMoreClick(isSelf: Boolean) {
        if (isSelf) {
            MyKnapsackActivity.start(context)
        } else {
            DressUpListDialogFragment.show4(childFragmentManager)
        }
    }

    private fun onDressUpClick(isSelf: Boolean, view: View) {
        if (isSelf) {
            MyKnapsackActivity.start(context)
        } else {
            DressUpListDialogFragment.show4(childFragmentManager)
        }
    }
}

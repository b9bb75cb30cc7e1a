/*
 * Shows friends one page at a time from MomentVM.queryFriendInfo, lets the user mark up to five,
 * and publishes the marked rows as JSON. Friends already chosen arrive as JSON under the
 * "friendJson" argument, and rows with a matching uid are marked as pages load. Each response
 * moves currentPage on and goes to setAdapter, which builds the adapter and click handler on the
 * first page and appends later pages. lastSelectCount holds the shown count, and clicks adjust it.
 * Clicking firstText posts the JSON to LiveDataBus under the "type" argument and dismisses the
 * dialog.
 */
package com.jaldavia.home.moment.find.moment.mention

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.core.base.LiveDataBus
import com.base.core.utils.ResUtils
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeDialogFragmentMentionBinding
import com.jaldavia.home.moment.MomentVM
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.utils.TextViewUtils
import com.jaldavia.service.api.user.bean.UserBaseInfo
import com.jaldavia.ui.BaseToast
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.util.ListUtils

class MomentMentionFriendDialog : MVVMBaseDialogFragment<MomentVM>() {
    private lateinit var mBinding: HomeDialogFragmentMentionBinding
    /**
     * Selection count shown in the header; updateCountText overwrites it, and clicks add or
     * subtract one.
     */
    private var lastSelectCount = 0
    /**
     * Starts at 1 and is increased on every response, so a load-more asks for the next page.
     */
    private var currentPage = 1
    private var mAdapter: MentionFriendAdapter? = null
    /**
     * Only used to mark loaded rows by uid; clicks never change it.
     */
    private val selectedFriends = mutableListOf<UserBaseInfo>()

    override fun getHeight() = ResUtils.getDimen(R.dimen.home_mention_dialog_height)

    override fun isSetWindow() = true

    override fun getContentView(): View {
        mBinding = HomeDialogFragmentMentionBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initDataObserver() {
        super.initDataObserver()
        val arguments = arguments
        if (arguments != null) {
            val friendJson = arguments.getString("friendJson")
            if (!TextUtils.isEmpty(friendJson)) {
                // Arguments are read before loadData so earlier choices are ready when the first
                // page is matched.
                val users = JsonParserUtil.parseList(friendJson, UserBaseInfo::class.java) as MutableList<UserBaseInfo>
                selectedFriends.addAll(users)
            }
        }
        loadData()
        mViewModel.friendInfoRsp.observe(this) {
            // A null list becomes empty and null entries are dropped before paging.
            updateAdapter(it.orEmpty().filterNotNull().toMutableList())
        }
    }

    private fun loadData() {
        mViewModel.queryFriendInfo(currentPage)
    }

    private fun updateAdapter(userList: MutableList<UserBaseInfo>) {
        currentPage++
        // A page shorter than 20 items means there is nothing more to load
        if (userList.size < 20) {
            mBinding.refreshLayout.finishLoadMoreWithNoMoreData()
        } else {
            mBinding.refreshLayout.finishLoadMore()
        }
        setAdapter(userList)
    }

    private fun setAdapter(userList: MutableList<UserBaseInfo>) {
        // Marks rows whose uid matches an earlier choice; count adds this page's matches to the
        // choices already counted on earlier pages.
        if (!ListUtils.isEmpty(selectedFriends) && !ListUtils.isEmpty(userList)) {
            // Example: lastSelectCount is 2 and a 20-row page holds one uid from selectedFriends,
            // so count becomes 3 and shows as [3/5].
            var count = lastSelectCount
            for (userInfo in userList) {
                for (select in selectedFriends) {
                    if (select.uid == userInfo.uid) {
                        userInfo.isChoose = true
                        count++
                        break
                    }
                }
            }
            updateCountText(count, userList.size)
        } else {
            // With no earlier choices, the counter keeps the choices already made, or zero before
            // the first page; size is the data already loaded, or this page if none.
            mAdapter?.let {
                if (!ListUtils.isEmpty(it.data)) {
                    updateCountText(lastSelectCount, it.data.size)
                } else {
                    updateCountText(0, userList.size)
                }
            } ?: updateCountText(0, userList.size)
        }
        // The first response creates the adapter over its own list; later ones append through
        // addData, so the list keeps every loaded page.
        if (mAdapter == null) {
            mAdapter = MentionFriendAdapter(userList)
            mBinding.recyclerView.layoutManager = WrapContentLLManager(requireContext(), LinearLayoutManager.VERTICAL)
            mBinding.recyclerView.adapter = mAdapter
            mAdapter?.setOnItemClickListener { adapter, view, position ->
                val userInfo = adapter.data[position] as UserBaseInfo
                // The limit is checked only when turning a row on, so a row can still be cleared
                // at five.
                if (!userInfo.isChoose && isSelectionFull()) {
                    BaseToast.show(ResUtils.getText(R.string.home_mention_max_tip))
                    return@setOnItemClickListener
                }
                userInfo.isChoose = !userInfo.isChoose
                if (userInfo.isChoose) {
                    lastSelectCount++
                } else {
                    lastSelectCount--
                }
                updateCountText(lastSelectCount, adapter.data.size)
                // Redraws every row so the toggled check icon updates.
                adapter.notifyDataSetChanged()
            }
        } else {
            mAdapter?.addData(userList)
        }
    }

    private fun updateCountText(count: Int, size: Int) {
        // Storing the shown count lets later clicks adjust from it; size is not used in the text.
        lastSelectCount = count
        val sb = SpannableStringBuilder("")
        sb.append(ResUtils.getText(R.string.home_mention_select_title))
        sb.append(" ")
        // Only the bracketed counter, such as "[3/5]", is coloured.
        TextViewUtils.appendColoredText(sb, "[${count}/5]", "#2D71FA")
        mBinding.secondText.text = sb
    }

    // At most five friends can be mentioned
    private fun isSelectionFull(): Boolean {
        // Counts marked rows across all loaded pages and stops once five are found.
        var count = 0
        mAdapter?.let {
            if (!ListUtils.isEmpty(it.data)) {
                for (userInfo in it.data) {
                    if (userInfo.isChoose) {
                        count++
                        if (count >= 5) {
                            break
                        }
                    }
                }
            }
        }
        return count >= 5
    }

    override fun setListener() {
        super.setListener()
        mBinding.firstText.setOnClickListener {
            val arguments = arguments
            if (arguments != null) {
                val key = arguments.getString("type", "")
                // The value comes from getSelectedJson, which holds only rows marked in the
                // adapter.
                LiveDataBus.with(key).postValue(getSelectedJson())
            }
            dismissAllowingStateLoss()
        }
        // Pull-to-refresh is off, so new data comes only from load-more, which requests
        // currentPage.
        mBinding.refreshLayout.setEnableRefresh(false)
        mBinding.refreshLayout.setEnableLoadMore(true)
        mBinding.refreshLayout.setOnLoadMoreListener { loadData() }
    }

    private fun getSelectedJson(): String {
        mAdapter?.let {
            if (!ListUtils.isEmpty(it.data)) {
                // The list is created on the first marked row; if none are marked it stays null
                // and the method falls through to the empty result.
                var list: MutableList<UserBaseInfo>? = null
                for (userInfo in it.data) {
                    if (userInfo.isChoose) {
                        if (list == null) {
                            list = mutableListOf()
                        }
                        list.add(userInfo)
                    }
                }
                if (!ListUtils.isEmpty(list)) {
                    return JsonParserUtil.toJson(list)
                }
            }
        }
        return ""
    }

    override fun onDismissLoading() {
        super.onDismissLoading()
        // Ends the load-more state whenever loading is dismissed, so the footer does not stay in
        // its loading state.
        mBinding.refreshLayout.finishLoadMore()
    }
}

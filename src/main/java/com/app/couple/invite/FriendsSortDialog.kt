/*
 * Shows a bottom sheet where the user drags their relations into a new order and saves it. The
 * relations given to the constructor feed a CoupleSortAdapter, and an ItemTouchHelper reorders the
 * adapter's data as the user drags. Confirm joins sortData into one string, stores it in Config
 * under a per-user key and sends HomeEvent.OnRelationSort. The binding exists only between
 * getContentView and onDestroyView, so view code must run inside that span.
 */
package com.app.couple.invite

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.couple.CoupleInviteVM
import com.app.couple.CoupleSortAdapter
import com.app.couple.R
import com.app.couple.databinding.CoupleFriendsSortBinding
import com.base.core.BaseApp
import com.base.core.R as CoreR
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.couple.RelationDetails
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.Config
import java.util.Collections

/**
 * @description 情侣关系（好友）排序
 * Restored by the fragment manager (no list to sort), it closes.
 */
class FriendsSortDialog(private val sortData: List<RelationDetails> = emptyList()): MVVMBaseDialogFragment<CoupleInviteVM>() {

    private var binding: CoupleFriendsSortBinding? = null

    private var adapter: CoupleSortAdapter? = null

    private fun getBinding(): CoupleFriendsSortBinding {
        // Throws if called before getContentView or after onDestroyView has cleared the binding.
        return binding!!
    }

    override fun getContentView(): View {
        binding = CoupleFriendsSortBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun getWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getHeight(): Int {
        // Reads the height as a fixed dimension from the app context rather than wrapping the
        // list.
        return BaseApp.gContext.resources.getDimension(R.dimen.couple_sort_dialog_height).toInt()
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun setListener() {
        super.setListener()
        // The early return leaves no click listeners, adapter or drag helper attached.
        if (isRestoreFromMemory) {
            dismissAllowingStateLoss()
            return
        }
        getBinding().tvCancel.setOnClickListener {
            // 取消
            dismissAllowingStateLoss()
        }
        getBinding().tvConfirm.setOnClickListener {
            // 确定
            if (sortData.size > 1) {
                // The order is stored per user as relation ids joined by "_"
                val key = "RELATION_SORT_KEY" + SC.getService(IUserService::class.java).profile.getUserInfo().uid
                // For example, ids 5, 9 and 3 in that order give "5_9_3".
                val split = sortData.joinToString(separator = "_", transform = { it.relationId.toString() })
                Config.getInstance(BaseApp.gContext).setString(key, split)
                CoreUtils.send(HomeEvent.OnRelationSort(split))
            }
            dismissAllowingStateLoss()
        }
        adapter = CoupleSortAdapter(sortData).apply {
            // The click listener is empty, so taps on a row do nothing; only long-press dragging
            // changes the order.
            setOnItemClickListener { _, _, _ ->

            }
        }
        getBinding().rvFriends.layoutManager = LinearLayoutManager(getBinding().rvFriends.context)
        val separator = ResUtils.getDimen(CoreR.dimen.qb_px_7)
        getBinding().rvFriends.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val pos = parent.getChildAdapterPosition(view)
                // The first row gets no top gap, so neighbouring rows end up two separators apart:
                // the upper row's bottom plus the lower row's top.
                outRect.top = if (pos == 0) 0 else separator
                outRect.bottom = separator
            }
        })
        val itemTouchHelper = ItemTouchHelper(object : ItemTouchHelper.Callback() {

            override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
                // Only vertical drag is allowed, and a swipe direction of 0 turns swiping off, so
                // onSwiped never has work to do.
                return makeMovementFlags(ItemTouchHelper.UP or ItemTouchHelper.DOWN, 0)
            }

            override fun isLongPressDragEnabled() = true

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                val fromPos = viewHolder.bindingAdapterPosition
                val targetPos = target.bindingAdapterPosition
                adapter?.data?.let {
                    // Move the item step by step so the other items keep their order
                    if (fromPos < targetPos) {
                        for (i in fromPos until targetPos) {
                            Collections.swap(it, i, i + 1)
                        }
                    } else {
                        for (i in fromPos downTo targetPos + 1) {
                            Collections.swap(it, i, i - 1)
                        }
                    }
                    // Runs after the data swaps so the RecyclerView animates a move that matches
                    // the list.
                    adapter?.notifyItemMoved(fromPos, targetPos)
                }
                // Returning true accepts every move, so each step of a drag is applied at once.
                return true
            }
        })
        itemTouchHelper.attachToRecyclerView(getBinding().rvFriends)
        getBinding().rvFriends.adapter = adapter
    }

    override fun onDestroyView() {
        CoreUtils.unregister(this)
        // super runs before binding is cleared, so base-class teardown can still reach the views.
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Sets the window animation before super.onViewCreated, using the dialog window that
        // already exists at this point.
        dialog?.window?.setWindowAnimations(R.style.CoupleDialogAnim)
        super.onViewCreated(view, savedInstanceState)
    }
}

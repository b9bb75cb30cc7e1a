/*
 * Shows a bottom-anchored dialog listing room members who can be greeted or invited to the mic,
 * with pull-to-refresh and load-more paging. The view model supplies a config, which controls the
 * draw entry and its URL, and paged member results, both through LiveData. Each page result is
 * shown first, then its pageNum is stored in page, which the load-more listener requests next. The
 * adapter is built on the first result with role flags from the view model; later results replace
 * or append the list depending on page. Two LiveDataBus events update the matching row's hi or
 * invite state.
 */
package com.jaldavia.room.hi

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.fragment.app.DialogFragment
import com.base.core.WebUrl
import com.base.core.base.LiveDataBus
import com.base.core.bean.IMChatRoomMember
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.ImageUtil
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomDialogHiBinding
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.room.bean.RoomInviteValidData
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment

class RoomHiDialog : MVVMBaseDialogFragment<RoomHiVM>() {

    /**
     * Decides how the next result is shown: 1 replaces the list and any other value appends. For
     * example, if a refresh result carries pageNum 2, page becomes 2, and the next load-more
     * requests page 2 and appends its result.
     */
    private var page = 1
    private var adapter: RoomHiAdapter? = null
    /**
     * Stays empty until the config arrives, and a draw click does nothing while it is empty.
     */
    private var drawUrl = ""

    override fun getHeight(): Int = ResUtils.getDimen(R.dimen.p0)

    override fun getGravity(): Int = Gravity.BOTTOM

    override fun isSetWindow(): Boolean {
        return true
    }

    private lateinit var binding: RoomDialogHiBinding
    /**
     * The other overrides use binding, so it must be set here before they run, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    override fun getContentView(): View {
        binding = RoomDialogHiBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setListener() {
        super.setListener()

        binding.roomIvClose.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.roomIvHelper.onSingleClick {
            // The rules page opens only if the routed fragment is a DialogFragment; any other
            // result is ignored without feedback.
            val fragment = RouterManager.resolveFragment(
                "/MGGlobal/GameFragmentDialog",
                linkedMapOf<String, Any>("url" to WebUrl.getHiRule())
            )
            if (fragment is DialogFragment) {
                fragment.show(childFragmentManager, "RoomGameDialogFragment")
            }
        }

        binding.roomIvDraw.setOnClickListener {
            if (!TextUtils.isEmpty(drawUrl)) CommonWebViewActivity.start(
                it.context,
                drawUrl
            )
        }
        // Resetting page to 1 makes the result replace the list instead of appending to it.
        binding.roomRefreshLayout.setOnRefreshListener {
            page = 1
            mViewModel.loadHiList(page)
        }
        binding.roomRefreshLayout.setOnLoadMoreListener {
            // Requests the pageNum stored from the last result.
            mViewModel.loadHiList(page)
        }
    }

    override fun setView() {
        super.setView()

        ImageUtil.loadImage(
            requireContext(),
            R.drawable.o1,
            binding.roomIvClose
        )

        ImageUtil.loadImage(
            requireContext(),
            R.drawable.m0,
            binding.roomIvDraw
        )

        ImageUtil.loadImage(
            requireContext(),
            R.drawable.d4,
            binding.roomIvDrawBg
        )

        ImageUtil.loadImage(
            requireContext(),
            R.drawable.p1,
            binding.roomIvHelper
        )
    }

    override fun initDataObserver() {
        super.initDataObserver()

        mViewModel.loadHiList(page)
        mViewModel.loadHiConfig()

        mViewModel.getHiConfigLiveData().observe(this) {
            drawUrl = it.drawUrl
            // Any value other than 1 hides the draw views and shows the no-draw area instead.
            if (it.openDraw == 1) {
                binding.roomIvDraw.visibility = View.VISIBLE
                binding.roomDrawArea.visibility = View.VISIBLE
                binding.roomIvDrawBg.visibility = View.VISIBLE

                binding.roomNoDrawArea.visibility = View.GONE
            } else {
                binding.roomIvDraw.visibility = View.GONE
                binding.roomDrawArea.visibility = View.GONE
                binding.roomIvDrawBg.visibility = View.GONE

                binding.roomNoDrawArea.visibility = View.VISIBLE
            }
        }

        mViewModel.getHiInfoLiveData().observe(this,) {
            // When vos is null the list is left as it is, but the refresh and load-more indicators
            // are still finished below.
            it.vos?.let { members ->
                showMembers(members)
            }

            binding.roomRefreshLayout.finishRefresh()
            // A hasMore of 0 ends paging, so load-more stops requesting.
            if (it.hasMore == 0) {
                binding.roomRefreshLayout.finishLoadMoreWithNoMoreData()
            } else {
                binding.roomRefreshLayout.finishLoadMore()
            }
            // This is set after showMembers, so the replace-or-append choice uses the page value
            // from before this result.
            page = it.pageNum
        }

        // After a greeting event, clears canHi on the first row whose uid matches and redraws the
        // whole list. If no row matches, or the adapter is missing or empty, nothing changes.
        with(LiveDataBus.with("ROOM_SAY_HI", RoomInviteValidData::class.java)) {
            observe(this@RoomHiDialog) { data ->
                adapter?.let {
                    if (it.data.isEmpty()) return@observe
                    it.data.forEach { m ->
                        if (m.uid == data.uid) {
                            m.canHi = 0
                            adapter?.notifyDataSetChanged()
                            return@observe
                        }
                    }
                }
            }
        }

        // Does the same for a successful mic invite, clearing canInviteMic on the row with the
        // matching uid.
        with(LiveDataBus.with("ROOM_INVITE_SUCCESS", Long::class.java)) {
            observe(this@RoomHiDialog) { uid ->
                adapter?.let {
                    if (it.data.isEmpty()) return@observe
                    it.data.forEach { m ->
                        if (m.uid == uid) {
                            m.canInviteMic = 0
                            adapter?.notifyDataSetChanged()
                            return@observe
                        }
                    }
                }
            }
        }
    }

    private fun showMembers(members: List<IMChatRoomMember>) {
        // The adapter is built on the first non-null result whatever the page. Its role flags are
        // read only here, so later role changes do not reach it.
        if (adapter == null) {
            with(RoomHiAdapter(members)) {
                this@RoomHiDialog.adapter = this
                this.isShowAllActions = mViewModel.isRoomOwner()
                this.isShowBothActions = mViewModel.isSelfAdmin()
                this.isInviteMode = mViewModel.isSelfHost()

                binding.roomRvList.layoutManager = WrapContentLLManager(context)
                binding.roomRvList.adapter = this
                setOnHiClickListener {
                    mViewModel.sayHi(it.uid)
                }
                setOnInviteClickListener {
                    mViewModel.inviteToMic(it.uid)
                    StatHelper.reportInviteToMic(mViewModel.currentRoomId(), mViewModel.roomTypeName(), it.uid)
                }

                // Tapping a row opens that member's profile dialog through the user module
                // service.
                setOnItemClickListener { adapter, view, position ->
                    (adapter.getItem(position) as IMChatRoomMember).let {
                        with(SC.getService(IUserModuleSvr::class.java)) {
                            this.showUserInfoDialog(requireContext(), it.uid)
                        }
                    }
                }
            }
        } else {
            if (page == 1) adapter?.setNewData(members) else adapter?.addData(members)
        }

    }
}

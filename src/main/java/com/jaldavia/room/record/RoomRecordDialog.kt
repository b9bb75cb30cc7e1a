/*
 * Shows a centered, fixed-size dialog with statistics for a live session and a ranked list of the
 * users who sent gifts, each of whom can be followed. initDataObserver reads the arguments and
 * asks the ViewModel for both sets of data. The record LiveData feeds bindRecordData, and the rank
 * LiveData feeds showSendRank, which fills the adapter. The dialog keeps the rows and the
 * follow-all button in step by listening on the event bus for OnAttentionSuccess. It registers for
 * these events in setListener and unregisters in onDestroyView.
 */
package com.jaldavia.room.record

import android.annotation.SuppressLint
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.base.core.praise.PraiseEvent
import com.base.core.utils.DateUtil
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomDialogFragmentRecordBinding
import com.jaldavia.service.api.room.bean.RoomRecordData
import com.jaldavia.service.api.room.bean.RoomSendGiftData
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalvenix.core.CoreUtils
import com.pelridor.xchat_framework.util.ListUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

class RoomRecordDialog : MVVMBaseDialogFragment<RoomRecordVM>() {

    private var _binding: RoomDialogFragmentRecordBinding? = null
    /**
     * This is a non-null view of _binding. It works only after getContentView has inflated the
     * layout; before that, the !! throws.
     */
    private val binding get() = _binding!!

    private var adapter: RoomRecordAdapter? = null
    private var roomId = 0L // 可以不传,默认当前房间
    /**
     * An empty liveId is replaced in RoomRecordVM by the liveId from roomEnterInfo.
     */
    private var liveId = ""

    override fun setListener() {
        super.setListener()
        CoreUtils.register(this)
        binding.roomIvClose.setOnClickListener { dismissDialog(it) }
        binding.roomTvFollowAll.onSingleClick { followAll(it) }
    }

    override fun isSetWindow(): Boolean = true

    override fun getGravity(): Int = Gravity.CENTER

    override fun getHeight(): Int = ResUtils.getDimen(R.dimen.room_record_dialog_height)

    override fun getWidth(): Int = ResUtils.getDimen(R.dimen.room_record_dialog_width)

    override fun initDataObserver() {
        super.initDataObserver()
        // The arguments are read before the queries below, so the queries carry the caller's
        // liveId and roomId. With no arguments, the defaults 0 and "" are sent and the ViewModel
        // falls back to the current room.
        arguments?.let {
            roomId = it.getLong("roomId", 0L)
            liveId = it.getString("liveId", "")
        }
        mViewModel.apply {
            getRecordData().observe(this@RoomRecordDialog) { bindRecordData(it) }
            getSendRankData().observe(this@RoomRecordDialog) { showSendRank(it) }
            queryVideoLivingData(liveId, roomId)
            queryVideoLivingSendRank(liveId, roomId)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindRecordData(data: RoomRecordData) {
        // Sessions of 24 hours (86,400,000 ms) or more are formatted here. For example, 90,061,000
        // ms is 90,061 s, which gives 25 h, 1 min and 1 s, shown as "25:01:01". Anything over 99
        // hours shows the fixed text "99:59:59+". Shorter sessions go to DateUtil.getTime.
        binding.roomTvLiveTime.text = if (data.liveMs / 3600/1000 >= 24) {
            // a day or longer: hh:mm:ss, capped at 99 hours
            val totalSeconds = data.liveMs / 1000
            val hours = totalSeconds / 3600
            val minutes = totalSeconds % 3600 / 60
            val seconds = totalSeconds % 60
            if (hours > 99) {
                "99:59:59+"
            } else {
                String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
            }
        } else {
            DateUtil.getTime(data.liveMs)
        }
        binding.roomTvAudiences.text = data.audiences.toString()
        binding.roomTvFans.text = data.fans.toString()
        binding.roomTvSendUsers.text = data.sendUsers.toString()

        // Large diamond counts are shortened to two decimals. For an integer count, 1,234,567
        // divided by 10000 is 123, which becomes 1.23 and is shown as "1.23M". Likewise 12,345
        // becomes 1234, then 12.34, shown as "12.34k". The tests are strict, so exactly 1,000,000
        // takes the "k" branch and 1,000 is shown unshortened.
        if (data.diamonds > 1000000) {
            binding.roomTvDiamonds.text = ((data.diamonds / 10000).toFloat() / 100).toString() + "M"
        } else if (data.diamonds > 1000) {
            binding.roomTvDiamonds.text = ((data.diamonds / 10).toFloat() / 100).toString() + "k"
        } else {
            binding.roomTvDiamonds.text = data.diamonds.toString()
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showSendRank(list: List<RoomSendGiftData>?) {
        val data = list!!
        setAdapterData(data)
        // The header shows the number of rows in the rank list; for example, 5 senders shows
        // "(5)".
        binding.roomTvSendCount.text = "(" + data.size + ")"
        // This must run after setAdapterData, because updateFollowAllVisibility reads
        // adapter.data.
        updateFollowAllVisibility()
    }

    private fun setAdapterData(data: List<RoomSendGiftData>) {
        // The first result creates the adapter, the layout manager, the spacing decoration and the
        // click listener, once. Later results only swap the data, so the decoration is never added
        // twice.
        if (adapter == null) {
            adapter = RoomRecordAdapter(data)
            binding.recyclerView.layoutManager = WrapContentLLManager(this.requireContext(), RecyclerView.VERTICAL)
            binding.recyclerView.addItemDecoration(SpacesItemDecoration(0, ResUtils.getDimen(R.dimen.room_record_item_space)))
            binding.recyclerView.adapter = adapter
            adapter?.setOnItemClickListener { adapter, v, pos -> showUserInfoAt(adapter, v, pos) }
        } else {
            adapter?.setNewData(data)
        }
    }

    private fun showUserInfoAt(adapter: BaseQuickAdapter<*, *>, v: View, pos: Int) {
        // The row is read from this dialog's adapter field rather than from the adapter argument.
        // The method returns quietly if that field is null.
        val list = this.adapter?.data ?: return
        val data = list[pos] ?: return
        SC.get(IUserModuleSvr::class.java).showUserInfo(v.context, data.uid)
    }

    private fun dismissDialog(v: View) {
        dismissAllowingStateLoss()
    }

    /**
     * A follow request is sent for every row with followed 0, with an empty nickname. The rows and
     * the follow-all button change only when OnAttentionSuccess events reach onAttentionSuccess.
     */
    private fun followAll(v: View) {
        adapter?.data?.forEach { data ->
            if (data.followed == 0) {
                SC.get(IUserService::class.java).mgr.follow(data.uid, "")
            }
        }
    }

    private fun updateFollowAllVisibility() {
        val data = adapter?.data ?: return
        // The follow-all button stays visible while at least one listed user is not followed.
        if (data.any { it.followed == 0 }) {
            binding.roomTvFollowAll.visibility = View.VISIBLE
        } else {
            binding.roomTvFollowAll.visibility = View.GONE
        }
    }

    /**
     * This handler runs on the main thread because it touches the adapter and the views. It marks
     * the first row whose uid matches the followed user, refreshes the list, and then rechecks the
     * follow-all button. A missing or empty list is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAttentionSuccess(success: PraiseEvent.OnAttentionSuccess) {
        if (adapter == null) return
        if (!ListUtils.isEmpty(adapter!!.data)) {
            for (data in adapter!!.data) {
                if (data.uid == success.uid) {
                    data.followed = 1
                    adapter!!.notifyDataSetChanged()
                    break
                }
            }
            updateFollowAllVisibility()
        }
    }

    override fun onEmpty(apiCode: Int) {
        super.onEmpty(apiCode)
        // 111 is the same code that queryVideoLivingSendRank hands to the repository along with
        // the rank request.
        if (apiCode == 111) {
            binding.roomTvFollowAll.vg(false)
        }
    }

    override fun getContentView(): View {
        _binding = RoomDialogFragmentRecordBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This matches the register call in setListener, so no further events reach the dialog
        // once its view is destroyed.
        CoreUtils.unregister(this)
    }
}

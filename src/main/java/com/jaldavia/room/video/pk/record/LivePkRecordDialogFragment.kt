/*
 * Shows the user's PK history: a summary built from the LivePkRecord fields and a paged list of
 * past PKs loaded through LivePkVM. The first page is requested when observers are set up. Each
 * non-empty page advances the page counter and is appended to records, and load-more asks for the
 * current counter until an empty page marks the end. Each row can start a new friend PK with the
 * other party. A confirmed invite updates the room session, notifies the room through CoreUtils
 * and LiveDataBus, and closes the dialog.
 */
package com.jaldavia.room.video.pk.record

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.base.core.BaseApp
import com.base.core.base.LiveDataBus
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.databinding.RoomDialogFragmentLivePkRecordBinding
import com.jaldavia.room.video.pk.LivePkVM
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.LivePkRecord
import com.jaldavia.service.api.room.bean.Record
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.adapter.BaseAdapterHelper
import com.jaldavia.ui.adapter.ListAdapter
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.dalvenix.core.CoreUtils
import com.pelridor.xchat_framework.util.NetworkUtil

class LivePkRecordDialogFragment : MVVMBaseDialogFragment<LivePkVM>() {

    /**
     * Valid from getContentView to onDestroyView only.
     */
    private var binding: RoomDialogFragmentLivePkRecordBinding? = null
    /**
     * All rows loaded so far; stays null until a non-empty page arrives, which load-more uses to
     * tell that nothing has been shown yet.
     */
    private var records: MutableList<Record>? = null
    private var adapter: ListAdapter<Record>? = null
    /**
     * Next page to request; starts at 1 and is raised only in setAdapter after a non-empty page,
     * e.g. 1 before the first reply and 2 after it, so load-more then requests page 2.
     */
    private var page = 1

    override fun initDataObserver() {
        // Requested before observing; the result still reaches showRecordSummary because LiveData
        // delivers its latest value to a newly active observer.
        mViewModel.queryPkRecord(page)
        mViewModel.getPkRecord().observe(this) {
            showRecordSummary(it)
        }

        mViewModel.getFriendPkResult().observe(this) {
            onInviteConfirmed(it)
        }
    }

    override fun getHeight(): Int = BaseApp.gContext.resources.getDimension(R.dimen.O0).toInt()

    override fun getContentView(): View {
        binding = RoomDialogFragmentLivePkRecordBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun setListener() {
        binding!!.button.setOnClickListener {
            dismissAllowingStateLoss()
        }
        // Load-more stops the spinner without a request when there is no network or no row has
        // loaded yet; otherwise it asks for page, and onDismissLoading ends the spinner
        // afterwards.
        binding!!.smartRefreshLayout.setOnLoadMoreListener { refreshLayout: RefreshLayout ->
            if (!NetworkUtil.isNetworkAvailable(context)) {
                binding!!.smartRefreshLayout.finishLoadMore()
                return@setOnLoadMoreListener
            }
            if (records == null || records!!.size == 0) {
                binding!!.smartRefreshLayout.finishLoadMore()
                return@setOnLoadMoreListener
            }
            mViewModel.queryPkRecord(page)
        }
    }

    private fun setAdapter(list: List<Record>?) {
        // A null or empty page marks the end of data and leaves page and records unchanged.
        if (list == null || list.size <= 0) {
            binding!!.smartRefreshLayout.finishLoadMoreWithNoMoreData()
            return
        }
        page += 1
        if (records == null) {
            records = ArrayList()
        }
        records!!.addAll(list)
        binding!!.smartRefreshLayout.visibility = View.VISIBLE
        binding!!.linearLayout1.visibility = View.GONE
        // The adapter is built once, on the first non-empty page, from that page's list; later
        // pages hand it the whole accumulated records list.
        if (adapter == null) {
            adapter = object : ListAdapter<Record>(R.layout.P1, list) {
                @SuppressLint("SetTextI18n")
                override fun convert(helper: BaseAdapterHelper, item: Record, pos: Int) {
                    val firstAvatar = helper.getView(R.id.a7) as ImageView
                    val secondAvatar = helper.getView(R.id.k7) as ImageView
                    val resultIcon = helper.getView(R.id.d7) as ImageView
                    val resultBg = helper.getView(R.id.n7) as ImageView
                    val resultText = helper.getView(R.id.q7) as TextView
                    val firstName = helper.getView(R.id.rd) as TextView
                    val firstRatio = helper.getView(R.id.sd) as TextView
                    val secondName = helper.getView(R.id.ud) as TextView
                    val secondRatio = helper.getView(R.id.vd) as TextView
                    val firstIcon = helper.getView<View>(R.id.yg)
                    val secondIcon = helper.getView<View>(R.id.Dg)
                    val invite = helper.getView(R.id.p6) as ImageView

                    ImageLoadUtils.loadDefaultImage(this@LivePkRecordDialogFragment.context, item.initiateAvatar, firstAvatar)
                    ImageLoadUtils.loadDefaultImage(this@LivePkRecordDialogFragment.context, item.receiverAvatar, secondAvatar)
                    firstRatio.text =
                        this@LivePkRecordDialogFragment.context?.resources?.getString(R.string.L2, item.initiatePoints)
                    secondRatio.text =
                        this@LivePkRecordDialogFragment.context?.resources?.getString(R.string.L2, item.receiverPoints)
                    firstName.text = item.initiateNick
                    secondName.text = item.receiverNick

                    // The invite button shows only for records with hasInitiate; a GONE view takes
                    // no clicks, so the listener below matters only then.
                    if (item.hasInitiate) {
                        invite.visibility = View.VISIBLE
                    } else {
                        invite.visibility = View.GONE
                    }
                    invite.setOnClickListener {
                        onRecordItemClick(item)
                    }
                    // initiateResult 1 highlights the initiator side (first icon, r4 result icon,
                    // first name in color D). 2 is the draw case, with both names in D and the H4
                    // background. Any other value highlights the receiver side with the t4
                    // background and no result icon.
                    when (item.initiateResult) {
                        1 -> {
                            resultIcon.visibility = View.VISIBLE
                            firstIcon.visibility = View.VISIBLE
                            resultBg.visibility = View.GONE
                            secondIcon.visibility = View.GONE
                            firstName.setTextColor(this@LivePkRecordDialogFragment.context!!.resources.getColor(R.color.D))
                            secondName.setTextColor(this@LivePkRecordDialogFragment.context!!.resources.getColor(R.color.n))
                            resultIcon.setImageResource(R.drawable.r4)
                        }
                        2 ->
                            //平
                        {
                            resultIcon.visibility = View.VISIBLE
                            firstIcon.visibility = View.GONE
                            resultBg.visibility = View.VISIBLE
                            secondIcon.visibility = View.GONE
                            firstName.setTextColor(this@LivePkRecordDialogFragment.context!!.resources.getColor(R.color.D))
                            secondName.setTextColor(this@LivePkRecordDialogFragment.context!!.resources.getColor(R.color.D))
                            resultIcon.setImageResource(R.drawable.F4)
                            resultBg.setImageResource(R.drawable.H4)
                        }
                        else -> {
                            resultIcon.visibility = View.GONE
                            firstIcon.visibility = View.GONE
                            resultBg.visibility = View.VISIBLE
                            secondIcon.visibility = View.VISIBLE
                            firstName.setTextColor(this@LivePkRecordDialogFragment.context!!.resources.getColor(R.color.n))
                            secondName.setTextColor(this@LivePkRecordDialogFragment.context!!.resources.getColor(R.color.D))
                            resultBg.setImageResource(R.drawable.t4)
                        }
                    }

                    if (item.type == 1) {
                        resultText.text = ResUtils.getText(R.string.X2)
                    } else {
                        resultText.text = ResUtils.getText(R.string.i1)
                    }
                }
            }
            binding!!.listView.adapter = adapter
        } else {
            adapter!!.replaceItems(records)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun showRecordSummary(livePkRecord: LivePkRecord) {
        // winningReta is treated as a fraction and truncated: 0.657 gives 65.7, then 65, shown as
        // 65%.
        binding!!.textView5.text = "${(livePkRecord.winningReta * 100).toInt()}%"
        binding!!.textView3.text = livePkRecord.totalGames.toString()
        binding!!.textView4.text = livePkRecord.winField.toString()
        binding!!.textView1.text = livePkRecord.income.toString()
        // The records in each response feed the paged list, so the summary and the list are
        // refreshed together.
        setAdapter(livePkRecord.records)
    }

    private fun onInviteConfirmed(s: String) {
        // Sets the invited flag first. It then hides the process indicator shown by
        // onRecordItemClick, tells the room via OnPkInvite, and posts 1 on live_invite_pk before
        // closing.
        SC.get(IRoomService::class.java).roomSession.videoPkInfo.setInvited(true)
        CoreUtils.send(RoomEvent.OnDismissProcess())
        CoreUtils.send(RoomAction.OnPkInvite())
        LiveDataBus.with("live_invite_pk").postValue(1)
        dismissAllowingStateLoss()
    }

    override fun onTip(apiCode: Int, msg: String) {
        super.onTip(apiCode, msg)
        BellToast.showToast(msg)
    }

    /**
     * Runs whenever loading ends, so it both hides the process indicator and stops a pending
     * load-more spinner.
     */
    override fun onDismissLoading() {
        CoreUtils.send(RoomEvent.OnDismissProcess())
        binding!!.smartRefreshLayout.finishLoadMore()
    }

    override fun isSetWindow(): Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun onRecordItemClick(item: Record) {
        // Shows the process indicator that onInviteConfirmed or onDismissLoading later hides.
        CoreUtils.send(RoomAction.OnShowProcess())
        // Invites whichever party is not the current user: if the current uid is the receiver, the
        // initiator is invited, otherwise the receiver. Both calls pass 3 * 60 = 180 as the second
        // argument.
        if (item.receiverUid == SC.get(IUserService::class.java).profile.userInfo.uid) {
            mViewModel.initiateFriendPk(item.initiateUid, 3 * 60)
        } else {
            mViewModel.initiateFriendPk(item.receiverUid, 3 * 60)
        }
    }
}

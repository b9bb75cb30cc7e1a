/*
 * Shows one red envelope's detail page: a header summarizing its state and totals, above a paged
 * list of recipients. A refresh asks the view model for the envelope info, and its observer stores
 * the info, posts an update event when a user was passed in, rebuilds the header and shows the
 * recipients embedded in that info. Load-more requests continue from the last loaded member's id
 * and arrive through a second observer. Both paths go through showReceiveList, which formats
 * receive times against the start of today. The toolbar's right button opens a menu leading to the
 * record page or the rule web page.
 */
package com.jaldavia.family.channel.red_envelope

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.WebUrl
import com.base.core.user.bean.UserInfo
import com.base.core.utils.ResUtils
import com.base.core.utils.StrUtils
import com.base.core.utils.lp
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.family.R
import com.jaldavia.family.channel.FamilyChannelVM
import com.jaldavia.family.databinding.FamilyItemHeaderRedEnvelopeInfoBinding
import com.jaldavia.mobile.base.activity.BaseListActivity
import com.jaldavia.mobile.base.adapter.BaseItemAdapter
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.common.widget.dialog.CommonPopupDialog
import com.jaldavia.mobile.ui.widget.divider.CustomDividerItemDecoration
import com.jaldavia.mobile.utils.DateUtils
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.family.IFamilyService
import com.jaldavia.service.api.family.OnRedEnvelopeInfoUpdateEvent
import com.jaldavia.service.api.family.bean.RecvRedEnvelopeDetailInfo
import com.jaldavia.service.api.family.bean.RecvRedEnvelopeMember
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.dalvenix.core.CoreUtils
import com.pelridor.erban.libcommon.widget.ButtonItem
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.jvm.JvmField

@Route(path = "/MGFamily/FamilyChannelRedEnvelopeDetail")
class RedEnvelopDetailActivity : BaseListActivity<FamilyChannelVM, RecvRedEnvelopeMember, RecvRedEnvelopeItemVH>() {

    /**
     * Read from the family profile before super.onCreate runs, so it is already set during the
     * base class setup; 0 when the profile has no family config.
     */
    private var familyId: Long = 0

    /**
     * Paging cursor sent with each load-more request; it keeps its previous value when the list is
     * empty.
     */
    private var lastReceiveId: Int = 0

    private var headerBinding: FamilyItemHeaderRedEnvelopeInfoBinding? = null

    private var detailInfo: RecvRedEnvelopeDetailInfo? = null

    /**
     * Injected by the router under key "obj"; when null, no update event is posted and the
     * header's avatar and nick are left unfilled.
     */
    @Autowired(name = "obj")
    @JvmField
    var userInfo: UserInfo? = null

    /**
     * Injected under key "id"; sent with every request and written onto each loaded detail.
     */
    @Autowired(name = "id")
    @JvmField
    var redEnvelopeId: Long = 0

    /**
     * Starts at 0, so the first showReceiveList call always reformats the existing items.
     */
    private var lastDate: Long = 0 // start of the day used for the last time formatting

    /**
     * One formatter with the default pattern and locale, shared by every formatChatTime call.
     */
    private var dateFormat = SimpleDateFormat()

    override fun onCreate(savedInstanceState: Bundle?) {
        val familyProfileLD =
            SC.getService(IFamilyService::class.java).familyProfile
        familyId = familyProfileLD.familyConfigInfo?.id ?: 0
        super.onCreate(savedInstanceState)
        getToolBar()?.setBackgroundResource(R.color.red_envelope_bg)
        getToolBar()?.setTitleColor(ResUtils.getColor(R.color.red_envelope_title))
        getToolBar()?.setLeftImgRes(R.drawable.red_envelope_back)
        getToolBar()?.setRightBtnImage(R.drawable.red_envelope_more)
        getToolBar()?.setOnRightBtnClickListener { onRightButtonClick(it) }
        (pageDelegate.getRefreshLayout() as SmartRefreshLayout?)?.setBackgroundResource(R.color.red_envelope_bg)
        (pageDelegate.getListView() as RecyclerView?)?.apply {
            lp()?.apply {
                marginStart = ResUtils.getDimen(R.dimen.red_envelope_list_margin_horizontal)
                marginEnd = ResUtils.getDimen(R.dimen.red_envelope_list_margin_horizontal)
                topMargin = ResUtils.getDimen(R.dimen.red_envelope_list_margin_top)
                bottomMargin = ResUtils.getDimen(R.dimen.red_envelope_list_margin_bottom)
            }
            setPadding(0, 0, 0, 1)
            setBackgroundResource(R.drawable.red_envelope_list_bg)
        }
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // Refresh results arrive here, with the first recipients inside the info; load-more pages
        // arrive through the list observer.
        mViewModel.redEnvelopeInfo.observe(this) {
            onDetailLoaded(it)
        }
        mViewModel.recvRedEnvelopeList.observe(this) {
            onReceiveListLoaded(it)
        }
    }
    override fun onRefresh() {
        mViewModel.fetchRedEnvelopeInfo(0, familyId, redEnvelopeId)
    }

    /**
     * Example: if the last shown member has id 57, lastReceiveId becomes 57 and is sent as the
     * cursor.
     */
    override fun onLoadMore() {
        items?.let {
            it.lastOrNull()?.let { member ->
                lastReceiveId = member.id.toInt()
            }
        }
        mViewModel.fetchRecvRedEnvelopeList(100000, familyId, redEnvelopeId, lastReceiveId)
    }

    /**
     * Anonymous subclass over the activity's items list, inflating the recipient row layout for
     * each RecvRedEnvelopeItemVH.
     */
    override fun getAdapter(): BaseItemAdapter<RecvRedEnvelopeMember, RecvRedEnvelopeItemVH>? {
        return object :
            BaseItemAdapter<RecvRedEnvelopeMember, RecvRedEnvelopeItemVH>(
                this,
                items,
                R.layout.family_item_recv_red_envelope
            ) {}
    }

    /**
     * The order matters: the info is stored and given its id before the event is posted and the
     * header is built from it.
     */
    private fun onDetailLoaded(detailInfo: RecvRedEnvelopeDetailInfo) {
        this.detailInfo = detailInfo
        // Overwritten so the posted event and the header carry the id this page was opened with.
        this.detailInfo?.id = redEnvelopeId
        // Posts the event only when userInfo is present; it carries false, the user and the stored
        // detail.
        userInfo?.run {
            this@RedEnvelopDetailActivity.detailInfo?.let {
                CoreUtils.send(
                    OnRedEnvelopeInfoUpdateEvent(
                        false,
                        this,
                        it
                    )
                )
            }
        }
        bindHeader()
        // A null receiveList skips showing the list, so the rows already shown stay unchanged.
        val memberList = detailInfo.receiveList
        memberList?.run {
            showReceiveList(this)
        }
    }

    private fun bindHeader() {
        // A new header binding is inflated on every detail load, and setHeaderView replaces the
        // previous header.
        headerBinding = FamilyItemHeaderRedEnvelopeInfoBinding.inflate(layoutInflater)
        val layout = headerBinding?.root ?: return
        userInfo?.run {
            val avatar = this.avatar
            ImageLoadUtils.loadImageAuto(this@RedEnvelopDetailActivity, avatar, headerBinding?.avatarImage)
            headerBinding?.amountText?.text = this.nick
        }
        detailInfo?.run {
            var showSender = false
            var statusText = ""
            // State 2 shows the amount with the received tip; states 1, 3 and 4 put their status
            // string into countText; any other state leaves statusText empty, so countText and the
            // sender views all get false.
            when (this.state) {
                1 -> {
                    statusText = getString(R.string.red_envelope_status_1)
                }
                2 -> {
                    showSender = true
                }
                3 -> {
                    statusText = getString(R.string.red_envelope_status_3)
                }
                4 -> {
                    statusText = getString(R.string.red_envelope_status_4)
                }
            }
            headerBinding?.statusLayout?.vg(showSender)
            headerBinding?.nameText?.vg(showSender)
            if (showSender) {
                headerBinding?.statusText?.text =
                    this.amount.toString()
                headerBinding?.nameText?.text =
                    getString(R.string.red_envelope_received_tip)
            }
            headerBinding?.countText?.apply {
                vg(!StrUtils.isEmpty(statusText))
                text = statusText
            }
            // The summary string takes received count, total count, received amount and total
            // amount, in that order.
            headerBinding?.titleText?.text = StrUtils.formatStr(
                getString(R.string.red_envelope_receive_summary),
                receiveNumber, numberTotal, receiveAmount, amountTotal
            )
        }
        pageDelegate?.setHeaderView(layout)
    }

    private fun onReceiveListLoaded(receiveList: List<RecvRedEnvelopeMember>) {
        showReceiveList(receiveList)
    }

    /**
     * Builds a popup with an empty title, record and rule actions, and a cancel item that has no
     * action.
     */
    private fun onRightButtonClick(v: View) {
        val buttonItems = mutableListOf<ButtonItem>()
        buttonItems.add(
            ButtonItem(getString(R.string.red_envelope_record)) {
                openRecordPage()
            }
        )
        buttonItems.add(
            ButtonItem(getString(R.string.red_envelope_rule)) {
                openRulePage()
            }
        )
        CommonPopupDialog(
            this,
            "",
            buttonItems,
            ButtonItem(ResUtils.getText(R.string.cancel), null)
        ).show()
    }

    private fun openRecordPage() {
        RouterManager.routeTo("/MGFamily/FamilyChannelRedEnvelopeRecord")
    }

    private fun openRulePage() {
        RouterManager.routeTo(WebUrl.getFamilyRedPacketPageUrl())
    }

    private fun showReceiveList(receiveList: List<RecvRedEnvelopeMember>) {
        // Example: if lastDate still holds yesterday's start, today differs, so rows already in
        // items are reformatted relative to the new day before the new page is added.
        val today = DateUtils.getStartOfToday()
        receiveList.forEach {
            it.receiveDateStr = DateUtils.formatChatTime(it.receiveTimestamp, today, dateFormat)
        }
        if (today != lastDate) {
            //每天0点时界面已经展示的所有文字时间 从今天更新到昨日
            items?.forEach {
                it.receiveDateStr = DateUtils.formatChatTime(it.receiveTimestamp, today, dateFormat)
            }
        }
        lastDate = today
        // The rows are handed to the delegate only after every receive time is formatted.
        pageDelegate?.onDataLoaded(receiveList)
    }

    /**
     * Runs after super.setView so the list view exists; the divider is added only if the drawable
     * resolves.
     */
    override fun setView() {
        super.setView()
        val divider = ContextCompat.getDrawable(this, com.jaldavia.app.R.drawable.divider_line)
        divider?.run {
            val dividerItemDecoration = CustomDividerItemDecoration(
                this@RedEnvelopDetailActivity,
                DividerItemDecoration.VERTICAL
            )
            dividerItemDecoration.setDrawable(this)
            dividerItemDecoration.setDividerOption(1)
            pageDelegate?.getListView()?.let {
                (it as RecyclerView).addItemDecoration(dividerItemDecoration)
            }
        }
    }

    /**
     * Title taken from the red envelope detail string resource.
     */
    override fun getTitleText(): String {
        return getString(R.string.red_envelope_detail_title)
    }
}

/*
 * Bottom dialog where the user picks a travel gift and a count, sees how many tickets that makes,
 * and sends the gift to the partner named in the view model's result. initDataObserver starts the
 * gift list query and, when the list arrives, builds the adapter, preselects the first gift and
 * stores the partner uid. setListener wires the close, recharge, count and send buttons. The
 * selected gift id, tickets per gift, gold price and count are fields that the click handlers
 * update and the send button reads. Subscribers registered in onViewCreated close the progress
 * dialog and refresh the gold balance when wallet or send events arrive.
 */
package com.app.couple.travel.ticket

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.couple.R
import com.app.couple.databinding.CoupleDialogFragmentTicketBinding
import com.app.couple.travel.CoupleTravelVM
import com.base.core.BaseApp
import com.base.core.gift.OldGiftEvent
import com.base.core.pay.IPayCore
import com.base.core.pay.PayEvent
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.common.dialog.BaseProgressDialog
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.couple.CoupleTravelGiftInfo
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.BaseToast
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalvenix.core.CoreUtils
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.ListUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CoupleTravelTicketDialog : MVVMBaseDialogFragment<CoupleTravelVM>() {

    private var binding: CoupleDialogFragmentTicketBinding? = null
    /**
     * Non-null accessor, valid only after getContentView has inflated the binding; it throws while
     * binding is still null.
     */
    private val mBinding get() = binding!!
    private var selectedGiftId = 0
    private var ticketNum = 0
    /**
     * Number of the selected gift to send; it starts at 1 and only the plus and minus buttons
     * change it.
     */
    private var ticketCount : Long = 1
    /**
     * Partner uid from the gift list result; it stays 0 until that result arrives, and sendGift
     * receives whatever value it holds.
     */
    private var uid : Long = 0
    private var goldPrice : Long = 0
    /**
     * Created lazily and set back to null on dismiss, so each send shows a new instance.
     */
    private var progressDialog: BaseProgressDialog? = null

    override fun findView() {

    }

    override fun getContentView(): View {
        binding = CoupleDialogFragmentTicketBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getHeight(): Int {
        // getDimension returns pixels as a float, and toInt truncates it.
        return BaseApp.gContext.resources.getDimension(R.dimen.couple_ticket_dialog_height).toInt()
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // The query starts before observing, and its result reaches the UI only through this
        // observer.
        mViewModel.queryTravelGiftList()
        mViewModel.getTravelGiftList().observe(this){
            val ticketList = it.giftList
            setAdapter(ticketList)
            uid = it.uid
            ImageLoadUtils.loadDefaultImage(context,it.avatar,mBinding.ivPartnerAvatar)
        }
    }

    private fun setAdapter(mList: List<CoupleTravelGiftInfo>) {
        // An empty list leaves the RecyclerView without an adapter and the total text unchanged.
        if (ListUtils.isEmpty(mList))return
        val adapter = CoupleTicketGiftAdapter(mList.toMutableList())
        // The first gift is preselected, so its ticketNum and price drive the first total;
        // ticketNum 5 with count 1 shows x5.
        selectedGiftId = mList.get(0).giftId
        adapter.setSelectedId(selectedGiftId)
        ticketNum = mList.get(0).ticketNum
        goldPrice = mList.get(0).giftGoldPrice
        updateTotalPrice()

        mBinding.rvGiftList.apply {
            layoutManager = WrapContentLLManager(this@CoupleTravelTicketDialog.context, RecyclerView.HORIZONTAL)
            addItemDecoration(
                SpacesItemDecoration(
                    ResUtils.getDimen(
                        R.dimen.couple_gift_item_space
                    ),
                    0
                )
            )
            this.adapter = adapter
        }

        adapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(baseAdapter: BaseQuickAdapter<*, *>?, view: View?, position: Int) {
                val giftInfo = adapter.data[position]
                val giftId = giftInfo.giftId
                // A tap on the gift that is already selected returns early and skips the full
                // redraw.
                if (giftId == selectedGiftId) return
                ticketNum = giftInfo.ticketNum
                goldPrice = giftInfo.giftGoldPrice
                selectedGiftId = giftId
                adapter.setSelectedId(selectedGiftId)
                updateTotalPrice()
                updateTotalPrice()
                // A full rebind is needed because both the old and the new selected rows must
                // change background.
                adapter.notifyDataSetChanged()
            }
        })
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun onDestroyView() {
        dismissProgressDialog()
        // Pairs with CoreUtils.register in onViewCreated, so the subscribers below stop getting
        // events once the view is gone.
        CoreUtils.unregister(this)
        super.onDestroyView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDismissCoupleDialog(msg:OldGiftEvent.OnDismissCoupleDialog){
        dismissProgressDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetWalletSuccess(msg : PayEvent.OnGetWalletSuccess){
        // Reads the wallet cached by IPayCore instead of the event payload.
        refreshGoldBalance()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendGiftMessage(msg: OldGiftEvent.OnSendGiftMessage){
        dismissProgressDialog()
        BaseToast.show(ResUtils.getText(R.string.couple_send_gift_success))
        // The balance is read again after a send, since the gift cost gold.
        refreshGoldBalance()
    }

    private fun refreshGoldBalance() {
        val walletInfo = CoreManager.getCore(IPayCore::class.java).currentWalletInfo
        // With no wallet info yet, the balance text stays as it was until a later wallet event
        // fills it.
        if (walletInfo != null) {
            mBinding.tvGoldBalance.setText(walletInfo.goldNum.toString())
        }
    }

    private fun ensureProgressDialog() : BaseProgressDialog? {
        if (progressDialog == null){
            progressDialog = BaseProgressDialog(context)
        }
        return progressDialog
    }

    private fun showProgressDialog(){
        if (progressDialog == null){
            ensureProgressDialog()
        }
        progressDialog?.show()
    }

    private fun dismissProgressDialog(){
        progressDialog?.dismiss()
        // Nulling it makes the next showProgressDialog build a new dialog with the current
        // context.
        progressDialog = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        CoreUtils.register(this)
        // My avatar comes from the user service profile, while the partner avatar comes from the
        // gift list result.
        ImageLoadUtils.loadDefaultImage(context,SC.get(IUserService::class.java).profile.userInfo.avatar,mBinding.ivMyAvatar)
        refreshGoldBalance()
        // refreshGoldBalance shows any cached wallet now, and onGetWalletSuccess updates it again
        // when a wallet event arrives.
        mViewModel.queryWallet()
    }

    private fun updateCountText(){
        mBinding.tvTicketCount.text = ticketCount.toString()
    }

    // Total tickets = tickets per gift * gift count
    private fun updateTotalPrice(){
        // ticketNum is an Int widened to Long by the multiplication; ticketNum 3 with ticketCount
        // 4 shows x12.
        mBinding.tvTicketTotal.text = "x${ticketNum * ticketCount}"
    }

    override fun setListener() {
        mBinding.ivClose.setOnClickListener { dismissAllowingStateLoss() }
        mBinding.tvRecharge.setOnClickListener {
            SC.get(IUserModuleSvr::class.java).startCharge(it.context)
        }
        mBinding.ivMinus.setOnClickListener {
            // The guard keeps the count from going below 0, and a tap at 1 still brings it to 0,
            // which the send button then ignores.
            if (ticketCount <= 0) return@setOnClickListener
            ticketCount -= 1
            updateCountText()
            updateTotalPrice()
        }
        mBinding.ivPlus.setOnClickListener {
            ticketCount += 1
            updateCountText()
            updateTotalPrice()
        }
        mBinding.tvSend.setOnClickListener {
            // Nothing is sent for a zero count; otherwise the progress dialog stays up until a
            // send or dismiss event closes it.
            if (ticketCount <= 0) return@setOnClickListener
            showProgressDialog()
            // goldPrice is the unit price of the selected gift; it is passed as is, not multiplied
            // by the count.
            mViewModel.sendGift(selectedGiftId,ticketCount,uid,goldPrice)
        }
    }

    override fun setView() {

    }
}

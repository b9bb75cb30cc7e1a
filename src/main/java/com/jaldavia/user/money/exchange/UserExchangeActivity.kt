/*
 * Lets the user pick one exchange option from a list and submit it, and shows a reward section
 * with a countdown, a count and a tips text. onCreate fills the l text from the "diamond" extra
 * and asks the presenter for the exchange list, and for wallet info when the extra is empty;
 * onResume asks for award info. Results come back through the IExchangeView show methods. Item
 * clicks set selectedBean, which onExchangeClick reads. The progress dialog opens on exchange and
 * closes on success, error or onStop. countDownTimer is replaced on each award refresh and
 * cancelled in onStop.
 */
package com.jaldavia.user.money.exchange

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.View
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.WebUrl
import com.base.core.listener.OnSingleClickListener
import com.base.core.pay.bean.WalletInfo
import com.base.core.utils.BellToast
import com.base.core.utils.StrUtils
import com.base.core.utils.leftSecondTimeTODHMS
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.common.dialog.DialogManager
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.user.bean.ExchangeAwardPrize
import com.jaldavia.service.api.user.bean.UserExchangeAwardRsp
import com.jaldavia.service.api.user.bean.wallet.ExchangeBean
import com.jaldavia.ui.adapter.BaseAdapterHelper
import com.jaldavia.ui.adapter.ListAdapter
import com.jaldavia.ui.mvp.MVPBaseActivity
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserActivityExchangeBinding
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.util.ListUtils

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * ARouter registers this path, so other modules can open the screen by path string instead of by
 * class.
 */
@Route(path = "/MGWallet/ExchangeCoin")
class UserExchangeActivity : MVPBaseActivity<IExchangeView, ExchangePresenter>(), IExchangeView {

    private var adapter: ListAdapter<ExchangeBean>? = null
    /**
     * Stays null until the user taps a list item, and while it is null the exchange button does
     * nothing.
     */
    private var selectedBean: ExchangeBean? = null
    private var dialogManager: DialogManager? = null
    private var binding: UserActivityExchangeBinding? = null
    private var countDownTimer: CountDownTimer? = null

    companion object {
        /**
         * Puts the diamond string under the "diamond" extra, which is the key onCreate reads back.
         */
        @JvmStatic
        fun start(context: Context, diamond: String?) {
            val intent = Intent(context, UserExchangeActivity::class.java)
            intent.putExtra("diamond", diamond)
            context.startActivity(intent)
        }
    }


    /**
     * Cancelling before dropping the reference stops the old timer from writing into c after a new
     * one starts or the screen stops.
     */
    private fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    override fun showExchangeError(msg: String) {
        getDialogManager().dismiss()
        BellToast.showToast(msg)
    }

    /**
     * Created lazily, and created again after onStop has set it to null.
     */
    private fun getDialogManager(): DialogManager {
        if (dialogManager == null) {
            dialogManager = DialogManager(this)
        }

        return dialogManager!!
    }

    override fun createPresenter(): ExchangePresenter {

        return ExchangePresenter()
    }

    /**
     * A null list leaves the current adapter in place. The adapter wraps this same list instance,
     * so the isSelected flags changed in the click handler show up after notifyDataSetChanged.
     */
    override fun showExchangeList(list: MutableList<ExchangeBean>?) {
        list ?: return
        adapter = object : ListAdapter<ExchangeBean>(R.layout.b1, list) {
            @SuppressLint("SetTextI18n")

            override fun convert(helper: BaseAdapterHelper, bean: ExchangeBean, pos: Int) {
                val coin = helper.getView(R.id.bf) as TextView
                val diamond = helper.getView(R.id.af) as TextView
                val isSelectIv = helper.getView<View>(R.id.ag)
                coin.text = "" + bean.beansNum
                diamond.text = "" + bean.diamondNum
                // Both branches set visibility because rows are reused, so a row may still be
                // visible from an earlier bean.
                if (bean.isSelected) {
                    isSelectIv.visibility = View.VISIBLE
                } else {
                    isSelectIv.visibility = View.GONE
                }
                helper.itemView.setOnClickListener {
                    // Tapping the option that is already selected returns before logging or
                    // redrawing.
                    if (selectedBean != null && selectedBean!!.prodId == bean.prodId) {
                        return@setOnClickListener
                    }

                    SC.get<IAppSvr>(IAppSvr::class.java).logCtrl.tryLogEvents(
                            "100005",
                            JsonParserUtil.toJson(BaseLogAction("62"))
                    )
                    selectedBean = bean
                    // Only the tapped position stays selected. For example, with three items and
                    // pos 1 the flags become false, true, false.
                    for (i in 0 until list.size) {
                        val bean = list!![i]
                        bean.isSelected = i == pos
                    }
                    notifyDataSetChanged()
                }
            }
        }

        binding!!.i.adapter = adapter
    }

    override fun showUserAwardInfo(rsp: UserExchangeAwardRsp?) {
        rsp ?: return

        // endTime is compared with currentTimeMillis, so it is read as epoch milliseconds, and
        // leftSec holds milliseconds. If endTime is 90500 ms ahead, the label starts from 90
        // seconds and is then updated every 1000 ms.
        val user = rsp.user ?: return
        val endTime = user.endTime
        val count = user.rewardCount
        val tips = user.tips
        val curSec = System.currentTimeMillis()
        val leftSec = endTime - curSec
        if (leftSec > 1000) {
            // onResume calls this method each time, so any earlier timer is stopped before a new
            // one is made.
            cancelCountDown()
            binding!!.c.visibility = View.VISIBLE
            binding!!.c.text=leftSecondTimeTODHMS(leftSec/1000)
            countDownTimer = object : CountDownTimer(leftSec, 1000) {
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    binding!!.c.text = leftSecondTimeTODHMS(millisUntilFinished / 1000)
                }

                @SuppressLint("SetTextI18n")
                override fun onFinish() {
                    binding!!.c.text = ""
                }
            }
            countDownTimer?.start()
        } else {
            binding!!.c.text = ""
        }

        binding!!.d.text = "" + count
        binding!!.e.text = tips
    }

    @SuppressLint("SetTextI18n")
    override fun showExchangeSuccess(diamonds: String) {
        getDialogManager().dismiss()
        BellToast.showToast(resources.getString(R.string.I2))
        binding!!.l.text=diamonds
    }

    override fun showAwardPrizes(data: MutableList<ExchangeAwardPrize>?) {
        if (!ListUtils.isEmpty(data)) {
            // The dialog only opens when the list has items.
            ShowExchangeAwardPrizeDialog.newInstance(data as ArrayList<ExchangeAwardPrize>)
                .show(supportFragmentManager, "ShowExchangeAwardPrizeDialog")
        }
    }

    override fun findView() {
    }

    override fun setView() {
    }

    /**
     * This is where binding is set. Every later binding!! access depends on this having run first,
     * including the one in onCreate after super.onCreate.
     */
    override fun getContentView(): View {
        binding = UserActivityExchangeBinding.inflate(layoutInflater)
        return binding!!.root
    }

    @SuppressLint("SetTextI18n")
    override fun showWalletInfo(info: WalletInfo?) {
        info ?: return

        binding!!.l.text = "" + info.diamondNum
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without the extra, diamond stays null and the wallet info is fetched instead.
        var diamond: String? = null
        if (intent != null) {
            diamond = intent.getStringExtra("diamond")
            binding!!.l.text = diamond
        }

        mPresenter.queryExchangeList()
        if (StrUtils.isEmpty(diamond)) {
            mPresenter.refreshWalletInfo()
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, which restarts the countdown that onStop cancelled.
        mPresenter?.queryUserExchangeAwardInfo()
    }

    /**
     * The dialog manager is dismissed and dropped, so the next getDialogManager call builds a new
     * one.
     */
    override fun onStop() {
        super.onStop()
        if (dialogManager != null) {
            dialogManager!!.dismiss()
            dialogManager = null
        }

        cancelCountDown()
    }

    override fun setListener() {
        binding!!.g.setOnLeftImgBtnClickListener {
            finish()
        }
        binding!!.g.setOnRightImgBtnClickListener {
        }

        binding!!.k.setOnClickListener(View.OnClickListener {
            onExchangeClick()

        })

        binding!!.b.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                SC.get<IAppSvr>(IAppSvr::class.java).logCtrl.tryLogEvents(
                    "100005",
                    JsonParserUtil.toJson(BaseLogAction("294"))
                )

                mPresenter.exchangeUserAward()
            }
        })

        binding!!.j.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View?) {
                val url = WebUrl.getUserExchangeAwardUrl()
                RouterManager.routeTo(url)
            }

        })
    }

    private fun onExchangeClick() {
        // With no selection, no dialog is shown and no request is sent.
        if (selectedBean == null) {
            return
        }

        getDialogManager().show(this)
        // The request and the log call run in a coroutine. The dialog shown above stays open until
        // showExchangeSuccess or showExchangeError dismisses it.
        GlobalScope.launch {
            mPresenter.exchangeGold(selectedBean!!.prodId)
            SC.get<IAppSvr>(IAppSvr::class.java).logCtrl.tryLogEvents(
                "100005",
                JsonParserUtil.toJson(BaseLogAction("63"))
            )
        }
    }
}

/*
 * Hosts the sweet house screen as a full page. It reads uid and avatar from the launching intent
 * and shows a CoupleSweetHouseFragment with them and isHalf set to false. The latest
 * CoupleSweetInfo arrives over LiveDataBus under "COUPLE_INFO_UPDATE". That value picks the title
 * bar's right icon and what its click does. When cpId is above zero, the click opens CoupleMorePop
 * for rules or break-up; otherwise it opens the rule web page directly. Any value from the view
 * model's breakUpResult shows a toast and closes the activity.
 */
package com.app.couple

import android.os.Bundle
import android.view.View
import com.app.couple.databinding.CoupleActivitySweetHouseBinding
import com.base.core.WebUrl
import com.base.core.base.LiveDataBus
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.couple.CoupleSweetInfo
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvvm.MVVMBaseActivity

/**
 * 伴侣甜蜜小窝页
 */
class CoupleSweetHouseActivity : MVVMBaseActivity<CoupleVM>() {
    private var uid: Long = 0
    /**
     * Set in getContentView and cleared in onDestroy. getViewBinding throws if it is called
     * outside that window.
     */
    private var binding: CoupleActivitySweetHouseBinding? = null
    private var sweetInfo: CoupleSweetInfo? = null  //当前页的信息
    private var avatar: String = ""
    override fun findView() {
    }

    override fun getContentView(): View {
        binding = CoupleActivitySweetHouseBinding.inflate(layoutInflater)
        return getViewBinding().root
    }

    private fun getViewBinding(): CoupleActivitySweetHouseBinding {
        return binding!!
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The extras must be read before showSweetHouseFragment, because it copies uid and avatar
        // into the fragment's arguments.
        uid = intent.getLongExtra("uid", 0);
        avatar = intent.getStringExtra("avatar")?: ""
        showSweetHouseFragment()
    }

    private fun showSweetHouseFragment() {
        val transaction = supportFragmentManager.beginTransaction()
        // After recreation, the FragmentManager restores the tagged fragment. It is found here and
        // not added again, so it keeps its first arguments.
        var fragment = supportFragmentManager.findFragmentByTag("CoupleSweetHouseFragment")
        if (fragment != null && fragment.isVisible) {
            transaction.hide(fragment)
        }
        if (fragment == null) {
            fragment = CoupleSweetHouseFragment()
            val bundle = Bundle()
            bundle.putLong("uid", uid)
            bundle.putString("avatar", avatar)
            bundle.putBoolean("isHalf", false)
            fragment.arguments = bundle
            transaction.add(R.id.n, fragment, "CoupleSweetHouseFragment")
        }
        transaction.show(fragment)
        // Lets the commit go through even after state is saved, at the cost that the transaction
        // may be lost on restore.
        transaction.commitAllowingStateLoss()
    }


    override fun setView() {

    }

    override fun initDataObserver() {
        super.initDataObserver()
        // Every value posted to breakUpResult, whatever it holds, leads to onCoupleRemoved.
        mViewModel.breakUpResult.observe(this , ::onCoupleRemoved)
        LiveDataBus.with("COUPLE_INFO_UPDATE", CoupleSweetInfo::class.java)
            .observe(this, ::onSweetInfoUpdated)
    }

    private fun onCoupleRemoved(any: Any?) {
        BellToast.showToast(ResUtils.getText(R.string.x))
        finish()
    }

    private fun onSweetInfoUpdated(coupleSweetInfo: CoupleSweetInfo) {
        sweetInfo = coupleSweetInfo
        // Uses the same cpId > 0 test as the click handler, so the icon matches what a tap does.
        // For example, cpId 7 shows R.drawable.n and the menu, while cpId 0 shows R.drawable.m and
        // the rule page.
        if (coupleSweetInfo.cpId > 0) {
            getViewBinding().titleBar.setRightBtnImage(R.drawable.n)
        } else {
            getViewBinding().titleBar.setRightBtnImage(R.drawable.m)
        }
    }

    override fun setListener() {
        getViewBinding().titleBar.setOnLeftImgBtnClickListener {
            finish()
        }
        getViewBinding().titleBar.setOnRightBtnClickListener {
            if (null != sweetInfo && sweetInfo!!.cpId > 0) {
                // True when the logged-in uid equals either sweetInfo.uid or cpUid. For example, a
                // logged-in uid of 42 with cpUid 42 gives true, which shows the break-up row.
                val isSelf =
                    sweetInfo!!.uid == SC.getService(IUserService::class.java).profile.userInfo.uid || sweetInfo!!.cpUid == SC.getService(
                        IUserService::class.java).profile.userInfo.uid
                val morePop = CoupleMorePop(this, isSelf)
                morePop.setOnItemClickListener(object : CoupleMorePop.OnItemClickListener {
                    override fun onBreakUp() {
                        // Takes a local copy so the confirm dialog acts on the cpId present when
                        // it opened, even if a later update replaces sweetInfo.
                        val coupleSweetInfo = sweetInfo
                        if (null != coupleSweetInfo) {
                            val breakUpDialog = BaseDialog(
                                this@CoupleSweetHouseActivity,
                                ResUtils.getText(R.string.h),
                                object : BaseDialog.OnDialogClickListener {
                                    override fun onCancel() {

                                    }

                                    override fun onOk() {
                                        mViewModel.breakUp2(coupleSweetInfo.cpId)
                                    }
                                })
                            // Fills the title template by replacing "xxx" with cpNo and "ccc" with
                            // cpNick.
                            breakUpDialog.setTitleText(
                                ResUtils.getText(R.string.i).replace("xxx", coupleSweetInfo.cpNo.toString()).replace("ccc", coupleSweetInfo.cpNick))
                            breakUpDialog.setOkText(ResUtils.getText(R.string.f))
                            breakUpDialog.show()
                        }
                    }

                    override fun onRuleClick() {
                        CommonWebViewActivity.start(this@CoupleSweetHouseActivity, WebUrl.getRelationRule())
                        // Logs event "100018" with action 2, the same as the direct rule path
                        // below.
                        SC.getService(IAppSvr::class.java).logCtrl.logEventMap("100018",
                            mutableMapOf<String, Any>().also {
                                it["action"] = 2
                            })
                    }
                })
                morePop.showOnAnchor(getViewBinding().titleBar, 2, 4, -ResUtils.getDimen(R.dimen.j), 0)
            } else {
                CommonWebViewActivity.start(this@CoupleSweetHouseActivity, WebUrl.getRelationRule())
                SC.getService(IAppSvr::class.java).logCtrl.logEventMap("100018",
                    mutableMapOf<String, Any>().also {
                        it["action"] = 2
                    })
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the binding so no view is held after destruction.
        binding = null
    }
}

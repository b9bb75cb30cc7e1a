/*
 * Shows a centered dialog that asks the user for a rating and logs the dialog's life through the
 * IAppSvr log controller. CommonConstant.flag chooses the event group: "100002" with actions
 * 69–72, or "100005" with actions 240–243. Each event carries the configId taken from the
 * arguments. The confirm button sends OnShowReviewAction; both buttons dismiss the dialog.
 */
package com.jaldavia.home.appraise

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.base.core.BaseApp
import com.jaldavia.core.service.SC
import com.jaldavia.home.HomeAction
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeDialogFragmentAppraiseBinding
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.LogAppraiseAction
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.JsonParserUtil

/**
 *
 * 好评引导对话框
 */
class HomeAppraiseDialog : BaseDialogFragment() {
    /**
     * Assigned in getContentView; any access before that throws, because the property is lateinit.
     */
    private lateinit var mBinding: HomeDialogFragmentAppraiseBinding
    //是否手动确认
    private var submitted: Boolean = false
    //埋点标识
    private var configId: Int = 0


    override fun getContentView(): View {
        mBinding = HomeDialogFragmentAppraiseBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWidth(): Int {
        return BaseApp.gContext.resources.getDimension(R.dimen.home_appraise_dialog_width).toInt()
    }

    override fun getHeight(): Int {
        return BaseApp.gContext.resources.getDimension(R.dimen.home_appraise_dialog_height).toInt()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = arguments
        if (args != null) {
            // When the "configId" argument is absent, getInt returns 0, so events carry 0.
            configId = args.getInt("configId")
        }
        L.debug(TAG, "onViewCreated mConfigId: $configId")

        val dialog = getDialog()
        if (dialog != null) {
            // Cancellation (back press or a touch outside) logs action "72" or "243", unless the
            // suggestion button was pressed first.
            dialog.setOnCancelListener{ void ->
                if (!submitted) {
                    //记录系统星评取消事件
                    if (CommonConstant.flag) {
                        val iLogCtrl = SC.get(IAppSvr::class.java).logCtrl
                        iLogCtrl.tryLogEvents("100002",
                            JsonParserUtil.toJson(LogAppraiseAction("72", configId)))
                    } else {
                        val iLogCtrl = SC.get(IAppSvr::class.java).logCtrl
                        iLogCtrl.tryLogEvents("100005",
                            JsonParserUtil.toJson(LogAppraiseAction("243", configId)))
                    }
                }
            }
        }

        //记录系统星评一次事件
        if (CommonConstant.flag) {
            // Logged once each time the view is created: action "69" or "240".
            val iLogCtrl = SC.get(IAppSvr::class.java).logCtrl
            iLogCtrl.tryLogEvents("100002", JsonParserUtil.toJson(LogAppraiseAction("69", configId)))
        } else {
            val iLogCtrl = SC.get(IAppSvr::class.java).logCtrl
            iLogCtrl.tryLogEvents("100005", JsonParserUtil.toJson(LogAppraiseAction("240", configId)))
        }
    }

    override fun setListener() {
        super.setListener()
        // Asks for the system review flow through a HomeAction event, logs "70" or "241", then
        // dismisses. It does not set submitted.
        mBinding.isSave.setOnClickListener {
            CoreUtils.send(HomeAction.OnShowReviewAction())

            //记录打开系统星评
            if (CommonConstant.flag) {
                val iLogCtrl = SC.get(IAppSvr::class.java).logCtrl
                iLogCtrl.tryLogEvents("100002", JsonParserUtil.toJson(LogAppraiseAction("70", configId)))
            } else {
                val iLogCtrl = SC.get(IAppSvr::class.java).logCtrl
                iLogCtrl.tryLogEvents("100005", JsonParserUtil.toJson(LogAppraiseAction("241", configId)))
            }

            dismissAllowingStateLoss()
        }

        // Sets submitted before logging "71" or "242" and dismissing.
        mBinding.noPlaney.setOnClickListener {
            submitted = true
            //记录提交建议
            if (CommonConstant.flag) {
                val iLogCtrl = SC.get(IAppSvr::class.java).logCtrl
                iLogCtrl.tryLogEvents("100002", JsonParserUtil.toJson(LogAppraiseAction("71", configId)))
            } else {
                val iLogCtrl = SC.get(IAppSvr::class.java).logCtrl
                iLogCtrl.tryLogEvents("100005", JsonParserUtil.toJson(LogAppraiseAction("242", configId)))
            }

            dismissAllowingStateLoss()
        }
    }
}

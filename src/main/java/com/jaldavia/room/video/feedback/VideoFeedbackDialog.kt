/*
 * Report dialog that lets the user pick one of five reasons in a three-column grid, type optional
 * text and submit. Submitting shows a progress dialog and, 200 ms later, asks the view model to
 * report the 1-based reason along with the latest upload URL received over the event bus, a log
 * URL read from Config and the trimmed text. The dialog listens on the event bus from
 * onViewCreated to onDestroyView. A success event closes it and opens VideoFeedbackSuccessDialog,
 * while a failure event closes only the progress dialog and shows the reason in a toast, leaving
 * the form open for another try.
 */
package com.jaldavia.room.video.feedback

import android.os.Bundle
import android.view.Gravity
import android.view.View

import com.base.core.BaseApp
import com.base.core.auth.OldLoginEvent
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.common.dialog.BaseProgressDialog
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomDialogFragmentVideoFeedbackBinding
import com.jaldavia.room.video.LiveVideoVM
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.DensityUtil

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * #举报弹窗
 */
class VideoFeedbackDialog : MVVMBaseDialogFragment<LiveVideoVM>() {
    private lateinit var binding: RoomDialogFragmentVideoFeedbackBinding

    /**
     * Replaced by each OnUploadSuccess event; if none arrives before submitting, the report
     * carries this initial value.
     */
    private var uploadUrl: String = ""

    /**
     * Starts at 0, so the first option is preselected and a submit without any tap reports reason
     * 1.
     */
    private var selectedIndex = 0
    private val feedbackOptions = arrayListOf(
        ResUtils.getString(R.string.S4),
        ResUtils.getString(R.string.T4),
        ResUtils.getString(R.string.U4),
        ResUtils.getString(R.string.I2),
        ResUtils.getString(R.string.F2)
    )
    private var progressDialog: BaseProgressDialog? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        dialog?.let {
            it.setCanceledOnTouchOutside(false)
            it.setCancelable(false)
        }

        CoreUtils.register(this)

        setupRecycler()


    }

    private fun setupRecycler() {
        // The adapter receives feedbackOptions itself, so click positions index feedbackOptions
        // directly.
        val adapter = FeedbackAdapter(feedbackOptions)
        adapter.setSelectedItem(feedbackOptions[selectedIndex])
        binding.recyclerView.layoutManager = GridWrapContentLLManager(BaseApp.gContext, 3)
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                DensityUtil.dp2px(BaseApp.gContext, 15f), DensityUtil.dp2px(
                    BaseApp.gContext, 18f), false))
        binding.recyclerView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            selectedIndex = position
            adapter.setSelectedItem(feedbackOptions[position])
            // A full refresh is needed because both the previously highlighted row and the new one
            // change.
            adapter.notifyDataSetChanged()
        }
    }

    override fun getWidth(): Int =
        BaseApp.gContext.resources.getDimension(R.dimen.t0).toInt()

    override fun getHeight(): Int =
        BaseApp.gContext.resources.getDimension(R.dimen.s0).toInt()

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun setListener() {
        super.setListener()
        with(binding) {
            // "取消"按钮
            firstText.setOnClickListener { dismissAllowingStateLoss() }
            // "提交"按钮
            secondText.setOnClickListener {

                if (selectedIndex < 0) {
                    return@setOnClickListener
                }


                showProgress()
                mHandler.postDelayed({
                    // Sends the position plus one, so the third option, at position 2, is reported
                    // as 3.
                    mViewModel.reportFeedback(selectedIndex + 1,
                        uploadUrl,
                        Config.getInstance(BaseApp.getContext()).getString("migoLogUrlKey", ""),
                        getFeedbackText())
                }, 200)
            }
        }
    }

    private fun getFeedbackText(): String {
        return binding.editText.text.toString().trim()
    }

    override fun getContentView(): View {
        binding = RoomDialogFragmentVideoFeedbackBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Closes the progress dialog and leaves the event bus so that late report events do not reach
     * a destroyed view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        dismissProgress()
        CoreUtils.unregister(this)
    }

    override fun initDataObserver() {
        super.initDataObserver()
    }

    companion object

    /**
     * Created lazily and reused, so repeated submits show the same progress dialog.
     */
    private fun showProgress() {
        if (progressDialog == null) {
            progressDialog = BaseProgressDialog(context)
        }
        progressDialog!!.show()
    }

    private fun dismissProgress() {
        progressDialog?.dismiss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadSuccess(success: OldLoginEvent.OnUploadSuccess) {
        uploadUrl = success.url
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedReportSuccess(success: RoomEvent.OnFeedReportSuccess) {
        dismissProgress()
        if (null != activity) {
            val successFragment = VideoFeedbackSuccessDialog()
            val bundle = Bundle()
            successFragment.arguments = bundle
            // The success dialog is shown only while this dialog is attached to an activity, but
            // this dialog closes either way.
            successFragment.show(activity!!.supportFragmentManager, "VideoFeedbackSuccessDialog")
        }
        dismissAllowingStateLoss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFeedReportFailed(failed: RoomEvent.OnFeedReportFailed) {
        dismissProgress()
        BellToast.showToast(failed.reason)
    }
}

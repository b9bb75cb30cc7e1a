/*
 * Older feedback screen: validates content and contact text, shows a progress dialog, logs a
 * submit event, asks MePresenter to commit and then starts log collection. The presenter reports
 * back through the IMeView callbacks, which close the dialog and either finish the screen or show
 * the error. Views are found by id in findView, and setListener depends on those lookups through
 * !!.
 */
package com.jaldavia.mobile.ui.me.setting.activity

import android.text.TextUtils
import android.view.View
import android.widget.EditText
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.app.R
import com.jaldavia.app.databinding.ActivityFeedback2Binding
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.common.dialog.BaseProgressDialog
import com.jaldavia.mobile.ui.me.MePresenter
import com.jaldavia.mobile.ui.me.task.view.IMeView
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.ui.BaseToolBar
import com.jaldavia.ui.mvp.MVPBaseActivity
import com.dalvenix.core.util.JsonParserUtil

class FeedbackActivity2 : MVPBaseActivity<IMeView, MePresenter>() ,IMeView{
    private var etContent: EditText? = null
    private var etEmail: EditText? = null
    private var toolBar: BaseToolBar? = null
    private var binding: ActivityFeedback2Binding? = null
    private var progressDialog: BaseProgressDialog? = null
    /**
     * Always returns a non-null dialog, creating it on demand; onDetachedFromWindow clears the
     * field, so a later call builds a new one.
     */
    private fun getProgressDialog(): BaseProgressDialog {
        if (progressDialog == null) {
            progressDialog = BaseProgressDialog(this)
        }
        return progressDialog!!
    }
    /**
     * The casts throw if an id is missing from the layout or has another type, and setListener's
     * !! calls need this to have run first.
     */
    override fun findView() {
        etContent = findViewById<View>(R.id.et_feedback_content) as EditText
        etEmail = findViewById<View>(R.id.et_feedback_email) as EditText
        toolBar = findViewById<View>(R.id.feedback_tool_bar) as BaseToolBar
    }
    override fun getContentView(): View {
        binding = ActivityFeedback2Binding.inflate(layoutInflater)
        return binding!!.root
    }
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        progressDialog?.dismiss()
        progressDialog = null
    }

    override fun setListener() {
        toolBar!!.setOnBackBtnListener {
            finish()
        }
        toolBar!!.setOnRightBtnClickListener {
            // Trimming removes every leading and trailing character with a code at or below space,
            // control characters included.
            val text = etContent!!.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(text)) {
                BellToast.showToast(ResUtils.getText(R.string.feedback_content_empty))
                return@setOnRightBtnClickListener
            }
            val email = etEmail!!.text.toString().trim { it <= ' ' }
            if (TextUtils.isEmpty(email)) {
                BellToast.showToast(ResUtils.getText(R.string.feedback_contact_empty))
                return@setOnRightBtnClickListener
            }
            // The dialog appears only after both checks pass, so the empty-field toasts leave no
            // dialog behind.
            getProgressDialog().showWithMessage(ResUtils.getText(R.string.feedback_submitting))
            // 功能反馈-确定提交事件
            SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100005", JsonParserUtil.toJson(BaseLogAction("181")))
            // The commit request goes out first, then log collection starts, whatever the commit
            // outcome.
            mPresenter.commitFeedback(text, email)
            // 日志采集
            SC.get(IAppSvr::class.java).logCollector.collect(true)
        }
        // 功能反馈-输入内容区事件
        etContent!!.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                        "100005",
                        JsonParserUtil.toJson(BaseLogAction("179"))
                    )
                }
            }

// 功能反馈-输入邮箱事件
        etEmail!!.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                    "100005",
                    JsonParserUtil.toJson(BaseLogAction("180"))
                )
            }
        }
    }

    override fun setView() {

    }

    override fun createPresenter(): MePresenter = MePresenter()

    /**
     * On success the dialog is closed and the screen finishes.
     */
    override fun onMeLoaded() {
        BellToast.showToast(ResUtils.getText(R.string.feedback_commit_success))
        getProgressDialog().dismiss()
        finish()
    }

    /**
     * On error only the dialog closes; the screen stays open with its input so the user can submit
     * again.
     */
    override fun showMeError(errorMsg: String) {
        getProgressDialog().dismiss()
        BellToast.showToast(errorMsg)
    }
}

/*
 * Gathers feedback text, two contact fields and up to two images, uploads each picked image and
 * submits everything once a log URL is known. Picking an image shows a preview in the tapped slot,
 * opens the progress dialog and uploads through the view model. Upload and log results arrive as
 * EventBus events on the main thread; the upload result stores a URL into slot 1 or 2 or retries.
 * A submit click collects logs first while logUrl is empty, and commitFeedback then calls
 * submitFeedback. Subscribing depends on register in setView and unregister in
 * onDetachedFromWindow.
 */
package com.jaldavia.mobile.ui.me.setting.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.base.core.auth.OldLoginEvent
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.core.utils.StrUtils
import com.jaldavia.app.R
import com.jaldavia.app.databinding.ActivityFeedbackBinding
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.common.dialog.BaseProgressDialog
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.album.PhotoPicker
import com.jaldavia.service.api.app.AppEvent
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.JsonParserUtil
import java.io.File
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FeedbackActivity : MVVMBaseActivity<FeedbackVM>() {
    private lateinit var binding: ActivityFeedbackBinding
    private var progressDialog: BaseProgressDialog? = null
    private var compressedImageFile: File? = null
    /**
     * Uploaded image URLs per slot; empty means that slot has no uploaded image, and
     * checkSubmitState needs at least one to be non-empty.
     */
    private var mUrl1: String = ""
    private var mUrl2: String = ""
    /**
     * Stays empty until commitFeedback gets a successful response; while empty, each submit click
     * collects logs before submitting, and once set, later clicks submit directly.
     */
    private var logUrl: String = ""
    /**
     * Read when the upload result arrives, not saved at pick time, so the URL goes to whichever
     * slot was tapped last.
     */
    private var isFirstImageSlot: Boolean = true

    /**
     * Remaining automatic re-uploads after a failure; reset to 3 on each slot tap, so one pick can
     * make up to four upload attempts.
     */
    private var retryCount: Int = 3
    override fun getContentView(): View = ActivityFeedbackBinding.inflate(
        layoutInflater
    ).also {
        // binding is assigned before the root is returned, so every later method that touches the
        // lateinit binding must run after getContentView.
        binding = it
    }.root

    override fun findView() {
    }

    override fun setView() {
        // Registration lets the @Subscribe methods below receive upload and log events.
        CoreUtils.register(this)
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // Any emission is taken as success: it shows the toast, closes the dialog and finishes the
        // screen.
        mViewModel.resultLiveData.observe(this) {
            BellToast.showToast(ResUtils.getText(R.string.feedback_submit_success))
            dismissProgressDialog()
            finish()
        }
    }


    @Suppress("DEPRECATION")
    override fun setListener() {
        binding.toolbar.setOnBackBtnListener {
            finish()
        }
        // The dialog opens before branching; both branches end in submitFeedback, either directly
        // or through the commitFeedback event.
        binding.secondText.setOnClickListener {
            showProgressDialog()
            if (TextUtils.isEmpty(logUrl)) {
                // 采集日志
                mViewModel.collectLogs()
            } else {
                submitFeedback()
            }
        }
        binding.feedbackContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // The counter uses the untrimmed length, so "  ab" shows 4/300, while checkSubmitState
            // looks at trimmed text.
            override fun afterTextChanged(s: Editable) {
                if (s.toString().isEmpty()) {
                    binding.firstText.text = "0/300"
                } else {
                    binding.firstText.text = "${s.length}/300"
                }
                checkSubmitState()
            }
        })
        binding.contactInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                checkSubmitState()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })
        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                checkSubmitState()
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        // 功能反馈-输入内容区事件
        binding.feedbackContent.onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    // The event is logged only when focus is gained; losing focus logs nothing.
                    SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                        "100005",
                        JsonParserUtil.toJson(BaseLogAction("179"))
                    )
                }
            }

// 功能反馈-输入邮箱事件
        binding.emailInput.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                    "100005",
                    JsonParserUtil.toJson(BaseLogAction("180"))
                )
            }
        }

        // The slot and retry budget are set before opening the picker, because onResult and the
        // upload events read them later.
        binding.firstImage.setOnClickListener {
            isFirstImageSlot = true
            retryCount = 3
            pickImage()
        }
        binding.secondImage.setOnClickListener {
            retryCount = 3
            isFirstImageSlot = false
            pickImage()
        }
    }
    private fun pickImage() {
        PhotoPicker.openPhotoPicker(
            supportFragmentManager,
            callback = object : PhotoPicker.OnResultCallbackListener {
                override fun showLoading(isShow: Boolean) {

                }

                override fun onResult(result: List<PhotoPicker.MediaData>?) {
                    // Only the first picked item is used; a null or empty result, an empty path or
                    // a missing file returns with no dialog and no upload.
                    result?.firstOrNull()?.let { data ->
                        val path = data.availablePath()
                        if (!TextUtils.isEmpty(path)) {
                            val file = File(path)
                            if (!file.exists()) return
                            if (this@FeedbackActivity.isFirstImageSlot) {
                                ImageLoadUtils.loadFile(this@FeedbackActivity, file, this@FeedbackActivity.binding.firstImage)
                            } else {
                                ImageLoadUtils.loadFile(this@FeedbackActivity, file, this@FeedbackActivity.binding.secondImage)
                            }
                            // The dialog stays open until onUploadSuccess, or until onUploadFailed
                            // runs out of retries.
                            showProgressDialog()
                            // The file is kept so that onUploadFailed can upload the same file
                            // again.
                            this@FeedbackActivity.compressedImageFile = file
                            L.info("dev", "compressedImageFile exists: ${this@FeedbackActivity.compressedImageFile?.exists()}")
                            mViewModel.uploadPhoto(file)
                        }
                    }
                }

                override fun onCancel() {

                }
            }
        )
    }

    /**
     * 检查是否有发布按钮的状态
     */
    private fun checkSubmitState() {
        L.info("dev", "checkSubmitState content: ${getContent()}")
        val isContent = getContent().isNotEmpty()
        val isEmail = getEmail().isNotEmpty()
        val isPhone = getPhone().isNotEmpty()
        val isImage = mUrl1.isNotEmpty() || mUrl2.isNotEmpty()
        L.info(
            "dev",
            "checkSubmitState isContent: $isContent, isEmail: $isEmail, isPhone: $isPhone, isImage: $isImage, mUrl1: $mUrl1, mUrl2: $mUrl2"
        )
        // All four must hold; for example, content and both fields filled but no image URL leaves
        // the button disabled.
        binding.secondText.isEnabled = isContent && isEmail && isPhone && isImage
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadSuccess(change: OldLoginEvent.OnUploadSuccess) {
        // The URL goes to the slot given by the current value of isFirstImageSlot.
        if (isFirstImageSlot) mUrl1 = change.url else {
            mUrl2 = change.url
        }
        L.info("dev", "onUploadSuccess url: $${change.url}")
        checkSubmitState()
        dismissProgressDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadFailed(failed: OldLoginEvent.OnUploadFailed) {
        // With retryCount 3, failures one to three re-upload without a message, and the fourth
        // closes the dialog and shows the error.
        if (retryCount > 0) {
            retryCount--
            compressedImageFile?.let { mViewModel.uploadPhoto(it) }
            return
        }
        dismissProgressDialog()
        BellToast.showToast(failed.errorMsg)
    }

    private fun getContent() = binding.feedbackContent.text.toString().trim()

    private fun getEmail() = binding.contactInput.text.toString().trim()

    private fun getQq() = binding.phoneInput.text.toString().trim()

    /**
     * Returns emailInput's text; submitFeedback passes it as the phone argument, and getEmail
     * reads contactInput.
     */
    private fun getPhone() = binding.emailInput.text.toString().trim()

    /**
     * Creates the dialog lazily; dismissProgressDialog clears the field, so the next show after a
     * dismiss builds a new dialog.
     */
    private fun getProgressDialog(): BaseProgressDialog? {
        if (progressDialog == null) {
            progressDialog = BaseProgressDialog(this)
        }
        return progressDialog
    }

    /**
     * Checks content, then email, then phone; any failure shows a toast and closes the dialog
     * opened by the click handler. Images are not checked here, only through the button state.
     */
    private fun submitFeedback() {
        val content = getContent()
        if (content.isEmpty()) {
            BellToast.showToast(ResUtils.getText(R.string.feedback_content_empty))
            dismissProgressDialog()
            return
        }
        val email = getEmail()
        if (email.isEmpty()) {
            BellToast.showToast(ResUtils.getText(R.string.feedback_email_empty))
            dismissProgressDialog()
            return
        }

        val phone = getPhone()
        if (phone.isEmpty()) {
            BellToast.showToast(ResUtils.getText(R.string.feedback_phone_empty))
            dismissProgressDialog()
            return
        }
        // 功能反馈-确定提交事件
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100005", JsonParserUtil.toJson(BaseLogAction("181")))
        // A positive userId gives 1, anything else gives 2; for example, userId 0 gives 2.
        val userType = if (mViewModel.userId > 0) 1 else 2
        // mUrl1, mUrl2 and logUrl may be empty strings here; the phoneInput value has its digits
        // normalized before it is sent.
        mViewModel.submitFeedback(content, phone, email, mUrl1, mUrl2, logUrl, userType, StrUtils.replaceNonstandardDigits(getQq()))
    }

    private fun showProgressDialog() {
        if (progressDialog == null) {
            getProgressDialog()
        }
        progressDialog?.show()
    }

    override fun onDismissLoading() {
        super.onDismissLoading()
        dismissProgressDialog()
    }

    private fun dismissProgressDialog() {
        progressDialog?.dismiss()
        // Clearing the reference makes the next showProgressDialog create a fresh dialog.
        progressDialog = null
    }


    override fun onDetachedFromWindow() {
        dismissProgressDialog()
        // After this, upload and log events no longer reach this activity.
        CoreUtils.unregister(this)
        super.onDetachedFromWindow()
    }

    override fun onTip(msg: String) {
        super.onTip(msg)
        BellToast.showToast(msg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun commitFeedback(response: AppEvent.OnCommitLogResponse) {
        // On failure logUrl is reset to empty and feedback is still submitted without logs, so the
        // next click collects logs again; on success a null message throws.
        logUrl = if (response.isSuccess) {
            response.message!!
        } else {
            ""
        }
        submitFeedback()
    }
}

/*
 * Renders a couple's commemorative travel photo card and lets the user post it as a moment. The
 * photo arrives as a serialized argument and is bound into the card together with today's date.
 * Tapping save asks for storage permission and shows a progress dialog. An IO coroutine then
 * snapshots the card layout to a JPEG and hands it to the view model for upload. The upload
 * outcome returns through the event handlers, where success triggers releaseDynamic and its result
 * toasts and closes the dialog, while any failure path dismisses the progress dialog.
 */
package com.app.couple.travel.photo

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.app.couple.R
import com.app.couple.databinding.CoupleDialogFragmentPhotoBinding
import com.app.couple.travel.CoupleTravelVM
import com.base.core.BaseApp
import com.base.core.auth.OldLoginEvent
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.common.dialog.BaseProgressDialog
import com.jaldavia.mobile.utils.FileUtil
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.couple.CommemorativePhoto
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.xchat_framework.util.util.TimeUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CoupleTravelPhotoDialog : MVVMBaseDialogFragment<CoupleTravelVM>() {
    private var _binding: CoupleDialogFragmentPhotoBinding? = null
    /**
     * Throws if read before getContentView has inflated the binding.
     */
    private val binding get() = _binding!!

    private var progressDialog: BaseProgressDialog? = null
    private var photo: CommemorativePhoto? = null

    override fun getContentView(): View {
        _binding = CoupleDialogFragmentPhotoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setView() {

    }

    override fun findView() {

    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun getWidth(): Int {
        return BaseApp.gContext.resources.getDimension(R.dimen.n).toInt()
    }

    override fun getHeight(): Int {
        return BaseApp.gContext.resources.getDimension(R.dimen.t).toInt()
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with unregister in onDestroyView, so the @Subscribe handlers below are registered
        // only between view creation and view destruction.
        CoreUtils.register(this)
        val bundle = arguments
        if (bundle != null) {
            // A missing key yields a null photo; bindPhotoInfo still runs and fills only the date.
            // If arguments are null, nothing is bound at all.
            photo = bundle.getSerializable("CommemorativePhoto") as CommemorativePhoto?
            bindPhotoInfo(photo)
        }
    }

    override fun onDestroyView() {
        CoreUtils.unregister(this)
        super.onDestroyView()
    }

    override fun setListener() {
        binding.saveButton.setOnClickListener { requestStoragePermission() }
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // Each release result, whatever its value, shows the success toast and closes the dialog;
        // dismissAllowingStateLoss avoids failing if the state was already saved.
        mViewModel.getReleaseDynamicResult().observe(this) {
            BellToast.showToast(ResUtils.getText(R.string.G))
            this@CoupleTravelPhotoDialog.dismissAllowingStateLoss()
        }
    }

    override fun onDismissLoading() {
        super.onDismissLoading()
        // Loading-end notices from the base class also close the upload progress dialog.
        dismissProgressDialog()
    }

    override fun onTip(msg: String) {
        super.onTip(msg)
        BellToast.showToast(msg)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadSuccess(success: OldLoginEvent.OnUploadSuccess) {
        // The template's "xxx" placeholder is replaced with the attraction name. Without a photo
        // the placeholder stays in the text.
        var msg: String? = ResUtils.getText(R.string.F)
        if (photo != null) {
            msg = msg!!.replace("xxx", photo!!.attractionName)
        }
        L.a("chen", "onUploadSuccess url: ${success.url}")
        // This is the second step of the flow: the uploaded image URL from the event is posted
        // together with the message.
        mViewModel.releaseDynamic(2, msg!!, success.url)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadFailed(failed: OldLoginEvent.OnUploadFailed) {
        dismissProgressDialog()
        BellToast.showToast(ResUtils.getText(R.string.K))
    }

    private fun dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog!!.dismiss()
        }
        // Clearing the reference makes the next showProgressDialog build a new dialog instead of
        // reusing a dismissed one.
        progressDialog = null
    }

    private fun getProgressDialog(): BaseProgressDialog? {
        if (progressDialog == null) {
            progressDialog = BaseProgressDialog(context)
        }
        return progressDialog
    }

    private fun showProgressDialog() {
        if (progressDialog == null) {
            getProgressDialog()
        }
        // An existing dialog is reused, so repeated taps do not stack progress dialogs.
        progressDialog?.show()
    }

    private fun bindPhotoInfo(photo: CommemorativePhoto?) {
        if (photo != null) {
            ImageLoadUtils.loadImageWithPlaceholder(
                context,
                photo.attractionPicture,
                binding.attractionImage,
                R.drawable.a
            )
            ImageLoadUtils.loadDefaultImage(context, photo.leftAvatar, binding.leftAvatar)
            ImageLoadUtils.loadDefaultImage(context, photo.rightAvatar, binding.rightAvatar)
            binding.attractionName.text = photo.attractionName
            binding.rightNick.text = photo.rightNick
            binding.leftNick.text = photo.leftNick
        }
        // The card always shows the current day, formatted as year.month.day, rather than a date
        // taken from the photo.
        binding.dateText.text = TimeUtils.formatTime(System.currentTimeMillis(), "yyyy.MM.dd")
    }

    private fun requestStoragePermission() {
        XXPermissions.with(this)
            .permission("android.permission.WRITE_EXTERNAL_STORAGE")
            .request(object : OnPermissionCallback {
                override fun onDenied(permissions: List<String>, never: Boolean) {
                    // Only a permanent denial gets a response, a dialog whose OK opens the
                    // permission settings page. An ordinary denial does nothing.
                    if (never) {
                        val neverAskAgainDialog = BaseDialog(
                            context,
                            BaseApp.getContext().resources.getString(com.jaldavia.app.R.string.y1),
                            object : BaseDialog.OnDialogClickListener {
                                override fun onOk() {
                                    XXPermissions.startPermissionActivity(this@CoupleTravelPhotoDialog, permissions)
                                }

                                override fun onCancel() {

                                }

                            })
                        neverAskAgainDialog.setOkText(BaseApp.getContext().resources.getString(com.jaldavia.app.R.string.D))
                        neverAskAgainDialog.setCancelText(BaseApp.getContext().resources.getString(com.jaldavia.app.R.string.x))
                        neverAskAgainDialog.show()
                    }
                }

                override fun onGranted(permissions: List<String>, all: Boolean) {
                    // Proceeds only when every requested permission was granted. A partial grant
                    // shows no progress and starts no upload.
                    if (all) {
                        showProgressDialog()
                        // Bitmap capture and file writing run on the IO dispatcher, so the UI work
                        // in sendPhotoToMoment's failure paths is posted back through mHandler.
                        lifecycleScope.launch(Dispatchers.IO) {
                            sendPhotoToMoment()
                        }
                    }
                }
            })
    }

    // Saves the photo card as an image and uploads it; the moment is posted once the upload event arrives.
    private fun sendPhotoToMoment() {
        val rootRelativeLayout = binding.coupleRlPhotoRoot
        val viewBitmap = FileUtil.getViewBitmap(rootRelativeLayout)
        // A null context means the fragment is detached, so requireContext below is reached only
        // while attached.
        if (viewBitmap != null && context != null) {
            // The millisecond timestamp gives each save its own file name.
            val file = "couple_" + System.currentTimeMillis() + "_moment.jpg"
            val path = FileUtil.saveBitmap(viewBitmap, file, requireContext())
            val imageFile = File(path)
            if (imageFile.exists()) {
                // The upload result is not returned here. It arrives later as an OnUploadSuccess
                // or OnUploadFailed event.
                mViewModel.uploadPhoto(imageFile)
            } else {
                L.f("chen", "sendPhotoToMoment file is not exist")
                // When the file is missing, the progress dialog is closed without any toast,
                // unlike the failure branch below.
                mHandler.post {
                    this.dismissProgressDialog()
                }
            }
        } else {
            // If no bitmap could be taken or the fragment is detached, the same failure toast as
            // onUploadFailed is shown.
            mHandler.post {
                this.dismissProgressDialog()
                BellToast.showToast(ResUtils.getText(R.string.K))
            }
        }
    }
}

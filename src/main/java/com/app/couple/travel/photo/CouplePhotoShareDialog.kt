/*
 * Shows a commemorative couple photo card in a bottom dialog and offers three ways to export it.
 * When the data observer is set up, it asks the view model to query photo info by the "id"
 * argument. The observed result then fills the card's images, names and date. Each export action
 * renders the card view into a bitmap on an IO coroutine, then switches to the main thread to hand
 * off the result and dismiss. Saving to the album and posting to moments first go through
 * requestStoragePermission, which runs the action only after the write-storage grant.
 */
package com.app.couple.travel.photo

import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.app.couple.R
import com.app.couple.databinding.CoupleDialogFragmentPhotoShareBinding
import com.app.couple.travel.CoupleTravelVM
import com.base.core.BaseAction
import com.base.core.BaseApp
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.highlight.util.ViewUtils
import com.jaldavia.mobile.home.api.IHomeModuleSvr
import com.jaldavia.mobile.share.CommonShare
import com.jaldavia.mobile.utils.FileUtil
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.couple.CommemorativePhoto
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.XXPermissions
import com.pelridor.xchat_framework.util.util.BellToast
import com.pelridor.xchat_framework.util.util.TimeUtils
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class CouplePhotoShareDialog : MVVMBaseDialogFragment<CoupleTravelVM>() {
    /**
     * Assigned in getContentView, so it must be inflated before setListener or the observer
     * callback read it, or lateinit access throws.
     */
    private lateinit var binding : CoupleDialogFragmentPhotoShareBinding

    override fun getContentView(): View {
        binding = CoupleDialogFragmentPhotoShareBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getHeight(): Int {
        // The dimension resource is a float in pixels; toInt truncates any fractional part.
        return BaseApp.gContext.resources.getDimension(R.dimen.y).toInt()
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // Bundle.getInt returns 0 for a missing key, so any non-null arguments bundle triggers a
        // query, using id 0 when "id" is absent.
        arguments?.getInt("id")?.let { mViewModel?.querySouvenirPhotoInfo(it) }
        // Observing with the fragment as lifecycle owner stops delivery once the fragment is
        // destroyed.
        mViewModel?.getSouvenirPhotoInfo()?.observe(this) {
            bindPhotoInfo(it!!)
        }
    }

    override fun setListener() {
        binding.coupleIvClose.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.coupleLlWhatsApp.onSingleClick {
            // Capture and the MediaStore insert run off the main thread; the share call and
            // dismissal switch back to Main because they touch UI.
            lifecycleScope.launch(Dispatchers.IO) {
                val shareBitmap = getShareBitmap()
                val insertImage: String? = MediaStore.Images.Media.insertImage(
                    BaseApp.gContext.contentResolver,
                    shareBitmap, null, null
                )
                // insertImage yields null when the insert fails, and the coroutine then ends
                // without sharing and leaves the dialog open.
                val imageUri = Uri.parse(insertImage ?: return@launch)
                withContext(Dispatchers.Main) {
                    // CommonShare receives the target package name together with the content Uri
                    // of the newly inserted image.
                    CommonShare.shareImage(BaseApp.gContext, "com.whatsapp", imageUri)
                    dismissAllowingStateLoss()
                }
            }

        }

        binding.coupleLlDownload.onSingleClick {
            requestStoragePermission {
                saveImageToAlbum()
            }
        }

        binding.coupleLlMoment.onSingleClick {
            requestStoragePermission {
                sendPhotoToMoment()
            }
        }
    }

    private fun bindPhotoInfo(it: CommemorativePhoto) {
        ImageLoadUtils.loadImageAuto(context, it.attractionPicture, binding.coupleIvAttraction)
        binding.coupleTvAttractionName.text = it.attractionName
        ImageLoadUtils.loadDefaultImage(context, it.leftAvatar, binding.coupleIvLeftAvatar)
        ImageLoadUtils.loadDefaultImage(context, it.rightAvatar, binding.coupleIvRightAvatar)
        binding.coupleTvRightNick.text = it.rightNick
        binding.coupleTvLeftNick.text = it.leftNick
        // The date shown is the moment of binding, not a field of the photo record, written as
        // four-digit year, month and day joined by dots.
        binding.coupleTvDate.text = TimeUtils.formatTime(System.currentTimeMillis(), "yyyy.MM.dd")
    }

    /**
     * When denied with never set, a confirm dialog offers to open the permission settings page for
     * the denied permissions; a plain denial does nothing.
     */
    private fun requestStoragePermission(action: BaseAction) {
        XXPermissions.with(this).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .request(object : OnPermissionCallback {
                override fun onDenied(
                    permissions: List<String>,
                    never: Boolean
                ) {
                    if (never) {
                        val baseDialog = BaseDialog(
                            context,
                            BaseApp.getContext()
                                .getResources().getString(com.jaldavia.app.R.string.y1),
                            object : BaseDialog.OnDialogClickListener {
                                override fun onCancel() {}

                                override fun onOk() {
                                    XXPermissions.startPermissionActivity(
                                        this@CouplePhotoShareDialog,
                                        permissions
                                    )
                                }
                            })
                        baseDialog.setOkText(
                            BaseApp.getContext().getResources().getString(com.jaldavia.app.R.string.D)
                        )
                        baseDialog.setCancelText(
                            BaseApp.getContext().getResources().getString(com.jaldavia.app.R.string.x)
                        )
                        baseDialog.show()
                    }
                }

                override fun onGranted(
                    permissions: List<String>,
                    all: Boolean
                ) {
                    // The action runs only when every requested permission is granted; here that
                    // is the single write permission.
                    if (all) {
                        action.call()
                    }
                }
            })
    }

    private fun saveImageToAlbum() {
        lifecycleScope.launch(Dispatchers.IO) {
            captureContentBitmap()?.let { bitmap ->
                val shareImgName = "couple_${System.currentTimeMillis()}_moment.jpg"
                // If the fragment has lost its context, the coroutine returns before saving, so no
                // toast appears and the dialog stays open.
                FileUtil.saveBitmap(bitmap, shareImgName, context ?: return@launch)
                withContext(Dispatchers.Main) {
                    dismissAllowingStateLoss()
                    BellToast.show(ResUtils.getText(R.string.E))
                }
            }
        }
    }

    private fun sendPhotoToMoment() {
        lifecycleScope.launch(Dispatchers.IO) {
            captureContentBitmap()?.let { bitmap ->
                val shareImgName = "couple_${System.currentTimeMillis()}_moment.jpg"
                // The path returned by saveBitmap is wrapped in a File for the moment editor that
                // SC.getService supplies.
                val shareImgPath = FileUtil.saveBitmap(bitmap, shareImgName, context ?: return@launch)
                withContext(Dispatchers.Main) {
                    SC.getService(IHomeModuleSvr::class.java).startMomentEdit(context, File(shareImgPath))
                    dismissAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Delegates directly, so all three export paths render the same card view.
     */
    private fun getShareBitmap() = captureContentBitmap()

    // Renders the share card view into a bitmap
    private fun captureContentBitmap(): Bitmap? {
        // The result is nullable; the save and moment paths skip all work when it is null.
        return ViewUtils.captureBitmap(binding.coupleShareContent)
    }
}

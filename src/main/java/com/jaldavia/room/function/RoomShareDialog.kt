/*
 * The three rows of the sheet each run an action and then close it: chat invite through the IM
 * service, WhatsApp text sharing, and Facebook link sharing. Both share targets build the same URL
 * from the share room address, uid and the current room's region. The view binding is created in
 * getContentView and released in onDestroyView, so binding may be read only between those two
 * calls.
 */
package com.jaldavia.room.function

import android.net.Uri
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.base.core.BaseApp
import com.base.core.WebUrl
import com.base.core.utils.onSingleClick
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.share.CommonShare
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomDialogFragmentShareBinding
import com.jaldavia.service.api.im.IChatModuleSvr
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog

/**
 * Bottom share sheet for the room of uid. It offers private chat invite, WhatsApp and Facebook
 * link sharing. Restored by the fragment manager (uid not kept), it closes.
 */
class RoomShareDialog(private val uid: Long = 0L) : BaseDialogFragment() {

    /**
     * Created on the first Facebook share and reused by later ones.
     */
    private var shareDialog: ShareDialog? = null

    private var mBinding: RoomDialogFragmentShareBinding? = null

    /**
     * Throws if read before getContentView or after onDestroyView.
     */
    private val binding: RoomDialogFragmentShareBinding
        get() = mBinding!!

    override fun setListener() {
        if (isRestoreFromMemory) {
            dismissAllowingStateLoss()
            return
        }
        binding.secondLayout.onSingleClick {
                SC.getService(IChatModuleSvr::class.java).showInviteUserOptionDialog(context)
                dismissAllowingStateLoss()
            }
        binding.thirdLayout.setOnClickListener {
            // The package name sends the text to that app; for uid 42 and region "SA" the link
            // ends in "?uid=42&region=SA".
            CommonShare.shareText(BaseApp.gContext, "com.whatsapp",
                "${WebUrl.getShareRoomUrl()}?uid=$uid&region=${
                    SC.getService(IRoomService::class.java).roomSession.getRoomInfo().region}"
            )
            dismiss()
        }
        binding.firstLayout.setOnClickListener {
            shareToFacebook()
            dismiss()
        }
    }

    private fun shareToFacebook() {
        if (shareDialog == null) {
            shareDialog = ShareDialog(this)
        }
        // When the dialog cannot show link content nothing is shared, yet the click handler still
        // dismisses the sheet.
        if (ShareDialog.canShow(ShareLinkContent::class.java)) {
            val content = ShareLinkContent.Builder()
                .setContentUrl(
                    Uri.parse(
                        "${WebUrl.getShareRoomUrl()}?uid=$uid&region=${
                        SC.getService(IRoomService::class.java).roomSession.getRoomInfo().region}"
                    )
                )
                .build()
            shareDialog?.show(content)
        }
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun getContentView(): View {
        mBinding = RoomDialogFragmentShareBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getHeight(): Int {
        return BaseApp.gContext.resources.getDimension(R.dimen.n).toInt()
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart, once the dialog's window exists, so the sheet uses the d animation
        // style.
        dialog?.window?.setWindowAnimations(R.style.d)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mBinding = null
    }
}

/*
 * Shows the two sides of the current live PK, read from the room session, and lets the user cancel
 * the PK after a confirmation dialog. Cancelling goes through LivePkVM, and its cancel result
 * closes this dialog. The loading callbacks send show and dismiss process messages, so a progress
 * indicator appears around the request.
 */
package com.jaldavia.room.video.pk.process

import android.view.View
import com.base.core.BaseApp
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.common.dialog.DialogManager
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.databinding.RoomDialogLivePkProcessBinding
import com.jaldavia.room.video.pk.LivePkVM
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.dalvenix.core.CoreUtils

class LivePkProcessDialogFragment : MVVMBaseDialogFragment<LivePkVM>() {

    private var binding: RoomDialogLivePkProcessBinding? = null

    override fun initDataObserver() {
        // Any emission from getCancelPkResult dismisses, so the dialog closes once the cancel
        // request reports back.
        mViewModel.getCancelPkResult().observe(this) {
            dismissAllowingStateLoss()
        }
    }

    override fun getHeight(): Int = BaseApp.gContext.resources.getDimension(R.dimen.e0).toInt()

    override fun isDimAmount(): Boolean = true

    override fun getContentView(): View {
        binding = RoomDialogLivePkProcessBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun setListener() {
        binding!!.secondTextView.setOnClickListener {
            // cancelPk runs only on OK; onCancel is left empty, so the PK goes on and this dialog
            // stays open.
            DialogManager(activity).showOkCancelDialog(ResUtils.getString(R.string.x6), object : DialogManager.OnDialogClickListener {
                override fun onCancel() {}

                override fun onOk() {
                    mViewModel.cancelPk()
                }
            })
        }
    }

    override fun setView() {
        val roomPkData =
            SC.get(IRoomService::class.java).roomSession.videoPkInfo.livePkData
        // If the session holds no PK data, the views keep their layout defaults.
        if (roomPkData != null) {
            val subscribeRoomId = SC.get(IRoomService::class.java)
                .roomSession.roomInfo.roomId
            // Puts the current room's side on the left: acceptRoomId 100 with roomId 100 shows the
            // acceptor left and the originator right, while any other roomId shows the originator
            // left and the acceptor right.
            if (roomPkData.acceptRoomId == subscribeRoomId) {
                ImageLoadUtils.loadDefaultImage(activity, roomPkData.acceptAvatar, binding!!.avatarLeft)
                binding!!.firstTextView.text = roomPkData.acceptNick
                //邀请人
                ImageLoadUtils.loadDefaultImage(activity, roomPkData.originateAvatar, binding!!.avatarRight)
                binding!!.thirdTextView.text = roomPkData.originateNick
            } else {
                //邀请人
                ImageLoadUtils.loadDefaultImage(activity, roomPkData.originateAvatar, binding!!.avatarLeft)
                binding!!.firstTextView.text = roomPkData.originateNick
                ImageLoadUtils.loadDefaultImage(activity, roomPkData.acceptAvatar, binding!!.avatarRight)
                binding!!.thirdTextView.text = roomPkData.acceptNick
            }
        }
    }

    override fun onLoading(apiCode: Int) {
        super.onLoading(apiCode)
        // Paired with the OnDismissProcess sent from onDismissLoading.
        CoreUtils.send(RoomAction.OnShowProcess())
    }

    override fun onDismissLoading() {
        super.onDismissLoading()
        CoreUtils.send(RoomEvent.OnDismissProcess())
    }

    override fun onTip(apiCode: Int, msg: String) {
        super.onTip(apiCode, msg)
        // Shows the message without checking for empty.
        BellToast.showToast(msg)
    }

    override fun isSetWindow(): Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}

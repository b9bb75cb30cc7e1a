/*
 * Shows the PK request from the user passed in the arguments, with that user's avatar and nick,
 * and lets the anchor reject or accept it through LivePkVM using the user's roomId. Touching
 * outside and the back key cannot close the dialog. It closes only when the view model reports a
 * respond result, or when a PK-start or PK-reject event arrives on the event bus. Event
 * registration spans onCreate to onDestroy, while the view binding lives only from getContentView
 * to onDestroyView.
 */
package com.jaldavia.room.video.pk.invite

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import com.base.core.BaseApp
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomDialogFragmentLivePkInvitingBinding
import com.jaldavia.room.video.pk.LivePkVM
import com.jaldavia.service.api.connect.ConnectEvent
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.LivePkUser
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.dalvenix.core.CoreUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 主播收到请求后,显示正在邀请中的拒绝弹窗
 */
class LivePkInvitingDialogFragment : MVVMBaseDialogFragment<LivePkVM>() {

    /**
     * Non-null only between getContentView and onDestroyView; every binding!! below assumes that
     * window.
     */
    private var binding: RoomDialogFragmentLivePkInvitingBinding? = null
    private var pkUser: LivePkUser? = null

    override fun initDataObserver() {
        // Any emission dismisses, whatever its value, so a reject and an accept both close the
        // dialog.
        mViewModel.getRespondResult().observe(this) {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so pkUser is already set for anything the base onCreate
        // triggers; if the argument is missing, both buttons do nothing.
        pkUser = arguments?.getSerializable("livePkUser") as LivePkUser?
        super.onCreate(savedInstanceState)
        CoreUtils.register(this)
    }

    override fun onDestroy() {
        CoreUtils.unregister(this)
        super.onDestroy()
    }

    override fun getHeight(): Int = BaseApp.gContext.resources.getDimension(R.dimen.h0).toInt()

    override fun getContentView(): View {
        binding = RoomDialogFragmentLivePkInvitingBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun setListener() {
        binding!!.textView3.setOnClickListener {
            pkUser?.let {
                mViewModel.rejectPk(it.roomId)
            }
        }
        binding!!.textView4.setOnClickListener {
            pkUser?.let {
                mViewModel.acceptPk(it.roomId)
            }
        }
    }

    /**
     * Both subscribers share one name; EventBus tells them apart by parameter type, so this one
     * runs on a PK start message and only closes the dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLivePkRejectMsg(msg: RoomEvent.OnLivePkStartMsg) {
        dismissAllowingStateLoss()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLivePkRejectMsg(msg: ConnectEvent.OnLivePkRejectMsg) {
        BellToast.showToast(ResUtils.getText(R.string.B1))
        dismissAllowingStateLoss()
    }

    override fun setView() {
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        // Returns true for every back key event, consuming it, so together with
        // setCancelable(false) the back key never closes the dialog.
        dialog!!.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface?, keyCode: Int, event: KeyEvent?): Boolean {
                when {
                    keyCode == KeyEvent.KEYCODE_BACK -> {
                        // 拦截返回键
                        return true;
                    }
                    else -> {
                        return false;
                    }
                }
            }
        });
        ImageLoadUtils.loadDefaultImage(context, pkUser?.avatar, binding!!.circleImageView)
        val nick = pkUser?.nick
        binding!!.textView2.text = context?.resources?.getString(R.string.H1, nick)
    }

    override fun onTip(apiCode: Int, msg: String) {
        super.onTip(apiCode, msg)
        // Empty messages are skipped so no blank toast appears.
        if (!TextUtils.isEmpty(msg)) {
            BellToast.showToast(msg)
        }
    }

    override fun isSetWindow(): Boolean = true

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}

/*
 * Presents the PK menu: invite a chosen opponent, start a random match through the view model,
 * view records, or read the rules. A bus event and the view model's success callback both open the
 * invite dialog in mode 2 and then dismiss this menu. The invite dialog goes on the activity's
 * fragment manager so it outlives this one. A waiting label reads its first value from the room
 * session and later values from a bus event. Loading callbacks create a DialogManager lazily and
 * drop it on dismissal or destruction.
 */
package com.jaldavia.room.video.pk

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.base.core.BaseApp
import com.base.core.base.LiveDataBus
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.common.dialog.DialogManager
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.databinding.RoomDialogFragmentLivePkBinding
import com.jaldavia.room.video.pk.invite.LivePkInviteDialogFragment
import com.jaldavia.room.video.pk.record.LivePkRecordDialogFragment
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.dalvenix.core.CoreUtils

class LivePkTypeDialogFragment :
    MVVMBaseDialogFragment<LivePkVM>() {
    /**
     * Assigned in getContentView; any access before that throws.
     */
    private lateinit var binding: RoomDialogFragmentLivePkBinding

    private var dialogManager: DialogManager? = null

    override fun getContentView(): View {
        binding = RoomDialogFragmentLivePkBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getHeight(): Int {
        return BaseApp.gContext.resources.getDimension(R.dimen.B).toInt()
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // Any event on this key, whatever its payload, opens the invite dialog in mode 2 and
        // closes this menu.
        LiveDataBus.with("live_invite_pk")
            .observe(
                this,
                Observer<Any?> { o: Any? ->
                    showInviteDialog(2)
                    dismissAllowingStateLoss()
                })
        LiveDataBus.with("live_random_pk_dismiss", Int::class.java)
            .observe(this, Observer<Any?> { o: Any? ->
                val num = o as Int
                mHandler.post {
                    if (num > 0) {
                        showWaitNum(num)
                    } else {
                        hideWaitNum()
                    }
                }
            })
    }

    override fun setListener() {
        binding.button1.setOnClickListener { v: View? ->
            if (activity != null) {
                // On the child fragment manager, the records dialog is tied to this menu's
                // lifecycle.
                LivePkRecordDialogFragment().show(childFragmentManager, "LivePkRecordDialogFragment")
            }
        }
        binding.button2.setOnClickListener { v: View? ->
            if (activity != null) {
                val livePkRuleDialogFragment = LivePkRuleDialogFragment()
                livePkRuleDialogFragment.show(childFragmentManager, "LivePkRuleDialogFragment")
            }
        }
        binding.linearLayout2.setOnClickListener { v: View? ->
            mViewModel.initiateRandomPk()
        }
        // Mode 1 is chosen by the user here. Mode 2 follows a random-PK success or the invite bus
        // event.
        binding.linearLayout1.setOnClickListener { v: View? ->
            showInviteDialog(1)
            dismissAllowingStateLoss()
        }
    }

    private fun showInviteDialog(type: Int) {
        if (activity != null) {
            val inviteTypeDialog = LivePkInviteDialogFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            inviteTypeDialog.arguments = bundle
            // Uses the activity's manager instead of the child manager, because this fragment
            // dismisses itself right after the call.
            inviteTypeDialog.show(requireActivity().supportFragmentManager, "LivePkInviteDialogFragment")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Sets the label's starting state from the count stored in the session. The bus observer
        // keeps it current after that.
        mHandler.post {
            if (SC.get(IRoomService::class.java)
                    .getRoomSession().getVideoPkInfo().getWaitNum() > 0
            ) {
                showWaitNum(
                    SC.get(IRoomService::class.java)
                        .getRoomSession().getVideoPkInfo().getWaitNum())
            } else {
                hideWaitNum()
            }
        }
    }

    private fun showWaitNum(num: Int) {
        binding.textView1.visibility = View.VISIBLE
        // The count fills the format placeholder in string A6.
        binding.textView1.text = String.format(ResUtils.getString(R.string.A6), num)
    }

    private fun hideWaitNum() {
        binding.textView1.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onLoading(apiCode: Int) {
        if (dialogManager == null) {
            dialogManager = DialogManager(context)
        }
        if (dialogManager != null) {
            dialogManager!!.showLoading(context)
        }
    }

    override fun onDismissLoading() {
        if (dialogManager != null) {
            dialogManager!!.dismissLoadingDialog()
        }
        // Dropped so that the next onLoading builds a fresh manager.
        dialogManager = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closes any loading dialog still showing when the fragment is destroyed.
        onDismissLoading()
    }

    override fun onSuccess(apiCode: Int) {
        // The invited flag is set before OnPkInvite is sent, so receivers of that action find it
        // already set.
        SC.get(IRoomService::class.java)
            .getRoomSession().getVideoPkInfo().setInvited(true)
        CoreUtils.send(RoomAction.OnPkInvite())
        showInviteDialog(2)
        dismissAllowingStateLoss()
    }

    override fun onTip(apiCode: Int, msg: String) {
        super.onTip(apiCode, msg)
        // Empty or null messages produce no toast.
        if (!TextUtils.isEmpty(msg)) {
            BellToast.showToast(msg)
        }
    }

}

/*
 * Offers to return to a room whose id and type were saved in Config, in a fixed-size, centered
 * dialog that back presses and outside taps cannot dismiss. Two of the controls re-enter the saved
 * room through the room service's enterRoom. The third opens a live or an audio room screen
 * according to the saved type. The dialog stays registered with CoreUtils for its lifetime, so
 * onEnterRoomSuccess can mark the record as kept and close the dialog; a cancel before that clears
 * the saved record.
 */
package com.jaldavia.home.room.back

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.base.core.BaseApp
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeDialogBackBinding
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.session.RoomTicket
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.Config
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeBackRoomDialog : BaseDialogFragment() {

    /**
     * Stays true until a room is entered successfully; after that, a cancel no longer wipes the
     * saved room.
     */
    private var shouldClearKillRecord = true


    private fun clearKillRecord() {
        // The room id key is suffixed with the current user's uid while the type key is shared, so
        // clearing writes 0 to this user's id and to the single type value.
        Config.getInstance(BaseApp.gContext).setLong("ROOM_KILL_ID" + SC.get(IUserService::class.java).profile.userInfo.uid,
            0)
        Config.getInstance(BaseApp.gContext).setInt("ROOM_KILL_TYPE", 0)
    }

    private fun onDialogCancel(dialog: DialogInterface) {
        if (shouldClearKillRecord) {
            clearKillRecord()
        }
    }

    private fun onKillRoomClick(v: View) {
        val roomUid = Config.getInstance(BaseApp.gContext).getLong("ROOM_KILL_ID" + SC.get(IUserService::class.java).profile.userInfo.uid, 0)
        SC.get(IRoomService::class.java).roomBasicMgr.enterRoom(roomUid)
        dismissAllowingStateLoss()
    }

    private fun onStayRoomClick(v: View) {
        val roomUid = Config.getInstance(BaseApp.gContext).getLong("ROOM_KILL_ID" + SC.get(IUserService::class.java).profile.userInfo.uid, 0)
        SC.get(IRoomService::class.java).roomBasicMgr.enterRoom(roomUid)
        dismissAllowingStateLoss()
    }

    private fun onRejoinRoomClick(v: View) {
        val roomUid = Config.getInstance(BaseApp.gContext).getLong("ROOM_KILL_ID" + SC.get(IUserService::class.java).profile.userInfo.uid, 0)
        // A cleared or missing record reads as 0, so nothing is opened and the dialog just closes.
        // A type matching neither constant also opens nothing.
        if (roomUid > 0) {
            val type = Config.getInstance(BaseApp.gContext).getInt("ROOM_KILL_TYPE", 0)
            val data = RoomTicket()
            data.roomType = type
            data.roomId = roomUid

            if (type == RoomConstants.startLevel) {
                SC.get(IRoomModulesSvr::class.java).enterLiveRoom(requireActivity(), data)
            } else if (type == RoomConstants.maxLevel) {
                SC.get(IRoomModulesSvr::class.java).enterAudioRoom(requireActivity(), data)
            }
        }
        dismissAllowingStateLoss()
    }


    /**
     * Assigned in getContentView. setListener reads it, so calling setListener first would throw
     * for an uninitialized lateinit property.
     */
    private lateinit var binding: HomeDialogBackBinding
    override fun getContentView(): View {
        binding = HomeDialogBackBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CoreUtils.register(this)
        // ROOM_KILL_TIME is reset as soon as the dialog is created, before the user picks any
        // option.
        Config.getInstance(BaseApp.gContext).setLong("ROOM_KILL_TIME", 0)
    }

    override fun onDestroy() {
        CoreUtils.unregister(this)
        super.onDestroy()
    }

    override fun setListener() {
        super.setListener()
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
        dialog?.setOnCancelListener { dialog ->
            onDialogCancel(dialog)
        }
        binding.firstImageView.setOnClickListener { v ->
            onKillRoomClick(v)
        }
        binding.firstTextView.setOnClickListener { v ->
            onStayRoomClick(v)
        }
        binding.secondTextView.setOnClickListener { v ->
            onRejoinRoomClick(v)
        }
    }

    override fun getWidth(): Int {
        return ResUtils.getDimen(com.jaldavia.home.R.dimen.home_back_dialog_width)
    }

    override fun getHeight(): Int {
        return ResUtils.getDimen(com.jaldavia.home.R.dimen.home_back_dialog_height)
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnterRoomSuccess(change: RoomEvent.OnEnterRoomSuccess) {
        shouldClearKillRecord = false
        dismissAllowingStateLoss()
    }
}

/*
 * Manages the user's own rooms: it shows entry tiles for opening or creating a room, plus a list
 * of hosted rooms that can be opened or deleted. Data flows one way. `initDataObserver` asks
 * `HomeVM` to query and to delete, and the answers come back as `LiveDataBus` events that refill
 * `rooms` and the adapter. The tile and item click handlers read that state later, and each one
 * runs its action only after `checkPermission` gets both camera and microphone grants. A delete
 * shows `progressDialog`, and the success or failure event dismisses it.
 */
package com.jaldavia.home.me.room

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import com.base.core.BaseApp
import com.base.core.WebUrl
import com.base.core.base.LiveDataBus
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.home.HomeVM
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeActivityMyRoomBinding
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.common.dialog.BaseProgressDialog
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.utils.ImageUtil
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.room.bean.MyHostRoom
import com.jaldavia.service.api.room.bean.MyRoom
import com.jaldavia.service.api.room.bean.MyRoomBean
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.util.ListUtils

/**
 * 我的房间列表 管理
 */
@Deprecated("用新的")
class HomeMyRoomActivity : MVVMBaseActivity<HomeVM>() {


    /**
     * Created on the first `setAdapter` call, which also sets up the `RecyclerView`. Later calls
     * only swap the adapter's data.
     */
    private var roomAdapter: RoomAdapter? = null
    private lateinit var binding: HomeActivityMyRoomBinding
    /**
     * Created on the first delete confirmation and reused after that. The delete success and
     * failure observers dismiss it.
     */
    private var progressDialog: BaseProgressDialog? = null

    override fun getContentView(): View {
        binding = HomeActivityMyRoomBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun findView() {
    }

    override fun setListener() {
        binding.toolBar.setOnLeftImgBtnClickListener { finish() }
        // With a non-empty `rooms` and both permissions granted, the first room of type 3 sends
        // `OnOpenRoom` with only `maxLevel`. The room's id is not passed, and `break` stops after
        // the first match.
        binding.firstFrame.setOnClickListener {
            if (ListUtils.isEmpty(rooms)) return@setOnClickListener
            checkPermission {
                for (room in rooms) {
                    if (room.type == 3) {
                        CoreUtils.send(CommonAction.OnOpenRoom(RoomConstants.maxLevel))
                        break
                    }
                }
            }
        }
        // Acts only on the first room of type 1. Anchor certification decides whether creation
        // starts right away or goes through the dialog below.
        binding.secondFrame.setOnClickListener { v: View? ->
            if (ListUtils.isEmpty(rooms)) return@setOnClickListener
            checkPermission {
                for (room in rooms) {
                    if (room.type == 1) {
                        var behaviorEvent = BaseLogAction("12")
                        var tryParams = JsonParserUtil.toJson(behaviorEvent)
                        // The event is logged before the certification check, so every tap that
                        // finds a type 1 room records it, whichever branch follows.
                        SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents("100002", tryParams)
                        var hasAnchorCertified = SC.getService(IUserService::class.java).profile.userInfo.isHasAnchorCertified
                        if (hasAnchorCertified) {
                            // If the user is already in a room, a leave action is sent before
                            // creation starts.
                            var enterRoom = SC.getService(IRoomService::class.java).roomSession.roomEnterInfo.isEnterRoom
                            if (enterRoom) {
                                // 退出房间
                                CoreUtils.send(CommonAction.OnLeaveRoom())
                            }
                            startCreateRoomIfAlive()
                        } else {
                            // For an uncertified user, the prompt text comes from a resource
                            // string. Both its "xxx" and "XXX" placeholders are replaced with
                            // `videoTicket`. Cancel still goes on to room creation. Ok opens the
                            // anchor-apply web page and logs a second event.
                            var text = ResUtils.getText(R.string.S)
                            var replace =
                                text.replace("xxx", SC.getService(IUserService::class.java).profile.userInfo.videoTicket.toString() + "", false)
                            replace = replace.replace("XXX", SC.getService(IUserService::class.java).profile.userInfo.videoTicket.toString() + "", false)
                            BaseDialog(this, replace,
                                object : BaseDialog.OnDialogClickListener {
                                    override fun onCancel() {
                                        startCreateRoomIfAlive()
                                    }

                                    override fun onOk() {
                                        CommonWebViewActivity.start(this@HomeMyRoomActivity, WebUrl.getAnchorApplyUrl())
                                        var behaviorEvent = BaseLogAction("131")
                                        var tryParams = JsonParserUtil.toJson(behaviorEvent)
                                        SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents("100005", tryParams)
                                    }
                                }).apply {
                                // The cancel label gets the same `videoTicket` substitution, but
                                // only for lowercase "xxx".
                                setCancelText((ResUtils.getText(R.string.P0).replace("xxx", SC.getService(IUserService::class.java).profile.userInfo.videoTicket.toString() + "", false)))
                                setOkText(ResUtils.getText(R.string.R))
                                show()
                            }
                        }
                        break
                    }
                }
            }
        }
    }

    override fun setView() {
        ImageUtil.loadImage(this, R.drawable.s, binding.firstImage)
        ImageUtil.loadImage(this, R.drawable.M, binding.secondImage)
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // The query is fired here, and its result comes back through the "MY_ROOM" bus event
        // observed just below.
        mViewModel.queryMyRoom()
        // If `myRoom` is empty, the first layout shows in place of the room tiles. Otherwise,
        // exactly one room picks a tile by its type: type 3 gives `firstFrame`, anything else
        // gives `secondFrame`. With two or more rooms, tile visibility is left unchanged. Host
        // rooms go to `setAdapter` in every case.
        LiveDataBus.with("MY_ROOM", MyRoomBean::class.java).observe(this) {
            var empty = ListUtils.isEmpty(it.myRoom)
            if (empty) {
                binding.thirdLinearLayout.visibility = View.GONE
                binding.firstLinearLayout.visibility = View.VISIBLE
            } else {
                // Clearing first makes each emission replace the list instead of appending to it.
                // For example, two emissions of 1 room each leave 1 entry, not 2.
                rooms.clear()
                rooms.addAll(it.myRoom)
                binding.thirdLinearLayout.visibility = View.VISIBLE
                binding.firstLinearLayout.visibility = View.GONE
                if (it.myRoom.size < 2) {
                    if (it.myRoom[0].type == 3) {
                        binding.firstFrame.visibility = View.VISIBLE
                        binding.secondFrame.visibility = View.GONE
                    } else {
                        binding.firstFrame.visibility = View.GONE
                        binding.secondFrame.visibility = View.VISIBLE
                    }
                }
            }
            setAdapter(it.myHostRoom.toMutableList())
        }

        // The progress dialog is always dismissed first. Then the item whose `roomId` matches is
        // removed and the empty view is toggled. A missing adapter, an empty list or an unknown id
        // stops the handler after the dismissal.
        LiveDataBus.with("MY_ROOM_DELETE_SUCCESS", Long::class.java)
            .observe(this) { roomId ->
                dismissProgressDialog()
                roomAdapter?.let { roomAdapter ->
                    if (ListUtils.isEmpty(roomAdapter.data)) return@observe
                    val find = roomAdapter.data.find { it.roomId == roomId }
                    find ?: return@observe
                    roomAdapter.data.remove(find)
                    // A full rebind. Item animations are already disabled on this list.
                    roomAdapter.notifyDataSetChanged()
                    val empty = ListUtils.isEmpty(roomAdapter.data)
                    if (empty) {
                        binding.recyclerView.visibility = View.GONE
                        binding.secondLinearLayout.visibility = View.VISIBLE
                    } else {
                        binding.recyclerView.visibility = View.VISIBLE
                        binding.secondLinearLayout.visibility = View.GONE
                    }
                }
            }

        // The payload is shown as the toast text.
        LiveDataBus.with("MY_ROOM_DELETE_FAILED", String::class.java)
            .observe(this) {
                dismissProgressDialog()
                BellToast.showToast(it)
            }
    }

    /**
     * Toggles the empty view from `data` before touching the adapter, so a `null` or empty list
     * shows `secondLinearLayout` on first load or on refresh.
     */
    private fun setAdapter(data: MutableList<MyHostRoom>) {
        val empty = ListUtils.isEmpty(data)
        if (empty) {
            binding.recyclerView.visibility = View.GONE
            binding.secondLinearLayout.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.secondLinearLayout.visibility = View.GONE
        }
        // An existing adapter just takes the new list. Otherwise the adapter is built and the list
        // and its listeners are wired once.
        roomAdapter?.let {
            it.setNewData(data)
        } ?: run {
            roomAdapter = RoomAdapter(data)
            roomAdapter?.let {
                val layoutManager = WrapContentLLManager(this, LinearLayoutManager.VERTICAL)
                binding.recyclerView.layoutManager = layoutManager
                // With no item animator, removals and refreshes apply without animation.
                binding.recyclerView.itemAnimator = null
                binding.recyclerView.setItemViewCacheSize(10)
                binding.recyclerView.isDrawingCacheEnabled = true
                binding.recyclerView.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
                binding.recyclerView.setHasFixedSize(true)
                binding.recyclerView.adapter = it
                // Delete asks for confirmation. Ok shows the progress dialog and asks `HomeVM` to
                // delete. The outcome arrives through the "MY_ROOM_DELETE_SUCCESS" or
                // "MY_ROOM_DELETE_FAILED" observers.
                it.setOnDeleteListener(object : RoomAdapter.OnDeleteListener {
                    override fun onDelete(item: MyHostRoom) {
                       BaseDialog(this@HomeMyRoomActivity, ResUtils.getString(R.string.w),
                            object : BaseDialog.OnDialogClickListener {
                                override fun onCancel() {

                                }

                                override fun onOk() {
                                    showProgress()
                                    mViewModel.deleteRoom(item.roomId)
                                }
                            }) .show()
                    }
                })
                // The room id is read from the adapter's current data after permission is granted.
                // Positions therefore refer to the list as it stands after earlier deletions.
                it.setOnItemClickListener { adapter, view, position ->
                    checkPermission {
                        CoreUtils.send(CommonAction.OnOpenRoom(RoomConstants.maxLevel, roomAdapter!!.data[position].roomId))
                    }
                }
            }
        }
    }

    /**
     * Reuses one dialog instance instead of creating one per delete.
     */
    private fun showProgress() {
        if (progressDialog == null) {
            progressDialog = BaseProgressDialog(this)
        }
        progressDialog?.show()
    }

    private fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    /**
     * Filled by the "MY_ROOM" observer and read by both tile click handlers. It stays empty until
     * the first non-empty emission, so tile taps do nothing before then.
     */
    private val rooms = mutableListOf<MyRoom>()
    /**
     * Runs `action` only when `all` is true, meaning both camera and audio were granted. A
     * permanent denial (`never`) offers to open the permission settings screen. A one-time denial
     * does nothing.
     */
    private fun checkPermission(action: () -> Unit) {
        XXPermissions.with(this)
            .permission((Permission.CAMERA), (Permission.RECORD_AUDIO))
            .request(object : OnPermissionCallback {
                override fun onDenied(
                    permissions: MutableList<String>,
                    never: Boolean,
                ) {
                    if (never) {
                        BaseDialog(
                            this@HomeMyRoomActivity,
                            BaseApp.getContext().getResources().getString(com.jaldavia.app.R.string.y1),
                            object : BaseDialog.OnDialogClickListener {
                                override fun onCancel() {
                                }

                                override fun onOk() {
                                    XXPermissions.startPermissionActivity(this@HomeMyRoomActivity, permissions)
                                }
                            }
                        ).apply {
                            setOkText(BaseApp.getContext().getResources().getString(com.jaldavia.app.R.string.D))
                            setCancelText(BaseApp.getContext().getResources().getString(com.jaldavia.app.R.string.x))
                            show()
                        }
                    }
                }

                override fun onGranted(granted: MutableList<String>, all: Boolean) {
                    if (all) {
                        action()
                    }
                }
            })
    }
    /**
     * Called from click and dialog callbacks that can fire after the activity has started closing.
     * The guard keeps room creation from being started from a finishing or destroyed activity.
     */
    private fun startCreateRoomIfAlive() {
        if (isFinishing || isDestroyed) return
        SC.getService(IRoomModulesSvr::class.java).startCreate(this, 1)
    }
}

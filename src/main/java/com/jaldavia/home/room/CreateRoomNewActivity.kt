/*
 * Runs the room-creation screen for its MVP presenter: onCreate asks the presenter for room types,
 * tags and audio room info and requests microphone permission, and the presenter answers through
 * the view methods that fill the two grids, the cover and the name field. The submit button stays
 * inert until both adapters exist, then logs an event, shows a loading dialog and calls openRoom.
 * Cover state (coverUrl, coverId) is written by showCover and showLiveVideo and read by the cover
 * picker and openRoom. One lazily created DialogManager is shared by the tip, loading and dismiss
 * paths, and onRoomOpened dismisses it and closes the screen.
 */
package com.jaldavia.home.room

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.base.core.BaseApp
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeActivityCreatRoomBinding
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.common.dialog.DialogManager
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.app.log.LogCreateInfo
import com.jaldavia.service.api.app.log.LogCreateRoomAction
import com.jaldavia.service.api.room.bean.LiveVideoInfo
import com.jaldavia.service.api.room.bean.RoomTag
import com.jaldavia.service.api.room.bean.RoomType
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvp.MVPBaseActivity
import com.hjq.permissions.OnPermissionCallback
import com.hjq.permissions.Permission
import com.hjq.permissions.XXPermissions
import com.dalvenix.core.util.ImeUtil
import com.dalvenix.core.util.JsonParserUtil

@Deprecated("")
class CreateRoomNewActivity : MVPBaseActivity<IRoomCreateNewView, RoomCreateNewPresenter>(),
    IRoomCreateNewView {

    /**
     * Stays null until showRoomTypes runs; the submit handler ignores taps while it is null.
     */
    private var roomTypeAdapter: RoomTypeAdapter? = null
    /**
     * Stays null until showRoomTags runs; it supplies the selected tag id for both the log event
     * and openRoom.
     */
    private var roomTagAdapter: RoomTagAdapter? =
        null
    private var dialogManager: DialogManager? = null
    /**
     * Null until a cover or live info arrives, and passed to openRoom as is.
     */
    private var coverUrl: String? = null
    /**
     * 0 means no cover id has been received; showCover never writes 0 over a known id.
     */
    private var coverId = 0

    private lateinit var binding: HomeActivityCreatRoomBinding

    /**
     * Both buttons only dismiss, so the tip is purely informational.
     */
    private fun showTipDialog(tipStr: String) {
        ensureDialogManager().setCancelable(true)
        ensureDialogManager().showMessage(tipStr, object : DialogManager.OnDialogClickListener{
            override fun onCancel() {
                ensureDialogManager().dismiss()
            }

            override fun onOk() {
                ensureDialogManager().dismiss()
            }
        })
    }

    /**
     * Only RECORD_AUDIO is requested. A partial grant closes the screen, a permanent denial offers
     * the system settings page, and an ordinary denial leaves the screen open.
     */
    private fun checkPermission() {
        XXPermissions.with(this).permission(Permission.RECORD_AUDIO).request(object : OnPermissionCallback {
            override fun onGranted(permissions: List<String>, all: Boolean) {
                if (!all) {
                    finish()
                }
            }

            override fun onDenied(permissions: List<String>, never: Boolean) {
                // When the system will no longer prompt, the dialog's OK button sends the user to
                // the permission settings page, while cancel does nothing.
                if (never) {
                    val dialog = BaseDialog(
                        this@CreateRoomNewActivity,
                        BaseApp.getContext().resources.getString(
                            com.jaldavia.app.R.string.y1
                        ),
                        object : BaseDialog.OnDialogClickListener {
                            override fun onOk() {
                                XXPermissions.startPermissionActivity(
                                    this@CreateRoomNewActivity,
                                    permissions
                                )
                            }
                            override fun onCancel() {}
                        })
                    dialog.setOkText(
                        BaseApp.getContext().resources.getString(
                            com.jaldavia.app.R.string.D
                        )
                    )
                    dialog.setCancelText(
                        BaseApp.getContext().resources.getString(
                            com.jaldavia.app.R.string.x
                        )
                    )
                    dialog.show()
                }
            }
        })
    }

    /**
     * Every caller goes through here, so the dismiss in showError and onRoomOpened acts on the
     * same instance that showLoading used.
     */
    private fun ensureDialogManager(): DialogManager {
        if (dialogManager == null) {
            dialogManager = DialogManager(this)
        }
        return dialogManager!!
    }

    /**
     * Builds a four-column vertical grid. addItemDecoration appends, so each call adds another
     * spacing decoration to the list.
     */
    override fun showRoomTags(data: MutableList<RoomTag>) {
        roomTagAdapter = RoomTagAdapter(data)
        val manager = GridLayoutManager(this, 4)
        // The dimension is truncated to whole pixels by toInt.
        val spa: GridSpacingItemDecoration = GridSpacingItemDecoration(resources.getDimension(R.dimen.b).toInt(), false)
        binding.firstList.addItemDecoration(spa)
        manager.orientation = GridLayoutManager.VERTICAL
        binding.firstList.layoutManager = manager
        binding.firstList.adapter = roomTagAdapter
    }

    override fun findView() {
    }

    override fun getContentView(): View {
        binding = HomeActivityCreatRoomBinding.inflate(
            layoutInflater
        )
        return binding.root
    }

    /**
     * Codes 300022 and 300023 show fixed tip texts; 301070 shows the server message with its
     * route; any other code just toasts msg.
     */
    override fun showError(msg: String, code: Int, schemeRoute: String?) {
        when (code) {
            300022 -> {
                showTipDialog(ResUtils.getText(R.string.S1))
            }

            300023 -> {
                showTipDialog(ResUtils.getText(R.string.R1))
            }

            // The message is left-aligned, and routing is enabled so the dialog can use
            // schemeRoute, which may be null.
            301070 -> {
                val dialog = BaseDialog(
                    this, msg
                )
                dialog.setRouteEnabled(true)
                dialog.setRoute(schemeRoute)
                dialog.setMessageGravity(Gravity.START)
                dialog.show()
                ensureDialogManager().dismiss()
            }

            else -> {
                BellToast.showToast(msg)
                ensureDialogManager().dismiss()
            }
        }
    }

    /**
     * The URL is always replaced but the id only when nonzero: with coverId 12, showCover(url, 0)
     * keeps 12.
     */
    override fun showCover(url: String, id: Int) {
        coverUrl = url
        if (id != 0) {
            coverId = id
        }
        ImageLoadUtils.loadDefaultImage(this, coverUrl, binding.coverImage)
    }

    /**
     * Unlike showCover, this writes coverId unconditionally, even 0. The name field is only
     * overwritten when the info has a non-empty title.
     */
    override fun showLiveVideo(info: LiveVideoInfo) {
        coverUrl = info.cover
        coverId = info.coverId
        if (binding.coverImage != null) {
            ImageLoadUtils.loadDefaultImage(
                this,
                coverUrl,
                binding.coverImage
            )
        }
        if (!TextUtils.isEmpty(info.title)) {
            binding.secondEditText.setText(info.title)
        }
    }

    /**
     * The three presenter queries are asynchronous, and their results arrive through
     * showRoomTypes, showRoomTags and showLiveVideo.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SC.get(IAppSvr::class.java).firebaseCollector
            .logEvent("migo_room_openLive")
        presenter.getRoomType()
        presenter.queryRoomTagType()
        presenter.queryAudioRoomInfo()
        checkPermission()
    }

    /**
     * Two-column vertical grid; each call replaces the adapter read by the submit handler.
     */
    override fun showRoomTypes(data: MutableList<RoomType>) {
        roomTypeAdapter = RoomTypeAdapter(data)
        val manager = GridLayoutManager(this, 2)
        manager.orientation =
            GridLayoutManager.VERTICAL
        binding.secondList.setLayoutManager(manager)
        binding.secondList.setAdapter(roomTypeAdapter)
    }

    override fun setListener() {
        binding.toolBar.setOnLeftImgBtnClickListener { finish() }
        // Opens the cover picker with the current coverId and logs action 37.
        binding.coverImage.setOnClickListener {
            SC.get(IRoomModulesSvr::class.java)
                .startCoverActivity(
                    this,
                    coverId,
                    1,
                    1
                )
            SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                "100002",
                JsonParserUtil.toJson(
                    BaseLogAction(
                        "37"
                    )
                )
            )
        }
        // titleText is the submit button. The room name from secondEditText is required, while the
        // text from firstEditText is optional and only its presence is logged as hasRemark.
        binding.titleText.setOnClickListener {
            if (roomTypeAdapter == null || roomTagAdapter == null) {
                return@setOnClickListener
            }
            val title = binding.firstEditText.text.toString()
            val roomName: String = binding.secondEditText.text.toString()
            if (TextUtils.isEmpty(roomName)) {
                BellToast.showToast(ResUtils.getText(R.string.T1))
            } else {
                // This loading dialog is closed by onRoomOpened or by the 301070 and default
                // branches of showError.
                ensureDialogManager().showLoading(this)
                val hasRemarkName = !TextUtils.isEmpty(title)

                // Logged before openRoom runs, so roomId, isSuccess and failedReason are all 0
                // here.
                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                    "100002",
                    JsonParserUtil.toJson(
                        LogCreateRoomAction(
                            "41", LogCreateInfo(
                                roomId =0,
                                uid = SC.get(IUserService::class.java).profile.getUserInfo().uid,
                                isRadio = 1,
                                theme = roomTagAdapter!!.getSelectedTagId(),
                                hasRemark = if (hasRemarkName) 1 else 0,
                                isSuccess = 0,
                                failedReason = 0
                            )
                        )
                    )
                )

                // coverUrl may still be null and coverId 0 if no cover was received.
                presenter.openRoom(
                    roomName, roomTypeAdapter!!.getSelectedRoomType(),
                    roomTagAdapter!!.getSelectedTagId(), title, coverUrl, coverId, 0
                )
            }
        }
        // Logs action 38 each time the name field gains focus.
        binding.secondEditText.onFocusChangeListener =
            View.OnFocusChangeListener { view: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                        "100002",
                        JsonParserUtil.toJson(
                            BaseLogAction(
                                "38"
                            )
                        )
                    )
                }
            }
        // Logs action 40 each time the remark field gains focus.
        binding.firstEditText.onFocusChangeListener =
            View.OnFocusChangeListener { view: View?, hasFocus: Boolean ->
                if (hasFocus) {
                    SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                        "100002",
                        JsonParserUtil.toJson(
                            BaseLogAction(
                                "40"
                            )
                        )
                    )
                }
            }

        // Tapping anywhere in the section focuses the remark field and opens the keyboard.
        binding.sectionLayout.setOnClickListener {
            ImeUtil.showSoftInput(this, binding.firstEditText)
        }

        binding.secondEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Trimming makes a whitespace-only name count as empty, so "  " keeps submit disabled.
            // This only runs after the first edit, so the button's starting state comes from the
            // layout.
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(binding.secondEditText.text.toString().trim())) {
                    // The dimmed colour and background pair with isEnabled false.
                    binding.titleText.setTextColor(Color.parseColor("#80ffffff"))
                    binding.titleText.setBackgroundResource(R.drawable.r)
                    binding.titleText.isEnabled = false
                } else {
                    binding.titleText.setTextColor(Color.parseColor("#ffffff"))
                    binding.titleText.setBackgroundResource(R.drawable.p)
                    binding.titleText.isEnabled = true
                }
            }

        })
    }

    override fun setView() {
    }

    override fun statusMode(): Boolean {
        return false
    }

    /**
     * Closes the loading dialog and then the screen; the room id is not read here.
     */
    override fun onRoomOpened(roomId: Long) {
        ensureDialogManager().dismiss()
        finish()
    }

    /**
     * The base activity obtains its presenter through this method.
     */
    override fun createPresenter(): RoomCreateNewPresenter {
        return RoomCreateNewPresenter()
    }
}

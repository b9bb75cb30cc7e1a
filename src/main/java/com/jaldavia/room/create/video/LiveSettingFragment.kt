/*
 * Drives the screen where a host sets up a video live room before it starts: title, cover, tag,
 * charm target, beauty effects, camera and public or private access. The presenter loads tags,
 * room info, tickets and the beauty download state, and calls back through the ISettingView
 * methods, which store values in fields and refresh the views. Mutable fields such as isPublic,
 * isTicketMode, curSelectedTicket, curCoverUrl and the title text are read by updateSubmitState to
 * enable or disable the submit button. The submit click checks the title and cover again, then
 * either reopens the known room or creates a new one through the presenter and logs the access
 * choice.
 */
package com.jaldavia.room.create.video

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.base.core.BaseApp
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.ImageUtil
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.create.video.charm.LiveCharmSettingDialog
import com.jaldavia.room.create.video.tag.LiveTagDialog
import com.jaldavia.room.databinding.RoomFragmentLiveSettingBinding
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.app.log.LogCreateInfo
import com.jaldavia.service.api.app.log.LogCreateRoomAction
import com.jaldavia.service.api.room.bean.LiveCoverInfo
import com.jaldavia.service.api.room.bean.LiveTag
import com.jaldavia.service.api.room.bean.LiveTicket
import com.jaldavia.service.api.room.bean.LiveVideoInfo
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.adapter.BaseAdapterHelper
import com.jaldavia.ui.adapter.ListAdapter
import com.jaldavia.ui.mvp.MVPBaseFragment
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.JsonParserUtil

@Deprecated("use your new fragment")
class LiveSettingFragment : MVPBaseFragment<ISettingView, LiveSettingPresenter>(), ISettingView,
    LiveCharmSettingDialog.OnCharmSetListener {
    /**
     * Flipped by the remind row and written to the "MIGO" Config store; it also picks the sixth
     * LogCreateInfo argument (1 or 0) logged on submit.
     */
    private var removeReminderCheckbox = false
    private var ticketAdapter: ListAdapter<LiveTicket>? = null
    /**
     * Ticket value currently chosen in the grid; 0 means none is selected, and ticket mode then
     * keeps submit disabled.
     */
    private var curSelectedTicket = 0L
    private var tagList: List<LiveTag>? = null
    /**
     * Stays at 0 until a tag arrives from showTags, showVideoInfo or showLiveTag; showTags only
     * fills it while it is still 0 or less.
     */
    private var curTagId = 0
    private var curCoverUrl = ""
    private var coverId = 0
    /**
     * Set from showVideoInfo; a value above 0 makes submit reopen that room instead of creating
     * one.
     */
    private var roomId = 0L
    /**
     * Beauty resource state: 0 at the start, 1 downloading, 2 downloaded, 3 failed, as set by the
     * onBeauty callbacks and read by the beauty button.
     */
    private var mDownloadState = 0
    private var binding: RoomFragmentLiveSettingBinding? = null
    private var isPublic = true
    private var isTicketMode = true
    private var isOpenCam = true

    /**
     * Non-null view of binding; throws if used before getContentView or after onDestroyView has
     * cleared binding.
     */
    private val viewBinding: RoomFragmentLiveSettingBinding
        get() = binding!!

    /**
     * Hides the settings layers so only the beauty UI is visible; a root click or
     * onBeautyDialogDismissed shows them again.
     */
    private fun hideOverlay() {
        viewBinding.layerLiveSetting.visibility = View.GONE
        viewBinding.setRoomLayout.visibility = View.GONE
    }

    /**
     * Uses null-safe access, so a call that comes after onDestroyView, such as the delayed one
     * from showVideoInfo, returns without touching views.
     */
    private fun updateSubmitState() {
        if (binding?.liveTitleInput == null) {
            return
        }
        val title = binding?.liveTitleInput?.text.toString().trim()
        if (isPublic) {
            // A public room needs only a non-blank title and a cover URL.
            val enable = !TextUtils.isEmpty(title) && !TextUtils.isEmpty(curCoverUrl)
            binding?.liveAudioSubmit?.isEnabled = enable
        } else {
            if (isTicketMode) {
                val enable = !TextUtils.isEmpty(title) && !TextUtils.isEmpty(curCoverUrl)
                // Ticket mode also needs a selected ticket, so a ticket of 0 keeps submit disabled
                // even with a title and cover.
                binding?.liveAudioSubmit?.isEnabled = enable && curSelectedTicket > 0
            } else {
                val newPsd = binding?.etInputPsd?.text.toString().trim()
                val enable = !TextUtils.isEmpty(title) && !TextUtils.isEmpty(curCoverUrl)
                // Password mode enables submit only for a trimmed password of exactly 6
                // characters; "12345" or "1234567" both disable it.
                if (!TextUtils.isEmpty(newPsd) && newPsd.length == 6) {
                    binding?.liveAudioSubmit?.isEnabled = enable
                    return
                }
                binding?.liveAudioSubmit?.isEnabled = false
            }
        }
    }

    /**
     * Shows the access-type area and one of the ticket grid or password input only for a private
     * room, and switches the text colours of the two access options.
     */
    private fun updateAccessViews() {
        if (isPublic) {
            viewBinding.flAccountTypeRoot.visibility = View.GONE
            viewBinding.gvTicketStyle.visibility = View.GONE
            viewBinding.viewInputPsd.visibility = View.GONE
            viewBinding.cbPublic.setTextColor(resources.getColor(R.color.H))
            viewBinding.cbSecurity.setTextColor(resources.getColor(R.color.L))
        } else {
            viewBinding.cbPublic.setTextColor(resources.getColor(R.color.L))
            viewBinding.cbSecurity.setTextColor(resources.getColor(R.color.H))
            viewBinding.flAccountTypeRoot.visibility = View.VISIBLE
            if (isTicketMode) {
                viewBinding.gvTicketStyle.visibility = View.VISIBLE
                viewBinding.viewInputPsd.visibility = View.GONE
            } else {
                viewBinding.gvTicketStyle.visibility = View.GONE
                viewBinding.viewInputPsd.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Swaps the icons of the two private-mode buttons and repeats the ticket grid and password
     * visibility choice, so switching mode also updates which input is visible.
     */
    private fun updateModeIcons() {
        if (isTicketMode) {
            viewBinding.byTicketBtn.setImageResource(R.drawable.R1)
            viewBinding.byInputBtn.setImageResource(R.drawable.I1)
            viewBinding.gvTicketStyle.visibility = View.VISIBLE
            viewBinding.viewInputPsd.visibility = View.GONE
        } else {
            viewBinding.byTicketBtn.setImageResource(R.drawable.Q1)
            viewBinding.byInputBtn.setImageResource(R.drawable.J1)
            viewBinding.gvTicketStyle.visibility = View.GONE
            viewBinding.viewInputPsd.visibility = View.VISIBLE
        }
    }

    override fun getContentView(): View {
        // Inflating here sets binding before any other method reads viewBinding.
        binding = RoomFragmentLiveSettingBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun createPresenter(): LiveSettingPresenter {
        return LiveSettingPresenter()
    }

    override fun initBefore() {}
    override fun findView() {}
    override fun getContainerViewId(): Int {
        return 0
    }

    override fun needCacheInMemory(): Boolean {
        return false
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    /**
     * Clearing binding after the view is gone means any later viewBinding access throws, while
     * updateSubmitState's null-safe path just returns.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SC.get(
            IAppSvr::class.java
        ).firebaseCollector.logEvent("migo_room_openLive")
        // These presenter calls only start the loading; results come back later through showTags,
        // showVideoInfo, showTickets and the onBeauty callbacks.
        presenter.queryTag()
        presenter.queryVideoRoomInfo()
        presenter.checkAndDownloadBeauty()
        // Reads the current download state so the beauty button acts correctly before any onBeauty
        // callback arrives.
        mDownloadState = presenter.getDownloadState()
        // Applies the default public layout, since isPublic starts true.
        updateAccessViews()
        ImageUtil.loadImage(requireContext(), R.drawable.y4, viewBinding.ivRight)
    }

    override fun showTags(tagList: MutableList<LiveTag>?) {
        this.tagList = tagList
        // The parameter shadows the field; the first tag is preselected only when no tag id is
        // set, so a tag id already set by showVideoInfo or showLiveTag is kept.
        if (tagList != null && tagList.size > 0 && curTagId <= 0) {
            viewBinding.tvLiveTagName.text = tagList[0].name
            curTagId = tagList[0].id
        }
    }

    /**
     * Fills the form from existing room data; an empty cover or title leaves the current values as
     * they are.
     */
    override fun showVideoInfo(info: LiveVideoInfo) {
        roomId = info.roomId
        if (!TextUtils.isEmpty(info.cover)) {
            curCoverUrl = info.cover
            coverId = info.coverId
            ImageLoadUtils.loadRoundedImage(
                context,
                curCoverUrl,
                viewBinding.ivCurCoverImg,
                R.drawable.x1,
                R.dimen.c
            )
        }
        if (!TextUtils.isEmpty(info.title)) {
            viewBinding.liveTitleInput.text = Editable.Factory.getInstance().newEditable(info.title)
        }
        viewBinding.ivCharm.vg(info.roomId > 0)
        // A tag id of 0 or less leaves the tag chosen by showTags in place.
        if (info.tagId > 0) {
            showLiveTag(info.tagName, info.tagId)
        }
        // The delay gives the title text time to settle before submit enablement is worked out
        // again.
        viewBinding.liveTitleInput.postDelayed({ updateSubmitState() }, 200)
    }

    override fun onBeautyDownloading() {
        viewBinding.downloadBeautyIcon.visibility = View.VISIBLE
        viewBinding.downloadBeautyIcon.setImageResource(R.drawable.o3)
        mDownloadState = 1
    }

    /**
     * Restores both layers hidden by hideOverlay.
     */
    override fun onBeautyDialogDismissed() {
        viewBinding.layerLiveSetting.visibility = View.VISIBLE
        viewBinding.setRoomLayout.visibility = View.VISIBLE
    }

    override fun onBeautyDownloaded() {
        viewBinding.downloadBeautyIcon.visibility = View.GONE
        mDownloadState = 2
    }

    override fun onBeautyDownloadFailed() {
        viewBinding.downloadBeautyIcon.visibility = View.VISIBLE
        viewBinding.downloadBeautyIcon.setImageResource(R.drawable.p3)
        mDownloadState = 3
    }

    override fun setListener() {
        // Focus listeners only log an event when focus is gained; losing focus does nothing.
        viewBinding.liveTitleInput.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                val logCtrl = SC.get(
                    IAppSvr::class.java
                ).logCtrl
                logCtrl.tryLogEvents(
                    "100002",
                    JsonParserUtil.toJson(BaseLogAction("43"))
                )
            }
        }
        viewBinding.etInputPsd.onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                val logCtrl = SC.get(
                    IAppSvr::class.java
                ).logCtrl
                logCtrl.tryLogEvents(
                    "100002",
                    JsonParserUtil.toJson(BaseLogAction("51"))
                )
            }
        }
        // Both text watchers recompute submit enablement after every edit, which keeps the button
        // in step with typing.
        viewBinding.liveTitleInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updateSubmitState()
            }
        })
        viewBinding.etInputPsd.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                updateSubmitState()
            }
        })
        // Each tap toggles the flag, mirrors it in the selected state of the icon and saves it
        // under the "remind" key.
        viewBinding.flRemind.setOnClickListener { v ->
            val logCtrl = SC.get(
                IAppSvr::class.java
            ).logCtrl
            logCtrl.tryLogEvents(
                "100002",
                JsonParserUtil.toJson(BaseLogAction("45"))
            )
            removeReminderCheckbox = !removeReminderCheckbox
            viewBinding.ivRemind.isSelected = removeReminderCheckbox
            Config.getInstance(activity, "MIGO").putBoolean("remind", removeReminderCheckbox)
        }
        viewBinding.cbPublic.setOnClickListener { v ->
            val logCtrl = SC.get(
                IAppSvr::class.java
            ).logCtrl
            logCtrl.tryLogEvents(
                "100002",
                JsonParserUtil.toJson(BaseLogAction("46"))
            )
            // Tapping the option already active still logs the event but skips the view refresh.
            if (isPublic) {
                return@setOnClickListener
            }
            isPublic = true
            updateAccessViews()
            updateSubmitState()
        }
        viewBinding.cbSecurity.setOnClickListener { v ->
            val logCtrl = SC.get(
                IAppSvr::class.java
            ).logCtrl
            logCtrl.tryLogEvents(
                "100002",
                JsonParserUtil.toJson(BaseLogAction("47"))
            )
            if (!isPublic) {
                return@setOnClickListener
            }
            isPublic = false
            updateAccessViews()
            updateSubmitState()
        }
        // The mode buttons set isTicketMode even while the room is public; the value takes effect
        // once private access is chosen.
        viewBinding.byTicketBtn.setOnClickListener { v ->
            val logCtrl = SC.get(
                IAppSvr::class.java
            ).logCtrl
            logCtrl.tryLogEvents(
                "100002",
                JsonParserUtil.toJson(BaseLogAction("48"))
            )
            isTicketMode = true
            updateModeIcons()
            updateSubmitState()
        }
        viewBinding.byInputBtn.setOnClickListener { v ->
            val logCtrl = SC.get(
                IAppSvr::class.java
            ).logCtrl
            logCtrl.tryLogEvents(
                "100002",
                JsonParserUtil.toJson(BaseLogAction("50"))
            )
            isTicketMode = false
            updateModeIcons()
            updateSubmitState()
        }
        viewBinding.liveAudioCloseBtn.setOnClickListener { v ->
            L.info("chen", "RoomAction.OnCloseRoomUI 7")
            CoreUtils.send(RoomAction.OnCloseRoomUI())
        }
        viewBinding.ivCurCoverImg.setOnClickListener { v ->
            SC.get(IRoomModulesSvr::class.java)
                .startCoverActivity(context, coverId, 2, 1)
            val logCtrl = SC.get(
                IAppSvr::class.java
            ).logCtrl
            logCtrl.tryLogEvents(
                "100002",
                JsonParserUtil.toJson(BaseLogAction("42"))
            )
        }
        // A tap on the root while the settings layer is hidden, for example after the beauty UI
        // opened, brings the layers back.
        viewBinding.root.setOnClickListener { view ->
            if (viewBinding.layerLiveSetting.visibility == View.GONE) {
                onBeautyDialogDismissed()
            }
        }
        viewBinding.btnBeauty.setOnClickListener { view ->
            L.info("chen", "mDownloadState : $mDownloadState")
            // State 0 matches no branch, so a tap before any download state is known does nothing.
            when (mDownloadState) {
                1 -> {
                    // While downloading, a dialog with no actions only informs the user.
                    BaseDialog(view.context, ResUtils.getText(R.string.a1),
                        object : BaseDialog.OnDialogClickListener {
                            override fun onOk() {}
                            override fun onCancel() {}
                        }).show()
                }

                2 -> {
                    CoreUtils.send(RoomAction.OnShowBeauty())
                    // The beauty UI is requested first, then the setting layers are hidden so it
                    // is not covered.
                    hideOverlay()
                }

                3 -> {
                    BaseDialog(view.context, ResUtils.getText(R.string.Z0),
                        object : BaseDialog.OnDialogClickListener {
                            override fun onOk() {
                                // Retrying restarts the download and at once moves the local state
                                // to 1, so a further tap shows the downloading dialog.
                                presenter.downloadBeautyConfig()
                                onBeautyDownloading()
                            }

                            override fun onCancel() {}
                        }).show()
                }
            }
        }
        viewBinding.flTag.setOnClickListener { v ->
            val logCtrl = SC.get(
                IAppSvr::class.java
            ).logCtrl
            logCtrl.tryLogEvents(
                "100002",
                JsonParserUtil.toJson(BaseLogAction("44"))
            )
            val act = activity
            if (act != null && tagList != null) {
                // The dialog gets a copy of the tag list together with the current tag id.
                LiveTagDialog(act, tagList!!.toMutableList(), curTagId).show()
            }
        }
        // Flips the camera flag and switches the camera; the flag is saved only when
        // getLocalRtcType returns 2, matching the restore in setView.
        viewBinding.btnCameraSwitch.setOnClickListener { v ->
            isOpenCam = !isOpenCam
            presenter.switchCamera()
            if (presenter.getLocalRtcType() == 2) {
                Config.getDefault(BaseApp.gContext).putBoolean("BEAUTY_CAMERA_SAVE", isOpenCam)
            }
        }
        viewBinding.liveAudioSubmit.setOnClickListener { view ->
            val title = viewBinding.liveTitleInput.text.toString().trim()
            val psd = viewBinding.etInputPsd.text.toString().trim()
            // Title and cover are checked again here with a toast; password length and ticket
            // choice are not checked again on this path.
            if (TextUtils.isEmpty(title)) {
                BellToast.showToast(ResUtils.getText(R.string.l6))
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(curCoverUrl)) {
                BellToast.showToast(ResUtils.getText(R.string.i6))
                return@setOnClickListener
            }
            CoreUtils.send(RoomAction.OnShowProcess())
            // accessType is 1 only for a private room with non-empty password text, otherwise 0; a
            // public room with text typed earlier still gives 0.
            val accessType = if (!isPublic && !TextUtils.isEmpty(psd)) 1 else 0
            // A private room sends the password or the ticket of its mode; a public one neither.
            val password = if (!isPublic && !isTicketMode) psd else ""
            val ticket = if (!isPublic && isTicketMode) curSelectedTicket else 0L
            // A roomId above 0 reopens the room loaded by showVideoInfo; otherwise a new room is
            // created with the same values.
            if (roomId > 0) {
                presenter.openVideoRoom(
                    1,
                    roomId,
                    curTagId,
                    title,
                    curCoverUrl,
                    coverId,
                    password,
                    ticket
                )
            } else {
                presenter.createVideoRoom(curTagId, title, curCoverUrl, coverId, password, ticket)
            }
            // Both branches log the same create event and differ only in the sixth LogCreateInfo
            // argument: 1 when the reminder flag is set, 0 otherwise.
            if (removeReminderCheckbox) {
                val logCtrl = SC.get(
                    IAppSvr::class.java
                ).logCtrl
                logCtrl.tryLogEvents(
                    "100002",
                    JsonParserUtil.toJson(
                        LogCreateRoomAction(
                            "52",
                            LogCreateInfo(
                                0,
                                SC.get(
                                    IUserService::class.java
                                ).profile.getUserInfo().uid,
                                1,
                                curTagId,
                                accessType,
                                1,
                                0
                            )
                        )
                    )
                )
            } else {
                val logCtrl = SC.get(
                    IAppSvr::class.java
                ).logCtrl
                val json =
                    SC.get(IUserService::class.java).profile.getUserInfo()
                logCtrl.tryLogEvents(
                    "100002",
                    JsonParserUtil.toJson(
                        LogCreateRoomAction(
                            "52",
                            LogCreateInfo(
                                0,
                                json.uid,
                                1,
                                curTagId,
                                accessType,
                                0,
                                0
                            )
                        )
                    )
                )
            }
        }
        // Missing room info opens the dialog with charm and target both 0; this fragment receives
        // the result in onCharmSet.
        viewBinding.ivCharm.onSingleClick { v ->
            val charm = presenter.getLiveVideoInfo()?.charm ?: 0L
            val charmTarget = presenter.getLiveVideoInfo()?.charmTarget ?: 0L
            LiveCharmSettingDialog.Companion.show(
                charm,
                charmTarget,
                childFragmentManager,
                this
            )
        }
    }

    /**
     * Restores the saved camera state, defaulting to on; when it was saved as off, one
     * switchCamera call brings the camera in line with isOpenCam.
     */
    override fun setView() {
        if (presenter.getLocalRtcType() == 2) {
            isOpenCam = Config.getDefault(BaseApp.gContext).getBoolean("BEAUTY_CAMERA_SAVE", true)
            if (!isOpenCam) {
                presenter.switchCamera()
            }
        }
    }

    /**
     * Updates the cached room info first so the next charm dialog shows the new target, then sends
     * it with roomId as a string.
     */
    override fun onCharmSet(value: Long, clean: Boolean) {
        val info: LiveVideoInfo? = presenter.getLiveVideoInfo()
        info?.charmTarget = value
        presenter.setCharmTarget(
            roomId.toString(),
            value,
            clean
        )
    }

    /**
     * A cover chosen elsewhere replaces both URL and id, then submit enablement is worked out
     * again because the cover is one of its conditions.
     */
    override fun showCover(info: LiveCoverInfo) {
        curCoverUrl = info.cover
        coverId = info.id
        ImageLoadUtils.loadImage200(context, curCoverUrl, viewBinding.ivCurCoverImg, R.dimen.c)
        updateSubmitState()
    }

    /**
     * A null list is ignored. Each non-empty list preselects its first ticket, and an empty list
     * keeps the previous selection. The adapter is built once and later lists replace its items
     * and attach it to the current grid.
     */
    override fun showTickets(tickets: MutableList<LiveTicket>?) {
        if (tickets != null) {
            if (!tickets.isEmpty()) {
                curSelectedTicket = tickets[0].ticket
            }
            if (ticketAdapter == null) {
                ticketAdapter = object : ListAdapter<LiveTicket>(R.layout.V1, tickets) {
                    override fun convert(helper: BaseAdapterHelper, item: LiveTicket, pos: Int) {
                        val tvTicket = helper.getView(R.id.qf) as TextView
                        val llTicket = helper.getView(R.id.E8) as LinearLayout
                        tvTicket.text = item.ticket.toString()
                        // The selected ticket gets the highlighted background; every other cell
                        // gets the plain one.
                        if (item.ticket == curSelectedTicket) {
                            llTicket.setBackgroundResource(R.drawable.C0)
                        } else {
                            llTicket.setBackgroundResource(R.drawable.B0)
                        }
                        llTicket.setOnClickListener { view ->
                            // Tapping the selected ticket again clears the selection
                            curSelectedTicket = if (item.ticket == curSelectedTicket) 0L else item.ticket
                            SC.get(
                                IAppSvr::class.java
                            ).logCtrl.tryLogEvents(
                                "100002",
                                JsonParserUtil.toJson(BaseLogAction("49"))
                            )
                            updateSubmitState()
                            // Redrawing the whole grid moves the highlight from the old cell to
                            // the new one.
                            notifyDataSetChanged()
                        }
                    }
                }
                viewBinding.gvTicketStyle.adapter = ticketAdapter
            } else {
                // The existing adapter keeps its click logic; only its items change, and it is
                // attached again to the grid of the current view.
                ticketAdapter!!.replaceItems(tickets)
                viewBinding.gvTicketStyle.adapter = ticketAdapter
            }
        }
    }

    /**
     * Called when the room info carries a tag, and overrides the default tag chosen by showTags.
     */
    override fun showLiveTag(tag: String, tagId: Int) {
        curTagId = tagId
        viewBinding.tvLiveTagName.text = tag
    }
}

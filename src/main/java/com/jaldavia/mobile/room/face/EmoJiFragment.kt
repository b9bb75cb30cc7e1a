/*
 * Shows one type of room face as a four-column grid and sends the tapped face to the current room.
 * The type comes from the "type" argument that newInstance sets. setListener builds the grid, and
 * onUnzipSuccess rebuilds it through the same path. A tap goes to useFace, which checks that faces
 * are enabled and logs the tap. Unless the type is 1 or the app is in audit mode, it then checks
 * the cached UserLevelBean against the face's useLevel. If the level is too low, it opens an
 * upgrade dialog instead of sending. The fragment is registered on the CoreUtils event bus from
 * onViewCreated until its view is destroyed, which is when it receives level and unzip events.
 */
package com.jaldavia.mobile.room.face

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.base.core.BaseApp
import com.base.core.Constants
import com.base.core.WebUrl
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.app.R
import com.jaldavia.app.databinding.CommonFragmentEmojiBinding
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.config.IConfigCtrl
import com.jaldavia.service.api.app.log.LogRoomFaceAction
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.bean.UserLevelBean
import com.jaldavia.service.api.room.face.FaceInfo2
import com.jaldavia.service.api.room.face.RoomFaceEvent
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.UserEvent
import com.jaldavia.ui.baseview.BaseFragment
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.DensityUtil
import com.dalvenix.core.util.JsonParserUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class EmoJiFragment : BaseFragment() {
    /**
     * Set only in getContentView; every later use goes through ?. so calls made before inflation
     * do nothing.
     */
    private var binding: CommonFragmentEmojiBinding? = null

    /**
     * Starts at 1, which skips all level gating in useFace; 2, 3 and 4 select the svip, vipPro and
     * cp checks.
     */
    private var type = 1

    override fun getContentView(): View? {
        binding = CommonFragmentEmojiBinding.inflate(
            layoutInflater
        )
        return binding?.root
    }

    override fun setView() {
    }

    override fun findView() {
    }

    override fun setListener() {
        // The grid is built at this step of the base fragment's setup and again on every unzip
        // event.
        initFaceList()
    }

    private fun initFaceList() {
        // With no "type" key, Bundle.getInt returns 0; type 0 is still gated, but it matches none
        // of the three level branches, so it only needs a loaded userLevel.
        arguments?.let {
            type = it.getInt("type")
        }

        // Takes a fresh level on each build; it may be null, and useFace then asks for it.
        userLevel =
            SC.get(IUserService::class.java).mgr.getUserLevel()
        val emojiList: List<FaceInfo2>? =
            SC.get(IRoomService::class.java).roomBasicMgr.getFaceCtrl2()
                .getFaceInfoList(type)
        // An empty or null list keeps whatever adapter is already set; a later unzip event retries
        // the build.
        if (emojiList == null || emojiList.isEmpty()) {
            BellToast.showToast(ResUtils.getText(R.string.e0))
            return
        }

        binding?.recyclerView?.apply {
            layoutManager = GridLayoutManager(this@EmoJiFragment.context, 4).apply {
                // A footer row spans all 4 columns and every other item takes 1.
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        // Reads the RecyclerView's adapter when layout runs, so the adapter
                        // assigned below is the one checked.
                        val adapter = adapter
                        return if (adapter is DynamicEmojiAdapter && adapter.getItemViewType(
                                position
                            ) == adapter.footerViewType
                        ) {
                            4
                        } else {
                            1
                        }
                    }
                }
            }

            // 创建适配器
            val adapter = DynamicEmojiAdapter(emojiList)
            adapter.setItemClickListener {
                useFace(it)
            }
            this.adapter = adapter
            // initFaceList can run many times, so the spacing decoration (1dp and 4dp) is added
            // only once instead of stacking up.
            if (itemDecorationCount == 0) addItemDecoration(
                GridSpacingItemDecoration(
                    DensityUtil.dp2px(BaseApp.gContext, 1.0f),
                    DensityUtil.dp2px(BaseApp.gContext, 4.0f), false
                )
            )
        }
    }

    /**
     * Builds a new adapter from the refreshed face list once the face resources have been
     * unzipped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUnzipSuccess(downLoadSuccess: RoomFaceEvent.OnFaceUnzipSuccess?) {
        initFaceList()
    }

    /**
     * Level used for gating; it stays null until the user service returns it or a visible level
     * event arrives.
     */
    private var userLevel: UserLevelBean? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLevelEvent(levelEvent: UserEvent.OnUserLeverEvent) {
        // Level events whose isVisible is false are ignored.
        if (levelEvent.isVisible) {
            userLevel = levelEvent.levelBean
        }
    }

    fun useFace(face: FaceInfo2?) {
        if (face == null) return
        if (!SC.get(IRoomService::class.java).roomBasicMgr.getFaceCtrl2().isFaceEnabled()) {
            return
        }
        // Logged before the level checks, so taps later blocked by level are still recorded.
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
            "100006",
            JsonParserUtil.toJson(LogRoomFaceAction("33", face.id))
        )

        L.info("EmoJiFragment", "useLevel:" + face.useLevel + " type:" + type)
        // Audit mode skips every level check, whatever the type.
        if (type != 1 && !Constants.isAuditMode()) {
            // With no level known, this tap is dropped after asking for the level; the user must
            // tap again once onUserLevelEvent has stored it.
            if (userLevel == null) {
                SC.get(IUserService::class.java).mgr
                    .queryUserLevel(false)
                return
            }
            val faceUseLevel = face.useLevel
            if (type == 2) {
                L.info(
                    "EmoJiFragment",
                    "svipLevel:" + userLevel!!.svipLevel
                )
                // A useLevel of 0 accepts any svipLevel above 0; with useLevel 3, svipLevel 2
                // opens the dialog and svipLevel 3 sends. Types 3 and 4 follow the same rule.
                if (userLevel!!.svipLevel <= 0) {
                    showSvipDialog()
                    return
                } else if (faceUseLevel != 0 && faceUseLevel > userLevel!!.svipLevel) {
                    showSvipDialog()
                    return
                }
            } else if (type == 3) {
                L.info(
                    "EmoJiFragment",
                    "vipProLevel:" + userLevel!!.vipProLevel
                )
                if (userLevel!!.vipProLevel <= 0) {
                    showNobleDialog()
                    return
                } else if (faceUseLevel != 0 && faceUseLevel > userLevel!!.vipProLevel) {
                    showNobleDialog()
                    return
                }
            } else if (type == 4) {
                L.info(
                    "EmoJiFragment",
                    "cpLevel:" + userLevel!!.cpLevel
                )
                if (userLevel!!.cpLevel <= 0) {
                    showRelationRuleDialog()
                    return
                } else if (faceUseLevel != 0 && faceUseLevel > userLevel!!.cpLevel) {
                    showRelationRuleDialog()
                    return
                }
            }
        }

        val configCtrl: IConfigCtrl =
            SC.get(IAppSvr::class.java).configCtrl
        // Uses the localized name and falls back to cnName when that name is empty; the result is
        // used only for the stat report.
        var textName = configCtrl.getLanguageValue(face.nameKey)
        if (TextUtils.isEmpty(textName)) {
            textName = face.cnName
        }
        StatHelper.reportEmotionSend(type, textName)

        // The room id is taken from the live room session at send time and passed as a string.
        SC.get(IRoomService::class.java).roomBasicMgr.getChairCtrl().sendFace(
            face,
            SC.get(IRoomService::class.java).roomSession.getRoomInfo().roomId
                .toString()
        )
    }

    /**
     * Cancel does nothing; OK opens the svip web page and posts OnCloseEmojiDialog. The two
     * dialogs below work the same way with their own text and page.
     */
    private fun showSvipDialog() {
        BaseDialog(
            context,
            ResUtils.getString(R.string.f3),
            object : BaseDialog.OnDialogClickListener {
                override fun onCancel() {
                }

                override fun onOk() {
                    CommonWebViewActivity.start(
                        requireContext(),
                        WebUrl.getSvipUrl()
                    )
                    CoreUtils.send(UserEvent.OnCloseEmojiDialog())
                }
            }).apply {
            setTitleText(ResUtils.getString(R.string.c3))
            setCancelText(ResUtils.getText(R.string.W2))
            setOkText(ResUtils.getText(R.string.e3))
        }.show()
    }

    private fun showNobleDialog() {
        BaseDialog(
            context,
            ResUtils.getString(R.string.g3),
            object : BaseDialog.OnDialogClickListener {
                override fun onCancel() {
                }

                override fun onOk() {
                    CommonWebViewActivity.start(
                        requireContext(),
                        WebUrl.getNobleCenterUrl()
                    )
                    CoreUtils.send(UserEvent.OnCloseEmojiDialog())
                }
            }).apply {
            setTitleText(ResUtils.getString(R.string.c3))
            setCancelText(ResUtils.getText(R.string.W2))
            setOkText(ResUtils.getText(R.string.b3))
        }.show()
    }

    private fun showRelationRuleDialog() {
        BaseDialog(
            context,
            ResUtils.getString(R.string.Z2),
            object : BaseDialog.OnDialogClickListener {
                override fun onCancel() {
                }

                override fun onOk() {
                    CommonWebViewActivity.start(
                        requireContext(),
                        WebUrl.getRelationRule()
                    )
                    CoreUtils.send(UserEvent.OnCloseEmojiDialog())
                }
            }).apply {
            setTitleText(ResUtils.getString(R.string.c3))
            setCancelText(ResUtils.getText(R.string.W2))
            setOkText(ResUtils.getText(R.string.Y2))
        }.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        CoreUtils.register(this)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroyView() {
        // Unregistering here stops the event handlers together with the view.
        CoreUtils.unregister(this)
        super.onDestroyView()
    }

    override fun onDestroy() {
        CoreUtils.unregister(this)
        super.onDestroy()
    }

    companion object {
        /**
         * newInstance is the only shown place that sets the "type" argument.
         */
        fun newInstance(type: Int): EmoJiFragment {
            val fragment = EmoJiFragment()
            val args = Bundle()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }
}

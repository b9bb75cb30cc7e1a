/*
 * Shows a room owner's card inside a tab, with actions to copy the room ID, follow, report, open
 * level help and open the owner's profile. newInstance stores a RoomOwnerBasicInfo in the
 * arguments. setView reads it back, caches the fields the click handlers need, and fills the views
 * through bindRoomInfo and applyLevelStyle. The fragment joins the event bus in setView and leaves
 * it in onDestroyView, and two main-thread subscribers update the follow button and the nickname
 * effect. The nickname colour arrives later: bindRoomInfo records keepUid and requests colours,
 * and onUserNickColor applies only the entry for that uid.
 */
package com.jaldavia.user.room

import android.content.ClipData
import android.content.ClipboardManager
import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.base.core.WebUrl
import com.base.core.praise.PraiseEvent
import com.base.core.user.bean.ColorTextItem
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.core.utils.StringUtils
import com.base.core.utils.onSingleClick
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.fragment.AbsFragment
import com.jaldavia.mobile.level.model.UserLevelStyle
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.applyDirection
import com.jaldavia.service.api.app.AppEvent
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.RoomTopAvatarClickAction
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.UserEvent
import com.jaldavia.service.api.user.bean.RoomOwnerBasicInfo
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserFragmentTabRoomOwnerInfoBinding
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.JsonParserUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class OwnerInfoTabFragment : AbsFragment<RoomOwnerInfoViewModel, UserFragmentTabRoomOwnerInfoBinding>(UserFragmentTabRoomOwnerInfoBinding::inflate) {

    private var clipboardManager: ClipboardManager? = null
    private var roomIdText: String? = null
    private var ownerNick: String? = null
    /**
     * Stays 0 when no room info was passed, and the follow, report and profile handlers then use
     * 0.
     */
    private var ownerUid = 0L
    private var isFollow = false
    private var level = 0
    private var roomType = 0
    /**
     * Set only in bindRoomInfo when the owner uid is positive, so 0 means no colour request was
     * made and colour events are ignored.
     */
    private var keepUid = 0L


    override fun initData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAttentionSuccess(event: PraiseEvent.OnAttentionSuccess) {
        // Takes the new state from the event and redraws the follow button.
        isFollow = event.isAttention
        updateFollowState()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pairs with the register call in setView.
        CoreUtils.unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserNickColor(colorEvent: AppEvent.OnUsersColorEvent) {
        // "2" matches the first argument that bindRoomInfo passes to requestUsersColor.
        if (colorEvent.colorText == "2") {
            val voMap = colorEvent.color?.voMap
            if (voMap != null) {
                var effect: ColorTextItem? = null
                // The map can hold other users, so only the entry keyed by the requested uid is
                // used.
                if (keepUid > 0L && voMap.containsKey(keepUid.toString())) {
                    effect = voMap[keepUid.toString()]?.colorNick
                    if (effect != null) {
                        binding.tvRoomOwnerName.setEffect(effect)
                    }
                }
            }
        }
    }

    override fun setView() {
        binding.root.applyDirection()
        // Registering here, before bindRoomInfo sends the colour request, lets this fragment
        // receive the reply event.
        CoreUtils.register(this)
        clipboardManager =
            ContextCompat.getSystemService(requireActivity(), ClipboardManager::class.java)

        // The key must match the one used in newInstance.
        val roomInfo = arguments?.getParcelable<RoomOwnerBasicInfo>("roomInfo")
        if (roomInfo != null) {
            roomIdText = roomInfo.roomId.toString()
            ownerUid = roomInfo.uid
            ownerNick = roomInfo.nick
            isFollow = roomInfo.isFollow
            roomType = roomInfo.roomType
            level = roomInfo.level
            bindRoomInfo(roomInfo)
            applyLevelStyle(roomInfo.level)
        }
        // Runs even without room info, so the button then shows the not-followed state.
        updateFollowState()

        // If any part of the chain is null, the comparison is false and the follow button stays
        // visible.
        val isOwner = SC.getService(IUserService::class.java)?.profile?.userInfo?.uid == ownerUid
        if (isOwner) {
            binding.llFollow.visibility = View.GONE
        }
        binding.ivCopy.onSingleClick {
            // The clip label is the success string, and the copied text is roomIdText, which is
            // null without room info.
            clipboardManager?.setPrimaryClip(
                ClipData.newPlainText(
                    ResUtils.getText(R.string.user_copy_success),
                    roomIdText
                )
            )
            BellToast.showToast(ResUtils.getText(R.string.user_copy_success))
        }
        binding.llFollow.onSingleClick {
            // isFollow is not flipped here; the button changes only when OnAttentionSuccess
            // arrives.
            if (isFollow) {
                SC.getService(IUserService::class.java).mgr.unfollow(ownerUid, false)
            } else {
                SC.getService(IUserService::class.java).mgr.follow(ownerUid, null)
            }
        }
        val mangagerUid = SC.getService(IUserService::class.java).profile.userInfo.uid
        if (ownerUid == mangagerUid) {
            binding.ivReport.visibility = View.GONE
        }
        binding.ivReport.onSingleClick {
            // Asks another component to show the report view, then closes the host dialog if the
            // parent is one.
            CoreUtils.send(UserEvent.OnShowReportBlackView(ownerUid, ownerNick, 0, 1))
            val pa = parentFragment
            if (pa is DialogFragment) {
                pa.dismissAllowingStateLoss()
            }
        }
        binding.ivDoubt.onSingleClick {
            // For example, if roomType equals RoomConstants.maxLevel the id is 1, otherwise it is
            // 2. The URL encodes owner as 1 or 0, while the log event encodes it as 1 or 2.
            val id = if (roomType == RoomConstants.maxLevel) 1 else 2
            val pr = parentFragment
            if (pr is UserRoomOwnerInfoDialog) {
                pr.showWebPage(WebUrl.getRoomLevelDescUrl(if (isOwner) 1 else 0, level, id))
            }
            // report the level description click
            SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents(
                "100006", JsonParserUtil.toJson(
                    RoomTopAvatarClickAction(
                        "106",
                        level, roomIdText, (if (isOwner) 1 else 2).toString()
                    )
                )
            )
        }
        binding.ivAvatarOwner.onSingleClick {
            SC.getService(IUserModuleSvr::class.java).showUserInfo(context, ownerUid)
        }

        binding.tvRoomOwnerName.onSingleClick { binding.ivAvatarOwner.performClick() }
        // The ticket check is posted to mHandler, so it runs on a later turn of the message loop
        // instead of during setView.
        mHandler.post {
            binding.closeIcon.vg(
                mViewModel.canShowTicket() && mViewModel.hasTicket()
            )
        }

    }


    private fun bindRoomInfo(info: RoomOwnerBasicInfo) {
        binding.twelfthLabel.text = info.roomTag
        binding.ninthLabel.text = info.notice
        binding.sixthLabel.text = info.title
        binding.thirdLabel.text = "ID:" + info.roomId
        binding.badgeIcon.vg(
            mViewModel.canShowTicket() && info.ticket > 0L
        )
        ImageLoadUtils.loadImageWithPlaceholder(
            binding.secondAvatar.context,
            info.cover,
            binding.secondAvatar,
            R.drawable.user_img_placeholder
        )
        ImageLoadUtils.loadImageWithPlaceholder(
            binding.ivAvatarOwner.context ,
            info.avatar,
            binding.ivAvatarOwner,
            R.drawable.user_img_placeholder
        )
        binding.sixthLabel.text = info.title
        binding.thirdLabel.text = "ID:" + info.roomId
        // toInt drops any fraction, so a percentage of 45.8 fills the bar to 45.
        binding.progressBar.progress = info.percentage.toInt()
        binding.fourthLabel.text = "Lv" + info.level
        binding.tvLevelNext.text = "Lv" + info.nextLevel
        binding.tvRoomOwnerName.text = info.nick
        // Clears an earlier effect so that the fallback colour below shows when colorNick is null.
        binding.tvRoomOwnerName.resetEffect()
        if (info.getColorNick() != null) {
            binding.tvRoomOwnerName.setEffect(info.getColorNick()!!)
        } else {
            binding.tvRoomOwnerName.setTextColor(Color.parseColor("#080C24"))
        }
        binding.tvExpNextProgress.text = getString(R.string.user_room_next_level_exp, StringUtils.getGoldText(info.nextExp))
        // At level 30 the next-level label and the experience text are hidden, and only the
        // current level stays visible.
        if (info.level == 30) {
            binding.tvLevelNext.visibility = View.GONE
            binding.tvExpNextProgress.visibility = View.GONE
        }

        // The colour request is sent only for a positive uid; the reply comes back through
        // onUserNickColor.
        if (info.uid > 0L) {
            keepUid = info.uid
            SC.getService(IUserService::class.java)?.mgr?.userCtrl?.requestUsersColor(
                "2",
                "0",
                info.uid.toString()
            )
        }
    }

    private fun updateFollowState() {
        // The plus icon shows only while the user does not follow the owner.
        binding.ivAdd.visibility = if (isFollow) View.GONE else View.VISIBLE
        binding.secondLabel.setText(if (isFollow) R.string.user_followed else R.string.user_follow)
    }

    private fun applyLevelStyle(level: Int) {
        val style = UserLevelStyle.getStyleForLevel(level)
        binding.fifthIcon.setImageResource(style.levelTagIcon)
        binding.fourthLabel.setTextColor(ContextCompat.getColor(requireActivity(), style.themeColor))
        // A zero resource id means the style has no drawable, and the layout's default progress
        // drawable is kept.
        if (style.expProgressBg > 0) {
            binding.progressBar.setProgressDrawable(
                ContextCompat.getDrawable(
                    requireActivity(),
                    style.expProgressBg
                )
            )
        }
    }

    companion object {
        fun newInstance(roomInfo: RoomOwnerBasicInfo?) =
            OwnerInfoTabFragment().apply {
                // roomInfo may be null, and setView then skips binding and keeps the default
                // values.
                arguments = bundleOf("roomInfo" to roomInfo)
            }
    }

}

/*
 * Binds each AttentionInfo into a row of the fans list and runs an SVGA effect for users who are
 * in a room. convert works out friend status and writes it back onto the item, then shows either
 * the message button or the follow button. It wires the avatar, row, follow and message clicks,
 * and stores the animation asset name as a tag on the SVGA view. The attach, detach and recycle
 * callbacks then start or stop that effect from the tag. Subclasses can add binding through
 * bindExtra.
 */
package com.jaldavia.mobile.ui.message.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.base.core.im.friend.IIMFriendCore
import com.base.core.user.bean.AttentionInfo
import com.base.core.utils.ResUtils
import com.jaldavia.app.R
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.ui.common.widget.ScaleImageView
import com.jaldavia.mobile.ui.svip.SvipLabelView
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.SvgaUtil
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.im.IChatModuleSvr
import com.jaldavia.service.api.user.IUserService
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.coremanager.CoreManager

open class FansViewAdapter(
    fansInfoList: List<AttentionInfo>?,
    private val context: Context?,
) :
    BaseQuickAdapter<AttentionInfo, BaseViewHolder>(R.layout.item_fans_list, fansInfoList) {

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        startAnimation(holder)
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        resetAnimation(holder)
    }

    /**
     * Detach and recycle both reset. The second call finds the SVGA view already GONE and does
     * nothing.
     */
    override fun onViewRecycled(holder: BaseViewHolder) {
        super.onViewRecycled(holder)
        resetAnimation(holder)
    }

    private fun resetAnimation(holder: BaseViewHolder) {
        val svgaImg = holder.getView<SVGAImageView>(R.id.home_svgaImg)
        val avatarIV = holder.getView<ScaleImageView>(R.id.avatar_iv)
        // Acts only while the effect is VISIBLE or INVISIBLE. Setting it GONE here lets
        // startAnimation, which skips a VISIBLE view, play it again on the next attach. The
        // avatar's scale animation is stopped along with it.
        if (svgaImg != null && svgaImg.visibility != View.GONE) {
            svgaImg.pauseAnimation()
            svgaImg.visibility = View.GONE
            avatarIV.clearAnimation()
            avatarIV.cancelAnimation()
        }
    }

    override fun convert(helper: BaseViewHolder, item: AttentionInfo?) {
        if (item == null) {
            return
        }
        helper.setText(R.id.nick_tv, item.nick)
            .addOnClickListener(R.id.action_btn)
        val sex = helper.getView<ImageView>(R.id.valid_icon)
        val followIV = helper.getView<ImageView>(R.id.status_btn)
        val messageBtn = helper.getView<View>(R.id.message_btn)
        val ageTv = helper.getView<TextView>(R.id.age_tv)
        val signTv = helper.getView<TextView>(R.id.sign_tv)
        val svgaImg = helper.getView<SVGAImageView>(R.id.home_svgaImg)
        val svipLabelView = helper.getView<SvipLabelView>(R.id.svip_label)
        svipLabelView.setTextSize(8f)
        ageTv.text = item.age.toString()
        signTv.text = if (TextUtils.isEmpty(item.signature)) item.region ?: "" else item.signature
        // A true flag on the item is used as is; otherwise the IM friend core is asked by uid
        // string. Because the result is written back below, once an item is found to be a friend,
        // later binds skip the lookup.
        val isMyFriend = if (item.isMyFriend) item.isMyFriend else CoreManager.getCore(
            IIMFriendCore::class.java
        ).isMyFriend(item.uid.toString())
        messageBtn.visibility = if (isMyFriend) View.VISIBLE else View.GONE
        item.isMyFriend = isMyFriend
        followIV.visibility = if (!isMyFriend) View.VISIBLE else View.GONE
        val avatarIV = helper.getView<ImageView>(R.id.avatar_iv)
        ImageLoadUtils.loadCircleImage(mContext, item.avatar, avatarIV)
        avatarIV.setOnClickListener {
            // Checked in order. An in-room user's room is entered with an enter_scene parameter
            // and the click is logged. Otherwise a valid user gets a one-to-one chat, and anyone
            // else gets a logged click that opens the profile.
            if (item.isHasInRoom) {
                val params = HashMap<String, Any>()
                params["enter_scene"] = "粉丝列表"
                CommonConstant.exitRoomWithParams(item.uid, params)
                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                    "100005",
                    JsonParserUtil.toJson(BaseLogAction("41"))
                )
            } else if (item.isValid) {
                SC.get(IChatModuleSvr::class.java)
                    .startP2PSession(mContext, item.uid.toString())
            } else {
                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                    "100005",
                    JsonParserUtil.toJson(BaseLogAction("40"))
                )
                SC.get(IUserModuleSvr::class.java).showUserInfo(mContext, item.uid)
            }
        }
        // The rest of the row always opens the profile, whatever the room or friend state.
        helper.itemView.setOnClickListener { v: View? ->
            SC.get(IUserModuleSvr::class.java).showUserInfo(v!!.context, item.uid)
        }
        val mHaveIconI = helper.getView<ImageView>(R.id.gender_iv)
        // Runs after the avatar and row listeners are set but before the gender icon, animation
        // tag, valid icon, follow and message bindings, so a subclass change to those views can be
        // overwritten.
        bindExtra(helper, item)
        // Only gender 2 gets the female icon; every other value shows the male icon.
        if (item.gender == 2) {
            mHaveIconI.setImageResource(R.drawable.ic_gender_female)
        } else {
            mHaveIconI.setImageResource(R.drawable.ic_gender_male)
        }
        if (item.isHasInRoom) {
            // The tag is keyed by the view's own id and read by startAnimation. The empty string
            // for users not in a room turns the effect off.
            svgaImg.setTag(R.id.home_svgaImg, "home_interested.svga")
        } else {
            svgaImg.setTag(R.id.home_svgaImg, "")
        }
        // The view held in sex is the valid_icon view, shown only for valid users.
        if (item.isValid) {
            sex.visibility = View.VISIBLE
        } else {
            sex.visibility = View.GONE
        }
        followIV.setOnClickListener { v: View? ->
            SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                "100005",
                JsonParserUtil.toJson(BaseLogAction("42"))
            )
            // Uses the friend status captured at bind time, not a fresh lookup.
            if (isMyFriend) {
                SC.get(IUserService::class.java).getMgr()
                    .unfollow(item.uid, false)
            } else {
                SC.get(IUserService::class.java).getMgr().follow(item.uid, item.nick)
            }
        }
        messageBtn.setOnClickListener { v: View ->
            SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                "100005",
                JsonParserUtil.toJson(BaseLogAction("42"))
            )
            if (isMyFriend) {
                // For a friend, the click asks for confirmation first, with the nick put in place
                // of the xxx placeholder in the tip text. Only OK unfollows; cancel does nothing.
                BaseDialog(
                    v.context,
                    ResUtils.getText(R.string.cancel_follow_tip).replace("xxx", item.nick, false),
                    object : BaseDialog.OnDialogClickListener {
                        override fun onCancel() {}
                        override fun onOk() {
                            SC.get(IUserService::class.java).getMgr()
                                .unfollow(item.uid, false)
                        }
                    }).show()
            } else {
                SC.get(IUserService::class.java).getMgr().follow(item.uid, item.nick)
            }
        }
        svipLabelView.visibility = if (item.svipLevel > 0) View.VISIBLE else View.GONE
        svipLabelView.setLevel(item.svipLevel, item.svipLevelName)
    }

    /**
     * No-op by default, for subclasses to bind extra views per row.
     */
    open fun bindExtra(baseViewHolder: BaseViewHolder, fansInfo: AttentionInfo) {}
    private fun startAnimation(holder: BaseViewHolder) {
        val svgaImg = holder.getView<SVGAImageView>(R.id.home_svgaImg)
        val avatarIV = holder.getView<ScaleImageView>(R.id.avatar_iv)
        //仅在房间中的用户播放动效
        if (svgaImg != null && svgaImg.visibility != View.VISIBLE && !svgaImg.getTag(R.id.home_svgaImg)?.toString().isNullOrEmpty()) {
            svgaImg.visibility = View.VISIBLE
            SvgaUtil
                .instance
                .drawSvgaEffectByAssets(svgaImg.getTag(R.id.home_svgaImg).toString(), svgaImg)
            // Starts the avatar's scale animation with the arguments 2000, 1.0f, 1.04f and 1.0f;
            // resetAnimation cancels it.
            avatarIV.startScaleAnimation(avatarIV, 2000, 1.0f, 1.04f, 1.0f)
        }
    }
}

/*
 * Displays a medal-earned chat message with a tip text naming the user and the medal, plus the
 * medal image, and opens the medal wall web page when the medal area is tapped. The click listener
 * is attached once in inflateContentView rather than on every bind, because the tap does not
 * depend on which message is shown. bindContentView only refreshes the text and image from the
 * MedalGetAttachment.
 */
package com.netease.nim.uikit.session.viewholder

import android.view.View
import android.widget.TextView
import com.base.core.BaseApp
import com.base.core.WebUrl
import com.base.core.im.custom.bean.MedalGetAttachment
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.ui.medal.widget.MedalImageView
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.user.IUserService
import com.netease.nim.uikit.R
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter

class MsgViewHolderMedal(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : MsgViewHolderBase(adapter) {

    private var flContainer: View? = null
    private var tvMsg: TextView? = null
    private var ivMedal: MedalImageView? = null
    private var tvViewMedal: TextView? = null

    override fun inflateContentView() {
        flContainer = findViewById(R.id.fl_medal)
        tvMsg = findViewById(R.id.tv_msg)
        ivMedal = findViewById(R.id.iv_medal)
        tvViewMedal = findViewById(R.id.tv_view_medal)
        flContainer?.setOnClickListener(onClickListener)
    }

    override fun getContentResId(): Int {
        return R.layout.nim_message_item_medal_get
    }

    override fun bindContentView() {
        val messageGiftAttachment: MedalGetAttachment = message.getAttachment() as? MedalGetAttachment ?: return
        // The nick comes from the profile held by IUserService, not from the attachment. If the
        // profile or the medal is missing, null goes into the format arguments.
        tvMsg?.text = tvMsg?.context?.getString(
            R.string.common_medal_get_im_msg_tips,
            SC.get(IUserService::class.java)?.profile?.userInfo?.nick,
            messageGiftAttachment.medal?.name
        )
        // Hands the whole medal object to MedalImageView, which may be null when the attachment
        // carries none.
        ivMedal?.setMedal(messageGiftAttachment.medal)
    }

    private val onClickListener: View.OnClickListener =
        View.OnClickListener { v: View ->
            handleMedalClick(v)
        }

    private fun handleMedalClick(v: View) {
        // A top activity on the app stack is needed to host the web page. With none, the page does
        // not open and the event is not logged.
        BaseApp.gStack.topActivity?.apply {
            CommonWebViewActivity.start(this, WebUrl.getMedalWallHostUrl())
            SC.get(IAppSvr::class.java).logCtrl.logEvents(
                "100006",
                BaseLogAction.toJson("149")
            )
        }
    }
}

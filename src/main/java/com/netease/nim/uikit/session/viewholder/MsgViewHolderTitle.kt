/*
 * Shows a "title obtained" message with a description and a title image, and opens a web page when
 * the container is tapped. bindContentView fills the views from a TitleGetAttachment and saves its
 * titleId in a field. The click listener reads that field at tap time. In audit mode the tap opens
 * the guest title page for the current user's uid, and otherwise it opens the medal wall host
 * page.
 */
package com.netease.nim.uikit.session.viewholder

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.base.core.BaseApp
import com.base.core.Constants
import com.base.core.WebUrl
import com.base.core.im.custom.bean.TitleGetAttachment
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.user.IUserService
import com.netease.nim.uikit.R
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter

class MsgViewHolderTitle(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) : MsgViewHolderBase(adapter) {
    private var flContainer: View? = null
    private var tvMsg: TextView? = null
    /**
     * Holds the value from the most recent TitleGetAttachment bind. It is 0 before any such bind.
     */
    private var titleId:Long = 0 // 称号ID

    /**
     * Resolved once, on first use. It falls back to 0 when the service, profile or user info is
     * missing.
     */
    private val uid: Long by lazy {
        SC.get(IUserService::class.java)?.profile?.userInfo?.uid ?: 0L
    }

    private var ivTitle: ImageView? = null
    private var tvViewTitle: TextView? = null

    override fun getContentResId(): Int {
        return R.layout.nim_message_item_title_get
    }

    override fun inflateContentView() {
        flContainer = findViewById(R.id.fl_title)
        tvMsg = findViewById(R.id.tv_msg)
        ivTitle = findViewById(R.id.iv_title)
        tvViewTitle = findViewById(R.id.tv_view_medal)


        // The listener is attached once here and reads titleId only when tapped, so rebinding
        // changes the target without registering it again.
        flContainer?.setOnClickListener(onClickListener)
    }

    override fun bindContentView() {
        val attachment = message.attachment
        // Other attachment types leave the views and titleId from the previous binding in place.
        if (attachment is TitleGetAttachment) {

            tvMsg?.text = attachment.desc
            titleId = attachment.titleId

            ivTitle?.apply {
                ImageLoadUtils.loadImageAuto(context, attachment.pic, this)
            }
        }
    }

    private val onClickListener = View.OnClickListener { view ->
        val activity: Activity? = BaseApp.gStack.topActivity
        // With no top activity the tap is ignored.
        if (activity != null) {
            if (Constants.isAuditMode()) {
                // 审核模式跳客态页
                CommonWebViewActivity.start(activity, WebUrl.getTitleGuestUrl(uid, titleId))
            } else {
                CommonWebViewActivity.start(activity, WebUrl.getMedalWallHostUrl(titleId))
            }
        }
    }


}

package com.jaldavia.mobile.ui.widget.dialog

import androidx.fragment.app.FragmentActivity
import com.base.core.WebUrl
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.share.CommonShareDialog
import com.jaldavia.mobile.share.ShareOptions
import com.jaldavia.mobile.share.ShareType
import com.jaldavia.service.api.user.IUserService

/**
 * The invite pages' share dialog: the app's share sheet (CommonShareDialog) with the signed-in
 * user's share link.
 */
class ShareDialog(private val activity: FragmentActivity) {

    fun show() {
        val options = ShareOptions()
        options.shareType = ShareType.SHARE_TYPE_LINK
        options.shareUrl = WebUrl.getShareUserUrl(SC.get(IUserService::class.java).profile.userInfo.uid)
        CommonShareDialog(options).show(activity.supportFragmentManager, "ShareDialog")
    }
}

/*
 * Renders recent IM contacts as rows with an avatar, a nickname and a gender icon, and sends row
 * taps to a listener set through setClickListener. Each bind first resets the row to a blank
 * placeholder. It then looks up the contact's user profile in a background coroutine, stores it in
 * userInfoCache, and switches to the main thread to fill the row. Because rows are recycled,
 * convert tags the item view with the contact id, and the main-thread callback drops its update if
 * the tag has changed. setAvatar and isContextGone keep image loading away from a null view or a
 * finishing or destroyed Activity.
 */
package com.app.couple

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.netease.nimlib.sdk.uinfo.UserService
import com.netease.nimlib.sdk.uinfo.model.NimUserInfo
import com.dalvenix.core.CoreUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/**
 * 亲密关系adapter
 */
class CoupleAdapter(data: ArrayList<RecentContact>) :
    BaseQuickAdapter<RecentContact, BaseViewHolder>(R.layout.item_couple, data) {

    /**
     * Keyed by contactId and written from background coroutines in convert, which is why a
     * concurrent map is used.
     */
    private val userInfoCache: MutableMap<String, NimUserInfo> = ConcurrentHashMap()

    /**
     * When null, row taps do nothing; the lambda is read at tap time, so replacing it affects rows
     * that are already bound.
     */
    private var clickListener: ((RecentContact) -> Unit)? = null

    fun setClickListener(listener: ((RecentContact) -> Unit)?) {
        clickListener = listener
    }

    /**
     * Shows defaultResId when avatar is null or empty; otherwise loads the URL through
     * ImageLoadUtils with the circle flag set to true. Returns without change if img is null or
     * its context is a closing Activity.
     */
    private fun setAvatar(avatar: String?, img: ImageView?, defaultResId: Int) {
        if (img == null) {
            return
        }
        val context = img.context
        if (isContextGone(context)) {
            return
        }
        if (avatar == null || TextUtils.isEmpty(avatar)) {
            img.setImageResource(defaultResId)
        } else {
            if (avatar.contains("img.cdn.example")) {
                avatar.contains("?")
            }
            ImageLoadUtils.loadImageOptionalCircle(context, avatar, img, true)
        }
    }

    /**
     * Only an Activity context can count as gone; any other Context, or null, gives false.
     */
    private fun isContextGone(context: Context?): Boolean {
        if (context is Activity) {
            val accepted = context as Activity
            if (accepted.isFinishing || accepted.isDestroyed) {
                return true
            }
        }
        return false
    }

    override fun convert(helper: BaseViewHolder?, item: RecentContact?) {
        if (helper == null || item == null) {
            return
        }
        val ivAvatar = helper.getView<ImageView>(R.id.iv_avatar)
        val tvNick = helper.getView<TextView>(R.id.tv_nick)
        val vGender = helper.getView<View>(R.id.iv_gender)
        val root = helper.getView<View>(R.id.root)

        // The lambda captures this item, so when a recycled row is rebound, its listener is
        // replaced with one for the new item.
        root.setOnClickListener {
            clickListener?.invoke(item)
        }
        // The tag records which contact currently owns this recycled view, and the async callback
        // below compares against it.
        helper.itemView.tag = item.contactId
        // Old text, gender and avatar are cleared first, so a recycled row does not show the
        // previous contact while the lookup runs.
        tvNick.text = null
        vGender.visibility = View.GONE
        setAvatar(null, ivAvatar, R.drawable.default_avatar)
        // The GlobalScope coroutine is not tied to the adapter or view lifecycle; the tag check
        // and isContextGone are what keep stale results off the row.
        GlobalScope.launch {
            val userInfo = NIMClient.getService(UserService::class.java)
                .getUserInfo(item.contactId)
            // A null profile leaves the row in its placeholder state.
            userInfo?.apply {
                userInfoCache[item.contactId] = this
                CoreUtils.runInMainThread {
                    // Example: a row is bound to "a" and then rebound to "b" before the lookup for
                    // "a" returns; the tag is now "b", so the result for "a" is dropped.
                    if (helper.itemView.tag != item.contactId) {
                        return@runInMainThread
                    }
                    // Value 1 shows the male icon and 2 the female icon; any other value hides the
                    // gender view.
                    when (genderEnum.value) {
                        1 -> {
                            vGender.setBackgroundResource(com.jaldavia.app.R.drawable.gender_male)
                            vGender.visibility = View.VISIBLE
                        }
                        2 -> {
                            vGender.setBackgroundResource(com.jaldavia.app.R.drawable.gender_female)
                            vGender.visibility = View.VISIBLE
                        }
                        else -> vGender.visibility = View.GONE
                    }
                    tvNick.text = name
                    setAvatar(avatar, ivAvatar, R.drawable.default_avatar)
                }
            }
        }
    }
}

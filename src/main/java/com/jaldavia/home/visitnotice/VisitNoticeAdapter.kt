/*
 * Binds each VisitNoticeData to a visitor row, showing online state, gender icon, birthday,
 * region, up to three tags, relative message time, avatar, nick and an unread red dot. Tapping the
 * row clears the dot and opens a private chat through IChatModuleSvr. When pageType is 0, an
 * invite button also posts an enter-room invite. Both paths compare expireTime with the current
 * clock. Once it has passed, they post RefreshFinancialBackersEvent and show an expired toast
 * instead of acting. pageType also picks the chat target, uid for 0 and visitorUid otherwise, and
 * that id is handed to the optional clickCallback.
 */
package com.jaldavia.home.visitnotice

import android.text.format.DateUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.net.RequestKtx
import com.base.core.net.RequestKtx.toRequestBody
import com.base.core.utils.ResUtils
import com.base.core.utils.isVisible
import com.base.core.utils.onSingleClick
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.home.hall.live.widget.TagView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.LogUserMomentInfo
import com.jaldavia.service.api.app.log.LogUserMomentInfoAction
import com.jaldavia.service.api.home.RefreshFinancialBackersEvent
import com.jaldavia.service.api.home.bean.VisitNoticeData
import com.jaldavia.service.api.im.IChatModuleSvr
import com.jaldavia.ui.BaseToast
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.util.TimeUtils

/**
 * 浏览，最近来访 适配器
 * @param pageType Int 页面类型
 */
class VisitNoticeAdapter(private val pageType: Int, dataList: MutableList<VisitNoticeData>?) :
    BaseQuickAdapter<VisitNoticeData, BaseViewHolder>(R.layout.item_visit_notice, dataList) {

    /**
     * Null means nobody outside the adapter hears about row clicks; it receives the same uid the
     * chat was opened with.
     */
    private var clickCallback: ((Long) -> Unit)? = null

    fun setClickCallback(callback: ((Long) -> Unit)?) {
        clickCallback = callback
    }

    /**
     *  发送邀请进房请求
     */
    private fun sendInviteRequest(item: VisitNoticeData, v: View) {
        // 邀请是否已过期
        if (item.expireTime < System.currentTimeMillis()) {
            // Posting the refresh event lets listeners reload the list so the expired entry goes
            // away, and no request is sent.
            CoreUtils.send(RefreshFinancialBackersEvent())
            BaseToast.show(ResUtils.getString(R.string.invite_expired))
            return
        }
        // The body carries only the invited uid, while the default params go in the query and the
        // shared headers are attached.
        RequestKtx.doPostRequestWithBodyAndQuery(
            RetrofitManager.getInstance(),
            NewUrl.getInviteEnterRoomUrl(),
            ParamUtil.getHeaders(),
            ParamUtil.getDefaultParam(),
            LinkedHashMap<String, Any>().apply {
                put("uid", item.uid)
            }.toRequestBody(),
            object : RetrofitManager.MyCallBack<ServiceResult<Any>>() {
                // A transport failure is only logged, so the user sees no toast in this case.
                override fun onError(e: Exception?) {
                    e?.printStackTrace()
                    L.error(TAG, "请求失败", e)
                }

                override fun onResponse(sr: ServiceResult<Any>?) {
                    // A null result is dropped without a log entry or a toast.
                    if (sr != null) {
                        if (sr.isSuccess) {
                            BaseToast.show(ResUtils.getString(R.string.invite_sent))
                        } else {
                            // 处理邀请进入房间过程中遇到的错误
                            if (item.expireTime < System.currentTimeMillis()) {
                                CoreUtils.send(RefreshFinancialBackersEvent())
                            }
                            L.warn(TAG, "请求失败 failed: " + sr.code + " , " + sr.message)
                            BaseToast.show(sr.message)
                        }
                    }
                }
            }
        )
    }

    private fun openChatWithVisitor(helper: BaseViewHolder, item: VisitNoticeData, adapter: VisitNoticeAdapter, v: View) {
        // Clicks that arrive while the holder has no position (-1) are ignored, so the red dot
        // stays until a later tap.
        val position = helper.adapterPosition
        if (position == -1) {
            L.info(TAG, "getAdapterPosition = -1 正在计算布局测量值")
            return
        }
        // 将红点去掉
        item.isNew = false
        adapter.notifyItemChanged(position)
        // 邀请已过期则刷新列表并提示
        if (adapter.pageType == 0 && item.expireTime < System.currentTimeMillis()) {
            CoreUtils.send(RefreshFinancialBackersEvent())
            BaseToast.show(ResUtils.getString(R.string.invite_expired))
            return
        }
        // 根据页面类型，设置uid
        val uid = if (adapter.pageType == 0) item.uid else item.visitorUid
        SC.getService(IChatModuleSvr::class.java).startP2PSession(
            adapter.mContext,
            uid.toString(),
            mapOf("chatFromHello" to true)
        )

        // 给其他地方留个点击回调
        adapter.clickCallback?.invoke(uid)

        // 数据打点：点击最近私聊
        SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents(
            "100004",
            JsonParserUtil.toJson(LogUserMomentInfoAction("25", LogUserMomentInfo(item.userNo, item.visitorUid)))
        )
    }

    /**
     * Runs on every bind, including recycled holders, so every view below is set again from the
     * current item.
     */
    override fun convert(helper: BaseViewHolder, item: VisitNoticeData) {
        val tvKeepLook = helper.getView<TextView>(R.id.tv_keep_look)
        val rvCommit = helper.getView<RelativeLayout>(R.id.rv_commit)
        val ivTitleCommon = helper.getView<ImageView>(R.id.iv_title_common)
        val tvCommon = helper.getView<TextView>(R.id.tv_common)
        val ivRedPoint = helper.getView<ImageView>(R.id.iv_red_point)

        helper.getView<View>(R.id.v_online)?.vg(item.online == 1)
        helper.getView<ImageView>(R.id.iv_gender)?.setImageResource(
            if (item.gender == 2){
                R.drawable.ic_gender_female
            } else{
                R.drawable.ic_gender_male
            }
            )//性别
        helper.getView<TextView>(R.id.tv_birthday)?.text = TimeUtils.ms2Str(item.birthMs, "yyyy-MM-dd")
        // A null region becomes an empty string, so a recycled row never keeps the previous item's
        // text.
        helper.getView<TextView>(R.id.tv_region)?.text = item.region ?: ""//地区
        helper.getView<View>(R.id.ll_tags)?.vg(item.tagInfo1 != null || item.tagInfo2 != null || item.tagInfo3 != null)
        // setTagInfo runs only when isVisible reports true after the view is set from whether the
        // tag is non-null, so a null tag is not passed in.
        helper.getView<TagView>(R.id.tag_view1)?.apply { this.vg(item.tagInfo1 != null) }?.run {
            if (this.isVisible) {
                setTagInfo(item.tagInfo1)
            }
        }
        helper.getView<TagView>(R.id.tag_view2)?.apply { this.vg(item.tagInfo2 != null) }?.run {
            if (this.isVisible) {
                setTagInfo(item.tagInfo2)
            }
        }
        helper.getView<TagView>(R.id.tag_view3)?.apply { this.vg(item.tagInfo3 != null) }?.run {
            if (this.isVisible) {
                setTagInfo(item.tagInfo3)
            }
        }

        // The span is measured against the current time, so a messageTime five minutes old reads
        // as "5 minutes ago".
        tvKeepLook.text = DateUtils.getRelativeTimeSpanString(item.messageTime).toString()
        ImageLoadUtils.loadDefaultImage(ivTitleCommon.context, item.avatar, ivTitleCommon)
        tvCommon.text = item.nick
        if (item.isNew) {
            ivRedPoint.visibility = View.VISIBLE
        } else {
            ivRedPoint.visibility = View.GONE
        }
        // The listener is replaced on each bind because it captures this row's item and holder.
        rvCommit.setOnClickListener { v -> openChatWithVisitor(helper, item, this, v) }
        // 邀请进房
        if (pageType == 0) {
            helper.getView<View>(R.id.v_invite)?.apply { this.vg(true) }?.run {
                this.onSingleClick { v ->
                    sendInviteRequest(item, v)
                }
            }
        }
    }

    companion object {
        private const val TAG = "VisitNoticeAdapter"
    }
}

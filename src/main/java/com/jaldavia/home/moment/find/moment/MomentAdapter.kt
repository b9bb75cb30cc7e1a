/*
 * Binds a feed of moment posts to rows of a BaseQuickAdapter list and turns taps on them into
 * detail, profile, photo, video, chat, follow and like actions, logging most of them. convert
 * fills one row from one HomeDynamics: posts with a positive dynamicId and entries with sourceTag
 * 3 get the full layout, any other entry shows an empty placeholder. Entries with sourceTag 3 hide
 * the social buttons and send taps to goUrl with banner logging. Translation state lives on each
 * item's msgTranslation and isTranslating, and the host fetches through onTranslateRequest and
 * returns results through updateTranslation. SVGA views keep what to play in their tags while
 * binding, so the attach and detach callbacks can restart or stop them.
 */
package com.jaldavia.home.moment.find.moment

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.base.core.BaseApp
import com.base.core.medal.bean.Medal
import com.base.core.translate.Translation
import com.base.core.user.bean.UserPhoto
import com.base.core.utils.ResUtils
import com.base.core.utils.isVisible
import com.base.core.utils.lp
import com.base.core.utils.setMargin
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.home.R
import com.jaldavia.home.moment.find.moment.detail.MomentDetailActivity
import com.jaldavia.home.moment.find.topic.detail.TopicDetailActivity
import com.jaldavia.home.moment.widget.ThreeModeImagerView
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.mobile.ui.me.user.activity.ShowPhotoActivity
import com.jaldavia.mobile.ui.medal.widget.MedalListView
import com.jaldavia.mobile.ui.svip.SvipLabelView
import com.jaldavia.mobile.ui.title.UserSubInfoListView
import com.jaldavia.mobile.ui.widget.MyMulTextView
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.SvgaUtil
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.LogMomentInfo
import com.jaldavia.service.api.app.log.LogMomentInfoAction
import com.jaldavia.service.api.app.log.LogUserMomentInfo
import com.jaldavia.service.api.app.log.LogUserMomentInfoAction
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.service.api.home.bean.Attachment
import com.jaldavia.service.api.home.bean.HomeDynamics
import com.jaldavia.service.api.im.IChatModuleSvr
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.bean.UserSubInfoWrapper
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.opensource.svgaplayer.SVGAImageView
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.util.ScreenUtil
import com.pelridor.xchat_framework.util.util.JavaUtil
import com.pelridor.xchat_framework.util.util.TimeUtils

/**
 * Rows use R.layout.b1 and keep the list passed in here as the adapter data. Translation methods
 * look rows up by dynamicId in that list and add headerLayoutCount to turn a list index into an
 * adapter position.
 */
open class MomentAdapter(data: List<HomeDynamics>) :
    BaseQuickAdapter<HomeDynamics, BaseViewHolder>(R.layout.b1, data) {


    /**
     * Open so a subclass can supply medals from another source. convert shows at most the first
     * five entries of whatever list this returns, and a null result adds no medals.
     */
    open fun getMedalList(moment: HomeDynamics?): List<Medal>? = moment?.medals

    /**
     * Top margin for the content text when the post has attachments. It is lazy, so the dimension
     * is read on first bind rather than when the adapter is built.
     */
    private val contentMargin by lazy {
        ResUtils.getDimen(R.dimen.j)
    }
    /**
     * Used for both the horizontal and vertical spacing of the grid decorations added in
     * bindAttachmentGrid.
     */
    private val gridSpacing by lazy {
        ResUtils.getDimen(R.dimen.a)
    }
    /**
     * Cell width for the two-column grid: half of what is left after subtracting R.dimen.z from
     * the screen width. With a 1080 px screen and 80 px from R.dimen.z, each cell is 500 px.
     */
    private val singleImageWidth by lazy {
        (ScreenUtil.screenWidth - ResUtils.getDimen(R.dimen.z)) / 2
    }

    /**
     * Cell size for the three-column second row used when a post has five or more images. With a
     * 1080 px screen and 60 px from R.dimen.B, each photo is 340 px.
     */
    private val photoSizeSmall by lazy {
        (ScreenUtil.screenWidth - ResUtils.getDimen(R.dimen.B)) / 3
    }

    private val defaultMargin by lazy {
        ResUtils.getDimen(R.dimen.n)
    }

    /**
     * Set by the host through setOnItemClick. It is invoked from both the long-press listener and
     * the share button with the same flattened snapshot of the post. addType is 1 for image posts,
     * 2 for video posts and 0 otherwise, and list holds the matching image or video URLs.
     */
    private var onItemClick: ((
        dynamicId: Long,
        isHasFollow: Boolean,
        uid: Long,
        userNo: Long,
        topicId: Int,
        area: String?,
        isTranslated: Boolean,
        avatar: String?,
        nick: String?,
        content: String?,
        firstUrl: String?,
        addType: Int,
        sourceTag: Int,
        list: ArrayList<String>
    ) -> Unit)? = null

    /**
     * Caller-chosen display context. A value of 1 hides the release time, and the value is sent as
     * follow_button in follow logs and as moment_display_source in detail logs.
     */
    private var displaySource: Int = 0

    fun setDisplaySource(value: Int) {
        displaySource = value
    }


    /**
     * When true, tapping the topic tag does nothing; when false, it opens the topic detail page.
     */
    private var showTags: Boolean = false

    private var compactMode: Boolean = false

    fun setShowTags(value: Boolean) {
        showTags = value
    }

    fun setCompactMode(value: Boolean) {
        compactMode = value
    }

    /**
     * Host callback that starts a translation fetch for a post. The result is expected back
     * through updateTranslation, which clears isTranslating.
     */
    private var onTranslateRequest: ((HomeDynamics) -> Unit)? = null

    fun setOnItemClick(value: ((
        dynamicId: Long,
        isHasFollow: Boolean,
        uid: Long,
        userNo: Long,
        topicId: Int,
        area: String?,
        isTranslated: Boolean,
        avatar: String?,
        nick: String?,
        content: String?,
        firstUrl: String?,
        addType: Int,
        sourceTag: Int,
        list: ArrayList<String>
    ) -> Unit)?) {
        onItemClick = value
    }

    fun setOnTranslateRequest(value: ((HomeDynamics) -> Unit)?) {
        onTranslateRequest = value
    }

    /**
     * Runs when the user toggles translation on a post, identified by dynamicId; an unknown id is
     * ignored. If there is no translation yet, it asks the host to fetch one unless a fetch is
     * already running. A translation that is showing is hidden. A hidden one that is not stale is
     * shown again locally without a fetch. A hidden one marked needReTranslate (see
     * refreshTranslations) is fetched again instead of shown.
     */
    fun toggleTranslation(targetId: Long) {
        val item = getData().find { it.dynamicId == targetId } ?: return

        if (item.msgTranslation == null) {
            if (!item.isTranslating) {
                onTranslateRequest?.invoke(item)
            }
        } else {
            val translation = item.msgTranslation
            if (translation != null) {
                // Only a hidden and stale translation falls through to the else branch. Every
                // other case just flips showResult and redraws the row.
                if (translation.showResult || !translation.needReTranslate) {
                    translation.showResult = !translation.showResult
                    // The index in getData excludes header views, so headerLayoutCount is added to
                    // reach the row's adapter position.
                    notifyItemChanged(getData().indexOf(item) + headerLayoutCount)
                } else {
                    if (!item.isTranslating) {
                        onTranslateRequest?.invoke(item)
                    }
                }
            }
        }
    }

    init {
        // Long press on another user's post sends the same snapshot as the share button to
        // onItemClick and returns true to consume the event. Returning false lets the press fall
        // through when there is no item or the post is the current user's.
        setOnItemLongClickListener { _, _, position ->
            val item = getItem(position) ?: return@setOnItemLongClickListener false

            // 自己的动态不响应长按
            if (SC.getService(IUserService::class.java)?.profile?.userInfo?.uid == item.uid)
                return@setOnItemLongClickListener false

            // Attachment kind is decided by the first attachment only. Type 2 collects every url
            // as images with addType 1, type 3 collects every videoUrl with addType 2, and any
            // other type leaves the list empty with addType 0.
            val firstUrlList = ArrayList<String>()
            var tFirstUrl = ""
            var tAddType = 0
            if (!item.attachments.isNullOrEmpty()) {
                if (item.attachments!![0].type == 2) {
                    tFirstUrl = item.attachments!![0].url
                    tAddType = 1
                    for (attachment in item.attachments!!) {
                        firstUrlList.add(attachment.url)
                    }
                } else if (item.attachments!![0].type == 3) {
                    tFirstUrl = item.attachments!![0].videoUrl
                    tAddType = 2
                    for (attachment in item.attachments!!) {
                        firstUrlList.add(attachment.videoUrl)
                    }
                }
            }
            onItemClick?.invoke(
                item.dynamicId,
                item.isHasFollow,
                item.uid,
                item.userNo,
                item.topicVo?.id ?: 0,
                item.area,
                item.msgTranslation?.showResult ?: false,
                item.avatar,
                item.nick,
                item.content,
                tFirstUrl,
                tAddType,
                item.sourceTag,
                firstUrlList
            )
            true
        }
    }

    /**
     * Rebinds every view of a recycled row. Each branch therefore sets visibility and click
     * listeners both on and off, so nothing from the previously bound post carries over.
     */
    override fun convert(helper: BaseViewHolder, item: HomeDynamics) {

        val mainLayout = helper.getView<LinearLayout>(R.id.Z2)
        val emptyLayout = helper.getView<View>(R.id.g6)
        val genderIv = helper.getView<ImageView>(R.id.V1)
        val chatIv = helper.getView<ImageView>(R.id.E1)
        val followIv = helper.getView<ImageView>(R.id.x1)
        val inRoomIv = helper.getView<SVGAImageView>(R.id.B4)
        val topicTagLayout = helper.getView<View>(R.id.q3)
        val topicContentLayout = helper.getView<View>(R.id.o3)
        val vipLevelV = helper.getView<SvipLabelView>(R.id.wa)

        // Real posts have a positive dynamicId. Entries with sourceTag 3 use the full layout even
        // without one, and everything else falls to the placeholder in the final else.
        if (item.dynamicId > 0 || item.sourceTag == 3) {

            val avatarIv = helper.getView<ImageView>(R.id.Q1)
            val avatarLayout = helper.getView<View>(R.id.Q0)
            val nickTv = helper.getView<MyMulTextView>(R.id.t5)
            val timeTv = helper.getView<TextView>(R.id.v5)
            val momentContentTv = helper.getView<MomentContentExpandTranslateView>(R.id.G0)
            val singleImageIv = helper.getView<ImageView>(R.id.u5)
            val imageLayout = helper.getView<View>(R.id.R0)
            val videoLabel = helper.getView<View>(R.id.R1)
            val imageRv = helper.getView<RecyclerView>(R.id.e4)
            val imageRv2 = helper.getView<RecyclerView>(R.id.f4)
            val chatLayout = helper.getView<ImageView>(R.id.S1)
            val chatTv = helper.getView<TextView>(R.id.p5)
            val likeLayout = helper.getView<ImageView>(R.id.W1)
            val likeTv = helper.getView<TextView>(R.id.r5)
            val contentLayout = helper.getView<RelativeLayout>(R.id.H3)
            val shareIv = helper.getView<ImageView>(R.id.a2)
            val videoTagLayout = helper.getView<View>(R.id.W0)
            val topicTag = helper.getView<ImageView>(R.id.G2)
            val officialTag = helper.getView<ImageView>(R.id.X1)
            val topicName = helper.getView<TextView>(R.id.X5)
            val topTag = helper.getView<View>(R.id.p3)
            val dynamicDivider = helper.getView<View>(R.id.j6)
            val mDressImageIv = helper.getView<ImageView>(R.id.U1)
            val mDressSvgaIv = helper.getView<SVGAImageView>(R.id.z4)
            val spaceView = helper.getView<View>(R.id.b3)

            // 头像框
            val dressMoment = item.dressMoment
            // With ifSvga 0 the frame is a static image. Any other value plays the svga URL, which
            // is also stored in the view tag so updateSvgaViews can restart it after the row is
            // reattached. An empty tag means there is nothing to replay.
            if (dressMoment != null) {
                if (dressMoment.ifSvga == 0) {
                    mDressImageIv.visibility = View.VISIBLE
                    mDressSvgaIv.visibility = View.GONE
                    mDressSvgaIv.tag = ""
                    ImageLoadUtils.loadImage(
                        mDressImageIv.context,
                        dressMoment.pic,
                        mDressImageIv
                    )
                } else {
                    mDressImageIv.visibility = View.GONE
                    // Clears the static frame so a recycled row does not keep the previous post's
                    // picture behind the animation.
                    mDressImageIv.setImageResource(0)
                    mDressSvgaIv.visibility = View.VISIBLE
                    mDressSvgaIv.tag = dressMoment.svga

                    SvgaUtil.loadSvga(
                        dressMoment.svga, mDressSvgaIv
                    )
                }
            } else {
                mDressImageIv.visibility = View.GONE
                mDressImageIv.setImageResource(0)
                mDressSvgaIv.visibility = View.GONE
                mDressSvgaIv.tag = ""
            }

            // 布局控制
            if (item.topicVo != null) {
                topicTagLayout.visibility = View.VISIBLE

                topicTag.vg(!TextUtils.isEmpty(item.topicVo!!.labelUrl))
                ImageLoadUtils.loadImageAuto(
                    topicTag.context,
                    item.topicVo!!.labelUrl,
                    topicTag
                )

                topicName.text = item.topicVo!!.name
                // When showTags is true, the listener is explicitly removed, because the recycled
                // view may still hold a listener from an earlier bind.
                if (!showTags)
                    topicTagLayout.setOnClickListener {
                        TopicDetailActivity.start(it.context, item.topicVo!!.id)
                        SC.getService(IAppSvr::class.java).logCtrl.logEventMap(
                            "100002",
                            linkedMapOf(
                                "action" to 106,
                                "moment_topic_id" to item.topicVo!!.id
                            )
                        )
                    }
                else
                    topicTagLayout.setOnClickListener(null)
            } else {
                topicTagLayout.visibility = View.GONE
                topicTagLayout.setOnClickListener(null)
            }
            // The top tag shows for sourceTag 1, or for sourceTag 3 when adTop is 1. The topic
            // block is pushed down by R.dimen.q only while that tag is visible, so the two do not
            // overlap.
            topTag.vg(item.sourceTag == 1 || (item.sourceTag == 3 && item.adTop == 1))
            topicContentLayout.setMargin(
                null,
                if (topTag.visibility == View.VISIBLE) {
                    topicContentLayout.resources.getDimensionPixelSize(R.dimen.q)
                } else {
                    0
                },
                null,
                null
            )
            officialTag.vg(item.official == 1)
            emptyLayout.visibility = View.GONE
            mainLayout.visibility = View.VISIBLE

            genderIv.visibility = View.VISIBLE
            ImageLoadUtils.loadAvatar(
                avatarIv.context,
                item.avatar,
                avatarIv
            )

            nickTv.text = item.nick
            // resetEffect runs before any new effect so a colored nick from a recycled row does
            // not stay on a post that has no colorNick.
            nickTv.resetEffect()
            if (item.colorNick != null) {
                nickTv.setEffect(item.colorNick)
            } else {
                nickTv.setTextColor(ResUtils.getColor(R.color.d))
            }


            // The time text is formatted only when the view is visible, so displaySource 1 skips
            // the formatting work.
            timeTv.vg(displaySource != 1)
            if (timeTv.isVisible)
                timeTv.text = TimeUtils.formatTime(
                    BaseApp.getContext(),
                    item.releaseTime,
                    false
                )
            genderIv.isSelected = item.gender == 2

            // Tapping the avatar logs the event first. It then enters the poster's room through
            // exitRoomWithParams when isHasRoom is set, or opens the user profile otherwise.
            avatarLayout.setOnClickListener {
                val exitAct = {
                    SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents(
                        "100003",
                        JsonParserUtil.toJson(
                            LogUserMomentInfoAction(
                                "7",
                                LogUserMomentInfo(item.userNo, item.uid)
                            )
                        )
                    )
                    if (item.isHasRoom) {
                        CommonConstant.exitRoomWithParams(item.uid, hashMapOf<String, Any>("enter_scene" to "瞬间"))
                    } else {
                        SC.getService(IUserModuleSvr::class.java).showUserInfo(
                            avatarIv.context,
                            item.uid,
                            1
                        )
                    }
                }
                exitAct()
            }

            // For sourceTag 3 rows the divider color depends on the next item in data at
            // layoutPosition + 1. It uses R.color.F if that item is also sourceTag 3, R.color.E if
            // it is not, and R.color.k when there is no next item.
            if (item.sourceTag == 3) {
                if (data.size > helper.layoutPosition + 1) {
                    if (data[helper.layoutPosition + 1].sourceTag == 3) {
                        dynamicDivider.setBackgroundColor(
                            ResUtils.getColor(R.color.F)
                        )
                    } else {
                        dynamicDivider.setBackgroundColor(
                            ResUtils.getColor(R.color.E)
                        )
                    }
                } else {
                    dynamicDivider.setBackgroundColor(
                        ResUtils.getColor(R.color.k)
                    )
                }
            } else {
                contentLayout.setBackgroundResource(0)
            }

            contentLayout.setOnClickListener {
                openDetail(it.context, item)
            }
            // The three-image view is hidden on every bind and turned on again only in the
            // three-attachment branch below.
            val momentThreeImgMode = helper.getView<ThreeModeImagerView>(R.id.Oa)
            momentThreeImgMode.visibility = View.GONE
            if (TextUtils.isEmpty(item.content)) {
                momentContentTv.visibility = View.GONE
            } else {
                momentContentTv.visibility = View.VISIBLE
                // Tapping the expandable text forwards to contentLayout, so text taps open the
                // same detail or ad route as taps on the row body.
                momentContentTv.bind(item) {
                    contentLayout.callOnClick()
                }
            }

            // Layout is chosen by attachment count and by the first attachment's type. No
            // attachments hides all media, and the content text then gets no top margin.
            if (item.attachments == null || item.attachments!!.isEmpty()) {
                imageLayout.visibility = View.GONE
                imageRv.visibility = View.GONE
                imageRv2.visibility = View.GONE
                videoTagLayout.setOnClickListener(null)
                videoTagLayout.visibility = View.GONE
                momentThreeImgMode.visibility = View.GONE
                momentContentTv.setMargin(null, 0, null, null)
            } else {
                momentContentTv.setMargin(null, contentMargin, null, null)
                // A first attachment of type 3 treats the post as a video. Its url is the cover
                // shown in the single image view, and tapping the video tag opens the player route
                // with the videoUrl and that cover.
                if (item.attachments!![0].type == 3) {
                    imageLayout.visibility = View.VISIBLE
                    imageRv.visibility = View.GONE
                    imageRv2.visibility = View.GONE

                    videoTagLayout.visibility = View.VISIBLE
                    ImageLoadUtils.loadImageSized(
                        singleImageIv.context,
                        item.attachments!![0].url,
                        ResUtils.getDimen(R.dimen.F),
                        ResUtils.getDimen(R.dimen.F), singleImageIv
                    )
                    videoTagLayout.setOnClickListener {
                        RouterManager.openPage("/COMMON/video_player_detail") { map ->
                            map["url"] = item.attachments!![0].videoUrl
                            map["imageUrl"] = item.attachments!![0].url
                        }
                    }
                } else {
                    videoTagLayout.visibility = View.GONE
                    videoTagLayout.setOnClickListener(null)

                    // Several images. Five or more show the second grid, exactly three use
                    // ThreeModeImagerView, and two, four or more go to bindAttachmentGrid. For
                    // example, four images give one 2-column grid with two rows.
                    if (item.attachments!!.size > 1) {
                        imageLayout.visibility = View.GONE
                        if (item.attachments!!.size >= 5) {
                            imageRv2.visibility = View.VISIBLE
                        } else {
                            imageRv2.visibility = View.GONE
                        }
                        if (item.attachments!!.size == 3) {
                            imageRv.visibility = View.GONE
                            momentThreeImgMode.visibility = View.VISIBLE
                            momentThreeImgMode.setPhotos(item.attachments)
                        } else {
                            imageRv.visibility = View.VISIBLE
                            bindAttachmentGrid(item.attachments!!, imageRv, imageRv2, item)
                        }
                    } else {
                        // A single image is drawn at a square R.dimen.F size. For sourceTag 3
                        // entries the video label is shown and tapping routes to goUrl; for other
                        // posts tapping opens the photo viewer at index 0.
                        imageLayout.visibility = View.VISIBLE
                        imageRv.visibility = View.GONE
                        imageRv2.visibility = View.GONE
                        ImageLoadUtils.loadImageSized(
                            singleImageIv.context,
                            item.attachments!![0].url,
                            ResUtils.getDimen(R.dimen.F),
                            ResUtils.getDimen(R.dimen.F),
                            singleImageIv
                        )
                        videoLabel.vg(item.sourceTag == 3)
                        imageLayout.setOnClickListener {
                            if (item.sourceTag == 3) {
                                // The banner id is the dynamicId text with the substring
                                // "-9999000" removed, and str2int turns it into a number for
                                // reportAdSpaceMgt. For example, a dynamicId of -9999000123 gives
                                // the text 123.
                                val bannerId = item.dynamicId.toString()
                                    .replace("-9999000", "")

                                SC.getService(IAppSvr::class.java).logCtrl.logEventMap(
                                    "100002",
                                    linkedMapOf(
                                        "action" to 112,
                                        "banner_id" to bannerId,
                                        "banner_type" to 3
                                    )
                                )
                                StatHelper.reportAdSpaceMgt(
                                    JavaUtil.str2int(bannerId),
                                    "",
                                    13,
                                    3,
                                    item.goUrl,
                                    0
                                )
                                if (!TextUtils.isEmpty(item.goUrl)) {
                                    RouterManager.routeTo(item.goUrl)
                                }
                            } else {
                                SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents(
                                    "100003",
                                    JsonParserUtil.toJson(
                                        LogMomentInfoAction(
                                            "9",
                                            LogMomentInfo(
                                                item.attachments!![0].url,
                                                item.attachments!![0].dynamicId
                                            )
                                        )
                                    )
                                )
                                openPhotoViewer(
                                    it.context, 0, item.attachments!!
                                )
                            }
                        }
                    }
                }
            }

            chatTv.text = item.commentNum.toString()
            likeTv.text = item.praiseNum.toString()

            // Entries with sourceTag 3 show no like, comment, share, follow or chat controls.
            if (item.sourceTag == 3) {
                likeLayout.visibility = View.GONE
                likeTv.visibility = View.GONE
                chatLayout.visibility = View.GONE
                chatTv.visibility = View.GONE
                shareIv.visibility = View.GONE
                followIv.visibility = View.GONE
                chatIv.visibility = View.GONE
            } else {
                likeLayout.visibility = View.VISIBLE
                likeTv.visibility = View.VISIBLE
                chatLayout.visibility = View.VISIBLE
                chatTv.visibility = View.VISIBLE
                shareIv.visibility = View.VISIBLE

                // On the current user's own post both follow and chat are hidden. If the poster is
                // already followed, chat is shown in place of follow; otherwise only follow is
                // shown.
                if (item.uid == SC.getService(IUserService::class.java).profile.userInfo.uid
                ) {
                    followIv.visibility = View.GONE
                    chatIv.visibility = View.GONE
                } else if (item.isHasFollow) {
                    followIv.setImageResource(R.drawable.S)
                    chatIv.visibility = View.VISIBLE
                    followIv.visibility = View.GONE
                } else {
                    followIv.setImageResource(R.drawable.R)
                    chatIv.visibility = View.GONE
                    followIv.visibility = View.VISIBLE
                }
            }

            // The in-room animation plays only when isHasRoom is set and roomId is positive. The
            // asset name goes into the tag so updateSvgaViews can replay it, and an empty tag
            // keeps the view hidden after reattach.
            if (item.isHasRoom && item.roomId > 0) {
                inRoomIv.visibility = View.VISIBLE
                inRoomIv.tag = "home_in_room.svga"
                SvgaUtil.loadAssetSvga("home_in_room.svga", inRoomIv)
            } else {
                inRoomIv.tag = ""
                inRoomIv.visibility = View.GONE
            }

            // isHasFollow is read at tap time from the bound item. Follow or unfollow is requested
            // through IUserService, and this adapter does not change the icon itself.
            followIv.setOnClickListener {
                if (item.isHasFollow) {
                    SC.getService(IUserService::class.java).mgr.unfollow(
                        item.uid,
                        false
                    )
                } else {
                    SC.getService(IUserService::class.java).mgr.follow(
                        item.uid,
                        item.nick
                    )
                }
                SC.getService(IAppSvr::class.java).logCtrl.logEventMap(
                    "100002",
                    linkedMapOf(
                        "action" to 117,
                        "follow_button" to displaySource
                    )
                )
            }
            chatIv.setOnClickListener {
                SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents(
                    "100003",
                    JsonParserUtil.toJson(
                        LogUserMomentInfoAction(
                            "11",
                            LogUserMomentInfo(item.userNo, item.uid)
                        )
                    )
                )
                SC.getService(IChatModuleSvr::class.java).startP2PSession(it.context,
                    item.uid.toString()
                )
            }
            // Builds the same snapshot as the long-press listener, so the host's onItemClick gets
            // identical arguments from either gesture.
            shareIv.setOnClickListener {
                var tFirstUrl = ""
                var urlList = ArrayList<String>()
                var tAddType = 0
                if (!item.attachments.isNullOrEmpty()) {
                    if (item.attachments!![0].type == 2) {
                        tFirstUrl = item.attachments!![0].url
                        tAddType = 1
                        for (attachment in item.attachments!!) {
                            urlList.add(attachment.url)
                        }
                    } else if (item.attachments!![0].type == 3) {
                        tFirstUrl = item.attachments!![0].videoUrl
                        tAddType = 2
                        for (attachment in item.attachments!!) {
                            urlList.add(attachment.videoUrl)
                        }
                    }
                }

                onItemClick?.invoke(
                    item.dynamicId,
                    item.isHasFollow,
                    item.uid,
                    item.userNo,
                    item.topicVo?.id ?: 0,
                    item.area,
                    item.msgTranslation?.showResult ?: false,
                    item.avatar,
                    item.nick,
                    item.content,
                    tFirstUrl,
                    tAddType,
                    item.sourceTag,
                    urlList
                )
            }
            if (item.isHasPraise) {
                likeLayout.setImageResource(R.drawable.U)
                likeTv.setTextColor(Color.parseColor("#FFFF4242"))
            } else {
                likeLayout.setImageResource(R.drawable.T)
                likeTv.setTextColor(Color.parseColor("#FF979797"))
            }
            // Sends 2 to likeDynamic when the post is already praised and 1 otherwise. The icon
            // and color change only after the item is updated and the row is bound again.
            likeLayout.setOnClickListener {
                SC.getService(IHomeService::class.java).momentMgr.likeDynamic(
                    item.dynamicId,
                    if (item.isHasPraise) 2 else 1
                )
            }
            // The count labels forward to their icons with performClick, so each action has one
            // handler.
            likeTv.setOnClickListener { likeLayout.performClick() }
            chatTv.setOnClickListener { chatLayout.performClick() }
            chatLayout.setOnClickListener {
                SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents(
                    "100003",
                    JsonParserUtil.toJson(
                        LogMomentInfoAction(
                            "8", LogMomentInfo(
                                "", item.dynamicId
                            )
                        )
                    )
                )
                openDetail(it.context, item)
            }
            // onTranslateClick always asks for a fetch. onTranslateStateChange goes through
            // toggleTranslation, which can show or hide an existing result without a new request.
            momentContentTv.onTranslateClick = {
                onTranslateRequest?.invoke(item)
            }
            momentContentTv.onTranslateStateChange = { targetId ->
                toggleTranslation(targetId)
            }

            val userSubInfoListView = helper.getView<UserSubInfoListView>(R.id.Nb)
            val subInfoList = mutableListOf<UserSubInfoWrapper>()
            // At most three titles are added, as wrapper type 0 with onlyShowPic set, followed by
            // at most five medals as type 1. The medal size is fixed at 18 dp and the size type at
            // 0.
            item.dressTitleVoList?.forEachIndexed { index, title ->
                if (index < 3) {
                    title.onlyShowPic = true
                    subInfoList.add(UserSubInfoWrapper(0, title))
                }
            }
            getMedalList(item)?.forEachIndexed { index, medal ->
                if (index < 5) {
                    medal.localSizeSpecific = UIUtil.dip2px(BaseApp.gContext, 18.0)
                    medal.localSizeTypeSpecific = 0
                    subInfoList.add(UserSubInfoWrapper(1, null, medal))
                }
            }
            // 设置添加了标题和勋章的列表
            userSubInfoListView.setData(subInfoList)

            // The topic tag sits closer (R.dimen.j) when there is no content text above it, and
            // uses R.dimen.V otherwise.
            if (topicTagLayout.visibility == View.VISIBLE) {
                topicTagLayout.lp()?.topMargin = ResUtils.getDimen(
                    if (momentContentTv.isVisible.not()) R.dimen.j else R.dimen.V
                )
            }
            // Because && binds tighter than ||, the condition reads as topic visible, or both
            // topic and content hidden. The spacer therefore gets R.dimen.V only when the topic is
            // hidden and the content is shown, and R.dimen.j in every other case.
            spaceView.lp()?.topMargin = ResUtils.getDimen(
                if (topicTagLayout.visibility == View.VISIBLE || topicTagLayout.isVisible
                        .not() && momentContentTv.isVisible.not()
                ) R.dimen.j else R.dimen.V
            )
            vipLevelV.visibility = if (item.svipLevel > 0) View.VISIBLE else View.GONE
            vipLevelV.setLevel(item.svipLevel, item.svipLevelName)
        } else {
            // Placeholder row. Clearing the in-room tag stops updateSvgaViews from restarting an
            // animation left over from the post that was bound before.
            mainLayout.visibility = View.GONE
            emptyLayout.visibility = View.VISIBLE
            genderIv.visibility = View.GONE
            chatIv.visibility = View.GONE
            followIv.visibility = View.GONE
            inRoomIv.tag = ""
            inRoomIv.visibility = View.GONE
            topicTagLayout.visibility = View.GONE
        }
    }

    /**
     * Shared by row taps, text taps and the comment icon. A sourceTag 3 entry routes to goUrl, if
     * present, and logs a banner event. Any other post opens MomentDetailActivity with the whole
     * item as the "detail" extra, which needs HomeDynamics to be Serializable or Parcelable for
     * this putExtra.
     */
    private fun openDetail(context: Context, item: HomeDynamics) {
        if (item.sourceTag == 3) {
            if (!TextUtils.isEmpty(item.goUrl)) {
                RouterManager.routeTo(item.goUrl)
            }

            val bannerId = item.dynamicId.toString()
                .replace("-9999000", "")

            SC.getService(IAppSvr::class.java).logCtrl.logEventMap(
                "100002",
                linkedMapOf(
                    "action" to 112,
                    "banner_id" to bannerId,
                    "banner_type" to 3
                )
            )
            StatHelper.reportAdSpaceMgt(JavaUtil.str2int(bannerId), "", 13, 3, item.goUrl, 0)
        } else {
            val intent = Intent(context, MomentDetailActivity::class.java)
            intent.putExtra("detail", item)
            context.startActivity(intent)

            // The detail log includes the topic id only when a topic exists, and the mentioned
            // users as a JSON array of uids. moment_recommend_type maps sourceTag 1 to 2, 2 to 3
            // and anything else to 1.
            SC.getService(IAppSvr::class.java).logCtrl.logEventMap(
                "100002",
                linkedMapOf<String, Any>(
                    "action" to 104,
                    "moment_display_source" to displaySource
                ).apply {
                    if (item.topicVo != null) {
                        put("moment_topic_id", item.topicVo!!.id)
                    }
                    put("moment_id", item.dynamicId)
                    put("moment_user_id", item.uid)
                    item.atUsers?.let { users ->
                        put("mention_id", JsonParserUtil.toJson(users.map { it.uid }))
                    }
                    put(
                        "moment_recommend_type", when (item.sourceTag) {
                            1 -> 2
                            2 -> 3
                            else -> 1
                        }
                    )
                }
            )
        }
    }

    /**
     * Receives a finished translation for the post whose dynamicId, as text, equals id. It stores
     * the translation, clears isTranslating so a new request is allowed again, and redraws that
     * row. A null id does nothing.
     */
    fun updateTranslation(translation: Translation?, id: String?) {
        if (id == null) return
        val dynamics = getData().find { "${it.dynamicId}" == id }
        dynamics?.msgTranslation = translation
        dynamics?.isTranslating = false
        notifyItemChanged(getData().indexOf(dynamics) + headerLayoutCount)
    }

    /**
     * For the post matching id, a translation that is showing is fetched again, and a hidden one
     * is marked needReTranslate so the next toggle fetches instead of showing. For every other
     * post, a showing translation is marked stale and a hidden one is dropped. This method changes
     * data only and calls no notify method.
     */
    fun refreshTranslations(id: String?) {
        getData().forEach {
            if ("${it.dynamicId}" == id) {
                it.msgTranslation?.let { msgTranslation ->
                    if (msgTranslation.showResult) {
                        onTranslateRequest?.invoke(it)
                    } else {
                        msgTranslation.needReTranslate = true
                    }
                }
            } else {
                it.msgTranslation?.let { msgTranslation ->
                    if (msgTranslation.showResult) {
                        msgTranslation.needReTranslate = true
                    } else {
                        it.msgTranslation = null
                    }
                }
            }
        }
    }


    /**
     * Fills the image grids for posts that have more than one image. A new MomentPhotoAdapter and
     * layout manager are set on every bind, while spacing decorations are added once per
     * RecyclerView.
     */
    private fun bindAttachmentGrid(
        data: MutableList<Attachment>,
        primaryRv: RecyclerView,
        secondaryRv: RecyclerView,
        item: HomeDynamics
    ) {
        var showData = data
        val spanCount: Int
        val itemLayout: Int
        var imgWidth: Int

        when {
            data.size == 3 -> {
                spanCount = 3
                itemLayout = R.layout.l1
                imgWidth = 0
            }
            // Only the first five images are shown: two in the 2-column primary grid and three in
            // the 3-column secondary grid. For example, with seven images, indexes 5 and 6 are not
            // drawn, but the photo viewer still receives all seven.
            data.size >= 5 -> {
                // 五张及以上：前两张放第一行，后三张放第二行
                spanCount = 2
                itemLayout = R.layout.k1

                showData = mutableListOf()
                showData.add(data[0])
                showData.add(data[1])

                val subList = mutableListOf<Attachment>()
                subList.add(data[2])
                subList.add(data[3])
                subList.add(data[4])

                imgWidth = singleImageWidth
                val photoAdapter = MomentPhotoAdapter(
                    subList, R.layout.l1,
                    photoSizeSmall
                )
                photoAdapter.showDeleteIcon = item.sourceTag == 3
                val gridLayoutManager = GridWrapContentLLManager(secondaryRv.context, 3)
                // A null tag marks a RecyclerView that has no decoration yet. Without this check,
                // every rebind of a recycled row would add another spacing decoration and the gaps
                // would keep growing.
                if (secondaryRv.tag == null) {
                    secondaryRv.tag = true
                    secondaryRv.addItemDecoration(
                        GridSpacingItemDecoration(gridSpacing,
                            gridSpacing, false)
                    )
                }
                secondaryRv.layoutManager = gridLayoutManager
                secondaryRv.adapter = photoAdapter

                photoAdapter.setOnItemClickListener { _, view, pos ->
                    if (item.sourceTag == 3) {
                        val bannerId = item.dynamicId.toString()
                            .replace("-9999000", "")

                        SC.getService(IAppSvr::class.java).logCtrl.logEventMap(
                            "100002",
                            linkedMapOf(
                                "action" to 112,
                                "banner_id" to bannerId,
                                "banner_type" to 3
                            )
                        )
                        StatHelper.reportAdSpaceMgt(
                            JavaUtil.str2int(bannerId),
                            "",
                            13,
                            3,
                            item.goUrl,
                            0
                        )
                        if (!TextUtils.isEmpty(item.goUrl)) {
                            RouterManager.routeTo(item.goUrl)
                        }
                    } else {
                        // Positions in the secondary grid are offset by two to index the full
                        // list. For example, tapping pos 1 logs and opens data[3].
                        SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents(
                            "100003",
                            JsonParserUtil.toJson(
                                LogMomentInfoAction(
                                    "9", LogMomentInfo(
                                        data[pos + 2].url,
                                        data[pos + 2].dynamicId
                                    )
                                )
                            )
                        )
                        openPhotoViewer(view.context, pos + 2, data)
                    }
                }
            }
            else -> {
                spanCount = 2
                itemLayout = R.layout.k1
                imgWidth = singleImageWidth
            }
        }

        val adapter = MomentPhotoAdapter(
            showData,
            itemLayout, imgWidth
        )
        adapter.showDeleteIcon = item.sourceTag == 3
        val gridLayoutManager = GridWrapContentLLManager(primaryRv.context, spanCount)
        if (primaryRv.tag == null) {
            primaryRv.tag = true
            primaryRv.addItemDecoration(
                GridSpacingItemDecoration(gridSpacing, gridSpacing,
                    false)
            )
        }
        primaryRv.layoutManager = gridLayoutManager
        primaryRv.adapter = adapter

        // In the primary grid, pos indexes data directly. With five or more images, pos can only
        // be 0 or 1 there, and these match the first two images.
        adapter.setOnItemClickListener { _, view, pos ->
            SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents(
                "100003",
                JsonParserUtil.toJson(
                    LogMomentInfoAction(
                        "9",
                        LogMomentInfo(data[pos].url, data[pos].dynamicId)
                    )
                )
            )
            openPhotoViewer(view.context, pos, data)
        }
    }

    /**
     * Turns the attachment urls into UserPhoto entries with id 0 and opens ShowPhotoActivity at
     * pos over the whole list, not only the images shown in the grid.
     */
    private fun openPhotoViewer(context: Context, pos: Int, data: List<Attachment>) {
        val list = ArrayList<UserPhoto>()
        for (attachment in data) {
            list.add(UserPhoto(0L, attachment.url))
        }
        val intent = Intent(context, ShowPhotoActivity::class.java)
        intent.putExtra("position", pos)
        intent.putExtra("photoList", list)
        context.startActivity(intent)
    }

    /**
     * Recycled rows lose their animations on detach, so attaching restarts them from the SVGA tags
     * written in convert and restarts the medal list animation.
     */
    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        super.onViewAttachedToWindow(holder)
        updateSvgaViews(holder)
        holder.getView<MedalListView?>(R.id.ja)?.startAnimations()
    }

    override fun onViewDetachedFromWindow(holder: BaseViewHolder) {
        super.onViewDetachedFromWindow(holder)
        resetSvgaViews(holder)
        holder.getView<MedalListView?>(R.id.ja)?.stopAnimations()
    }

    private fun updateSvgaViews(holder: BaseViewHolder) {
        val inRoomIv = holder.getView<SVGAImageView?>(R.id.B4)
        // A non-empty tag means the bound post wants this animation. It is reloaded only if not
        // already running, and a missing or empty tag clears, stops and hides the view.
        if (inRoomIv?.tag != null && !TextUtils.isEmpty(inRoomIv.tag.toString())) {
            inRoomIv.visibility = View.VISIBLE
            if (!inRoomIv.isAnimating()) {
                SvgaUtil.loadAssetSvga(inRoomIv.tag.toString(), inRoomIv)
            }
        } else {
            inRoomIv?.clear()
            inRoomIv?.stopAnimation(true)
            inRoomIv?.visibility = View.GONE
        }

        val mDressSvgaIv = holder.getView<SVGAImageView?>(R.id.z4)
        if (mDressSvgaIv?.tag != null && !TextUtils.isEmpty(mDressSvgaIv.tag.toString())) {
            mDressSvgaIv.visibility = View.VISIBLE
            if (!mDressSvgaIv.isAnimating()) {
                SvgaUtil.loadSvga(mDressSvgaIv.tag.toString(), mDressSvgaIv)
            }
        } else {
            mDressSvgaIv?.clear()
            mDressSvgaIv?.stopAnimation(true)
            mDressSvgaIv?.visibility = View.GONE
        }
    }

    /**
     * Called on detach. It clears and stops both SVGA views and hides them but leaves their tags
     * in place, so updateSvgaViews can bring them back on the next attach.
     */
    private fun resetSvgaViews(holder: BaseViewHolder) {
        val mDressSvgaIv = holder.getView<SVGAImageView?>(R.id.z4)
        if (mDressSvgaIv != null) {
            mDressSvgaIv.clear()
            mDressSvgaIv.stopAnimation(true)
            mDressSvgaIv.visibility = View.GONE
        }

        val inRoomIv = holder.getView<SVGAImageView?>(R.id.B4)
        if (inRoomIv != null) {
            inRoomIv.clear()
            inRoomIv.stopAnimation(true)
            inRoomIv.visibility = View.GONE
        }
    }
}

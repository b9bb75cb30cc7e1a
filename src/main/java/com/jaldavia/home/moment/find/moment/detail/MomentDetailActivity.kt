/*
 * Shows one moment (a HomeDynamics record) with its author header, text and translation,
 * attachments, topic card and counts, and lets the user like, follow, chat, comment, reply and
 * mention friends. Opened with a "dynamicID" extra, it queries the view model and binds the
 * dynamicDetail result; opened with a serialized "detail" object, it binds at once. bindDynamic
 * copies the record into fields (dynamic, dynamicId, uid, media data) that click handlers, the
 * more-menu and showTab later read. Comment lists live in three tagged MomentDetailFragment tabs,
 * and view-model LiveData, LiveDataBus channels and EventBus subscriptions keep header, counts and
 * reply state current.
 */
package com.jaldavia.home.moment.find.moment.detail

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.Editable
import android.text.format.DateUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.BaseApp
import com.base.core.base.LiveDataBus
import com.base.core.common.CommonEvent
import com.base.core.friend.FriendEvent
import com.base.core.im.custom.bean.message.DynamicWarningData
import com.base.core.language.LanguageHelper
import com.base.core.praise.PraiseEvent
import com.base.core.user.bean.UserPhoto
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.home.HomeAction
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeActivityMomentDetailedBinding
import com.jaldavia.home.moment.MomentVM
import com.jaldavia.home.moment.find.moment.MomentMentionHelper
import com.jaldavia.home.moment.find.moment.MomentPhotoAdapter
import com.jaldavia.home.moment.find.moment.detail.comment.MomentCommentDialog
import com.jaldavia.home.moment.find.moment.mention.MomentMentionFriendDialog
import com.jaldavia.home.moment.find.moment.more.MomentMoreDialog
import com.jaldavia.home.moment.find.topic.detail.TopicDetailActivity
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.meadl.MedalLevelUtil
import com.jaldavia.mobile.report.MomentReportHelper
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.translate.TranslateHelper
import com.jaldavia.mobile.ui.common.permission.StatusBarCompat
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.mobile.ui.me.user.activity.ShowPhotoActivity
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.ImageUtil
import com.jaldavia.mobile.utils.KeyboardHelper
import com.jaldavia.mobile.utils.SvgaUtil
import com.jaldavia.mobile.utils.TextViewUtils
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.service.api.home.bean.Attachment
import com.jaldavia.service.api.home.bean.Comment
import com.jaldavia.service.api.home.bean.HomeDynamics
import com.jaldavia.service.api.home.bean.HomeTopicInfo
import com.jaldavia.service.api.im.IChatModuleSvr
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.bean.UserBaseInfo
import com.jaldavia.service.api.user.bean.UserSubInfoWrapper
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.AnimationUtils
import com.dalvenix.core.util.DensityUtil
import com.dalvenix.core.util.ImeUtil
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.util.ListUtils
import com.pelridor.xchat_framework.util.util.JavaUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Locale

/**
 * Implements MomentMoreDialog.OnMoreItemClickListener so the more-menu opened from imageSecond
 * reports the chosen entry back through onMoreItemClick.
 */
@Route(path = "/MGMoment/MomentDetail")
class MomentDetailActivity : MVVMBaseActivity<MomentVM>(), MomentMoreDialog.OnMoreItemClickListener {

    /**
     * The author snapshot fields here are filled by bindDynamic and forwarded in the more-menu
     * bundle; uid stays 0 until a moment is bound, which is what the more button checks before
     * opening.
     */
    private var uid: Long = 0L
    private var userNo: Long = 0L
    private var nick: String? = null
    private var momentContent: String? = null
    private var mediaUrl: String? = null
    /**
     * Becomes 1 when the first attachment has type 2 and 2 when it has type 3; for any other first
     * type it keeps its previous value, as does mediaUrl.
     */
    private var mediaType = 0
    private var sourceTag = 0
    /**
     * Rebuilt as a fresh list on every bind; holds every attachment's url when the first is type
     * 2, every videoUrl when it is type 3, and stays empty otherwise.
     */
    private var mediaUrls: ArrayList<String>? = null

    private lateinit var binding: HomeActivityMomentDetailedBinding

    /**
     * Injected by RouterManager.injectObject, then overwritten in onCreate by the "fromType"
     * intent extra, which defaults to 0. Value 0 does nothing on open, 1 focuses the input with
     * the keyboard, 2 sends a share event; see requestInputFocus.
     */
    @Autowired
    @JvmField
    var fromType: Int? = 0
    private var dynamic: HomeDynamics? = null

    /**
     * Read only by showCommentDialog, which passes it to MomentCommentDialog; everything else uses
     * dynamicId.
     */
    @Autowired
    @JvmField
    var dynamicIdArg: Long? = 0L
    /**
     * Id of the shown moment: set from the intent, then replaced by bindDynamic with the bound
     * record's id. showTab, REFRESH_COMMENT and the delete handler all read it.
     */
    private var dynamicId: Long = 0

    /**
     * Non-zero while the input is in reply mode: set from a MOMENT_REPLY event and zeroed by
     * resetCommentInput. actionButton sends a reply instead of a moment comment whenever replyId
     * is above 0.
     */
    private var replyId: Long = 0
    private var replyUid: Long = 0
    /**
     * Remembers the last chosen sort, so returning to the first tab reopens tab 1 when true and
     * tab 2 when false.
     */
    private var isLatestFirst = true

    private val keyboardHelper = KeyboardHelper()
    /**
     * eventId, dynamicType and eventUid come from intent extras and only shape the fragment
     * arguments built in showTab; dynamicType 3 also makes tab 3 the initial tab.
     */
    private var eventId: Long = 0
    private var dynamicType: Int = 0

    private var eventUid: Long = 0

    /**
     * Mirrors the follow state shown in the header; decides whether a leadingImage tap follows or
     * unfollows, and is passed to the more-menu.
     */
    private var isFollow = false
    /**
     * One-shot guard so requestInputFocus acts at most once, although onCreate and the
     * dynamicDetail observer both call it.
     */
    private var hasInitialized = false
    /**
     * True when the record came from queryDynamicById; only then does the dynamicDetail observer
     * request worn medals, because the serialized path requests them itself in onCreate.
     */
    private var loadedById = false
    private lateinit var reportHelper: MomentReportHelper
    /**
     * Passed as the comment type to commentDynamic and replyComment, and compared against apiCode
     * in onTip to recognise errors from those two requests.
     */
    private val dynamicCommentType: Int = 11
    private val replyCommentType: Int = 1
    /**
     * -1 means no tab has been shown yet, so the first showTab call never takes its early return.
     */
    private var tabIndex: Int = -1

    /**
     * Created on the first result from the mention dialog; while null, getMentionUidsJson returns
     * an empty string and no mentions are sent.
     */
    private var mentionHelper: MomentMentionHelper? = null

    /**
     * Tracks whether MomentCommentDialog is on screen so the back key closes it before closing the
     * activity.
     */
    private var isCommentDialogShown = false
    /**
     * Ensures the topic detail is requested once per activity, although bindDynamic can run twice
     * (serialized record, then the refreshed one).
     */
    private var isTopicRequested = false
    /**
     * Built on first use with this activity's lifecycle; its result callback is wired in findView.
     */
    private val translateHelperLazy by lazy {
        TranslateHelper(lifecycle, 3)
    }

    /**
     * Shared entry list for userSubInfoList: bindDynamic puts title entries at the front and the
     * wearMedals observer appends medal entries after them.
     */
    private val tagListLazy by lazy {
        ArrayList<UserSubInfoWrapper>()
    }

    /**
     * Creates the view binding; since binding is lateinit, every other method that touches it
     * depends on this having run first.
     */
    override fun getContentView(): View {
        binding = HomeActivityMomentDetailedBinding.inflate(layoutInflater)
        return binding.root
    }

    /**
     * Wires the translation flow: a click marks the moment as translating and asks
     * translateHelperLazy to translate the given text, the callback stores the response and
     * rebinds, and the state-change handler flips whether the translated result is shown.
     */
    override fun findView() {
        binding.translateView.onTranslateClick = {
            dynamic?.isTranslating = true
            translateHelperLazy.translateText(it, null)
        }
        binding.translateView.onTranslateStateChange = {
            val translation = dynamic?.msgTranslation
            if (translation != null) {
                // Toggles showResult on the stored translation; nothing happens when no
                // translation exists yet.
                translation.showResult = !(dynamic?.msgTranslation?.showResult ?: false)
            }
        }
        // The translating flag is cleared on every callback, also when translateResp is null, so a
        // failed request does not leave the moment marked as translating.
        translateHelperLazy.translationCallback = { translateResp, _ ->
            if (translateResp != null) {
                dynamic?.msgTranslation = translateResp
                binding.translateView.bind(dynamic, 1)
            }
            dynamic?.isTranslating = false
        }
    }

    override fun initDataObserver() {
        super.initDataObserver()

        // Runs after a successful comment or reply: clears the text, reports the release stat
        // (topic flag 1 when the topic id is above 0, else 0), leaves reply mode, clears shown
        // mentions with an empty list, broadcasts OnMomentCommentChangeSuccess and bumps the local
        // count, e.g. 4 becomes 5 without refetching.
        mViewModel.commentData.observe(this) { data ->
            binding.inputText.setText("")
            val cid: Long = data!!.cid
            val isSetTopic = if ((dynamic?.topicVo?.id ?: 0) > 0) 1 else 0
            val topicName: String = dynamic?.topicVo?.name ?: ""
            StatHelper.reportReleaseComment(dynamicId, cid, isSetTopic, topicName)

            resetCommentInput()
            BellToast.showToast(ResUtils.getText(R.string.z))
            val helper = mentionHelper
            helper?.showMentions(ArrayList(), binding.recyclerViewSecond)
            CoreUtils.send(HomeAction.OnMomentCommentChangeSuccess())
            dynamic?.let {
                it.commentNum += 1
                setCommentCount(it.commentNum)
            }
        }

        // The warning text and its scheme route both come from the server data and are shown in a
        // single-button dialog.
        mViewModel.warningData.observe(this) { data: DynamicWarningData ->
            showDialogWithScheme(data.msg, data.schemeRoute)
        }

        // Binds the fetched record; requestInputFocus only acts here if it has not already acted
        // in onCreate.
        mViewModel.dynamicDetail.observe(this) { dynamic: HomeDynamics? ->
            bindDynamic(dynamic)
            requestInputFocus()
            if (loadedById) {
                mViewModel.queryUserWearMedalsList(uid)
            }
        }

        // showTopic needs a non-null result; because of loadTopic's guard this normally fires once
        // per activity.
        mViewModel.topicDetail.observe(this) {
            showTopic(it!!)
        }

        // Receives the friends picked in MomentMentionFriendDialog as JSON on the channel named by
        // the dialog's "type" argument; an empty string becomes an empty list, which clears the
        // shown mentions.
        LiveDataBus.with("MOMENT_DETAIL_MENTION", String::class.java).observe(this) { json ->
            val friends = if (!TextUtils.isEmpty(json)) {
                JsonParserUtil.parseList(json, UserBaseInfo::class.java)
            } else {
                ArrayList<UserBaseInfo>()
            }
            if (mentionHelper == null) {
                mentionHelper = MomentMentionHelper()
            }
            val helper = mentionHelper
            helper?.showMentions(friends!!, binding.recyclerViewSecond)
        }

        // MOMENT_SHOW_COMMENT opens the comment dialog for that comment; MOMENT_HIDE_VIEW removes
        // it again.
        LiveDataBus.with("MOMENT_SHOW_COMMENT", Comment::class.java).observe(this) { comment ->
            showCommentDialog(comment)
        }

        LiveDataBus.with("MOMENT_HIDE_VIEW").observe(this) {
            hideCommentDialog()
        }

        // Appends at most the first five medals (indices 0 to 4) after the title entries already
        // in tagList, e.g. seven medals add five entries.
        mViewModel.wearMedals.observe(this) { wearMedals ->
            wearMedals!!.forEachIndexed { index, medal ->
                if (index < 5) {
                    tagList.add(UserSubInfoWrapper(1, null, medal))
                }
            }
            binding.userSubInfoList.setData(tagList)
        }
    }

    private val tagList get() = tagListLazy

    override fun setView() {
    }

    /**
     * Posts its action 200 ms later on mHandler: fromType 1 focuses inputText and forces the soft
     * keyboard open, fromType 2 sends OnShareDynamic for the current dynamicId. Any other value
     * just uses up the one call.
     */
    private fun requestInputFocus() {
        if (hasInitialized) {
            return
        }
        hasInitialized = true
        if (fromType == 1) {
            mHandler.postDelayed({
                binding.inputText.requestFocus()
                (getSystemService(InputMethodManager::class.java))
                    ?.showSoftInput(binding.inputText, InputMethodManager.SHOW_FORCED)
            }, 200)
        } else if (fromType == 2) {
            mHandler.postDelayed(
                { CoreUtils.send(HomeAction.OnShareDynamic(dynamicId)) },
                200
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injects router fields first, so the intent extras read below take precedence over the
        // injected fromType.
        RouterManager.injectObject(this)
        // Registers the @Subscribe handlers of this class; onDestroy unregisters them.
        CoreUtils.register(this)
        // Must be created here, before any more-menu choice can reach onMoreItemClick, because it
        // is lateinit.
        reportHelper = MomentReportHelper(this)
        StatusBarCompat.setHeightToStatusBar(this, binding.dividerThird)
        if (intent != null) {
            dynamicId = intent.getLongExtra("dynamicID", 0L)
            fromType = intent.getIntExtra("fromType", 0)
            eventId = intent.getLongExtra("eventId", 0L)
            dynamicType = intent.getIntExtra("dynamicType", 0)
            eventUid = intent.getLongExtra("uid", 0L)

            // fromType 0 marks the one-shot focus step as done, so neither later requestInputFocus
            // call does anything.
            if (fromType != null && fromType == 0) {
                hasInitialized = true
            }
            // By-id path: requestInputFocus runs now, before the record arrives, so the keyboard
            // or share step does not wait for the network reply.
            if (dynamicId > 0) {
                requestInputFocus()
                loadedById = true
                mViewModel.queryDynamicById(dynamicId)
            } else {
                // Serialized path: binds immediately. bindDynamic copies the record's id into
                // dynamicId, so the check below refreshes from the server whenever that id is
                // positive, and the second bind reuses the guarded topic request.
                val serializable: Any? = intent.getSerializableExtra("detail")
                if (serializable != null) {
                    dynamic = serializable as HomeDynamics?
                    bindDynamic(dynamic)
                    loadedById = false
                    // uid was set by bindDynamic just above, so medals are requested for the
                    // moment's author.
                    mViewModel.queryUserWearMedalsList(uid)
                    requestInputFocus()
                    if (dynamicId > 0) {
                        mViewModel.queryDynamicById(dynamicId)
                    }
                }
            }
        }
        // Picks the initial tab after the intent and bind steps, so fragment arguments see the
        // current dynamicId: tab 3 for dynamicType 3, otherwise tab 1.
        if (dynamicType == 3) {
            selectThirdTab()
        } else {
            showTab(1)
        }

        keyboardHelper.attachTo(this)
        keyboardHelper.setOnKeyboardListener(keyboardListener)

        // Refetches the moment; the result re-enters bindDynamic through the dynamicDetail
        // observer.
        LiveDataBus.with("REFRESH_COMMENT").observe(this) {
            mViewModel.queryDynamicById(dynamicId)
        }

        // Enters reply mode: stores the target ids at once, then after 200 ms focuses the input,
        // shows the keyboard, shows the reply bar with the target's nick and blanks the hint.
        // resetCommentInput undoes all of it.
        LiveDataBus.with("MOMENT_REPLY", CommentData::class.java).observe(this) {
            replyId = it.id
            replyUid = it.uid

            mHandler.postDelayed({
                binding.inputText.requestFocus()
                ImeUtil.showSoftInput(this, binding.inputText)
                binding.linearLayoutFive.visibility = View.VISIBLE
                binding.textSeventh.text = it.nick
                binding.inputText.hint = ""
            }, 200)
        }

        // The channel carries a message id as a string, compared with this moment's id converted
        // to a string.
        LiveDataBus.with("TRANSLATION_LANGUAGE_SWITCH", String::class.java)
            .observe(this) { msgId ->
                if (msgId == dynamic?.dynamicId?.toString()) {
                    // 当本地翻译没有关闭时，手动重新翻译
                    if (dynamic != null && dynamic!!.msgTranslation != null) {
                        dynamic?.content?.let { binding.translateView.onTranslateClick?.invoke(it) }
                    }
                } else {
                    // 手动清除翻译状态
                    binding.translateView.resetTranslated()
                }
            }
        mViewModel.clearData()
    }

    /**
     * Mirror of the first-tab click handler: shows tab 3, hides roundLinearLayout and swaps the
     * two title colors and the two dividers.
     */
    private fun selectThirdTab() {
        showTab(3)
        binding.roundLinearLayout.visibility = View.GONE
        binding.titleText.setTextColor(ResUtils.getColor(R.color.e))
        binding.textSecond.setTextColor(ResUtils.getColor(R.color.d))
        binding.dividerFirst.visibility = View.INVISIBLE
        binding.dividerSecond.visibility = View.VISIBLE
    }

    private fun loadTopic(topicId: Int) {
        if (isTopicRequested) {
            return
        }
        isTopicRequested = true
        mViewModel.queryMomentTopicDetail(topicId)
    }

    /**
     * Trimmed, so whitespace-only input counts as empty for the send button, the send action and
     * the delete-key check.
     */
    private fun readCommentText(): String {
        return binding.inputText.text.toString().trim()
    }

    /**
     * Returns "" when nothing is mentioned, otherwise a JSON array of the mentioned uids, e.g.
     * users 12 and 34 give [12,34].
     */
    private fun getMentionUidsJson(): String {
        val helper = mentionHelper
        if (helper == null || ListUtils.isEmpty(helper.getMentionUsers())) {
            return ""
        }
        val uids = helper.getMentionUsers()!!.map { it.uid }
        return JsonParserUtil.toJson(uids)
    }

    private fun bindDynamic(dynamic: HomeDynamics?) {
        // A null record is ignored, leaving the previous binding in place.
        if (dynamic == null) {
            return
        }
        // Plays the SVGA asset when the author is in a room; otherwise stops and clears it so a
        // rebind does not keep an old animation running.
        if (dynamic.isHasRoom) {
            SvgaUtil.drawSvgaEffectByAssets("home_in_room.svga", binding.svgaImage)
            binding.svgaImage.visibility = View.VISIBLE
        } else {
            binding.svgaImage.pauseAnimation()
            binding.svgaImage.clear()
            binding.svgaImage.visibility = View.GONE
        }
        this.dynamic = dynamic
        dynamicId = dynamic.dynamicId
        binding.imageNinth.setOnClickListener {
            // Sends 2 when the moment is already liked and 1 otherwise; the icon and count only
            // change when OnLikeDynamicsSuccess arrives.
            SC.get(IHomeService::class.java).getMomentMgr().likeDynamic(dynamic.dynamicId, if (dynamic.isHasPraise) 2 else 1)
        }
        // Replaces only title entries, keeping medals. Each of the first three titles is inserted
        // at index 0, so titles A, B, C end up as C, B, A ahead of any medals.
        if (dynamic.dressTitleVoList != null) {
            tagList.removeAll { it.type == UserSubInfoWrapper.TYPE_TITLE }
            dynamic.dressTitleVoList
                .take(3)
                .forEach {
                    tagList.add(0, UserSubInfoWrapper(0, it))
                }
            binding.userSubInfoList.setData(tagList)
        }
        uid = dynamic.uid
        nick = dynamic.nick
        userNo = dynamic.userNo
        momentContent = dynamic.content
        sourceTag = dynamic.sourceTag
        mediaUrls = ArrayList()
        // Only the first attachment's type decides; when it is type 2, every attachment's url is
        // collected, including later items of another type.
        if (dynamic.getAttachments() != null && !dynamic.getAttachments().isEmpty()) {
            if (dynamic.getAttachments().get(0).type == 2) {
                mediaType = 1
                mediaUrl = dynamic.getAttachments().get(0).url
                for (attachment in dynamic.getAttachments()) {
                    mediaUrls?.add(attachment.url)
                }
            } else if (dynamic.getAttachments().get(0).type == 3) {
                mediaType = 2
                mediaUrl = dynamic.getAttachments().get(0).videoUrl
                for (attachment in dynamic.getAttachments()) {
                    mediaUrls?.add(attachment.videoUrl)
                }
            }
        }
        // Tapping the header calls exitRoomWithParams with an "enter_scene" entry when the author
        // is in a room, otherwise opens the author's profile.
        binding.frameFourth.setOnClickListener {
            if (dynamic.isHasRoom) {
                val params = HashMap<String, Any>()
                params.put("enter_scene", "瞬间")
                CommonConstant.exitRoomWithParams(dynamic.uid, params)
            } else {
                SC.get(IUserModuleSvr::class.java).showUserInfo(
                    this,
                    dynamic.uid
                )
            }
        }

        // Follows or unfollows depending on isFollow, then logs event "100002" with action 117;
        // the header state changes only when OnAttentionSuccess arrives.
        binding.leadingImage.setOnClickListener {
            if (this.isFollow) {
                SC.get(IUserService::class.java).getMgr().unfollow(dynamic.uid, false)
            } else {
                SC.get(IUserService::class.java).getMgr().follow(dynamic.uid, dynamic.nick)
            }

            val map: MutableMap<String, Any> = LinkedHashMap()
            map.put("action", 117)
            map.put("follow_button", 8)
            SC.get(IAppSvr::class.java).logCtrl.logEventMap(
                "100002",
                map
            )
        }
        binding.secondaryImage.setOnClickListener {
            val mImService = SC.get(IChatModuleSvr::class.java)
            mImService.startP2PSession(it.context, dynamic.uid.toString())
        }
        binding.imageTenth.vg(dynamic.official == 1)
        ImageLoadUtils.loadAvatarSmall(this, dynamic.avatar, binding.avatarImage)
        binding.multiTextView.text = dynamic.nick
        binding.multiTextView.resetEffect()
        if (dynamic.colorNick != null) {
            binding.multiTextView.setEffect(dynamic.colorNick)
        }
        // The translate view is hidden only when the content is empty and there are also no
        // @users.
        if (TextUtils.isEmpty(dynamic.content) && ListUtils.isEmpty(dynamic.atUsers)) {
            binding.translateView.visibility = View.GONE
        } else {
            binding.translateView.visibility = View.VISIBLE
            binding.translateView.bind(dynamic, 1)
        }

        // DateUtils treats releaseTime as epoch milliseconds and renders it relative to now.
        binding.textFifth.text =
            DateUtils.getRelativeTimeSpanString(dynamic.releaseTime).toString()
        binding.imageThird.isSelected = dynamic.gender == 2
        binding.levelView.setExperLevel(dynamic.experLevel)
        binding.levelView.setCharmLevel(dynamic.charmLevel)
        // The badge is hidden only when both vipPro and nobleLevel are at most 0; otherwise
        // MedalLevelUtil picks the icon from both values.
        if (dynamic.vipPro <= 0 && dynamic.nobleLevel <= 0) {
            binding.badgeImage.visibility = View.GONE
        } else {
            binding.badgeImage.setImageResource(
                MedalLevelUtil.getLevelIconRes(
                    dynamic.nobleLevel, dynamic.vipPro, 1
                )
            )
            binding.badgeImage.visibility = View.VISIBLE
        }
        // 自己的动态不显示关注和私聊按钮
        if (dynamic.uid == SC.get(IUserService::class.java).getProfile().userInfo.uid) {
            binding.leadingImage.visibility = View.GONE
            binding.secondaryImage.visibility = View.GONE
        } else {
            // Reached only for other users' moments, so the follow and chat buttons reflect
            // isHasFollow.
            updateFollowState(dynamic.isHasFollow)
        }

        // 绑定话题信息
        if (dynamic.topicVo != null) loadTopic(dynamic.topicVo.id)
        else if (dynamic.topicId > 0)  loadTopic (dynamic.topicId)
        else binding.roundRelativeLayout.visibility = View.GONE

        // 绑定内容
        if (dynamic.attachments != null && dynamic.attachments.size > 0) {
            // A type 3 first attachment gets the cover frame: the thumbnail loads from url and a
            // tap opens the video player route with videoUrl and url.
            if (dynamic.attachments[0].type == 3) {
                binding.recyclerViewFirst.visibility = View.GONE
                binding.recyclerViewFirst.visibility = View.GONE
                binding.frameFifth.visibility = View.VISIBLE
                binding.frameFifth.setOnClickListener {
                    RouterManager.openPage("/COMMON/video_player_detail") { data ->
                        data.put("url", dynamic.attachments[0].videoUrl)
                        data.put("imageUrl", dynamic.attachments[0].url)
                    }
                }
                ImageLoadUtils.loadImageWithPlaceholder(
                    this, dynamic.attachments[0]
                        .url, binding.imageFourth, com.jaldavia.app.R.drawable.I
                )
            } else {
                binding.frameFifth.visibility = View.GONE
                // A single non-video attachment is shown in aspectRatioFrame and opens the photo
                // viewer at position 0; two or more go to the three-column grid.
                if (dynamic.attachments.size == 1) {
                    binding.aspectRatioFrame.visibility = View.VISIBLE
                    binding.recyclerViewFirst.visibility = View.GONE
                    ImageLoadUtils.loadImageWithPlaceholder(
                        this, dynamic.attachments[0]
                            .url, binding.imageFourth, com.jaldavia.app.R.drawable.I
                    )
                    binding.imageFourth.setOnClickListener { openPhotoViewer(0, dynamic.attachments) }
                } else {
                    binding.aspectRatioFrame.visibility = View.GONE
                    binding.recyclerViewFirst.visibility = View.VISIBLE
                    setupPhotoGrid(dynamic.attachments)
                }
            }
        } else {
            binding.aspectRatioFrame.visibility = View.GONE
            binding.recyclerViewFirst.visibility = View.GONE
            binding.frameFifth.visibility = View.GONE
        }

        if (dynamic.uid != SC.get(IUserService::class.java).getProfile().userInfo.uid) {
            // 自己的朋友圈不能举报和屏蔽
            binding.imageSecond.visibility = View.VISIBLE
        } else {
            binding.imageSecond.visibility = View.GONE
        }

        // 点赞
        updatePraise(dynamic.isHasPraise, dynamic.praiseNum)
        // 评论
        setCommentCount(dynamic.commentNum)
        // The svip label is visible only for svipLevel above 0.
        binding.svipLabel.visibility =
            (if (dynamic.svipLevel > 0) View.VISIBLE else View.GONE)
        binding.svipLabel.setLevel(
            dynamic.svipLevel,
            dynamic.svipLevelName
        )
    }

    /**
     * Builds a new adapter on each bind; the spacing decoration is added only when none exists, so
     * rebinding does not stack gaps. A tap opens the viewer at the tapped position.
     */
    private fun setupPhotoGrid(attachments: List<Attachment>) {
        val adapter = MomentPhotoAdapter(attachments, R.layout.g1)
        val layoutManager = GridWrapContentLLManager(binding.recyclerViewFirst.context, 3)
        if (binding.recyclerViewFirst.itemDecorationCount == 0) {
            binding.recyclerViewFirst.addItemDecoration(
                GridSpacingItemDecoration(
                    DensityUtil.dip2px(BaseApp.gContext, 2f), DensityUtil.dip2px(
                        BaseApp.gContext, 3f
                    ), false
                )
            )
        }
        binding.recyclerViewFirst.setLayoutManager(layoutManager)
        binding.recyclerViewFirst.setAdapter(adapter)
        adapter.setOnItemClickListener { adapter1, view, position ->
            openPhotoViewer(
                position, attachments
            )
        }
    }

    /**
     * Turns each attachment's url into a UserPhoto with id 0 and hands the whole list plus the
     * start position to ShowPhotoActivity.
     */
    private fun openPhotoViewer(position: Int, attachments: List<Attachment>) {
        val photoList = ArrayList<UserPhoto>()
        for (attachment in attachments) {
            photoList.add(UserPhoto(0L, attachment.url))
        }
        val intent = Intent(this, ShowPhotoActivity::class.java)
        intent.putExtra("position", position)
        intent.putExtra("photoList", photoList)
        startActivity(intent)
    }

    /**
     * The count text always shows the given number; the boolean only picks the text color and the
     * like icon.
     */
    private fun updatePraise(isPraise: Boolean, praiseCount: Int) {
        binding.textFourth.text = praiseCount.toString()
        if (isPraise) {
            binding.textFourth.setTextColor(ResUtils.getColor(R.color.l))
            binding.imageNinth.setImageResource(R.drawable.U)
        } else {
            binding.textFourth.setTextColor(ResUtils.getColor(R.color.i))
            binding.imageNinth.setImageResource(R.drawable.T)
        }
    }

    private fun showDialogWithScheme(msg: String, schemeRoute: String?) {
        // Hides the keyboard first so the dialog is not covered by it.
        ImeUtil.hideSoftInput(this, binding.inputText)
        val dialog = BaseDialog(this, msg)
        dialog.setSchemeRoute(schemeRoute)
        dialog.setSingleButton(true)
        dialog.setMessageGravity(Gravity.START)
        dialog.show()
    }

    private fun showTopic(topicInfo: HomeTopicInfo) {
        // Fades the topic card in over 300 ms; tapping it opens TopicDetailActivity and logs
        // action 107 with the topic id.
        AnimationUtils.startAnimation(
            binding.roundRelativeLayout, AnimationUtils.AnimationState.STATE_SHOW, 300L
        )
        binding.roundRelativeLayout.setOnClickListener {
            TopicDetailActivity.start(this, topicInfo.id)

            val logCtrl = SC.get(IAppSvr::class.java).logCtrl
            val map: MutableMap<String, Any> = LinkedHashMap()
            map.put("action", 107)
            map.put("moment_topic_id", topicInfo.id)
            logCtrl.logEventMap("100002", map)
        }
        ImageLoadUtils.loadDefaultImage(
            this, topicInfo.url, binding.topicImage
        )
        binding.textTenth.text =
            topicInfo.name
        binding.textEighth.text =
            topicInfo.describe

        var allNum = ""
        // Worked examples: 200,000,000 divided by 100000 and then by 10 gives "200.0M";
        // 12,345 divided by 100 and then by 10 gives "12.3K"; anything under 10,000
        // shows the raw number, e.g. "9999". String.format uses the default locale here, so the
        // decimal separator can be a comma, while the label is lowercased with Locale.ROOT.
        if (topicInfo.dynamicNum >= 1000000.0f) {
            allNum =
                (String.format("%.1f", topicInfo.dynamicNum / 100000.0f / 10) + "M " + ResUtils.getText(R.string.A0)
                    .lowercase(
                        Locale.ROOT
                    ))
        } else if (topicInfo.dynamicNum >= 10000.0f) {
            allNum =
                (String.format("%.1f", topicInfo.dynamicNum / 100.0f / 10) + "K " + ResUtils.getText(R.string.A0)
                    .lowercase(
                        Locale.ROOT
                    ))
        } else {
            allNum = (topicInfo.dynamicNum.toString() + " " + ResUtils.getText(R.string.A0).lowercase(Locale.ROOT))
        }
        // Without labelUrl only the count is shown; otherwise the count, two spaces and a 14 by 14
        // image loaded from labelUrl.
        if (TextUtils.isEmpty(topicInfo.labelUrl)) {
            binding.textNinth.text = allNum
        } else {
            val ssb = SpannableStringBuilder("");
            ssb.append(allNum)
            ssb.append("  ")
            TextViewUtils.appendUrlImageSized(ssb, topicInfo.labelUrl, binding.textNinth, 14, 14, 0)
            binding.textNinth.text = ssb
        }
        ImageUtil.loadImageCore(
            this,
            R.drawable.X,
            binding.imageFifth,
            LanguageHelper.isAr
        )
    }

    /**
     * Keeps up to three fragments in container K0 under tags MomentDetailFragment1 to 3, hides
     * whichever are visible and shows or creates the requested one, so each list keeps its state
     * across switches. Arguments are written once at creation, so later changes to uid or the
     * topic do not reach an existing fragment.
     */
    private fun showTab(tab: Int) {
        // Selecting the tab already shown does nothing.
        if (tabIndex == tab) return
        tabIndex = tab
        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        var fragment1 =
            fragmentManager.findFragmentByTag("MomentDetailFragment1")
        var fragment2 =
            fragmentManager.findFragmentByTag("MomentDetailFragment2")
        var fragment3 =
            fragmentManager.findFragmentByTag("MomentDetailFragment3")
        if (fragment1 != null && fragment1.isVisible) fragmentTransaction.hide(fragment1)
        if (fragment2 != null && fragment2.isVisible) fragmentTransaction.hide(fragment2)
        if (fragment3 != null && fragment3.isVisible) fragmentTransaction.hide(fragment3)
        var fragment: Fragment? = null
        if (tab == 1) {
            fragment = fragment1
            if (fragment1 == null) {
                fragment = MomentDetailFragment()
                val bundle = Bundle()
                bundle.putBoolean("isAll", true)
                bundle.putLong("dynamicId", dynamicId)
                // orderBy is the tab number, so tabs 1 and 2 differ only by this sort value.
                bundle.putInt("orderBy", tab)
                bundle.putLong("uid", uid)
                bundle.putInt("topicId", dynamic?.topicVo?.id ?: 0)
                bundle.putString("topicName", dynamic?.topicVo?.name ?: "")
                // eventId is forwarded to tab 1 only when dynamicType is not 3; with dynamicType
                // 3, tab 3 gets eventId 1 instead.
                if (dynamicType != 3) {
                    bundle.putLong("eventId", eventId)
                }
                fragment.setArguments(bundle)
                fragmentTransaction.add(R.id.K0, fragment, "MomentDetailFragment1")
            }
        } else if (tab == 2) {
            fragment = fragment2
            if (fragment2 == null) {
                fragment = MomentDetailFragment()
                val bundle = Bundle()
                bundle.putBoolean("isAll", true)
                bundle.putLong("dynamicId", dynamicId)
                bundle.putInt("orderBy", tab)
                bundle.putLong("uid", uid)
                bundle.putInt("topicId", dynamic?.topicVo?.id ?: 0)
                bundle.putString("topicName", dynamic?.topicVo?.name ?: "")
                fragment.setArguments(bundle)
                fragmentTransaction.add(R.id.K0, fragment, "MomentDetailFragment2")
            }
        } else if (tab == 3) {
            fragment = fragment3
            if (fragment3 == null) {
                fragment = MomentDetailFragment()
                val bundle = Bundle()
                // Tab 3 is the only one created with isAll false and with eventUid.
                bundle.putBoolean("isAll", false)
                bundle.putLong("dynamicId", dynamicId)
                bundle.putLong("uid", uid)
                bundle.putLong("eventUid", eventUid)
                bundle.putInt("topicId", dynamic?.topicVo?.id ?: 0)
                bundle.putString("topicName", dynamic?.topicVo?.name ?: "")
                if (dynamicType == 3) {
                    bundle.putLong("eventId", 1L)
                }
                fragment.setArguments(bundle)
                fragmentTransaction.add(R.id.K0, fragment, "MomentDetailFragment3")
            }
        }
        if (fragment != null) fragmentTransaction.show(fragment)
        // commitAllowingStateLoss lets the switch go through even after state has been saved, at
        // the cost that such a change may not survive a restore.
        fragmentTransaction.commitAllowingStateLoss()
    }

    private fun setCommentCount(count: Int) {
        binding.textThird.text = count.toString()
    }


    override fun setListener() {
        binding.imageFirst.setOnClickListener { finish() }
        binding.imageSecond.setOnClickListener { // 举报和屏蔽
            val dynamic = dynamic
            // The more-menu opens only once bindDynamic has set a positive uid.
            if (uid > 0) {
                val dialog = MomentMoreDialog()
                dialog.setOnMoreItemClickListener(this)
                val bundle = Bundle()
                bundle.putLong("momentId", this.dynamicId)
                bundle.putBoolean("isFollow", this.isFollow)
                bundle.putLong("uid", this.uid)
                bundle.putInt("topicId", dynamic?.topicVo?.id ?: 0)
                bundle.putString("area", dynamic?.area ?: "")
                bundle.putBoolean(
                    "isShowTransResultState",
                    dynamic?.msgTranslation?.showResult ?: false
                )
                bundle.putLong("userNo", this.userNo)
                bundle.putString("nick", this.nick)
                bundle.putString("momentContent", this.momentContent)
                bundle.putString("mediaUrl", this.mediaUrl)
                bundle.putInt("mediaType", this.mediaType)
                bundle.putInt("sourceTag", this.sourceTag)
                bundle.putStringArrayList(
                    "mediaUrls",
                    this.mediaUrls
                )
                dialog.setArguments(bundle)
                dialog.show(
                    getSupportFragmentManager(),
                    "MomentMoreDialog"
                )
            }
        }

        // Returns to the comment tabs using the sort last chosen, and restores the sort bar and
        // the first title styling.
        binding.textFirstTab.setOnClickListener {
            if (this.isLatestFirst) {
                showTab(1)
            } else {
                showTab(2)
            }

            binding.roundLinearLayout.visibility = View.VISIBLE
            binding.titleText.setTextColor(ResUtils.getColor(R.color.d))
            binding.textSecond.setTextColor(ResUtils.getColor(R.color.e))
            binding.dividerFirst.visibility = View.VISIBLE
            binding.dividerSecond.visibility = View.INVISIBLE
        }

        binding.linearLayoutThree.setOnClickListener {
            selectThirdTab()
        }

        binding.textFirst.setOnClickListener { // 最新
            showTab(1)
            this.isLatestFirst = true
            binding.textFirst.setBackgroundResource(R.drawable.w1)
            binding.textSixth.setBackgroundResource(0)
        }
        binding.textSixth.setOnClickListener { // 最热
            showTab(2)
            this.isLatestFirst = false
            binding.textFirst.setBackgroundResource(0)
            binding.textSixth.setBackgroundResource(R.drawable.w1)
        }


        // Does nothing until a moment is bound or while the trimmed text is empty; replyId picks
        // reply or moment comment. The input is cleared only on success, in the commentData
        // observer.
        binding.actionButton.setOnClickListener {
            val dynamic = dynamic
            if (dynamic == null) {
                return@setOnClickListener
            }
            if (!TextUtils.isEmpty(readCommentText())) {
                if (this.replyId > 0) {
                    // 回复评论
                    mViewModel.replyComment(
                        this.replyId, readCommentText(), this.replyCommentType,
                        this.replyUid, getMentionUidsJson()
                    )
                } else {
                    // 动态评论
                    mViewModel.commentDynamic(
                        dynamic.dynamicId, readCommentText(), getMentionUidsJson(), this.dynamicCommentType
                    )
                }
            }
        }


        // The send button is enabled and restyled only while the trimmed text is non-empty.
        binding.inputText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (TextUtils.isEmpty(readCommentText())) {
                    binding.actionButton.isEnabled = false
                    binding.actionButton.setBackgroundResource(R.drawable.V)
                } else {
                    binding.actionButton.isEnabled = true
                    binding.actionButton.setBackgroundResource(R.drawable.W)
                }
            }
        })

        // Delete on an empty input leaves reply mode and consumes the key; every other key passes
        // through.
        binding.inputText.setOnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL && TextUtils.isEmpty(
                    readCommentText()
                )
            ) {
                resetCommentInput()
                return@setOnKeyListener true
            }
            return@setOnKeyListener false
        }

        // Hides the keyboard and opens the mention dialog, whose "type" names the LiveDataBus
        // channel its result returns on; current mentions go in as friendJson, and while
        // mentionHelper is null no friendJson is put. Logs action 118.
        binding.mentionButton.setOnClickListener { // 点击@触发
            ImeUtil.hideSoftInput(this, binding.inputText)
            val dialog = MomentMentionFriendDialog()
            val bundle = Bundle()
            bundle.putString("type", "MOMENT_DETAIL_MENTION")
            mentionHelper?.let {
                if (!ListUtils.isEmpty(it.getMentionUsers())) {
                    bundle.putString("friendJson", JsonParserUtil.toJson(it.getMentionUsers()))
                } else {
                    bundle.putString("friendJson", "")
                }
            }
            dialog.setArguments(bundle)
            dialog.show(supportFragmentManager, "MomentMentionFriendDialog")
            val logCtrl = SC.get(IAppSvr::class.java).logCtrl
            val map: MutableMap<String, Any> = LinkedHashMap()
            map.put("action", 118)
            map.put("mention_entrance", 1)
            logCtrl.logEventMap("100002", map)
        }

    }

    /**
     * Leaves reply mode: hides the reply bar, restores the default hint and zeroes both reply ids,
     * so the next send is a moment comment.
     */
    private fun resetCommentInput() {
        binding.linearLayoutFive.visibility = View.GONE
        binding.textSeventh.text = ""
        binding.inputText.hint = ResUtils.getText(R.string.O)
        this.replyId = 0
        this.replyUid = 0
    }

    /**
     * Reuses a dialog already tagged MomentCommentDialog in container M0; arguments are set only
     * when it is created, so showing again without a hide keeps the first comment.
     * hideCommentDialog removes it, so the next show builds a fresh one.
     */
    private fun showCommentDialog(comment: Comment) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        var dialog: Fragment? =
            fragmentManager.findFragmentByTag("MomentCommentDialog")
        if (dialog == null) {
            dialog = MomentCommentDialog()
            val bundle = Bundle()
            bundle.putSerializable("commentId", comment.commentId)
            bundle.putLong("momentUserId", comment.uid)
            bundle.putLong("uid", uid)
            // The "dynamicid" key is put only when dynamicIdArg is not null.
            dynamicIdArg?.let { bundle.putLong("dynamicid", it) }
            bundle.putString("content", comment.content)
            dialog.arguments = bundle
            transaction.add(R.id.M0, dialog, "MomentCommentDialog")
        }

        transaction.show(dialog)
        transaction.commitAllowingStateLoss()
        isCommentDialogShown = true
    }

    /**
     * Removes rather than hides, so the next show rebuilds the dialog; the flag is cleared even
     * when no dialog was found.
     */
    private fun hideCommentDialog() {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val dialog = fragmentManager.findFragmentByTag("MomentCommentDialog")
        if (dialog != null) {
            transaction.remove(dialog)
            transaction.commitAllowingStateLoss()
        }
        isCommentDialogShown = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAddBlackSuccess(addBlack: FriendEvent.OnDoBlackSuccess) {
        if (addBlack.isAdd) {
            val dynamic = dynamic
            if (dynamic != null && dynamic.uid == JavaUtil.toLong(addBlack.account)) {
                finish()
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAttentionSuccess(attention: PraiseEvent.OnAttentionSuccess) {
        if (!attention.isCheckAttention) {
            val dynamic = dynamic
            if (dynamic != null && dynamic.uid == attention.uid) {
                updateFollowState(attention.isAttention)
            }
        }
    }

    /**
     * Following hides the follow button and shows the chat button; not following does the reverse.
     * Also stores isFollow for the follow click and the more-menu.
     */
    private fun updateFollowState(isAttention: Boolean) {
        this.isFollow = isAttention
        if (isAttention) {
            binding.leadingImage.setImageResource(R.drawable.S)
            binding.secondaryImage.visibility = View.VISIBLE
            binding.leadingImage.visibility = View.GONE
        } else {
            binding.leadingImage.setImageResource(R.drawable.R)
            binding.secondaryImage.visibility = View.GONE
            binding.leadingImage.visibility = View.VISIBLE
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onDeleteCommentSuccess(deleteComment: HomeAction.OnDeleteCommentSuccess) {
        if (dynamicId == deleteComment.getCommentId()) {
            if (dynamic != null) {
                val isSetTopic = if ((dynamic!!.topicVo?.id ?: 0) > 0) 1 else 0
                val topicName: String = dynamic!!.topicVo?.name ?: ""
                StatHelper.reportReleaseDynamic(dynamic!!.dynamicId, isSetTopic, topicName, 0)
            }

            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLikeDynamicsSuccess(likeDynamics: HomeEvent.OnLikeDynamicsSuccess) {
        val dynamic = dynamic
        if (dynamic != null && dynamic.dynamicId == likeDynamics.dynamicsId) {
            dynamic.isHasPraise = !dynamic.isHasPraise
            dynamic.praiseNum = likeDynamics.likeCount
            updatePraise(dynamic.isHasPraise, dynamic.praiseNum)
        }
    }

    /**
     * Resets the mention helper if one was created, then unregisters from the event bus to match
     * onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (mentionHelper != null) {
            mentionHelper!!.reset()
        }
        CoreUtils.unregister(this)
    }

    override fun onDismissLoading() {
        super.onDismissLoading()
        // The dismiss event is sent 200 ms after the base handling.
        mHandler.postDelayed(
            { CoreUtils.send(CommonEvent.OnDismissProcess()) }, 200
        )
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back closes an open comment dialog first and consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && isCommentDialogShown) {
            hideCommentDialog()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onLoading(apiCode: Int) {
        super.onLoading(apiCode)
        // Every apiCode except 111 raises the shared progress event.
        if (apiCode != 111) CoreUtils.send(CommonEvent.OnShowProcess())
    }

    /**
     * Only a comment or reply request (apiCode 11 or 1) failing with code 301071 is skipped; other
     * 301071 and any 301072 errors open a single-button dialog with the keyboard hidden, all else
     * shows a toast. For example apiCode 11 with 301072 opens the dialog.
     */
    override fun onTip(apiCode: Int, msg: String, code: Int) {
        super.onError(apiCode, msg, code)
        if ((apiCode != dynamicCommentType && apiCode != replyCommentType) || code != 301071) {
            if (code == 301071 || code == 301072) {
                ImeUtil.hideSoftInput(this, binding.inputText)
                val dialog = BaseDialog(
                    this, msg
                )
                dialog.setSingleButton(true)
                dialog.setMessageGravity(Gravity.START)
                dialog.show()
            } else {
                BellToast.showToast(msg)
            }
        }
    }

    /**
     * Dispatches more-menu choices: 5 opens the report dialog with 1 as its fourth argument, 6 and
     * 7 both open the block dialog for targetId, 11 triggers the translate view; other types are
     * ignored. All values come from the dialog, not from this activity's fields.
     */
    override fun onMoreItemClick(
        type: Int,
        targetId: Long,
        uid: Long,
        userNo: Long,
        avatar: String,
        nick: String,
        momentContent: String,
        mediaUrl: String,
        mediaType: Int,
        sourceTag: Int,
        mediaUrls: ArrayList<String>?
    ) {
        when (type) {
            5 -> reportHelper.showMomentReportDialog(
                this,
                supportFragmentManager,
                targetId,
                1,
                uid,
                userNo,
                avatar,
                nick,
                momentContent,
                mediaUrl,
                mediaType,
                mediaUrls
            )

            6 ->  // 屏蔽用户
                reportHelper.showBlackListDialog(this, targetId.toString())

            7 ->  // 屏蔽用户
                reportHelper.showBlackListDialog(this, targetId.toString())

            11 -> binding.translateView.performVisibleClick()
        }
    }

    /**
     * Scrolls frameThird up by the keyboard height when the keyboard opens and back by the stored
     * height when it closes.
     */
    private val keyboardListener = object : KeyboardHelper.OnKeyboardListener {
        // Stored so that hiding undoes exactly the offset applied by the last show.
        private var lastKeyboardHeight = 0

        override fun onKeyboardShown(keyboardHeight: Int) {
            lastKeyboardHeight = keyboardHeight
            binding.frameThird.scrollBy(0, lastKeyboardHeight)
        }

        override fun onKeyboardHidden() {
            binding.frameThird.scrollBy(0, -lastKeyboardHeight)
        }
    }
}

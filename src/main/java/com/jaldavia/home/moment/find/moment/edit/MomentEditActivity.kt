/*
 * Screen for writing and sending a moment: text, photos or one video, an optional topic and
 * mentioned friends. Picked media are uploaded through MomentVM, and each finished upload comes
 * back as an OnUploadSuccess event. That event is keyed by the local photo path, "video_file" or
 * "video_cover", and fills the matching url field. The send button passes these urls to
 * releaseDynamic and fills a local HomeDynamics with the same data. When releasedDynamic emits,
 * that object gets its id, mentions and dress, and is broadcast as OnDynamicReleaseSuccess before
 * the screen closes. The view model's publishPermission decides which media may be picked and
 * whether hasContent reports anything to send.
 */
package com.jaldavia.home.moment.find.moment.edit

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.BaseApp
import com.base.core.auth.OldLoginEvent
import com.base.core.base.LiveDataBus
import com.base.core.language.LanguageHelper
import com.base.core.user.bean.UserPhoto
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.home.HomeAction
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeActivityMomentEditBinding
import com.jaldavia.home.moment.MomentVM
import com.jaldavia.home.moment.find.moment.MomentMentionHelper
import com.jaldavia.home.moment.find.moment.mention.MomentMentionFriendDialog
import com.jaldavia.home.moment.find.topic.MomentTopicSquareActivity
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.common.dialog.DialogManager
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.common.widget.dialog.CommonPopupDialog
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.mobile.ui.me.user.activity.ShowPhotoActivity
import com.jaldavia.mobile.utils.FileUtil
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.ImageUtil
import com.jaldavia.mobile.utils.album.PhotoPicker
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.home.bean.Attachment
import com.jaldavia.service.api.home.bean.HomeDynamics
import com.jaldavia.service.api.home.bean.HomeTopicInfo
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.bean.UserBaseInfo
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.DensityUtil
import com.dalvenix.core.util.ImeUtil
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.erban.libcommon.widget.ButtonItem
import com.pelridor.xchat_framework.util.ListUtils
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/MGMoment/MomentSend")
class MomentEditActivity : MVVMBaseActivity<MomentVM>() {

    private lateinit var binding: HomeActivityMomentEditBinding
    /**
     * Grid entries. An entry with an empty photoPath is the "+" tile, so a size above 1 is how
     * hasContent and the send code tell that photos exist.
     */
    private val photoList = ArrayList<MomentEditPhoto>()
    private var photoAdapter: MomentEditAdapter? = null

    /**
     * Uploaded video url. It stays empty until the "video_file" upload succeeds, unless it comes
     * in through the "url" extra.
     */
    private var videoUrl = ""
    private var videoCover = ""
    /**
     * Local file path of the picked video; hasContent uses a non-empty value to mean a video is
     * waiting for its url.
     */
    private var videoPath = ""
    /**
     * Video length in whole seconds, as sent to releaseDynamic and stored on the video attachment.
     */
    private var videoDuration = 0

    private var topicId = 0
    private val topicList = ArrayList<HomeTopicInfo>()
    private var topicAdapter: TopicEditAdapter? = null
    /**
     * Topic the user has chosen. While it is set, topic suggestions from the view model are stored
     * but not shown.
     */
    private var selectedTopic: HomeTopicInfo? = null
    /**
     * Local copy of the posted moment. It is filled on send and completed and broadcast by the
     * releasedDynamic observer.
     */
    private var dynamics = HomeDynamics()
    /**
     * Remaining re-queries of the moment dress after a failure with apiCode 222 in onTip.
     */
    private var retryCount = 2

    private var mentionHelper: MomentMentionHelper? = null
    private var dialogManager: DialogManager? = null

    /**
     * Dress from queryMomentDress, copied onto the released moment only when the query has
     * returned.
     */
    private var dressMoment: HomeDynamics.HomeMomentDress? = null

    companion object {
        /**
         * Api code given to releaseDynamic, so onLoading shows the loading dialog only for the
         * send request.
         */
        private const val sendApiCode = 111
    }

    override fun getContentView(): View {
        binding = HomeActivityMomentEditBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // publishPermission decides which media may be added and whether there is content, so it is
        // loaded when not yet known.
        if (mViewModel.publishPermission <= 0) {
            mViewModel.queryDynamicsWhetherState()
        }
        // Runs when the post is created. The returned id is copied onto the local moment and on
        // each of its attachments before it is broadcast.
        mViewModel.releasedDynamic.observe(this) {
            dynamics.dynamicId = it!!.dynamicId
            StatHelper.reportReleaseDynamic(it.dynamicId, if (dynamics.topicId > 0) 1 else 0, dynamics.topicVo?.name ?: "")
            if (!ListUtils.isEmpty(dynamics.attachments)) {
                dynamics.attachments.forEach { item -> item.dynamicId = it.dynamicId }
            }
            mentionHelper?.let { helper ->
                if (!ListUtils.isEmpty(helper.getMentionUsers())) {
                    dynamics.atUsers = helper.getMentionUsers()
                }
            }
            dressMoment?.let { dress ->
                dynamics.dressMoment = dress
            }
            CoreUtils.send(HomeAction.OnDynamicReleaseSuccess(dynamics))
            BellToast.showToast(ResUtils.getText(R.string.z))
            hideKeyboard()
            finish()
        }
        mViewModel.warningData.observe(this) {
            showWarningDialog(it.msg, it.schemeRoute)
        }
        // Topics picked in MomentTopicSquareActivity, opened from firstRelativeLayout, come back
        // on this channel.
        LiveDataBus.with("MOMENT_TOPIC_ITEM", HomeTopicInfo::class.java).observe(this) {
            selectTopic(it)
        }
        // Suggestions are always stored, because removing a selected topic restores this list in
        // setTopicAdapter.
        mViewModel.topicList.observe(this) {
            topicList.clear()
            topicList.addAll(it!!)
            if (selectedTopic == null) { // 用户没有选择话题，可以显示
                setTopicAdapter(topicList)
                binding.firstRelativeLayout.visibility = View.VISIBLE
            }
        }
        // Result of MomentMentionFriendDialog, whose "type" argument names this channel. An empty
        // string becomes an empty list, and the helper is created on first use.
        LiveDataBus.with("MOMENT_RELEASE_MENTION", String::class.java).observe(this) {
            val friendList = if (!TextUtils.isEmpty(it)) JsonParserUtil.parseList(it, UserBaseInfo::class.java) else ArrayList()
            if (mentionHelper == null) {
                mentionHelper = MomentMentionHelper()
            }
            mentionHelper?.showMentions(friendList!!, binding.homeRvMention)
        }

        mViewModel.momentDress.observe(this) {
            dressMoment = it!!.dressMomentVo
        }
        mViewModel.wearMedals.observe(this) {
            dynamics.medals = it
        }
        mViewModel.queryTopicList()
        mViewModel.queryMomentDress()
        // Medals are queried only when a uid is known; the result is copied onto the local moment.
        SC.getService(IUserService::class.java)?.getProfile()?.getUserInfo()?.uid?.let {
            mViewModel.queryUserWearMedalsList(it)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        init()
    }

    override fun findView() {}

    override fun onDestroy() {
        super.onDestroy()
        hideKeyboard()
        mentionHelper?.reset()
        // Undoes CoreUtils.register in init, so upload events stop reaching this screen.
        CoreUtils.unregister(this)
    }

    override fun onLoading(apiCode: Int) {
        super.onLoading(apiCode)
        if (apiCode == sendApiCode) {
            showLoadingDialog()
        }
    }

    override fun onDismissLoading() {
        // Makes the dialog cancelable again, undoing setCancelable(false) from pickVideo.
        dialogManager?.setCancelable(true)
        dialogManager?.dismiss()
    }

    /**
     * Codes 301071 and 301072 get a dialog, except 301071 on the send request, which shows
     * nothing. Any other apiCode gives a toast, and apiCode 222 retries the dress query instead.
     */
    override fun onTip(apiCode: Int, msg: String, code: Int) {
        super.onError(apiCode, msg, code)
        if (apiCode == sendApiCode && code == 301071) {
            // nothing is shown for this case
        } else if (code == 301071 || code == 301072) {
            val baseDialog = BaseDialog(this, msg)
            baseDialog.setSingleButton(true)
            baseDialog.setMessageGravity(Gravity.START)
            baseDialog.show()
            hideKeyboard()
        } else if (apiCode == 222) {
            // Allows two retries. retryCount goes 2 → 1 → 0 with a re-query each time, then a
            // third failure only moves it to -1.
            if (retryCount > 0) {
                mViewModel.queryMomentDress()
            }
            retryCount--
        } else {
            BellToast.showToast(msg)
            hideKeyboard()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // Back is consumed here, so leaving goes through the same confirm step as the
            // toolbar's left button.
            KeyEvent.KEYCODE_BACK -> {
                onBackWithConfirm()
                true
            }

            else -> {
                super.onKeyDown(keyCode, event)
            }
        }
    }

    private fun init() {
        CoreUtils.register(this)
        RouterManager.injectObject(this)
        // A file passed in is uploaded at once behind the loading dialog.
        intent.getSerializableExtra("file")?.let {
            if (it is File) {
                showLoadingDialog()
                mViewModel.uploadFile(it)
            }
        }
        val content = intent.getStringExtra("content")
        val dynamicType = intent.getIntExtra("dynamicType", 1)
        // This local value shadows the videoUrl field; only the video case copies it there.
        val videoUrl = intent.getStringExtra("url") ?: ""
        videoCover = intent.getStringExtra("videoCover") ?: ""
        videoDuration = intent.getIntExtra("videoSec", 0)
        topicId = intent.getIntExtra("topicId", 0)
        // A topicInfo extra is used only when no positive topicId is given.
        if (topicId <= 0) {
            intent.getSerializableExtra("topicInfo")?.let {
                if (it is HomeTopicInfo) {
                    selectTopic(it)
                }
            }
        }
        ImageUtil.loadImageCore(this, R.drawable.X, binding.sixthImage, LanguageHelper.isAr)
        ImageUtil.loadImageCore(this, R.drawable.X, binding.thirdImage, LanguageHelper.isAr)
        if (!TextUtils.isEmpty(content)) {
            binding.editText.setText(content)
            binding.editText.requestFocus()
            binding.editText.setSelection(binding.editText.text.length)
        } else {
            // With no preset text, the keyboard is opened 100 ms later rather than at once.
            mHandler.postDelayed({
                showKeyboardLater()
            }, 100)
        }
        when (dynamicType) {
            // The "url" extra becomes an already uploaded photo at the head of the grid, with
            // photoUrl and photoPath both set to it.
            2 -> { // 有图
                if (!TextUtils.isEmpty(videoUrl)) {
                    val editPhoto = MomentEditPhoto()
                    editPhoto.isUploaded = true
                    editPhoto.photoUrl = videoUrl
                    editPhoto.photoPath = videoUrl
                    photoList.add(0, editPhoto)
                    setAdapter(photoList)
                    binding.secondList.visibility = View.VISIBLE
                    binding.secondFrame.visibility = View.GONE
                }
            }

            3 -> { // 视频
                // A passed-in video is already uploaded, so the url also serves as the path and
                // hasContent treats it as ready.
                this.videoUrl = videoUrl
                videoPath = videoUrl
                binding.secondList.visibility = View.GONE
                binding.secondFrame.visibility = View.VISIBLE
                binding.fifthImage.visibility = View.VISIBLE
                binding.firstFrame.visibility = View.GONE
                ImageLoadUtils.loadDefaultImage(this, videoCover, binding.seventhImage)
            }
        }
        updateRightButton()
    }

    override fun setView() {
        photoList.add(MomentEditPhoto())
        setAdapter(photoList)
    }

    override fun setListener() {
        binding.editText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents(
                    "100003",   //moment behavior log
                    JsonParserUtil.toJson(BaseLogAction("18")))
            }
        }
        binding.toolBar.setOnLeftImgBtnClickListener {
            onBackWithConfirm()
        }
        binding.toolBar.setOnRightImgBtnClickListener {
            // Without content the button does nothing, so sending needs publishPermission 2 or 3
            // (see hasContent).
            if (hasContent()) {
                SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents(
                    "100003",   //moment behavior log
                    JsonParserUtil.toJson(BaseLogAction("21")))
                selectedTopic?.let {
                    dynamics.topicId = it.id
                    dynamics.topicVo = it
                }
                // Photos win over a video. For example, with two photos plus the "+" tile, size 3
                // gives type 2. With only the tile and a video url the type is 3, and text alone
                // gives 1.
                val type = if (photoList.size > 1) {
                    2
                } else if (!TextUtils.isEmpty(videoUrl)) {
                    3
                } else {
                    1
                }
                // The media argument is the comma-joined photo urls, or the video url when one is
                // set.
                mViewModel.releaseDynamic(type, getContentText(),
                    if (TextUtils.isEmpty(videoUrl)) getPhotoUrlsJson() else videoUrl, videoCover, videoDuration, selectedTopic?.id ?: 0, getMentionUidsJson(), sendApiCode)

                SC.getService(IUserService::class.java).getProfile().getUserInfo().let {
                    dynamics.avatar = it.avatar
                    dynamics.uid = it.uid
                    dynamics.userNo = it.userNo
                    dynamics.nick = it.nick
                    dynamics.nobleLevel = it.nobleLevel
                    dynamics.experLevel = it.experLevel
                    dynamics.charmLevel = it.charmLevel
                    dynamics.gender = it.gender
                }
                dynamics.content = getContentText()
                dynamics.releaseTime = System.currentTimeMillis()
                // When the user is in a room with a positive id, the room's uid and id go on the
                // local moment.
                SC.getService(IRoomService::class.java).roomSession.roomInfo.let {
                    if (it.roomId > 0) {
                        dynamics.roomUid = it.uid
                        dynamics.roomId = it.roomId
                        dynamics.isHasRoom = true
                    }
                }
                // Only photos that already have an uploaded url become attachments (type 2).
                // Photos still uploading are left out here and in getPhotoUrlsJson.
                if (photoList.size > 1) { //存在图片
                    val attachments = ArrayList<Attachment>()
                    photoList.forEach {
                        if (!TextUtils.isEmpty(it.photoUrl)) {
                            attachments.add(Attachment(0L, it.photoUrl, 0, "", 2))
                        }
                    }
                    dynamics.attachments = attachments
                } else if (!TextUtils.isEmpty(videoUrl)) { // 存在视频
                    val attachments = ArrayList<Attachment>()
                    attachments.add(Attachment(0L, videoCover, videoDuration, videoUrl, 3))
                    dynamics.attachments = attachments
                } else {
                    dynamics.attachments = null
                }
            }
        }
        binding.editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                updateRightButton()
            }
        })
        binding.secondFrame.setOnClickListener {
            RouterManager.openPage("/COMMON/video_player_detail") { map ->
                map["url"] = videoPath
                map["imageUrl"] = videoCover
            }
        }
        // Removes the video: all four video fields are cleared and the photo grid is shown again.
        binding.fourthImage.setOnClickListener {
            videoUrl = ""
            videoCover = ""
            videoPath = ""
            videoDuration = 0
            binding.secondList.visibility = View.VISIBLE
            binding.secondFrame.visibility = View.GONE
            updateRightButton()
        }
        binding.firstRelativeLayout.setOnClickListener {
            MomentTopicSquareActivity.startWithType(this, 1)
            SC.getService(IAppSvr::class.java).logCtrl.logEventMap(
                "100002", //moment action log
                mutableMapOf<String, Any>("action" to 115))
        }
        binding.secondRelativeLayout.setOnClickListener {
            hideKeyboard()
            MomentMentionFriendDialog().let { dialog ->
                val bundle = Bundle()
                bundle.putString("type", "MOMENT_RELEASE_MENTION")
                mentionHelper?.let { helper ->
                    if (!ListUtils.isEmpty(helper.getMentionUsers())) {
                        bundle.putString("friendJson", JsonParserUtil.toJson(helper.getMentionUsers()))
                    } else {
                        bundle.putString("friendJson", "")
                    }
                }
                dialog.arguments = bundle
                dialog.show(supportFragmentManager, "MomentMentionFriendDialog")
            }
            SC.getService(IAppSvr::class.java).logCtrl.logEventMap(
                "100002",   //moment action log
                mutableMapOf<String, Any>("action" to 118, "mention_entrance" to 2))
        }
    }

    private fun setAdapter(data: ArrayList<MomentEditPhoto>) {
        if (photoAdapter == null) {
            // The adapter keeps the same list object as photoList, so later calls only hand it
            // back through setNewData.
            photoAdapter = MomentEditAdapter(data as MutableList<MomentEditPhoto?>)
            binding.secondList.layoutManager = GridWrapContentLLManager(this, 3)
            binding.secondList.addItemDecoration(GridSpacingItemDecoration(DensityUtil.dip2px(BaseApp.gContext, 3f), false))
            binding.secondList.adapter = photoAdapter
            photoAdapter?.setOnItemClickListener { adapter, _, position ->
                hideKeyboard()
                // The empty photoPath marks the "+" tile. Any other entry opens the preview at
                // that position.
                if (TextUtils.isEmpty((adapter.data[position] as MomentEditPhoto).photoPath)) { // 表示最后一个
                    SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents(
                        "100003",   // moment behavior log
                        JsonParserUtil.toJson(BaseLogAction("19"))
                    )
                    // publishPermission 2 allows photos only. With 3, photos or a video are allowed, but
                    // once a photo is in the grid only more photos can be added. Any other value
                    // just shows a toast.
                    when (mViewModel.publishPermission) {
                        2 -> {
                            pickPhotos()
                        }

                        3 -> {
                            // More than one entry means a photo is already in the grid, so the
                            // video choice is not offered.
                            if (photoAdapter!!.data.size > 1) {
                                pickPhotos()
                            } else {
                                showPhotoPopup()
                            }
                        }

                        else -> {
                            BellToast.showToast(ResUtils.getText(R.string.v0))
                        }
                    }
                } else {
                    showPhotos(position, data)
                }
            }
        } else {
            photoAdapter?.setNewData(data)
        }
    }

    private fun setTopicAdapter(data: ArrayList<HomeTopicInfo>) {
        if (topicAdapter == null) {
            // Built once. Item clicks narrow the list to the chosen topic, and the topic click
            // listener restores the full suggestion field.
            topicAdapter = TopicEditAdapter(data)
            binding.thirdList.layoutManager = WrapContentLLManager(this, RecyclerView.HORIZONTAL)
            binding.thirdList.adapter = topicAdapter
            topicAdapter?.setOnItemClickListener { baseQuickAdapter, _, position ->
                val info = baseQuickAdapter.data[position] as HomeTopicInfo
                // Only an unselected topic (state 0) reacts. It becomes state 1, the list is cut
                // to that one topic, and the topic entry row is hidden.
                if (info.state == 0) {
                    info.state = 1
                    selectedTopic = info
                    val topicList = ArrayList<HomeTopicInfo>()
                    topicList.add(info)
                    topicAdapter?.setNewData(topicList)
                    binding.firstRelativeLayout.visibility = View.GONE
                    SC.getService(IAppSvr::class.java).logCtrl.logEventMap(
                        "100002",   //moment action log
                        mutableMapOf<String, Any>("action" to 114, "moment_topic_id" to info.id))
                }
            }
            topicAdapter?.setTopicClickListener {
                // Removing the chosen topic resets its state, clears the selection and shows every
                // stored suggestion again.
                it.state = 0
                selectedTopic = null
                topicAdapter?.setNewData(topicList)
                binding.firstRelativeLayout.visibility = View.VISIBLE
            }
        } else {
            topicAdapter?.setNewData(data)
        }
    }

    /**
     * Same visible result as tapping a suggestion, but without the log event. It is used for
     * topics from the intent and from the topic square.
     */
    private fun selectTopic(info: HomeTopicInfo) {
        info.state = 1
        selectedTopic = info
        val topicList = ArrayList<HomeTopicInfo>()
        topicList.add(info)
        setTopicAdapter(topicList)
        binding.firstRelativeLayout.visibility = View.GONE
    }

    private fun showPhotos(position: Int, data: ArrayList<MomentEditPhoto>) {
        val userPhotos = ArrayList<UserPhoto>()
        data.forEach {
            userPhotos.add(UserPhoto(0, it.photoPath))
        }
        // Only the trailing "+" tile is dropped. Photos sit before it, so the clicked position
        // still matches the preview list.
        if (data.isNotEmpty() && TextUtils.isEmpty(data[data.size - 1].photoPath)) { // 表示有最后一个“+”按钮
            userPhotos.removeAt(userPhotos.size -1)
        }
        val intent = Intent(this, ShowPhotoActivity::class.java)
        intent.putExtra("position", position)
        intent.putExtra("photoList", userPhotos)
        startActivity(intent)
    }

    private fun pickPhotos() {
        PhotoPicker.openPhotoPicker(supportFragmentManager, false, false, null, object : PhotoPicker.OnResultCallbackListener {
            override fun onResult(result: List<PhotoPicker.MediaData>?) {
                result?.let {
                    lifecycleScope.launch {
                        result.forEach { item ->
                            val photo = MomentEditPhoto()
                            // The local path is both the upload key and what onUploadSuccess
                            // matches to set photoUrl.
                            photo.photoPath = item.availablePath() ?: ""
                            mViewModel.uploadFile(File(photo.photoPath), false, photo.photoPath)
                            // New photos go in front, which keeps the "+" tile last.
                            photoList.add(0, photo)
                            delay(10)
                        }
                        // Only one entry is removed, and it is the tile. For example, four photos
                        // plus the tile, then one pick, gives six entries; the tile goes, leaving
                        // five photos and no way to add more.
                        if (photoList.size > 5) {
                            photoList.removeAt(photoList.size - 1)
                        }
                        setAdapter(photoList)
                    }
                }
            }

            override fun onCancel() {}
        }, 1)
    }

    private fun showPhotoPopup() {
        val buttonLists = ArrayList<ButtonItem>(5)
        val photoItem = ButtonItem(ResUtils.getText(R.string.x0)) {
            pickPhotos()
        }

        val videoItem = ButtonItem(ResUtils.getText(R.string.p1)) {
            pickVideo()
        }
        buttonLists.add(photoItem)
        buttonLists.add(videoItem)

        val positiveBtn = ButtonItem(ResUtils.getText(R.string.n)) { }

        val dialog = CommonPopupDialog(this, "", buttonLists, positiveBtn)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun pickVideo() {
        PhotoPicker.openVideoPicker(supportFragmentManager,
            callback = object : PhotoPicker.OnResultCallbackListener {
                override fun onResult(result: List<PhotoPicker.MediaData>?) {
                    result?.let {
                        it.firstOrNull()?.let { item ->
                            binding.secondList.visibility = View.GONE
                            binding.firstFrame.visibility = View.VISIBLE
                            binding.fifthImage.visibility = View.GONE
                            binding.secondFrame.visibility = View.VISIBLE
                            // Only affects a dialog that has already been created;
                            // onDismissLoading makes it cancelable again.
                            dialogManager?.setCancelable(false)
                            // The picker duration is in milliseconds and is cut to whole seconds,
                            // for example 15500 → 15.
                            videoDuration = (item.duration / 1000).toInt()
                            videoPath = item.path ?: ""
                            L.info("jordan", "onResult mVideoDuration: $videoDuration")
                            val file = File(videoPath)
                            // The "video_file" key tells onUploadSuccess that the url is the
                            // video's.
                            mViewModel.uploadFile(file, false, "video_file", 1)
                            val requestOptions = RequestOptions()
                            requestOptions.format(DecodeFormat.PREFER_ARGB_8888)
                            requestOptions.fitCenter()
                            val fileTarget = object : CustomTarget<Bitmap>() {
                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    binding.seventhImage.setImageBitmap(resource)
                                    val coverName = "moment_video_cover_${System.currentTimeMillis()}.jpg"
                                    // A frame decoded from the video file is saved as a uniquely
                                    // named jpg and uploaded under "video_cover".
                                    val path = FileUtil.saveBitmap(resource, coverName, BaseApp.gContext)
                                    mViewModel.uploadFile(File(path), true, "video_cover", 0)
                                }

                                override fun onLoadCleared(placeholder: Drawable?) {}
                            }
                            // Disk and memory caches are skipped, so the cover is always decoded
                            // from the picked file.
                            Glide.with(this@MomentEditActivity)
                                .asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.NONE)
                                .skipMemoryCache(true)
                                .load(Uri.fromFile(file))
                                .apply(requestOptions)
                                .into(fileTarget)
                        }
                    }
                }

                override fun onCancel() {}
            })
    }

    /**
     * Switches the send icon between its active and inactive image; it is called after text edits,
     * uploads and video removal.
     */
    private fun updateRightButton() {
        if (hasContent()) {
            binding.toolBar.setRightBtnImage(R.drawable.W)
        } else {
            binding.toolBar.setRightBtnImage(R.drawable.V)
        }
    }

    private fun hasContent(): Boolean {
        // Same publishPermission rules as the picker: any other value reports no content, so sending
        // does nothing and back exits without asking. With permission 3 and a picked video, content
        // waits until the video upload returns its url.
        return if (mViewModel.publishPermission == 2) {
            photoList.size > 1 || !TextUtils.isEmpty(getTrimmedText())
        } else if (mViewModel.publishPermission == 3) {
            if (!TextUtils.isEmpty(videoPath)) {
                !TextUtils.isEmpty(videoUrl)
            } else {
                photoList.size > 1 || (!TextUtils.isEmpty(videoCover) && !TextUtils.isEmpty(videoUrl)) || !TextUtils.isEmpty(getTrimmedText())
            }
        } else {
            false
        }
    }

    private fun onBackWithConfirm() {
        hideKeyboard()
        // Only a screen with content asks before leaving. OK finishes and Cancel stays, and both
        // are logged.
        if (hasContent()) {
            DialogManager(this).showConfirmDialog(
                ResUtils.getText(R.string.H0),
                object : DialogManager.OnDialogClickListener {
                    override fun onOk() {
                        SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents(
                            "100003",   //moment behavior log
                            JsonParserUtil.toJson(BaseLogAction("23"))
                        )
                        finish()
                    }

                    override fun onCancel() {
                        SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents(
                            "100003",   //moment behavior log
                            JsonParserUtil.toJson(BaseLogAction("22"))
                        )
                    }
                })
        } else {
            finish()
        }
    }

    /**
     * Reuses one DialogManager, which onDismissLoading and pickVideo also use.
     */
    private fun showLoadingDialog() {
        if (dialogManager == null) {
            dialogManager = DialogManager(this)
        }
        dialogManager?.showLoading(this)
    }

    private fun getContentText(): String {
        return binding.editText.text.toString().trim()
    }

    private fun getTrimmedText(): String {
        return binding.editText.text.toString().trim()
    }

    private fun getPhotoUrlsJson(): String {
        if (photoList.size > 0) {
            val urls = ArrayList<String>()
            photoList.forEach {
                if (!TextUtils.isEmpty(it.photoUrl)) {
                    urls.add(it.photoUrl)
                }
            }
            // Urls keep the grid order.
            // Entries without a url are skipped, and an empty result gives "".
            return TextUtils.join(",", urls)
        }
        return ""
    }

    /**
     * Gives a JSON array of the mentioned users' uids, or "" when there are none.
     */
    private fun getMentionUidsJson(): String {
        mentionHelper?.let {
            if (!ListUtils.isEmpty(it.getMentionUsers())) {
                val uids = ArrayList<Long>()
                it.getMentionUsers()!!.forEach { user ->
                    uids.add(user.uid)
                }
                return JsonParserUtil.toJson(uids)
            }
        }
        return ""
    }

    /**
     * Like the dialog in onTip, but with a route attached from the warning.
     */
    private fun showWarningDialog(msg: String, schemeRoute: String?) {
        val baseDialog = BaseDialog(this, msg)
        baseDialog.setRoute(schemeRoute)
        baseDialog.setSingleButton(true)
        baseDialog.setMessageGravity(Gravity.START)
        baseDialog.show()
        hideKeyboard()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadSuccess(change: OldLoginEvent.OnUploadSuccess) {
        // Three key kinds: "video_file", "video_cover", or a photo's local path. Only the first
        // photo with that path gets the url.
        if ("video_file" == change.key) {
            videoUrl = change.url
            binding.firstFrame.visibility = View.GONE
            binding.fifthImage.visibility = View.VISIBLE
        } else if ("video_cover" == change.key) {
            videoCover = change.url
            // The cover alone does not end the upload display; it needs the video url to have
            // arrived already.
            if (!TextUtils.isEmpty(videoUrl)) {
                binding.firstFrame.visibility = View.GONE
                binding.fifthImage.visibility = View.VISIBLE
            }
        } else {
            for (photo in photoList) {
                if (photo.photoPath == change.key) {
                    photo.photoUrl = change.url
                    photo.isUploaded = true
                    setAdapter(photoList)
                    break
                }
            }
        }
        updateRightButton()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadFailed(change: OldLoginEvent.OnUploadFailed) {
        // Hides the loading dialog and shows the error. The photo entry stays in the grid without
        // a url, so it is left out when sending.
        onDismissLoading()
        BellToast.showToast(change.errorMsg)
    }

    private fun hideKeyboard() {
        ImeUtil.hideSoftInput(this, binding.editText)
    }

    private fun showKeyboardLater() {
        binding.editText.requestFocus()
        ImeUtil.showSoftInput(this, binding.editText)
    }
}

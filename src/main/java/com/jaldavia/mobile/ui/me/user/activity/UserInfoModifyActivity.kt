/*
 * Shows the signed-in user's profile and lets them edit the avatar (static image or GIF),
 * nickname, signature, birth date, gender and region. onCreate binds the cached profile and
 * requests the flags that decide whether gender and country may be edited. Each edit passes
 * through a confirm dialog or a picker into saveUserInfo, which shows a progress dialog and sends
 * a partial UserInfo with only the uid and the changed field. Results arrive as @Subscribe events
 * on the main thread, which dismiss the progress dialog and rebind the views. uploadedPaths tracks
 * avatar uploads so that a GIF and its first frame are submitted together.
 */
package com.jaldavia.mobile.ui.me.user.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.audio.AudioPlayAndRecordManager
import com.base.core.auth.OldLoginEvent
import com.base.core.file.IFileCore
import com.base.core.user.bean.UserInfo
import com.base.core.user.bean.UserPhoto
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.core.utils.StrUtils
import com.jaldavia.app.R
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.mobile.common.dialog.BaseProgressDialog
import com.jaldavia.mobile.ui.common.widget.dialog.CommonPopupDialog
import com.jaldavia.mobile.ui.me.user.ModifyCountryDialog
import com.jaldavia.mobile.ui.me.user.SecondaryConfirmDialog
import com.jaldavia.mobile.ui.me.user.UserPhotoDialog
import com.jaldavia.mobile.ui.me.user.adapter.UserPhotoAdapter
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.ImageUtil
import com.jaldavia.mobile.utils.UIHelper
import com.jaldavia.mobile.utils.album.PhotoPicker
import com.jaldavia.service.api.app.AppEvent
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.UserEvent
import com.jaldavia.service.api.user.bean.AllCountry
import com.jaldavia.service.api.user.bean.CountryInfo
import com.jaldavia.ui.BaseToolBar
import com.jaldavia.ui.baseview.BaseActivity
import com.fourmob.datetimepicker.date.DatePickerDialog
import com.netease.nimlib.sdk.media.player.AudioPlayer
import com.netease.nimlib.sdk.media.player.OnPlayListener
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.erban.libcommon.widget.ButtonItem
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.ListUtils
import com.pelridor.xchat_framework.util.util.StringUtils
import com.pelridor.xchat_framework.util.util.TimeUtils
import java.io.File
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.LinkedHashMap
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Reached through the ARouter path below, with the "uid" extra injected into userId. The class
 * also acts as click listener, date-set listener and photo-adapter listener.
 */
@Route(path = "/MGMineCOMMON/ModifyWholeInfo")
class UserInfoModifyActivity : BaseActivity(), View.OnClickListener, DatePickerDialog.OnDateSetListener,
        UserPhotoAdapter.ImageClickListener {

    /**
     * Only profile events whose uid equals this value are bound in onGetInfoSuccess; events for
     * any other uid are ignored.
     */
    @Autowired
    @JvmField
    var userId = 0L

    private var nickView: TextView? = null
    private var regionView: TextView? = null
    private var signatureView: TextView? = null
    private var genderView: TextView? = null
    private var birthView: TextView? = null

    /**
     * 声音播放动画图片
     */
    private var voiceView: TextView? = null
    private var voiceUrl: String? = null
    /**
     * Holds either PlayState.NONE or PlayState.PLAYING. toggleVoicePlay flips it, and every end
     * callback of playListener resets it to NONE before redrawing the icon.
     */
    private var voiceState = 0

    private var avatarView: ImageView? = null
    private var voiceLayout: LinearLayout? = null
    private var toolBar: BaseToolBar? = null
    private var avatarLayout: LinearLayout? = null
    private var avatarPickPending = false
    private var audioManager: AudioPlayAndRecordManager? = null
    private var audioPlayer: AudioPlayer? = null
    // 进度窗口
    private var progressDialog: BaseProgressDialog? = null

    // 显示标签
    private var genderLabel: TextView? = null
    private var countryLabel: TextView? = null
    private var genderArrow: ImageView? = null
    private var countryArrow: ImageView? = null
    /**
     * Both flags stay false until the updateSensitive event arrives, so the gender and country
     * rows do nothing before then.
     */
    private var canEditGender = false
    private var canEditCountry = false

    private object PlayState {
        const val NONE = 0
        const val PLAYING = 1
    }

    interface Method {
        companion object
    }

    /**
     * Each key is an upload-kind prefix, CommonConstant.separator and the local file path. Values
     * start as null and receive the uploaded URL in onUploadSuccess. Insertion order is kept. The
     * map is cleared when a new pick starts, when an avatar is submitted and when an upload fails.
     */
    private var uploadedPaths = LinkedHashMap<String, String?>()
    /**
     * Handed to the audio player in init. Completion, interruption and error all return the voice
     * icon to the idle state.
     */
    private var playListener: OnPlayListener? = object : OnPlayListener {
        override fun onPrepared() {
        }

        override fun onCompletion() {
            voiceState = PlayState.NONE
            updateVoiceIcon()
        }

        override fun onInterrupt() {
            voiceState = PlayState.NONE
            updateVoiceIcon()
        }

        override fun onError(s: String?) {
            voiceState = PlayState.NONE
            updateVoiceIcon()
        }

        override fun onPlaying(l: Long) {
        }
    }

    private var datePickerDialog: DatePickerDialog? = null
    private var lastRegion: String? = null
    private var lastGender: Int? = null
    override fun getContentViewId(): Int {
        return R.layout.u
    }

    /**
     * The BaseActivity view hooks are left empty. Lookup and wiring happen in findViews, init and
     * bindListeners, which onCreate calls.
     */
    override fun findView() {
    }

    override fun setListener() {
    }

    override fun setView() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CoreUtils.register(this)
        // findViews must run before bindListeners, because bindListeners dereferences voiceView
        // and toolBar with !!.
        findViews()
        init()
        bindListeners()
        // Reads the same "uid" extra again, this time with 0 as the fallback instead of the
        // injected value.
        userId = intent.getLongExtra("uid", 0)
        // Starts from the cached profile. If it is null, the views stay empty until an
        // OnGetUserInfoSuccess event for userId arrives.
        userInfo = SC.get(IUserService::class.java).profile.userInfo
        userInfo?.let {
            lastRegion = it.userRegionFull
            lastGender = it.gender
            bindUserInfo(userInfo)
        }
        ImageUtil.loadImage(this, R.drawable.H, findViewById<ImageView>(R.id.Xa))
        ImageUtil.loadImage(this, R.drawable.H, findViewById<ImageView>(R.id.Wa))
        ImageUtil.loadImage(this, R.drawable.H, findViewById<ImageView>(R.id.Ua))
        ImageUtil.loadImage(this, R.drawable.H, findViewById<ImageView>(R.id.Ya))
        ImageUtil.loadImage(this, R.drawable.H, findViewById<ImageView>(R.id.Ta))
        ImageUtil.loadImage(this, R.drawable.H, findViewById<ImageView>(R.id.Va))
        ImageUtil.loadImage(this, R.drawable.H, findViewById<ImageView>(R.id.Va))
        ImageUtil.loadImage(this, R.drawable.H, findViewById<ImageView>(R.id.eb))

        // Shows the progress dialog and requests the edit flags. updateSensitive later dismisses
        // the dialog and enables or hides the gender and country controls.
        requestConfigRefresh()
    }

    /**
     * dismissAllowingStateLoss does not throw if the instance state has already been saved, so the
     * open country and confirm dialogs can be closed during teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        CoreUtils.unregister(this)
        dismissProgress()
        playListener = null
        audioManager?.release()
        countryDialog?.dismissAllowingStateLoss()
        countryDialog = null
        confirmDialog?.dismissAllowingStateLoss()
        confirmDialog = null
    }

    private fun findViews() {
        avatarLayout = findViewById<LinearLayout>(R.id.wa)
        avatarView = findViewById<ImageView>(R.id.x)
        birthView = findViewById<TextView>(R.id.I9)
        nickView = findViewById<TextView>(R.id.ra)
        voiceLayout = findViewById<LinearLayout>(R.id.B5)
        genderView = findViewById<TextView>(R.id.Ba)
        signatureView = findViewById<TextView>(R.id.aa)
        voiceView = findViewById<TextView>(R.id.Pa)
        genderLabel = findViewById<TextView>(R.id.A9)
        countryLabel = findViewById<TextView>(R.id.e9)
        genderArrow = findViewById<ImageView>(R.id.Wa)
        countryArrow = findViewById<ImageView>(R.id.Va)
        regionView = findViewById<TextView>(R.id.d9)
        avatarLayout!!.setOnClickListener(this)
        findViewById<View>(R.id.A5).setOnClickListener {
            // This entry passes the signed-in account uid, while the adapter callbacks at the end
            // pass userId.
            UIHelper.openModifyTopBg(this, SC.get(IUserService::class.java).profile.account.uid)
            SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100005", JsonParserUtil.toJson(BaseLogAction("35")))
        }
        findViewById<View>(R.id.w5).setOnClickListener(this)
        // This row opens the gender menu, not voice playback, and only after updateSensitive has
        // set canEditGender.
        voiceLayout?.setOnClickListener {
            if (canEditGender) {
                buildGenderMenu()
                CommonPopupDialog(this, "", genderMenuItems, ResUtils.getText(R.string.x)).show()
                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100005", JsonParserUtil.toJson(BaseLogAction("32")))
            }
        }
        findViewById<View>(R.id.x).setOnClickListener(this)
        findViewById<View>(R.id.t5).setOnClickListener(this)
        findViewById<View>(R.id.z5).setOnClickListener(this)
        findViewById<View>(R.id.x5).setOnClickListener(this)
        findViewById<View>(R.id.s5).setOnClickListener(this)
        toolBar = findViewById<BaseToolBar>(R.id.Q8)
    }

    private val genderMenuItems: MutableList<ButtonItem> = ArrayList()
    private fun buildGenderMenu() {
        // The two items are built once and reused. They call showGenderConfirm with 1 and 2, the
        // same codes that bindUserInfo maps to the gender labels.
        if (ListUtils.isEmpty(genderMenuItems)) {
            val item1 = ButtonItem(getStringRes(R.string.n0)) { showGenderConfirm(1) }
            val item2 = ButtonItem(getStringRes(R.string.o0)) { showGenderConfirm(2) }
            genderMenuItems.add(item1)
            genderMenuItems.add(item2)
        }
    }

    private fun init() {
        audioManager = AudioPlayAndRecordManager.getInstance()
        audioPlayer = audioManager!!.getAudioPlayer(this, null, WeakReference(playListener).get())
        val calendar = Calendar.getInstance()
        // The default picker starts at today. A click on the birth row replaces it with a picker
        // positioned on the stored birth date.
        datePickerDialog = DatePickerDialog.newInstance(this, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH), true)
    }

    private fun bindListeners() {
        voiceView!!.setOnClickListener { v -> toggleVoicePlay(v as TextView) }
        toolBar!!.setOnLeftImgBtnClickListener { finish() }
    }

    /**
     * 查询注册时的国家信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun queryRegisterCountries(countries: CountryInfo?) {
        // Dismisses the progress dialog shown by requestConfigUpdate, whatever the outcome. A
        // failed query shows the server message; a successful one with an empty or null country
        // list shows nothing.
        dismissProgress()
        if (countries?.isSuccess == true) {
            countries.allCountries?.takeIf { it.isNotEmpty() }?.let { list ->
                showCountryDialog(list, countries.recommendCountries, countries.defaultSelected)
            }
        } else {
            BellToast.showToast(countries?.msg)
        }
    }

    private var countryDialog: ModifyCountryDialog? = null
    private fun showCountryDialog(all: MutableList<AllCountry>, recommend: MutableList<AllCountry>?, defaultC: String?) {
        try {

            if (canEditCountry) {

                // An open dialog is reused instead of stacking a second one. The dismiss listener
                // below clears the field, so the next query builds a new dialog.
                if (countryDialog == null) {
                    countryDialog = ModifyCountryDialog.show(supportFragmentManager, all, recommend, defaultC)
                }
                // The listeners are set again on each call so they attach to the current dialog. A
                // blank shortName is ignored.
                countryDialog?.setOnConfirmListener {
                    shortName, fullName ->
                    if (!TextUtils.isEmpty(shortName)) {
                        showRegionConfirm(shortName, fullName)
                    }
                }
                countryDialog?.setOnDismissListener {
                    countryDialog = null
                }
            }
        } catch (e: Exception) {
            // Any failure while showing the dialog is only printed. No dialog appears, and the
            // progress dialog has already been dismissed.
            e.printStackTrace()
        }
    }

    private fun showProgress() {
        if (progressDialog == null) {
            progressDialog = BaseProgressDialog(this)
        }
        progressDialog!!.show()
    }

    private fun dismissProgress() {
        progressDialog?.dismiss()
    }

    private var confirmDialog: SecondaryConfirmDialog? = null
    private fun showGenderConfirm(type: Int) {
        // Only one confirm dialog exists at a time: the previous one is dismissed before the new
        // one is shown.
        confirmDialog?.dismissAllowingStateLoss()
        confirmDialog = null
        val genderStr = if (type == 1) resources.getString(R.string.n0) else resources.getString(R.string.o0)
        confirmDialog = SecondaryConfirmDialog.show(supportFragmentManager, resources.getString(R.string.Z0), resources.getString(R.string.a1, "“$genderStr”"))
        confirmDialog?.setOnResultListener { confirm ->
            if (confirm) {
                // No request is sent when the chosen code equals the current gender. A null
                // current gender always triggers an update.
                if (userInfo?.gender == null || userInfo!!.gender != type) {
                    updateGender(type)
                } else {
                    L.debug("UserInfoModifyActivity", "same gender")
                }
            }
        }
        confirmDialog?.setOnDismissListener {
            confirmDialog = null
        }
    }

    private fun showRegionConfirm(shortName: String, fullName: String) {
        confirmDialog?.dismissAllowingStateLoss()
        confirmDialog = null
        confirmDialog = SecondaryConfirmDialog.show(supportFragmentManager, resources.getString(R.string.X0), resources.getString(R.string.Y0, "“$fullName”"))
        confirmDialog?.setOnResultListener { confirm ->
            if (confirm) {
                // The check compares full names, but the update sends the short name as the
                // region.
                if (userInfo?.userRegionFull != fullName) {
                    updateRegion(shortName)
                } else {
                    L.debug("UserInfoModifyActivity", "same country")
                }
            }
        }
        confirmDialog?.setOnDismissListener {
            confirmDialog = null
        }
    }

    private var userInfo: UserInfo? = null
    private fun bindUserInfo(userInfo: UserInfo?) {
        if (userInfo == null) {
            return
        }
        ImageLoadUtils.loadAvatar(this, userInfo.avatar, avatarView)
        // birthText keeps the formatted yyyy-MM-dd string shown in the birth row.
        birthText = TimeUtils.format(userInfo.birth, "yyyy-MM-dd")
        birthView!!.text = birthText
        nickView!!.text = userInfo.nick
        signatureView!!.text = userInfo.signature ?: ""
        // Gender 1 and 2 map to the two menu labels. Any other value, including null, leaves the
        // row blank.
        when (userInfo.gender) {
            1 -> genderView!!.text = getStringRes(R.string.n0)
            2 -> genderView!!.text = getStringRes(R.string.o0)
            else -> genderView!!.text = ""
        }
        regionView?.text = userInfo.userRegionFull
    }


    private var birthText: String? = null

    private fun requestConfigUpdate() {
        // Progress is shown only when the app service is available. The answer arrives as a
        // CountryInfo event, which queryRegisterCountries handles.
        if (SC.get(IAppSvr::class.java) != null) {
            showProgress()
            SC.get(IAppSvr::class.java).configCtrl.queryCountries()
        }
    }

    private fun requestConfigRefresh() {
        if (SC.get(IAppSvr::class.java) != null) {
            showProgress()
            // The answer arrives as an AppEvent.UpdateSensitive event, which the updateSensitive
            // subscriber handles.
            SC.get(IAppSvr::class.java).configCtrl.updateSensitive()
        }
    }

    //地区的更新
    private fun updateRegion(region: String) {
        // Builds a partial UserInfo: only uid and the changed field are set, and every other field
        // keeps its UserInfo() default.
        val updateInfo = UserInfo()
        updateInfo.uid = SC.get(IUserService::class.java).profile.account.uid
        updateInfo.region = region
        saveUserInfo(updateInfo)
    }

    //性别的更新
    private fun updateGender(type: Int) {
        val updateInfo = UserInfo()
        updateInfo.uid = SC.get(IUserService::class.java).profile.account.uid
        updateInfo.gender = type
        saveUserInfo(updateInfo)
    }

    /**
     * 修改个人资料
     */
    private fun saveUserInfo(updateInfo: UserInfo) {
        showProgress()
        // The progress dialog stays up until onGetInfoSuccess or onUpdateUserInfoFailed dismisses
        // it.
        SC.get(IUserService::class.java).mgr.updateUserInfo(updateInfo)
    }

    private fun getStringRes(resId: Int): String {
        return resources.getString(resId)
    }

    private fun checkAvatarPermission() {
        L.info("UserInfoModifyActivity", "checkPermission avatar: " + SC.get(IUserService::class.java).profile.gifPermission.avatar)
        // With avatar permission 1, the user first chooses in UserPhotoDialog, whose callback says
        // whether only GIFs may be picked. Otherwise the picker opens with isOnlyGif false.
        if (SC.get(IUserService::class.java).profile.gifPermission.avatar == 1) {
            val dialog = UserPhotoDialog()
            dialog.arguments = bundleOf("type" to 1)
            dialog.setResultCallback { isOnlyGif -> takePhoto(isOnlyGif) }
            dialog.show(supportFragmentManager, "UserPhotoDialog")
        } else {
            takePhoto()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.x -> {
                checkAvatarPermission()
                avatarPickPending = true
                // Each row click also logs an event through logCtrl, with an action code of its
                // own.
                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100005", JsonParserUtil.toJson(BaseLogAction("30")))
            }

            R.id.t5 -> {
                // With a known profile, the picker is rebuilt on the stored birth date. The month
                // from TimeUtils.getMonth is lowered by one for the picker, matching the month + 1
                // applied in onDateSet.
                userInfo?.let { userInfo ->
                    val year = TimeUtils.getYear(userInfo.birth)
                    val month = TimeUtils.getMonth(userInfo.birth)
                    datePickerDialog = DatePickerDialog.newInstance(this, year, month - 1, TimeUtils.getDay(userInfo.birth), true)
                }
                datePickerDialog!!.setCloseOnSingleTapDay(true)
                // The latest selectable year is 18 years before the current one, so a current year
                // Y gives Y − 18. If the year lookup returns 0 or less, the fixed 2019 is used
                // instead.
                var maxYear = TimeUtils.getYear(Calendar.getInstance().timeInMillis)
                if (maxYear > 0) {
                    maxYear -= 18
                } else {
                    maxYear = 2019
                }
                datePickerDialog!!.setYearRange(1970, maxYear)
                datePickerDialog!!.show(supportFragmentManager, "DATEPICKER_TAG_1")
                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100005", JsonParserUtil.toJson(BaseLogAction("33")))
            }

            R.id.z5 -> {
                // onActivityResult treats request code 3 as a new nickname and code 4 as a new
                // signature.
                UIHelper.openModifyInfo(this, 3, getStringRes(R.string.m))
                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100005", JsonParserUtil.toJson(BaseLogAction("31")))
            }

            R.id.x5 -> {
                UIHelper.openModifyInfo(this, 4, getStringRes(R.string.v3))
                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100005", JsonParserUtil.toJson(BaseLogAction("34")))
            }

            R.id.w5 -> {
                if (canEditCountry) {
                    // The country list is queried only when editing is allowed. The dialog appears
                    // from queryRegisterCountries once the answer arrives.
                    requestConfigUpdate()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled or failed results are logged and ignored.
        if (resultCode != RESULT_OK) {
            L.debug(UserInfoModifyActivity::class.java.simpleName, "return is not ok,resultCode=$resultCode")
            return
        }
        L.info("UserInfoModifyActivity", "onActivityResult requestCode: $requestCode")
        when (requestCode) {
            // The nickname is shown right away and also saved to the server.
            3 -> {
                val nick = data!!.getStringExtra("contentNick")
                nickView!!.text = nick
                val updateInfo = UserInfo()
                updateInfo.uid = SC.get(IUserService::class.java).profile.account.uid
                updateInfo.nick = nick
                saveUserInfo(updateInfo)
            }

            // The signature is applied only to the local userInfo and the view; no saveUserInfo
            // call is made here.
            4 -> {
                val signature = data!!.getStringExtra("content")
                if (userInfo != null) {
                    userInfo!!.signature = signature
                }

                signatureView?.text = signature
            }

            else -> {
            }
        }
    }

    override fun onDateSet(dialog: DatePickerDialog, year: Int, month: Int, day: Int) {
        // Builds a zero-padded yyyy-MM-dd string from the zero-based month. For example, year
        // 1990, month 2 and day 5 give "1990-03-05".
        val dateText = year.toString() + "-" + ((month + 1).takeIf { it >= 10 } ?: "0${month + 1}") + "-" + (day.takeIf { it >= 10 } ?: "0${day}")
        val updateInfo = UserInfo()
        updateInfo.uid = SC.get(IUserService::class.java).profile.account.uid
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val date = simpleDateFormat.parse(dateText)
        val currentTime = Calendar.getInstance().timeInMillis
        val currentYear = TimeUtils.getYear(currentTime)
        val currentMonth = TimeUtils.getMonth(currentTime)
        val currentDay = TimeUtils.getDay(currentTime)
        L.debug("UserInfoModifyActivity", "selected year $year ,$month , $day : $currentYear $currentMonth $currentDay")
        // 未满18岁不允许设置
        if (currentYear - year == 18) {
            if (currentMonth - month - 1 == 0) {
                if (currentDay - day < 0) {
                    BellToast.showToast(getString(R.string.D0))
                    return
                }
            } else if (currentMonth - month - 1 < 0) {
                BellToast.showToast(getString(R.string.D0))
                return
            }
        } else if (currentYear - year < 18) {
            BellToast.showToast(getString(R.string.D0))
            return
        }

        // Reached only at an age of 18 or more. The parsed date is sent as epoch milliseconds.
        updateInfo.birth = date.time
        saveUserInfo(updateInfo)
    }


    private fun takePhoto(isOnlyGif: Boolean = false) {
        L.info("UserInfoModifyActivity", "takePhoto isOnlyGif: $isOnlyGif")
        // A new pick discards the keys of any unfinished earlier upload, so late events for those
        // files no longer match.
        uploadedPaths.clear()
        PhotoPicker.openAvatarPicker(supportFragmentManager, true, isOnlyGif, object : PhotoPicker.OnResultCallbackListener {
            override fun onResult(result: List<PhotoPicker.MediaData>?) {
                if (result != null) {
                    val mediaData = result.firstOrNull()
                    if (mediaData != null) {
                        val filePath = mediaData.availablePath()
                        L.info("UserInfoModifyActivity", "takePhoto filePath = $filePath")
                        if (mediaData.isGIF) {
                            handleGifPicked(mediaData)
                        } else {
                            if (!filePath.isNullOrEmpty()) {
                                // onUploadSuccess rebuilds this key from the event's originalUrl
                                // to recognise the upload.
                                uploadedPaths[CommonConstant.uploadStaticImageKey + CommonConstant.separator + filePath] = null
                                CoreManager.getCore(IFileCore::class.java).upload(File(filePath), 0)
                            }
                        }
                    }

                }
            }

            override fun onCancel() {
                L.info("UserInfoModifyActivity", "takePhoto onCancel")
            }
        })

    }

    private fun handleGifPicked(mediaData: PhotoPicker.MediaData) {
        val gifFirstPath = mediaData.firstFramePath
        // The first frame is uploaded only when the picker supplied one. Without it,
        // onUploadSuccess submits the GIF alone.
        if (gifFirstPath != null) {
            L.info("UserInfoModifyActivity", "handleGiftCropResult data firstFramePath : ${mediaData.firstFramePath}")
            uploadedPaths[CommonConstant.uploadGifFirstFrameKey + CommonConstant.separator + gifFirstPath] = null
            CoreManager.getCore(IFileCore::class.java).upload(File(gifFirstPath), 0)
        }

        val filePath = mediaData.availablePath()
        if (filePath != null) {
            L.info("UserInfoModifyActivity", "handleGiftCropResult data mediaData.availablePath : $filePath")
            uploadedPaths[CommonConstant.uploadGifKey + CommonConstant.separator + filePath] = null
            CoreManager.getCore(IFileCore::class.java).upload(File(filePath), 0)
            // This progress dialog is dismissed by uploadAvatar or by onUploadFailed.
            showProgress()
        }
    }

    /**
     * 查询修改个人资料的结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUpdateUserInfoFailed(event: UserEvent.OnUpdateUserInfoFailed) {
        dismissProgress()
        BellToast.showToast(event.errorMsg)
    }

    /**
     * 查询修改个人资料的结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetInfoSuccess(event: UserEvent.OnGetUserInfoSuccess) {
        dismissProgress()
        val userInfoCopy = event.userInfo
        // Only a profile for userId is bound, after which the edit flags are requested again.
        if (userInfoCopy != null && userInfoCopy.uid == userId) {
            userInfo = userInfoCopy
            bindUserInfo(userInfo)
            requestConfigRefresh()
        }
    }

    /**
     * 查询文件上传的结果
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadSuccess(event: OldLoginEvent.OnUploadSuccess) {
        val originalUrl = event.originalUrl
        val url = event.url
        L.info("UserInfoModifyActivity", "OnUploadSuccess originalUrl:$originalUrl \n url: $url")
        // A static upload completes with its single event: its URL goes straight to uploadAvatar.
        if (uploadedPaths.containsKey(CommonConstant.uploadStaticImageKey+ CommonConstant.separator+originalUrl)) {
            uploadAvatar(url, null)
            uploadedPaths.clear()
        } else {
            val gifFirstKey = CommonConstant.uploadGifFirstFrameKey + CommonConstant.separator + originalUrl
            val gifKey =CommonConstant.uploadGifKey+ CommonConstant.separator +  originalUrl
            // For a GIF, the event's URL is stored under whichever key matches its local path. The
            // scan below then reads both stored URLs.
            if (uploadedPaths.containsKey(gifFirstKey)) {
                uploadedPaths[gifFirstKey] = url
            }
            if(uploadedPaths.containsKey(gifKey)) {
                uploadedPaths[gifKey] = url
            }
            var gifFirstFrameUrl = ""
            var gifUrl = ""
            uploadedPaths.entries.forEach {
                if (!StrUtils.isEmpty(it.key) && it.key.startsWith(CommonConstant.uploadGifFirstFrameKey + CommonConstant.separator))  {
                    gifFirstFrameUrl = it.value ?: ""
                }
                if (!StrUtils.isEmpty(it.key) && it.key.startsWith(CommonConstant.uploadGifKey + CommonConstant.separator)) {
                    gifUrl = it.value ?: ""
                }
            }
            // Submits once the GIF URL is known and either the first-frame URL is known or no
            // first-frame upload was registered. For example, if the frame event comes first,
            // frameUrl is set but gifUrl is empty, so nothing is sent. The GIF event then makes
            // both URLs present and triggers the submit.
            if (!StrUtils.isEmpty(gifUrl) && (!StrUtils.isEmpty(gifFirstFrameUrl) || uploadedPaths.keys.none { it.startsWith(CommonConstant.uploadGifFirstFrameKey + CommonConstant.separator) })) {
                uploadAvatar(gifUrl, gifFirstFrameUrl)
                uploadedPaths.clear()
            }
            L.info("UserInfoModifyActivity", "OnUploadSuccess result file:  gifFirstFrameUrl - ${gifFirstFrameUrl} , gifUrl - ${gifUrl} ")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadFailed(event: OldLoginEvent.OnUploadFailed) {
        // Any failed upload clears all pending keys, so the other half of a GIF pair can no longer
        // complete a submission.
        BellToast.showToast(getStringRes(R.string.V3))
        uploadedPaths.clear()
        dismissProgress()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateSensitive(sensitive: AppEvent.UpdateSensitive?) {
        dismissProgress()
        // A null event only dismisses the progress dialog; both flags keep their previous values.
        sensitive?.let {
            L.debug("UserInfoModifyActivity", "updateSensitive canGender:${sensitive.canGender} canCountry:${sensitive.canCountry}")
            // A flag of 1 enables editing. Any other value hides the label with GONE and the arrow
            // with INVISIBLE, which keeps the arrow's layout space.
            if (it.canGender == 1) {
                genderLabel?.visibility = View.VISIBLE
                genderArrow?.visibility = View.VISIBLE
                canEditGender = true
            } else {
                genderLabel?.visibility = View.GONE
                genderArrow?.visibility = View.INVISIBLE
                canEditGender = false
            }
            if (it.canCountry == 1) {
                countryLabel?.visibility = View.VISIBLE
                countryArrow?.visibility = View.VISIBLE
                canEditCountry = true
            } else {
                countryLabel?.visibility = View.GONE
                countryArrow?.visibility = View.INVISIBLE
                canEditCountry = false
            }
        }
    }

    private fun uploadAvatar(url: String?, firstFrameUrl: String?) {
        val updateInfo = UserInfo()
        updateInfo.uid = SC.get(IUserService::class.java).profile.account.uid
        if (!TextUtils.isEmpty(url)) {
            // A URL ending in .gif becomes dynamicAvatar, with the first-frame URL as the static
            // avatar when present. Any other URL becomes avatar. An empty URL still sends an
            // update that carries only uid.
            if (url!!.endsWith(".gif")) {
                updateInfo.dynamicAvatar = url
                if (!StrUtils.isEmpty(firstFrameUrl)) {
                    updateInfo.avatar = firstFrameUrl
                }
            } else {
                updateInfo.avatar = url
            }
        }
        saveUserInfo(updateInfo)
        dismissProgress()
    }

    fun initData() {
    }

    // ***********************************语音播放逻辑相关***********************************************
    private fun updateVoiceIcon() {
        // Any state other than NONE or PLAYING leaves the icon unchanged.
        if (voiceState == PlayState.NONE) {
            setVoiceIcon(voiceView, R.drawable.J1)
        } else if (voiceState == PlayState.PLAYING) {
            setVoiceIcon(voiceView, R.drawable.K1)
        }
    }

    private fun setVoiceIcon(tvVoice: TextView?, drawId: Int) {
        // The bounds are set explicitly because setCompoundDrawables, unlike its
        // WithIntrinsicBounds variant, draws with the bounds the drawable already holds.
        val drawable = resources.getDrawable(drawId)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        tvVoice!!.setCompoundDrawables(drawable, null, null, null)
    }

    /**
     * 开始或停止播放声音
     */
    private fun toggleVoicePlay(tvVoice: TextView) {
        // Playback starts only from NONE with a non-empty voiceUrl, and a tap while PLAYING stops
        // it. With an empty URL, a tap in NONE does nothing.
        if (voiceState == PlayState.NONE && !StringUtils.isEmpty(voiceUrl)) {
            voiceState = PlayState.PLAYING
            setVoiceIcon(tvVoice, R.drawable.K1)
            if (!StringUtils.isEmpty(voiceUrl)) {
                audioPlayer!!.setDataSource(voiceUrl)
                audioManager!!.play()
            }
        } else if (voiceState == PlayState.PLAYING) {
            voiceState = PlayState.NONE
            setVoiceIcon(tvVoice, R.drawable.J1)
            audioManager!!.stopPlay()
        }
    }

    override fun onAddClick() {
        // Both adapter callbacks open the top-background editor for userId. An item click with a
        // null photo does nothing.
        UIHelper.openModifyTopBg(this, userId)
    }

    override fun onItemClick(position: Int, userPhoto: UserPhoto?) {
        userPhoto?.let {
            UIHelper.openModifyTopBg(this, userId)
        }
    }

    companion object
}

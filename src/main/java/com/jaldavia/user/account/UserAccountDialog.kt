/*
 * Shows a bottom-anchored dialog that cannot be cancelled, where the user changes avatar and
 * nickname, types two matching text values, picks an account type, or links the account through
 * Google or Huawei sign-in. Listeners set in setListener call UserVM (bindInfo, bindSocialAccount,
 * bindSocialAccountHms). LiveData results come back through the observers in initDataObserver,
 * which close the loading dialog, refresh user and award state, and may close this dialog. Avatar
 * images come from PhotoPicker or a UCrop crop in onActivityResult and are uploaded through
 * IFileCore; onUploadSuccess keeps the URL for bindInfo. EventBus handlers work only between the
 * register call in setView and the unregister call in onDestroyView.
 */
package com.jaldavia.user.account

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.TextView.OnEditorActionListener
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import com.base.core.BaseAction1
import com.base.core.BaseApp
import com.base.core.auth.OldLoginEvent
import com.base.core.channel.ChannelServiceProvider
import com.base.core.file.IFileCore
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.core.utils.isVisible
import com.base.core.utils.lp
import com.base.core.utils.onSingleClick
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.data.LoadStatus
import com.jaldavia.mobile.common.dialog.DialogManager
import com.jaldavia.mobile.ui.common.widget.dialog.CommonPopupDialog
import com.jaldavia.mobile.ui.widget.MyTextWatcher
import com.jaldavia.mobile.ui.widget.dialog.RewardDialog
import com.jaldavia.mobile.utils.FileUtil
import com.jaldavia.mobile.utils.GoogleLoginUtils
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.album.PhotoPicker
import com.jaldavia.service.api.MgUserLocalDataManager
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.app.metrics.EventHelper
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.UserEvent
import com.jaldavia.service.api.user.bean.GoogleTokenId
import com.jaldavia.service.api.user.bean.UserBindAwardInfo
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.jaldavia.user.R
import com.jaldavia.user.UserAction
import com.jaldavia.user.UserVM
import com.jaldavia.user.databinding.UserDialogFragmentAccountBinding
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.ImeUtil
import com.dalvenix.core.util.JsonParserUtil
import com.dalvenix.core.util.LimitClickUtils
import com.pelridor.erban.libcommon.widget.ButtonItem
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.yalantis.ucrop.UCrop
import java.io.File
import java.lang.reflect.Field
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserAccountDialog : MVVMBaseDialogFragment<UserVM>() {

    companion object

    /**
     * Assigned in getContentView, so any access before that point throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: UserDialogFragmentAccountBinding

    /**
     * Destination URI for the UCrop output, set in onPhotoCameraSuccess; while it is still null,
     * onActivityResult ignores even a successful crop result.
     */
    private var tempImageUri: Uri? = null

    /**
     * Holds the URL from the latest OldLoginEvent.OnUploadSuccess; it stays empty until such an
     * event arrives, and that empty value is passed unchanged to bindInfo.
     */
    private var uploadedAvatarUrl: String = ""

    /**
     * Toggled by editIcon; its value is handed to setNewPasswordHidden before it flips, so the
     * masking state trails the flag by one tap.
     */
    private var newPasswordHidden: Boolean = false


    /**
     * Same toggle pattern as newPasswordHidden, driven by cameraIcon and applied to phoneInput.
     */
    private var repeatPasswordHidden: Boolean = false


    /**
     * The getter ignores the backing field, so every read returns the live, trimmed text of
     * nicknameInput.
     */
    private var nicknameText: String = ""
        get() = binding.nicknameInput.text.toString().trim()

    /**
     * Reads emailInput, trimmed, on every access; the submit check and bindInfo both use this
     * value.
     */
    private var newPasswordText: String = ""
        get() = binding.emailInput.text.toString().trim()

    /**
     * Reads phoneInput, trimmed, on every access; it is only compared against newPasswordText and
     * never sent.
     */
    private var repeatPasswordText: String = ""
        get() = binding.phoneInput.text.toString().trim()

    /**
     * 1 while emailValue is the selected option (the default), 2 after phoneValue is tapped;
     * passed as the third bindInfo argument.
     */
    private var accountType: Int = 1

    /**
     * Created on the first showLoadingDialog call; until then dismissLoadingDialog does nothing.
     */
    private var dialogManager: DialogManager? = null

    /**
     * Decides which rows setView and the row-switch listeners show, and which log action the
     * submit button records.
     */
    private var isBound: Boolean = false

    /**
     * Last computed visibility of the award frames. The award observer reads the old value before
     * overwriting it, and the bind observers use it to decide whether to close right away.
     */
    private var canGetReward: Boolean = false

    /**
     * Latest award data from the view model, possibly null; showRewardAndDismiss reads goldNum
     * from it.
     */
    private var bindAwardInfo: UserBindAwardInfo? = null

    /**
     * Throttles the four sign-in frames with a 3000 ms window keyed by view id.
     */
    private val clickLimiter = LimitClickUtils()

    /**
     * Wraps an action code in BaseLogAction and serialises it to JSON; every tryLogEvents call
     * here uses event id "100008" and differs only by this action string.
     */
    private fun createLog(action: String): String = JsonParserUtil.toJson(BaseLogAction(action))

    /**
     * Edit-info layout (true) uses dimen m for the top margin and l for the other three sides;
     * false uses l on all four. If lp() returns null, the margins are left as they are.
     */
    private fun setCloseIconMargin(isEditInfoView: Boolean) {
        binding.closeIv.lp()?.also { layoutParams ->
            if (isEditInfoView) {
                val margin = ResUtils.getDimen(R.dimen.l)
                val topMargin = ResUtils.getDimen(R.dimen.m)
                layoutParams.setMargins(
                    margin,
                    topMargin,
                    margin,
                    margin
                )
            } else {
                val margin = ResUtils.getDimen(R.dimen.l)
                layoutParams.setMargins(
                    margin,
                    margin,
                    margin,
                    margin
                )
            }
        }
    }

    /**
     * Sets DialogFragment's private mDismissed to false and mShownByMe to true through reflection,
     * then adds the fragment itself. If a field lookup or write throws, the stack trace is printed
     * and the remaining steps still run.
     */
    fun showDialogForcibly(manager: FragmentManager, tag: String?) {
        var mDismissed: Field? = null
        try {
            mDismissed = DialogFragment::class.java.getDeclaredField("mDismissed")
            mDismissed.isAccessible = true
            mDismissed[this] = false
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        var mShownByMe: Field? = null
        try {
            mShownByMe = DialogFragment::class.java.getDeclaredField("mShownByMe")
            mShownByMe.isAccessible = true
            mShownByMe[this] = true
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        // commitAllowingStateLoss lets the add go through even after the FragmentManager has saved
        // state, at the cost of the add not surviving a state restore.
        ft.commitAllowingStateLoss()
    }

    override fun getContentView(): View {
        binding = UserDialogFragmentAccountBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun getHeight(): Int {
        return WindowManager.LayoutParams.WRAP_CONTENT
    }

    override fun getWidth(): Int {
        // getDimension returns pixels as a float; toInt truncates, so 359.7 becomes 359.
        return BaseApp.gContext.resources.getDimension(R.dimen.y).toInt()
    }

    /**
     * Registers the three observers before queryBindAwardInfo is called at the end, so the first
     * award result has an observer waiting.
     */
    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.getBindInfoResult().observe(this){ data ->
            dismissLoadingDialog()

            // On Finish, refreshRewardInfo re-queries only while an award is showing. The dialog
            // closes at once if the bind-email row is visible or no reward is claimable. Otherwise
            // it stays open until the award observer sees the award claimed and calls
            // showRewardAndDismiss.
            if (data.loadStatus == LoadStatus.Finish) {
                refreshRewardInfo()
                mViewModel.refreshUserState()
                BellToast.showToast(ResUtils.getText(R.string.i0))
                if (binding.bindEmailRow.isVisible || !canGetReward) {
                    dismissAllowingStateLoss()
                }
            } else if (data.loadStatus == LoadStatus.LoadFailed) {
                // A load failure shows the message under both input fields; a null message becomes
                // an empty label.
                showPasswordError(false, data.message ?: "")
            } else if (data.loadStatus == LoadStatus.RefreshFailed) {
                // Any other status only closes the loading dialog, which already happened above.
                BellToast.showToast(data.message)
            }
        }

        // The emitted value is not read, so every emission runs the success path: refresh, post
        // OnBindSocialAccountSucceedEvent, toast, and the same close rule as above.
        mViewModel.getBindAccountResult().observe(this){ result ->
            refreshRewardInfo()
            mViewModel.refreshUserState()
            CoreUtils.send(UserEvent.OnBindSocialAccountSucceedEvent())
            dismissLoadingDialog()
            BellToast.showToast(ResUtils.getText(R.string.i0))
            if (binding.bindEmailRow.isVisible || !canGetReward) {
                dismissAllowingStateLoss()
            }
        }

        mViewModel.getBindAwardInfo().observe(this){ data ->
            bindAwardInfo = data
            // Claimable only for non-null data with enable == 1 and hasBound == 0; for example,
            // enable 1 with hasBound 1 gives false.
            val shouldRewardViewVisible =
                data != null && data.enable == 1 && data.hasBound == 0
            L.info(
                "UserAccountDialog", "mUserBindAwardData " +
                        "mIsAbleToGetReward: $canGetReward, shouldRewardViewVisible: $shouldRewardViewVisible" +
                        ", mSignUpRewardInfo: $bindAwardInfo"
            )
            // Fires only on a true-to-false transition, such as a refresh after binding that
            // reports hasBound 1. The first emission never fires it, because canGetReward starts
            // false.
            if (canGetReward && !shouldRewardViewVisible) {
                showRewardAndDismiss()
            }
            // Must be assigned after the transition check above, or the previous state would be
            // lost.
            canGetReward = shouldRewardViewVisible
            binding.profileFrame1.vg(shouldRewardViewVisible)
            // Frames 3 and 4 also require ChannelServiceProvider.isHuawei().
            binding.profileFrame3.vg(ChannelServiceProvider.isHuawei() && shouldRewardViewVisible)
            binding.profileFrame2.vg(shouldRewardViewVisible)
            binding.profileFrame4.vg(ChannelServiceProvider.isHuawei() && shouldRewardViewVisible)

            // Labels get "+" plus goldNum, so goldNum 50 shows "+50"; they are filled even while
            // the frames are hidden, and null data leaves them unchanged.
            data?.let { info ->
                val reward = "+${info.goldNum}"
                binding.nicknameLabel.text = reward
                binding.birthdayLabel.text = reward
                binding.genderLabel.text = reward
                binding.regionLabel.text = reward
            }

        }
        mViewModel.queryBindAwardInfo()
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The HMS controller gets the result first; when it returns true, nothing else runs. A
        // null controller gives null == true, which is false, so the result falls through to crop
        // handling. In the callback, code 0 starts the Huawei login and other codes are toasted;
        // for example, 7 shows "returnCode=7".
        if (SC.of(IUserService::class.java).mgr.hmsCorePayCtrl?.handleActivityResult(requestCode, resultCode,
                data) { code: Int, _: String? ->
                    when (code) {
                        0 -> startHuaweiLogin()
                        6000 ->
                            BellToast.showToast(getString(R.string.H))
                        else -> {
                            BellToast.showToast("returnCode=$code")
                        }
                    }
                } == true
        ) return


        // 头像的拍照取回
        if (requestCode == UCrop.REQUEST_CROP) {
            // Needs both RESULT_OK and a destination URI. The preview loads straight from the URI,
            // but the upload happens only if the URI resolves to a non-empty file path.
            if (resultCode == Activity.RESULT_OK && tempImageUri != null) {
                val filePath =  FileUtil.getRealPathFromUri(
                    BaseApp.gContext, tempImageUri!!
                )
                ImageLoadUtils.loadUri(context, tempImageUri, binding.avatarImage)
                L.info("UserAccountDialog", "filePath = $filePath")
                if (!TextUtils.isEmpty(filePath)) {
                    CoreManager.i(IFileCore::class.java).upload(File(filePath), 0)
                }
            } else if (resultCode == UCrop.RESULT_ERROR && data != null) {
                L.error("UserAccountDialog", "crop exception: ", UCrop.getError(data))
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets GoogleLoginUtils when the fragment itself is destroyed, which is later than
        // onDestroyView.
        GoogleLoginUtils.reset()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Hides the keyboard for each of the three inputs, since any of them may hold focus.
        ImeUtil.hideSoftInput(context, binding.nicknameInput)
        ImeUtil.hideSoftInput(context, binding.emailInput)
        ImeUtil.hideSoftInput(context, binding.phoneInput)
        // Pairs with the register call in setView; after this, none of the @Subscribe handlers
        // receive events.
        CoreUtils.unregister(this)
    }

    override fun onEmpty(apiCode: Int) {
        super.onEmpty(apiCode)
        dismissLoadingDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGoogleTokenId(event: GoogleTokenId) {
        // Handles only type 4 token events and ignores every other type. On failure it toasts
        // errMsg, or the q1 string when errMsg is empty.
        if (event.type == 4) {
            if (event.isSuccess) {
                bindGoogleToken(event.tokenId)
            } else {
                var msg = event.errMsg
                if (TextUtils.isEmpty(msg)) msg = getString(R.string.q1)
                BellToast.showToast(msg)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPhotoCameraSuccess(success: UserAction.OnPhotoCameraSuccess) {
        // Prefers the app's external files directory and falls back to the cache directory; the
        // file name is the current time in milliseconds plus ".jpg".
        var dir = BaseApp.gContext.getExternalFilesDir(null)
        if (dir == null) {
            dir = BaseApp.gContext.cacheDir
        }
        if (dir != null) {
            tempImageUri = Uri.parse(
                "file:///" + dir.path + "/" + System.currentTimeMillis()
                        + ".jpg"
            )
            L.info("UserAccountDialog", "onPhotoCameraSuccess mUriTempFile: $tempImageUri")
            if (tempImageUri != null) {
                // Crops to a 1:1 ratio capped at 800x800 pixels and is started on the host
                // activity.
                UCrop.of(success.uri, tempImageUri!!)
                    .withAspectRatio(1F, 1F)
                    .withMaxResultSize(800, 800)
                    .start(requireActivity())
            }
        }
    }


    /**
     * Shows the tip text and closes the loading dialog.
     */
    override fun onTip(apiCode: Int, msg: String) {
        super.onTip(apiCode, msg)
        BellToast.showToast(msg)
        dismissLoadingDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadFailed(failed: OldLoginEvent.OnUploadFailed) {
        // Reports the event's string form to the log controller and toasts; uploadedAvatarUrl
        // keeps any earlier successful URL.
        SC.of(IAppSvr::class.java).logCtrl.reportError(
            "errorMsg:$failed", "class:UserAccountDialog,fun:onUploadFailed num:667"
        )
        BellToast.showToast(ResUtils.getText(R.string.m2))
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadSuccess(success: OldLoginEvent.OnUploadSuccess) {
        // A later upload overwrites an earlier one, so bindInfo sends the most recent URL.
        uploadedAvatarUrl = success.url
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads the current avatar only when it is non-null and non-empty; otherwise the layout's
        // default image stays.
        SC.of(IUserService::class.java).profile.userInfo.avatar?.let {
            if (!TextUtils.isEmpty(it)) {
                ImageLoadUtils.loadImageAuto(
                    context, it, binding.avatarImage
                )
            }
        }
    }

    override fun setListener() {
        super.setListener()
        // Logs action 2, then opens the camera/gallery chooser.
        binding.avatarFrame.setOnClickListener {
            SC.of(IAppSvr::class.java).logCtrl.tryLogEvents(
                "100008", createLog("2")
            )
            showAvatarPickerDialog()
        }

        binding.bindPhoneRow.setOnClickListener {
            SC.of(IAppSvr::class.java).logCtrl.tryLogEvents(
                "100008", createLog("3")
            )
            // Swaps the row for the nickname input, then waits 100 ms so the input is visible
            // before it takes focus and the keyboard opens.
            binding.bindPhoneRow.visibility = View.GONE
            binding.nicknameInput.visibility = View.VISIBLE
            mHandler.postDelayed({
                binding.nicknameInput.requestFocus()
                ImeUtil.showSoftInput(requireContext(), binding.nicknameInput)
            }, 100L)
        }

        binding.editIcon.setOnClickListener {
            // Example: on the first tap the flag is false, so setNewPasswordHidden(false) clears
            // the mask, then the flag becomes true and the icon is selected; the second tap passes
            // true and masks the text again.
            setNewPasswordHidden(newPasswordHidden)
            newPasswordHidden = !newPasswordHidden
            binding.editIcon.isSelected = newPasswordHidden
        }

        binding.cameraIcon.setOnClickListener {
            // Same one-tap lag as editIcon, applied to phoneInput.
            setRepeatPasswordHidden(repeatPasswordHidden)
            repeatPasswordHidden = !repeatPasswordHidden
            binding.cameraIcon.isSelected = repeatPasswordHidden
        }
        binding.birthdayValue.setOnClickListener {
            // Checks run in order: an empty first value shows W0, then any mismatch shows X0.
            // Trimming happens first, so "abc" and "abc " count as equal.
            if (TextUtils.isEmpty(newPasswordText)) {
                BellToast.showToast(ResUtils.getText(R.string.W0))
                return@setOnClickListener
            }

            if (newPasswordText != repeatPasswordText) {
                BellToast.showToast(ResUtils.getText(R.string.X0))
                return@setOnClickListener
            }

            showLoadingDialog()
            // Only the log action depends on isBound: 5 when bound, 6 otherwise.
            if (isBound) {
                SC.of(IAppSvr::class.java).logCtrl.tryLogEvents(
                    "100008", createLog("5")
                )
            } else {
                SC.of(IAppSvr::class.java).logCtrl.tryLogEvents(
                    "100008", createLog("6")
                )
            }

            // Sends the emailInput text, the nickname, accountType and the uploaded avatar URL,
            // which may be empty.
            mViewModel.bindInfo(
                newPasswordText,
                nicknameText,
                accountType,
                uploadedAvatarUrl
            )
        }


        binding.emailValue.setOnClickListener {
            SC.of(IAppSvr::class.java).logCtrl.tryLogEvents(
                "100008", createLog("4")
            )
            // Both option chips log action 4; they differ only in the type value and in which chip
            // gets the selected colours and background.
            accountType = 1
            binding.phoneValue.setTextColor(Color.parseColor("#999999"))
            binding.emailValue.setTextColor(Color.parseColor("#ffffff"))
            binding.emailValue.setBackgroundResource(R.drawable.z1)
            binding.phoneValue.setBackgroundResource(R.drawable.A1)
        }

        binding.phoneValue.setOnClickListener {
            SC.of(IAppSvr::class.java).logCtrl.tryLogEvents(
                "100008", createLog("4")
            )
            accountType = 2
            binding.emailValue.setTextColor(Color.parseColor("#999999"))
            binding.phoneValue.setTextColor(Color.parseColor("#ffffff"))
            binding.emailValue.setBackgroundResource(R.drawable.A1)
            binding.phoneValue.setBackgroundResource(R.drawable.z1)
        }

        binding.bindBackRow.setOnClickListener {
            // Leaves the bind-email view: it takes the normal close-icon margins and restores
            // passwordRow or realNameRow by isBound.
            setCloseIconMargin(false)
            binding.bindEmailRow.visibility = View.GONE
            if (isBound) {
                binding.passwordRow.visibility = View.GONE
                binding.realNameRow.visibility = View.VISIBLE
            } else {
                binding.passwordRow.visibility = View.VISIBLE
                binding.realNameRow.visibility = View.GONE
            }
            SC.of(IAppSvr::class.java).logCtrl.tryLogEvents(
                "100008", createLog("9")
            )
        }

        // Makes the same view changes as bindBackRow and differs only in logging action 10 instead
        // of 9.
        binding.addressRow.setOnClickListener {
            setCloseIconMargin(false)
            binding.bindEmailRow.visibility = View.GONE
            if (isBound) {
                binding.passwordRow.visibility = View.GONE
                binding.realNameRow.visibility = View.VISIBLE
            } else {
                binding.passwordRow.visibility = View.VISIBLE
                binding.realNameRow.visibility = View.GONE
            }

            SC.of(IAppSvr::class.java).logCtrl.tryLogEvents(
                "100008", createLog("10")
            )
        }

        binding.companyRow.setOnClickListener {
            // Opens the bind-email view with the edit-info margins; isBound chooses whether
            // bindBackRow or addressRow is the way back.
            setCloseIconMargin(true)
            binding.bindEmailRow.visibility = View.VISIBLE
            if (isBound) {
                binding.bindBackRow.visibility = View.VISIBLE
                binding.addressRow.visibility = View.GONE
            } else {
                binding.bindBackRow.visibility = View.GONE
                binding.addressRow.visibility = View.VISIBLE
            }
            binding.passwordRow.visibility = View.GONE
            binding.realNameRow.visibility = View.GONE
        }

        // Does the same as companyRow and logs nothing.
        binding.schoolRow.setOnClickListener {
            setCloseIconMargin(true)
            binding.bindEmailRow.visibility = View.VISIBLE
            if (isBound) {
                binding.bindBackRow.visibility = View.VISIBLE
                binding.addressRow.visibility = View.GONE
            } else {
                binding.bindBackRow.visibility = View.GONE
                binding.addressRow.visibility = View.VISIBLE
            }
            binding.passwordRow.visibility = View.GONE
            binding.realNameRow.visibility = View.GONE
        }

        binding.decorFrame.setOnClickListener {
            // Taps within 3000 ms of the last accepted tap on this view are dropped; the token
            // result comes back through onGoogleTokenId.
            if (clickLimiter.isFastClick(it.id, 3000)) return@setOnClickListener

            startGoogleLogin()

            SC.of(IAppSvr::class.java).logCtrl.tryLogEvents(
                "100008", createLog("11")
            )
        }


        binding.vipFrame.setOnClickListener {
            if (clickLimiter.isFastClick(it.id, 3000)) return@setOnClickListener

            // Starts the Huawei flow through startHuaweiAuth and logs action 14; badgeFrame and
            // photoFrame repeat the Google and Huawei paths.
            startHuaweiAuth()
            SC.of(IAppSvr::class.java).logCtrl.tryLogEvents(
                "100008", createLog("14")
            )
        }

        binding.badgeFrame.setOnClickListener {
            if (clickLimiter.isFastClick(it.id, 3000)) return@setOnClickListener

            startGoogleLogin()
            SC.of(IAppSvr::class.java).logCtrl.tryLogEvents(
                "100008", createLog("11")
            )
        }

        binding.photoFrame.setOnClickListener {
            if (clickLimiter.isFastClick(it.id, 3000)) return@setOnClickListener

            startHuaweiAuth()
            SC.of(IAppSvr::class.java).logCtrl.tryLogEvents(
                "100008", createLog("14")
            )
        }

        // Requests focus explicitly and logs action 7; phoneInput does the same with action 8.
        binding.emailInput.setOnClickListener {
            binding.emailInput.requestFocus()
            SC.of(IAppSvr::class.java).logCtrl.tryLogEvents(
                "100008", createLog("7")
            )
        }

        binding.phoneInput.setOnClickListener {
            binding.phoneInput.requestFocus()
            SC.of(IAppSvr::class.java).logCtrl.tryLogEvents(
                "100008", createLog("8")
            )
        }

        binding.nicknameInput.setOnEditorActionListener(OnEditorActionListener { v: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ImeUtil.hideSoftInput(context, binding.nicknameInput)
                return@OnEditorActionListener true
            }
            false
        })

        binding.emailInput.setOnEditorActionListener(OnEditorActionListener { v: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ImeUtil.hideSoftInput(context, binding.emailInput)
                return@OnEditorActionListener true
            }
            false
        })

        binding.phoneInput.setOnEditorActionListener(OnEditorActionListener { v: TextView?, actionId: Int, _: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                ImeUtil.hideSoftInput(context, binding.phoneInput)
                return@OnEditorActionListener true
            }
            false
        })

        binding.closeIv.onSingleClick {
            // Only a visitor tip count of exactly 0 is changed, to -1, before the dialog closes;
            // other counts stay as they are.
            if (MgUserLocalDataManager.getVisitorTipCount() == 0) {
                MgUserLocalDataManager.setVisitorTipCount(-1)
            }
            dismiss()
        }
    }

    override fun setView() {
        super.setView()


        // Registers for the bus events handled below; onDestroyView undoes it.
        CoreUtils.register(this)
        SC.of(IAppSvr::class.java).logCtrl.tryLogEvents(
            "100008", createLog("1")
        )
        // Blocks Back on the fragment and both Back and outside touches on the dialog, so the
        // dialog closes only through code such as closeIv or the bind results.
        isCancelable = false
        if (dialog != null) {
            dialog!!.setCancelable(false)
            dialog!!.setCanceledOnTouchOutside(false)
        }
        // Passes 16 to MyTextWatcher, the same bound the selection clamp below uses.
        binding.nicknameInput.addTextChangedListener(object : MyTextWatcher(
            binding.nicknameInput, 16
        )
        {  })

        binding.emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Resets the error styling only while an error is showing, so the first edit after
                // a failed bind clears both fields' error state.
                if (binding.tvPwdError.visibility == View.VISIBLE) {
                    showPasswordError(true, "")
                }
            }
        })

        binding.phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (binding.tvPwdError.visibility == View.VISIBLE) {
                    showPasswordError(true, "")
                }
            }
        })


        val userNickname = SC.of(IUserService::class.java).profile.userInfo.nick
        binding.nicknameInput.setText(userNickname)
        // Places the cursor at the end, capped at 16: a 20-character nickname puts it at 16, a
        // 10-character one at 10. A null or empty nickname skips this step.
        if (!TextUtils.isEmpty(userNickname)) {
            if (userNickname!!.length > 16) {
                binding.nicknameInput.setSelection(16)
            } else {
                binding.nicknameInput.setSelection(userNickname.length)
            }
        }

        binding.genderValue.text = userNickname
        // Shows "ID:" followed by userNo.
        binding.nicknameValue.text = "ID:" + SC.of(IUserService::class.java).profile.userInfo.userNo

        // Sets the starting rows: the bind-email row when isBound is true, otherwise passwordRow;
        // realNameRow is hidden either way.
        if (isBound) {
            binding.bindEmailRow.visibility = View.VISIBLE
            binding.passwordRow.visibility = View.GONE
            binding.realNameRow.visibility = View.GONE
        } else {
            binding.bindEmailRow.visibility = View.GONE
            binding.passwordRow.visibility = View.VISIBLE
            binding.realNameRow.visibility = View.GONE
        }

        // On other channels these frames keep the visibility set in the layout.
        if (ChannelServiceProvider.isHuawei()) {
            binding.vipFrame.visibility = View.VISIBLE
            binding.photoFrame.visibility = View.VISIBLE
        }
        binding.dialogContentV.lp()?.also { layoutParams ->
            layoutParams.bottomMargin = ResUtils.getDimen(R.dimen.j)
        }

    }


    /**
     * Offers two options, z1 calling pickAvatar(false) and n2 calling pickAvatar(true), plus an H
     * button with an empty action. Any exception from show is printed instead of propagating.
     */
    private fun showAvatarPickerDialog() {
        val dialog = CommonPopupDialog(
            requireActivity(), "", listOf(
                ButtonItem(ResUtils.getText(R.string.z1)) {
                    pickAvatar(false)
                },
                ButtonItem(ResUtils.getText(R.string.n2)) {
                    pickAvatar(true)
                }
            ),
            ButtonItem(ResUtils.getText(R.string.H)) {

            })
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        try {
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Shows the reward dialog only when goldNum is above 0 and there is a top activity, but
     * dismisses this dialog in every case.
     */
    private fun showRewardAndDismiss() {
        bindAwardInfo?.also {
            BaseApp.gStack.topActivity?.also { activity ->
                if (it.goldNum > 0) {
                    EventHelper.logBindBoundReward()
                    RewardDialog(activity, it.goldNum).show()
                }
            }
        }
        dismissAllowingStateLoss()
    }


    /**
     * A null or empty token toasts q1; otherwise the loading dialog shows and the token goes to
     * bindSocialAccount with 1.
     */
    private fun bindGoogleToken(token: String?) {
        if (token != null && !TextUtils.isEmpty(token)) {
            showLoadingDialog()
            mViewModel.bindSocialAccount(token, 1)
        } else {
            BellToast.showToast(getString(R.string.q1))
        }
    }


    /**
     * Runs only when the host is an AppCompatActivity. A String result shows loading and is sent
     * to bindSocialAccountHms; a null result toasts q1; the failure callback closes loading and
     * toasts its message.
     */
    private fun startHuaweiLogin() {
        (activity as? AppCompatActivity)?.also { activity ->
            ChannelServiceProvider.getChannelManager("huawei")?.login(activity, { result ->
                if (result != null) {
                    if (result is String) {
                        L.debug("UserAccountDialog", "HMS Core code=$result")
                        showLoadingDialog()
                        mViewModel.bindSocialAccountHms(result)
                    }
                } else {
                    BellToast.showToast(activity.getString(R.string.q1))
                    L.warn("UserAccountDialog", "HMS Core onActivityResult authAccount = null")
                }
            },{ msg, _ ->
                dismissLoadingDialog()
                BellToast.showToast("$msg")
            })
        }
    }

    /**
     * Only the first returned item is used; it previews first and uploads only when availablePath
     * is non-empty. Cancelling does nothing.
     */
    private fun pickAvatar(isCamera: Boolean) {
        val callback = object : PhotoPicker.OnResultCallbackListener {
            override fun onResult(result: List<PhotoPicker.MediaData>?) {
                result?.firstOrNull()?.let { mediaData ->
                    ImageLoadUtils.loadImageAuto(
                        context, mediaData.availablePath(), binding.avatarImage
                    )
                    L.info("UserAccountDialog", "filePath = ${mediaData.availablePath()}")
                    if (!TextUtils.isEmpty(mediaData.availablePath())) {
                        CoreManager.i(IFileCore::class.java).upload(
                            File(mediaData.availablePath()), 0
                        )
                    }
                }
            }

            override fun onCancel() {}
        }
        with(PhotoPicker) {
            // The camera path calls openCropPicker and the gallery path calls openAvatarPicker,
            // both on the child fragment manager.
            if (isCamera) {
                openCropPicker(
                    childFragmentManager, true, true, callback
                )
            } else {
                openAvatarPicker(
                    childFragmentManager, true, false, callback
                )
            }
        }
    }

    /**
     * isValid true restores the E1 backgrounds, hides both labels and uses colour d; false
     * switches to G1, shows the labels and uses colour i. Both labels get the same tips text.
     */
    private fun showPasswordError(isValid: Boolean, tips: String?) {
        val resId = if (isValid) R.drawable.E1 else R.drawable.G1
        binding.emailLayout.setBackgroundResource(resId)
        binding.phoneLayout.setBackgroundResource(resId)

        binding.tvPwdError.visibility = if (isValid) View.GONE else View.VISIBLE
        binding.tvPwdErrorRepeat.visibility = if (isValid) View.GONE else View.VISIBLE

        val colorId = if (isValid) R.color.d else R.color.i
        binding.emailInput.setTextColor(
            ContextCompat.getColor(binding.getRoot().context, colorId)
        )
        binding.phoneInput.setTextColor(
            ContextCompat.getColor(binding.getRoot().context, colorId)
        )
        binding.tvPwdError.text = tips
        binding.tvPwdErrorRepeat.text = tips
    }

    /**
     * Reuses one DialogManager and shows its progress dialog with the C1 text.
     */
    fun showLoadingDialog() {
        if (dialogManager == null) {
            dialogManager = DialogManager(context)
        }
        dialogManager?.showProgressDialog(context, resources.getString(R.string.C1))
    }

    fun dismissLoadingDialog() {
        dialogManager?.dismissDialog()
    }


    /**
     * Once the award is no longer claimable, later bind results do not query it again.
     */
    private fun refreshRewardInfo() {
        if (canGetReward) {
            mViewModel.queryBindAwardInfo()
        }
    }


    /**
     * true applies the password mask and false shows plain text; the caret then moves back to the
     * end of the text.
     */
    private fun setRepeatPasswordHidden(isHidden: Boolean) {
        if (isHidden) {
            binding.phoneInput.transformationMethod =
                PasswordTransformationMethod.getInstance()
        } else {
            binding.phoneInput.transformationMethod = null
        }
        binding.phoneInput.setSelection(binding.phoneInput.text.length)
    }

    private fun setNewPasswordHidden(isHidden: Boolean) {
        if (isHidden) {
            binding.emailInput.transformationMethod =
                PasswordTransformationMethod.getInstance()
        } else {
            binding.emailInput.transformationMethod = null
        }
        // Moves the caret to the end after the transformation changes.
        binding.emailInput.setSelection(binding.emailInput.text.length)
    }

    /**
     * Registers a callback on the HMS controller, where only onSuccess goes on to
     * startHuaweiLogin; when the controller is null, nothing happens.
     */
    private fun startHuaweiAuth() {
        SC.of(IUserService::class.java).mgr.hmsCorePayCtrl?.also { mgr ->
            mgr.setAction(object : BaseAction1 {
                override fun onFail() {
                }
                override fun onSuccess() {
                    startHuaweiLogin()
                }
            })
        }
    }

    /**
     * Does nothing when the fragment is detached; passes type 2 and the activity's lifecycleScope
     * to GoogleLoginUtils.
     */
    private fun startGoogleLogin() {
        activity?.let { activity ->
            GoogleLoginUtils.startGoogleLogin(
                activity, 2, activity.lifecycleScope
            )
        }
    }

}

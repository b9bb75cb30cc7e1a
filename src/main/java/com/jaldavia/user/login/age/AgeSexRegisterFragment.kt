/*
 * Runs the first registration step, where the user sets a nickname, gender, birthday and avatar
 * before moving on. The fragment forwards every input to AgeSexViewModel and redraws the gender
 * and next-button styling from the view model's LiveData. Saved register info can be restored, or
 * an auto nickname requested, when the view is set up. Avatar uploads go through IFileCore, and
 * their results arrive as event-bus callbacks between the register in onCreate and the unregister
 * in onDestroy. Leaving the page saves the current values back through the view model.
 */
package com.jaldavia.user.login.age

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import com.base.core.auth.OldLoginEvent
import com.base.core.file.IFileCore
import com.base.core.utils.BellToast
import com.base.core.utils.onSingleClick
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.mobile.base.fragment.AbsFragment
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.KeyboardHelper
import com.jaldavia.mobile.utils.album.PhotoPicker
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserFragmentRegisterAgeBinding
import com.jaldavia.user.login.LoginAction
import com.jaldavia.user.login.register.RegisterInfoUtils
import com.fourmob.datetimepicker.date.DatePickerDialog
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.util.util.TimeUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.io.File
import java.util.Calendar

class AgeSexRegisterFragment :
    AbsFragment<AgeSexViewModel, UserFragmentRegisterAgeBinding>(UserFragmentRegisterAgeBinding::inflate) {

    override fun initData() {
    }

    /**
     * Read from the arguments in onCreate, and cleared after its one use in setView so saved info
     * is restored only once.
     */
    private var loginFrom: String? = null
    private var keyboardHelper: KeyboardHelper? = null
    private var datePickerDialog: DatePickerDialog? = null
    /**
     * Upload keys built from a prefix, a separator and the local file path, mapped to null. The
     * map is cleared on each new pick and on every upload result.
     */
    private val uploadedUrls = mutableMapOf<String, String?>()
    /**
     * Set at the end of the first setView, so the LiveData observers tied to the fragment are
     * added only once even if setView runs again.
     */
    private var observersRegistered = false

    /**
     * The register call here pairs with the unregister in onDestroy. The keyboard helper is
     * created lazily and attached to the host activity.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CoreUtils.register(this)
        loginFrom = arguments?.getString(KEY_LOGIN_FROM)

        if (keyboardHelper == null) {
            keyboardHelper = KeyboardHelper()
        }
        keyboardHelper?.attachTo(activity)
        keyboardHelper?.setOnKeyboardListener(keyboardListener)

        mViewModel.reportEvent(12, "注册流程第一步页面", 1)
    }

    /**
     * A failing dismiss is printed and ignored, so the unregister and the keyboard listener
     * cleanup after it still run.
     */
    override fun onDestroy() {
        super.onDestroy()
        try {
            datePickerDialog?.dismiss()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        datePickerDialog = null
        CoreUtils.unregister(this)
        keyboardHelper?.setOnKeyboardListener(null)
        keyboardHelper = null
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onSupportInvisible() {
        super.onSupportInvisible()
        // Hiding the page saves the current form into the shared register info, which the
        // "language" path in setView reads back.
        mViewModel.saveToRegisterInfo()
    }

    override fun setView() {
        binding.userTvNext.onSingleClick { mViewModel.onNextClicked() }
        binding.userTvBirthdayYearContent.onSingleClick { showDatePicker() }
        binding.userTvBirthdayMonthContent.onSingleClick { showDatePicker() }
        binding.userTvBirthdayDayContent.onSingleClick { showDatePicker() }
        binding.userLlBoy.onSingleClick {
            // Gender codes follow the branches in updateGenderButtons: 1 selects the boy option
            // and 2 the girl option.
            mViewModel.getGender().value = 1
            mViewModel.reportEvent(14, "注册流程第一步页面-性别选择-男性", 2, data = 1)
            updateGenderButtons()
        }
        binding.userLlGirl.onSingleClick {
            mViewModel.reportEvent(15, "注册流程第一步页面-性别选择-女性", 2, data = 0)
            mViewModel.getGender().value = 2
            updateGenderButtons()
        }

        if (!observersRegistered) {
            mViewModel.getGender().observe(this) { updateNextButton() }
            mViewModel.birthday.observe(this) { updateNextButton() }
            // A country list with at least one entry is stored in the register info before
            // switching to page 12. A null or empty list switches to page 13 instead.
            mViewModel.getCountryInfo().observe(this) { countryInfo ->
                val allCountries = countryInfo.allCountries
                if (allCountries?.isNotEmpty() == true) {
                    RegisterInfoUtils.get()?.country = countryInfo
                    CoreUtils.send(LoginAction.OnSwitchPage(12))
                } else {
                    CoreUtils.send(LoginAction.OnSwitchPage(13))
                }
            }
        }

        // Limits the nickname to at most 15 characters.
        binding.ageEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(15))
        binding.ageEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Any edit, including a setText from code, marks the nickname as user-typed, stores it
            // and clears the error styling.
            override fun afterTextChanged(s: Editable) {
                mViewModel.setRandomNick(false)
                mViewModel.setNick(binding.ageEditText.text.toString())
                updateNickError(false)
                updateNextButton()
            }
        })

        binding.userIvMeAvatar.onSingleClick {
            mViewModel.reportEvent(17, "注册流程第一步页面-头像设定点击", 2)
            pickAvatar()
        }

        if (!observersRegistered) {
            // A reply of 0 means the nickname is free, so it is kept as a random nick. If a next
            // click was pending, that flag is cleared before onNextClicked is called again, so
            // each reply retries at most once. Any other reply shows the nickname error.
            mViewModel.getNickExists().observe(this) { nickExists ->
                Log.d(TAG, "ifNickExists:${nickExists.ifNickExists}")
                if (nickExists.ifNickExists == 0) {
                    mViewModel.setRandomNick(true)
                    if (mViewModel.isClickNext()) {
                        mViewModel.setClickNext(false)
                        mViewModel.onNextClicked()
                    }
                } else {
                    mViewModel.setRandomNick(false)
                    updateNickError(true)
                }

                updateNextButton()
            }
        }
        // Picks a gender first, so a saved sex greater than 0 restored below overrides it.
        mViewModel.randomizeGender()

        var isLoadedFromLocal = false
        // Only the "language" entry point restores the saved register info.
        if ("language" == loginFrom) {
            loginFrom = null
            val registerPersonalInfo = RegisterInfoUtils.get()
            if (registerPersonalInfo != null) {
                if (!registerPersonalInfo.avatar.isNullOrEmpty()) {
                    mViewModel.setAvatarUrl(registerPersonalInfo.avatar)
                    showAvatar(registerPersonalInfo.avatar)
                }
                if (!registerPersonalInfo.nickName.isNullOrEmpty()) {
                    mViewModel.setNick(registerPersonalInfo.nickName)
                    // This setText fires the text watcher, which sets random nick to false. The
                    // saved nickNameCheck flag is therefore applied last, so the watcher does not
                    // overwrite it.
                    binding.ageEditText.setText(registerPersonalInfo.nickName)
                    // Only a restored nickname counts as local data, so the auto nickname request
                    // below is skipped only in that case.
                    isLoadedFromLocal = true
                }
                if (!registerPersonalInfo.serviceNickName.isNullOrEmpty()) {
                    mViewModel.setPortrait(registerPersonalInfo.serviceNickName)
                }
                if (!registerPersonalInfo.birthday.isNullOrEmpty()) {
                    mViewModel.birthday.value = registerPersonalInfo.birthday
                    val birth = registerPersonalInfo.birthday
                    if (birth != null && birth.contains("-")) {
                        // The birthday is stored as year-month-day joined by hyphens, as built in
                        // onDateSelected, so the three parts fill the three text fields in order.
                        val array = birth.split("-")
                        setBirthdayText(array[0], array[1], array[2])
                    }
                }
                val sex = registerPersonalInfo.sex
                if (sex != null && sex > 0) {
                    mViewModel.getGender().value = registerPersonalInfo.sex
                }
                mViewModel.setRandomNick(registerPersonalInfo.nickNameCheck)
            }
        }

        if (!observersRegistered) {
            // An empty auto nickname is ignored. A non-empty one is stored as both nick and
            // portrait, then shown; setText fires the watcher, which clears the random flag and
            // hides the error before goNext runs.
            mViewModel.getAutoNick().observe(this) { autoNick ->
                val nick = autoNick.nick
                if (!nick.isNullOrEmpty()) {
                    mViewModel.setNick(nick)
                    mViewModel.setPortrait(nick)
                    binding.ageEditText.setText(nick)
                    mViewModel.goNext()
                }
            }
        }
        if (!isLoadedFromLocal) {
            mViewModel.genAutoNick()
        }

        observersRegistered = true
        updateGenderButtons()
        updateNextButton()
    }

    /**
     * Any gender other than 1, including null, draws the girl option as selected.
     */
    private fun updateGenderButtons() {
        val context = this.context ?: return
        // Returns early when the fragment is detached, since the colours need a context.
        if (mViewModel.getGender().value == 1) {
            binding.userLlBoy.setBackgroundResource(R.drawable.user_bg_gender_selected)
            binding.divider1.setBackgroundResource(R.drawable.user_ic_boy_selected)
            binding.optionText6.setTextColor(ContextCompat.getColor(context, R.color.user_gender_text_selected))

            binding.userLlGirl.setBackgroundResource(R.drawable.user_bg_gender_normal)
            binding.optionText7.setTextColor(ContextCompat.getColor(context, R.color.user_girl_text_normal))
            binding.divider2.setBackgroundResource(R.drawable.user_ic_girl_normal)
        } else {
            binding.userLlBoy.setBackgroundResource(R.drawable.user_bg_gender_normal)
            binding.divider1.setBackgroundResource(R.drawable.user_ic_boy_normal)
            binding.optionText6.setTextColor(ContextCompat.getColor(context, R.color.user_boy_text_normal))

            binding.userLlGirl.setBackgroundResource(R.drawable.user_bg_gender_selected)
            binding.optionText7.setTextColor(ContextCompat.getColor(context, R.color.user_gender_text_selected))
            binding.divider2.setBackgroundResource(R.drawable.user_ic_girl_selected)
        }
    }

    private fun updateNickError(isError: Boolean) {
        if (isError) {
            binding.ageEditText.setBackgroundResource(R.drawable.user_bg_nick_input_error)
            binding.titleText.visibility = View.VISIBLE
        } else {
            binding.ageEditText.setBackgroundResource(R.drawable.user_bg_nick_input_normal)
            binding.titleText.visibility = View.GONE
        }
    }

    private fun getStringRes(id: Int): String {
        return resources.getString(id)
    }

    private fun showAvatar(url: String?) {
        Log.d(TAG, "url:$url")
        mViewModel.reportEvent(69, "注册流程第一步-头像设定成功", -1)
        if (!url.isNullOrEmpty()) {
            ImageLoadUtils.loadAvatarSmall(context, url, binding.userIvMeAvatar)
        }
    }

    private fun setBirthdayText(year: String, month: String, day: String) {
        binding.userTvBirthdayYearContent.text = year
        binding.userTvBirthdayMonthContent.text = month
        binding.userTvBirthdayDayContent.text = day
    }

    /**
     * Only the background changes here; clicks still reach onNextClicked, which decides whether to
     * go on.
     */
    private fun updateNextButton() {
        if (mViewModel.isFormValid()) {
            binding.userTvNext.setBackgroundResource(R.drawable.user_bg_next_enabled)
        } else {
            binding.userTvNext.setBackgroundResource(R.drawable.user_bg_next_disabled)
        }
    }

    private fun showDatePicker() {
        mViewModel.reportEvent(16, "注册流程第一步页面-生日年月日三个输入框点击", 2)
        // The picker opens on today's date, while the selectable years are capped below.
        val calendar = Calendar.getInstance()
        datePickerDialog = DatePickerDialog.newInstance(
            { _, year, month, day ->
                onDateSelected(year, month, day)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH),
            true
        )
        datePickerDialog?.setCloseOnSingleTapDay(true)
        val curYear = TimeUtils.getYear(Calendar.getInstance().timeInMillis)
        // Fallback upper bound, kept when TimeUtils reports a year of 0 or less.
        var endYear = 2019
        if (curYear > 0) {
            // The newest selectable year is 18 years before the current one, and the oldest is
            // 1970.
            endYear = curYear - 18
        }
        L.debug(TAG, "curYear:$curYear endYear:$endYear")
        datePickerDialog?.setYearRange(1970, endYear)
        datePickerDialog?.show(childFragmentManager, "year_month_day")
    }

    private fun onDateSelected(year: Int, month: Int, day: Int) {
        // The picker's month is zero-based like Calendar, so index 0 becomes month 1. Both month
        // and day are padded to two digits, so day 7 gives "07".
        val monthAnInt = month + 1
        val dayStr = if (day < 10) "0$day" else day.toString()
        val monthStr = if (monthAnInt < 10) "0$monthAnInt" else monthAnInt.toString()
        val nowTimeStamp = Calendar.getInstance().timeInMillis
        //now Time
        val nowYear = TimeUtils.getYear(nowTimeStamp)
        val nowMonth = TimeUtils.getMonth(nowTimeStamp)
        val nowDay = TimeUtils.getDay(nowTimeStamp)
        L.debug(TAG, "selected year $year ,$month , $day : $nowYear $nowMonth $nowDay")
        Log.d(TAG, "selected year:$year ,$month , $day : $nowYear $nowMonth $nowDay")
        // In the year exactly 18 back, the month and then the day decide. If the current month is
        // 5 and the chosen month is 6, subMonth is -1 and the date is rejected. In the same month,
        // the current day 10 against chosen day 12 gives -2, which is also rejected.
        if (nowYear - year == 18) {
            val subMonth = nowMonth - monthAnInt
            if (if (subMonth == 0) nowDay - day < 0 else subMonth < 0) {
                mViewModel.reportEvent(
                    21, "注册流程第一步页面-“不满18岁的用户不得使用该app”", 1,
                    error = "注册流程第一步页面-“不满18岁的用户不得使用该app”"
                )
                BellToast.showToast(getString(R.string.user_register_age_limit_tip))
                return
            }
        } else if (nowYear - year < 18) {
            mViewModel.reportEvent(
                21, "注册流程第一步页面-“不满18岁的用户不得使用该app”", 1,
                error = "注册流程第一步页面-“不满18岁的用户不得使用该app”"
            )
            BellToast.showToast(getString(R.string.user_register_age_limit_tip))
            return
        }
        setBirthdayText(year.toString(), monthStr, dayStr)
        val birthday = "${year}-${monthStr}-${dayStr}"
        // Setting this LiveData triggers the birthday observer, which refreshes the next button.
        mViewModel.birthday.value = birthday
    }

    private fun pickAvatar() {
        // Any earlier pending key is dropped before a new pick.
        uploadedUrls.clear()
        PhotoPicker.openAvatarPicker(childFragmentManager, true,
            callback = object : PhotoPicker.OnResultCallbackListener {
                override fun onCancel() {
                    L.info(TAG, "takePhoto onCancel")
                }

                override fun onResult(result: List<PhotoPicker.MediaData>?) {
                    L.info(TAG, "takePhoto onResult  : ${result?.firstOrNull()?.availablePath()}")
                    // Only the first picked item is used, and only if it has a non-empty path. Its
                    // file is uploaded, and the result comes back through onUploadFailed or
                    // onUploadSuccess.
                    result?.firstOrNull()?.let {
                        it.availablePath()?.let { filePath ->
                            L.info(TAG, "takePhoto filePath = $filePath")
                            if (!TextUtils.isEmpty(filePath)) {
                                uploadedUrls[CommonConstant.uploadStaticImageKey + CommonConstant.separator + filePath] =
                                    null
                                CoreManager.getCore(IFileCore::class.java).upload(File(filePath), 0)
                            }
                        }
                    }
                }
            })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadFailed(failed: OldLoginEvent.OnUploadFailed) {
        L.debug(TAG, "failed:$failed")
        mViewModel.reportEvent(
            eventId = 19,
            actionName = "注册流程第一步页面-下一步按钮",
            zenbeDexEventId = 3,
            error = "头像上传失败:${failed.errorMsg}",
            errorCode = -1
        )
        mViewModel.dismissLoadingDialog()
        BellToast.showToast(getStringRes(R.string.user_avatar_upload_failed))
        uploadedUrls.clear()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUploadSuccess(event: OldLoginEvent.OnUploadSuccess) {
        val originalUrl = event.originalUrl
        val url = event.url
        mViewModel.dismissLoadingDialog()
        // Whether the success matches a key from pickAvatar is only logged. The returned URL is
        // applied either way.
        val containsKey =
            uploadedUrls.containsKey(CommonConstant.uploadStaticImageKey + CommonConstant.separator + originalUrl)
        L.debug(TAG, "OnUploadSuccess originalUrl:$originalUrl \n url: $url staticImageUploade:$containsKey")
        onAvatarUploaded(url)
        uploadedUrls.clear()
    }

    private fun onAvatarUploaded(url: String?) {
        // An empty returned URL leaves the current avatar and form state as they were.
        if (!url.isNullOrEmpty()) {
            mViewModel.setAvatarUrl(url)
            updateNextButton()
            showAvatar(url)
        }
    }

    private val keyboardListener = object : KeyboardHelper.OnKeyboardListener {
        override fun onKeyboardShown(keyboardHeight: Int) {
            L.debug(TAG, "onKeyboardShown")
            mViewModel.reportEvent(18, "注册流程第一步页面-设置昵称输入框", 2)
        }

        // Closing the keyboard calls goNext, which also runs after an auto nickname is filled in.
        override fun onKeyboardHidden() {
            L.debug(TAG, "onKeyboardHidden")
            mViewModel.goNext()
        }
    }

    companion object companion {
        private const val KEY_LOGIN_FROM = "login_from"
        val TAG: String = AgeSexRegisterFragment::class.java.simpleName
        fun getTag(): String = TAG

        /**
         * The source string is stored in the arguments and read back in onCreate. The value
         * "language" makes setView restore the saved register info.
         */
        fun newInstance(from: String?): AgeSexRegisterFragment {
            return AgeSexRegisterFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_LOGIN_FROM, from)
                }
            }
        }
    }
}

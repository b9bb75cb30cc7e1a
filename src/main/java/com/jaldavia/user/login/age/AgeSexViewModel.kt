/*
 * Holds the state of the first registration step (nickname, birthday, gender, avatar) and sends it
 * to the server and to stat reports. onNextClicked is the entry point. It checks the form, reports
 * a stat event, copies the form into the shared register info, then either loads country info
 * (random nickname) or checks the nickname through goNext. Request results reach the screen only
 * through the LiveData getters. The loading dialog is shown and hidden by sending LoginAction
 * events through CoreUtils. The loading flag stops goNext from starting a second nickname check
 * while one is in flight.
 */
package com.jaldavia.user.login.age

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.base.core.ParamUtil
import com.base.core.net.RequestKtx
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.http.api.ApiClient
import com.jaldavia.mobile.base.data.ApiException
import com.jaldavia.mobile.ui.common.vm.CommonViewModel
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.user.UserApiService
import com.jaldavia.service.api.user.bean.AutoNick
import com.jaldavia.service.api.user.bean.CountryInfo
import com.jaldavia.service.api.user.bean.NickExists
import com.jaldavia.user.R
import com.jaldavia.user.login.LoginAction
import com.jaldavia.user.login.register.RegisterInfoUtils
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import kotlin.random.Random

class AgeSexViewModel : CommonViewModel() {
    private var nick : String? = null
    private var portrait : String? = null
    private val autoNick: MutableLiveData<AutoNick> = MutableLiveData()
    /**
     * Public and preset to "2000-01-01", so isFormValid's birthday check passes unless a caller
     * clears this value.
     */
    val birthday: MutableLiveData<String> = MutableLiveData("2000-01-01") // 默认生日
    /**
     * Preset to 2. Reports send 1 only when gender is 1 and send 0 for anything else, so the value
     * 2 is reported as 0.
     */
    private val gender: MutableLiveData<Int> = MutableLiveData(2) // 默认性别
    private val nickExists: MutableLiveData<NickExists> = MutableLiveData()
    private val countryInfo: MutableLiveData<CountryInfo> = MutableLiveData()
    private var avatarUrl : String? = null
    /**
     * Picks the branch in onNextClicked and is saved as nickNameCheck. When true, the
     * nickname-exists request is skipped.
     */
    private var randomNick: Boolean = false
    /**
     * Set to true only by goNext and cleared in both of its callbacks. While it is true, later
     * goNext calls return at once.
     */
    private var loading: Boolean = false
    private var clickNext: Boolean = false

    /**
     * A null gender counts as 0. Example: nick "abc", the preset birthday and gender 2 give true;
     * gender 0 gives false.
     */
    fun isFormValid(): Boolean {
        return !TextUtils.isEmpty(nick) && !TextUtils.isEmpty(birthday.value) && (gender.value?:0) > 0
    }

    fun isClickNext() = clickNext

    /**
     * Does nothing when the nickname is empty or a check is already running. Both guards come
     * before clickNext is written, so a skipped call keeps the previous flag.
     */
    fun goNext(isClickNext: Boolean = false) {
        L.a("AgeSexViewModel", "isLoading$loading")
        if (TextUtils.isEmpty(nick)) {
            return
        }
        if (loading) {
            return
        }
        clickNext = isClickNext
        loading = true
        showLoadingDialog()
        quickLaunch<NickExists> {
            setCallValidated {
                // The !! throws if ParamUtil.getDefaultParam returns null.
                val param = ParamUtil.getDefaultParam()!!
                param.put("nick", nick)
                RequestKtx.request(
                    ApiClient.create(UserApiService::class.java)
                        .checkNickExists(ParamUtil.getHeaders(), param)
                )
            }

            // Only a successful response is posted to nickExists. A refused response is reported
            // as action 19, trigger 3, with the server's message and code, and then shown as a
            // toast.
            setOnSuccess {
                dismissLoadingDialog()
                L.a("AgeSexViewModel", "isNickExists:${it.isSuccess()}")
                if (it.isSuccess()) {
                    nickExists.postValue(it.data)
                } else {
                    reportAction(
                        19, "注册流程第一步页面-下一步按钮", 3, nick, birthday.value,
                        if (gender.value == 1) 1 else 0,
                        it.message, it.code
                    )
                    BellToast.showToast(it.message)
                }
                // Reset after both branches so the user can tap again.
                loading = false
            }

            setOnError {
                L.a(AgeSexRegisterFragment.TAG, "it:$it")
                // Failures that are not an ApiException carry no server code, so they are reported
                // with -1.
                val code = if (it is ApiException) {
                    it.code
                } else {
                    -1
                }
                reportAction(
                    19, "注册流程第一步页面-下一步按钮", 3, nick, birthday.value,
                    if (gender.value == 1) 1 else 0,
                    it.message, code
                )
                dismissLoadingDialog()
                BellToast.showToast(it.message)
                loading = false
            }
        }
    }

    fun randomizeGender() {
        // Random.nextInt(2) yields 0 or 1, so gender becomes 1 or 2, never 0. Setting value
        // directly means this must run on the main thread.
        gender.value = 1 + Random.nextInt(2)
    }

    /**
     * Forwards every argument unchanged to StatHelper. If no error code is given, -1 is sent.
     */
    fun reportAction(
        actionId: Int, actionName: String,
        triggerType: Int, setNickname: String? = null, setBirthday: String? = null,
        setGender: Int? = null, errMsg: String? = null, errCode: Int? = -1
    ) {
        StatHelper.reportRegistrationLogin(
            actionId, actionName, triggerType,
            setNickname = setNickname, setBirthday = setBirthday, setGender = setGender,
            errMsg = errMsg, errCode = errCode
        )
    }

    /**
     * The page's reports: data is the picked gender (1 male, 0 female), error the shown tip.
     */
    fun reportEvent(eventId: Int, actionName: String, zenbeDexEventId: Int, data: Int? = null, error: String? = null, errorCode: Int? = -1) {
        // zenbeDexEventId is passed as the trigger type and data as the gender. Nickname and
        // birthday are left null.
        reportAction(eventId, actionName, zenbeDexEventId, setGender = data, errMsg = error, errCode = errorCode)
    }

    fun saveToRegisterInfo() {
        // If getRegisterInfo returns null, the apply block is skipped and nothing is saved.
        RegisterInfoUtils.getRegisterInfo()?.apply {
            avatar = avatarUrl
            nickName = nick
            serviceNickName = portrait
            // The qualified this is needed because the receiver inside apply has its own birthday
            // property.
            birthday = this@AgeSexViewModel.birthday.value
            sex = gender.value
            nickNameCheck = randomNick
        }
    }

     /**
      * The view model holds no dialog of its own; showing and hiding are events sent through
      * CoreUtils.
      */
     fun dismissLoadingDialog() {
        CoreUtils.send(LoginAction.OnDismissDialog())
    }

     fun showLoadingDialog() {
        CoreUtils.send(LoginAction.OnShowDialog())
    }

    fun setAvatarUrl(url: String?) {
        avatarUrl = url
    }

    fun setClickNext(next: Boolean) {
        this.clickNext = next
    }

    fun setNick(nick: String?) {
        this.nick = nick
    }

    fun setRandomNick(random: Boolean) {
        this.randomNick = random
    }

    fun setPortrait(portrait: String?) {
        this.portrait = portrait
    }

    /**
     * A valid form gives id 19. An invalid form gives 20, and errMsg is set only when nick or
     * birthday is empty. Example: nick "abc" with gender 0 gives id 20 and a null errMsg, so only
     * the tip report and the toast follow. An empty nick also sends the error report first.
     */
    fun onNextClicked() {
        var errMsg: String? = null
        val id = if (isFormValid()) {
            19
        } else {
            errMsg =
                if (TextUtils.isEmpty(nick) || TextUtils.isEmpty(birthday.value)) "Please complete the information" else null
            20
        }
        if (errMsg != null) {// 发送报错事件
            reportAction(
                19, "注册流程第一步页面-下一步按钮", 3, nick, birthday.value,
                if (gender.value == 1) 1 else 0,
                errMsg
            )
        }
        if (id == 19) { // 发送点击有效事件
            // Runs before either branch, so the register info holds the form even if the following
            // request fails.
            saveToRegisterInfo()
            if (isRandomNick()) {
                reportAction(
                    id, "注册流程第一步页面-下一步按钮", 2, nick, birthday.value,
                    if (gender.value == 1) 1 else 0
                )
                // A random nickname skips the exists check; the click report here uses trigger 2.
                loadCountryInfo()
            } else {
                // Passing true marks this check as coming from the Next button, which isClickNext
                // later returns.
                goNext(true)
            }
        } else { // 发送无效点击事件
            reportAction(id, "注册流程第一步页面-“请完成信息填写”提示", 1)
            BellToast.showToast(ResUtils.getText(R.string.G1))
        }
    }

    /**
     * Sends the gender as a string read at call time. A refused response or an error only
     * dismisses the dialog and leaves autoNick unchanged.
     */
    fun genAutoNick() {
        L.a("AgeSexViewModel", "isLoading$loading")
        val genderValue = gender.value.toString()
        showLoadingDialog()
        quickLaunch<AutoNick> {
            setCallValidated {
                val param = ParamUtil.getDefaultParam()!!
                param.put("gender", genderValue)
                RequestKtx.request(
                    ApiClient.create(UserApiService::class.java)
                        .generateAutoNick(ParamUtil.getHeaders(), param)
                )
            }

            setOnSuccess {
                dismissLoadingDialog()
                L.a("AgeSexViewModel", "isNickExists:${it.isSuccess()}")
                if (it.isSuccess()) {
                    autoNick.postValue(it.data)
                }
            }

            setOnError {
                dismissLoadingDialog()
            }
        }
    }

    fun getAutoNick(): MutableLiveData<AutoNick> {
        return autoNick
    }

    /**
     * A refused response and an error both send OnSwitchPage(13) instead of posting countryInfo.
     */
    private fun loadCountryInfo() {
        showLoadingDialog()
        quickLaunch<CountryInfo> {
            setCallValidated {
                L.a("AgeSexViewModel", "getCountryInfo")
                RequestKtx.request(
                    ApiClient.create(UserApiService::class.java)
                        .queryRegisterCountries(
                            ParamUtil.getHeaders(),
                            ParamUtil.getDefaultParam()
                        )
                )
            }

            setOnSuccess {
                dismissLoadingDialog()
                L.a("AgeSexViewModel", "getCountryInfo success:${it.isSuccess()}")
                if (it.isSuccess()) {
                    countryInfo.postValue(it.data)
                } else {
                    CoreUtils.send(LoginAction.OnSwitchPage(13))
                }
            }

            setOnError {
                dismissLoadingDialog()
                L.a("AgeSexViewModel", "getCountryInfo failed:${it.message}")
                CoreUtils.send(LoginAction.OnSwitchPage(13))
            }
        }
    }

    private fun isRandomNick(): Boolean {
        return randomNick
    }

    /**
     * These getters hand out the MutableLiveData itself, so observers read the same instance that
     * the requests post to.
     */
    fun getCountryInfo(): MutableLiveData<CountryInfo> {
        return countryInfo
    }

    fun getGender(): MutableLiveData<Int> {
        return gender
    }

    fun getNickExists(): MutableLiveData<NickExists> {
        return nickExists
    }

    fun getNick(): String? {
        return nick
    }

}

/*
 * Holds the state for the user-account screens. Each request method builds a parameter map from
 * ParamUtil.getDefaultParam() and headers from ParamUtil.getHeaders(), then calls a UserApiService
 * or MedalApiService endpoint. The response goes into one private MutableLiveData, which observers
 * read through a matching getter. Most calls hand the request block and the target LiveData to
 * mRepository.launchWithLiveData. bindInfo runs its own flow on Dispatchers.IO and wraps results
 * in UiData with a LoadStatus, and loadUserMedals reshapes the medal lists before posting them.
 * The remaining methods only forward to managers reached through SC.getService and publish nothing
 * here.
 */
package com.jaldavia.user

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.medal.bean.Medal
import com.base.core.medal.bean.UserAllMedals
import com.base.core.user.bean.UserInfo
import com.base.http.api.AC
import com.base.http.model.BaseResponse
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.data.LoadStatus
import com.jaldavia.mobile.base.data.UiData
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.service.api.medal.data.api.MedalApiService
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.UserApiService
import com.jaldavia.service.api.user.bean.BindAccountResult
import com.jaldavia.service.api.user.bean.FansBean
import com.jaldavia.service.api.user.bean.MobileLack
import com.jaldavia.service.api.user.bean.UserBindAwardInfo
import com.jaldavia.service.api.user.bean.rsp.IllustratedDetailInfoRsp
import com.jaldavia.service.api.user.bean.rsp.UserIllustratedBookRsp
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel
import com.pelridor.xchat_framework.util.util.DESUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch

class UserVM : BaseViewModel<BaseRepository>() {
    /**
     * Unlike the other result fields, this one always carries a UiData, so observers can tell
     * success from failure by its LoadStatus and message instead of by null.
     */
    private val bindInfoResult = MutableLiveData<UiData<String?>>()
    private val bindAccountResult = MutableLiveData<BindAccountResult?>()
    private val fansInfo = MutableLiveData<FansBean?>()
    private val bindAwardInfo = MutableLiveData<UserBindAwardInfo?>()
    private val illustratedBookInfo = MutableLiveData<UserIllustratedBookRsp?>()

    //图鉴详情数据
    private val illustratedDetailInfo = MutableLiveData<IllustratedDetailInfoRsp?>()
    /**
     * Typed Any? because postUrlAndStatus's response is passed through as-is; observers only learn
     * that the unbind call finished.
     */
    private val unbindResult = MutableLiveData<Any?>()

    /**
     * 查询图鉴详情
     */
    fun queryIllustratedBookDetailInfo(uid: Long, illustratedId: Long) {
        // The whole map, including uid, is built inside the block, so each call sends the values
        // passed to this invocation. The type value "1" is fixed for every detail request.
        mRepository.launchWithLiveData({
            val apiService = AC.create(UserApiService::class.java)
            val url = NewUrl.getUserIllustratedBookDetailUrl()
            val headers: Map<String, String> = ParamUtil.getHeaders()
            val param: MutableMap<String, String> = ParamUtil.getDefaultParam()
            param["uid"] = uid.toString()
            param["id"] = illustratedId.toString()
            param["type"] = "1"
            apiService.getIllustratedDetailInfo(url, headers, param)

        }, illustratedDetailInfo)
    }

    /**
     * 查询用户图鉴信息
     */
    fun queryUserIllustratedBookInfo(uid: Long) {
        mRepository.launchWithLiveData({
            val apiService = AC.create(UserApiService::class.java)
            val url = NewUrl.getUserIllustratedBookUrl()
            val headers: Map<String, String> = ParamUtil.getHeaders()
            val param: MutableMap<String, String> = ParamUtil.getDefaultParam()
            param["uid"] = uid.toString()
            apiService.getUserIllustratedBook(url, headers, param)

        }, illustratedBookInfo)
    }

    /**
     * Runs two requests in sequence on the user manager. The second one reuses the uid of the
     * account currently held in the profile, so it reloads the signed-in user, not an arbitrary
     * one.
     */
    fun refreshUserState() {
        SC.getService(IUserService::class.java).mgr.queryUserType()
        SC.getService(IUserService::class.java).mgr.requestUserInfo(SC.getService(IUserService::class.java).profile.userAccount.uid)
    }

    //第三方解绑
    fun unbindThirdPartyAccount(
        socialType: Int,
        mobile: String?,
        smsCode: String?,
        tripartiteToken: String?,
        callbackData: String? = null,
        codeVerifier: String? = null
    ) {
        mRepository.launchWithLiveData({
            val apiService = AC.create(UserApiService::class.java)
            val url: String = NewUrl.getUnBindThirdPartySocialAccountUrl()
            val headers: Map<String, String> = ParamUtil.getHeaders()
            val defaultParam: MutableMap<String, String> = ParamUtil.getDefaultParam()
            defaultParam["socialType"] = socialType.toString()
            // Null mobile, smsCode and tripartiteToken are sent as empty strings, so these three
            // keys are present on every unbind request.
            defaultParam["mobile"] = mobile ?: ""
            defaultParam["smsCode"] = smsCode ?: ""
            defaultParam["tripartiteToken"] = tripartiteToken ?: ""
            // codeVerifier is added whenever it is non-null, even if it is empty. callbackData
            // below is added only when non-empty.
            if (codeVerifier != null) {
                defaultParam["codeVerifier"] = codeVerifier
            }
            // TextUtils.isEmpty returns true for both null and "", so the !! on the next line only
            // runs on a non-empty string.
            if (!TextUtils.isEmpty(callbackData)) {
                defaultParam["callbackData"] = callbackData!!
            }

            apiService.postUrlAndStatus(url, headers, defaultParam)
        }, unbindResult)
    }

    /**
     * 绑定第三方账号
     */
    fun bindThirdAccount(token: String, type: Int, codeVerifier: String?) {
        // The map and the room id are read on the calling thread before the launch. The room is
        // therefore the one in the room session at the moment of the call, not when the request
        // runs.
        val defaultParam = ParamUtil.getDefaultParam()
        val roomId =
            SC.getService(IRoomService::class.java).roomSession.getRoomInfo().roomId.toLong()
        defaultParam["roomId"] = roomId.toString()
        defaultParam["authorizationCode"] = token
        defaultParam["socialType"] = type.toString()
        if (codeVerifier != null) {
            defaultParam["codeVerifier"] = codeVerifier
        }
        mRepository.launchWithLiveData({
            val apiService = AC.create(UserApiService::class.java)
            val urlHead = ParamUtil.getHeaders()
            apiService.bindThirdCommon(urlHead, defaultParam)
        }, bindAccountResult)
    }

    /**
     * Unlike the other bind methods, this one sends no roomId or socialType, only the
     * authorization code. It posts to the same bindAccountResult.
     */
    fun bindVkAccount(token: String) {
        val defaultParam = ParamUtil.getDefaultParam()
        defaultParam["authorizationCode"] = token
        mRepository.launchWithLiveData({
            val apiService = AC.create(UserApiService::class.java)
            val urlHead = ParamUtil.getHeaders()
            apiService.bindVk(urlHead, defaultParam)
        }, bindAccountResult)
    }


    fun bindInfo(pwd: String, nick: String, gender: Int, avatar: String) {
        val desPwd: String = try {
            DESUtils.encrypt(pwd)
        } catch (e: Exception) {
            pwd
        }
        val defaultParam = ParamUtil.getDefaultParam()
        // The same encrypted value fills both password and confirmPassword, so the two always
        // match on the wire.
        defaultParam["confirmPassword"] = desPwd
        defaultParam["password"] = desPwd
        defaultParam["nick"] = nick
        defaultParam["avatar"] = avatar
        defaultParam["gender"] = gender.toString()
        val roomId =
            SC.getService(IRoomService::class.java).roomSession.getRoomInfo().roomId.toLong()
        defaultParam["roomId"] = roomId.toString()

        // postValue is used below, not setValue, because collection runs on an IO thread and not
        // on the main thread.
        viewModelScope.launch(Dispatchers.IO) {
            flow {
                val apiService = AC.create(UserApiService::class.java)
                val urlHead = ParamUtil.getHeaders()
                val bindBasicInfo =
                    apiService.setPasswordAndBaseInfo(urlHead, defaultParam)
                emit(bindBasicInfo)
            }.catch {
                bindInfoResult.postValue(
                    UiData.createWithMessage(
                        LoadStatus.RefreshFailed,
                        it.message
                    )
                )
            }.collectLatest {
                // The flow emits exactly one response, so collectLatest handles a single value
                // here.
                if (it.isSuccess) {
                    bindInfoResult.postValue(UiData.createWithData(t = it.data))
                } else {
                    // Three specific response codes map to LoadFailed and any other failure code
                    // maps to RefreshFailed. For example, code 200219 yields LoadFailed and code
                    // 500 yields RefreshFailed, and observers can branch on the status.
                    val luRefreshStatus =
                        if (it.code == 200218 || it.code == 200219 || it.code == 200220)
                            LoadStatus.LoadFailed
                        else
                            LoadStatus.RefreshFailed
                    bindInfoResult.postValue(
                        UiData.createWithMessage(luRefreshStatus, it.message))
                }
            }
        }
    }

    /**
     * 绑定第三方账号
     */
    fun bindSocialAccount(token: String, type: Int) {
        val defaultParam = ParamUtil.getDefaultParam()
        val roomId =
            SC.getService(IRoomService::class.java).roomSession.getRoomInfo().roomId.toLong()
        defaultParam["roomId"] = roomId.toString()
        // This variant sends the token as accessToken to bindSocialV2. bindThirdAccount sends it
        // as authorizationCode, with an optional codeVerifier.
        defaultParam["accessToken"] = token
        defaultParam["socialType"] = type.toString()
        mRepository.launchWithLiveData({
            val apiService = AC.create(UserApiService::class.java)
            val urlHead = ParamUtil.getHeaders()
            apiService.bindSocialV2(urlHead, defaultParam)
        }, bindAccountResult)
    }

    /**
     * 绑定HMS
     */
    fun bindSocialAccountHms(
        token: String
    ) {
        val defaultParam = ParamUtil.getDefaultParam()
        val roomId =
            SC.getService(IRoomService::class.java).roomSession.getRoomInfo().roomId.toLong()
        defaultParam["roomId"] = roomId.toString()
        // The HMS bind sends only roomId and authorizationCode, with no socialType. It uses an
        // explicit URL from NewUrl, unlike bindThirdAccount.
        defaultParam["authorizationCode"] = token

        mRepository.launchWithLiveData({
            val apiService = AC.create(UserApiService::class.java)
            val url: String = NewUrl.bindSocialAccountHms()
            val header = ParamUtil.getHeaders()
            apiService.bindThirdAccount(url, header, defaultParam)
        }, bindAccountResult)
    }


    /**
     * The getters return the MutableLiveData itself, so callers can also write values into it, not
     * just observe it.
     */
    fun getFansInfo(): MutableLiveData<FansBean?> {
        return fansInfo
    }

    fun getBindAccountResult(): MutableLiveData<BindAccountResult?> {
        return bindAccountResult
    }

    fun getUnbindResult(): MutableLiveData<Any?> {
        return unbindResult
    }

    fun getBindAwardInfo(): MutableLiveData<UserBindAwardInfo?> {
        return bindAwardInfo
    }

    fun getBindInfoResult(): MutableLiveData<UiData<String?>> {
        return bindInfoResult
    }

    fun getIllustratedBookInfo(): MutableLiveData<UserIllustratedBookRsp?> {
        return illustratedBookInfo
    }

    fun getIllustratedDetailInfo(): MutableLiveData<IllustratedDetailInfoRsp?> {
        return illustratedDetailInfo
    }

    //个人信息
    private val mobileLack = MutableLiveData<MobileLack?>()

    //勋章数据更新
    private val medals = MutableLiveData<UiData<MutableList<Medal>?>?>()

    fun getMobileLack(): MutableLiveData<MobileLack?> {
        return mobileLack
    }

    /**
     * Unlike the launchWithLiveData calls, this posts to medals by hand. The block still returns
     * resp as its result.
     */
    fun loadUserMedals(uid: Long) {
        mRepository.launch {
            val medalService = AC.create(
                MedalApiService::class.java
            )
            val headers = ParamUtil.getHeaders()
            val defaultParam = ParamUtil.getDefaultParam()
            defaultParam["toUid"] = uid.toString()
            val resp: BaseResponse<UserAllMedals> = medalService.querySomeoneMedals(headers, defaultParam)
            // Worn medals come first and get setWear(true) before otherVos is appended, so only
            // those medals carry the flag. With 2 worn and 3 other medals, the list holds 5
            // entries and the first 2 are marked worn. A null wearVos or otherVos list is skipped.
            if (resp.isSuccess) {
                val data = mutableListOf<Medal>()
                resp.data.wearVos?.let { data.addAll(it) }
                data.forEach {
                    it.setWear(true)
                }
                resp.data.otherVos?.let { data.addAll(it) }
                // transformFiled runs on every medal in the merged list, worn and unworn alike.
                data.forEach {
                    it.transformFiled()
                }
                medals.postValue(UiData.createWithData(t = data))
            } else {
                // On failure only the server message is posted, built with the default arguments
                // of createWithMessage.
                medals.postValue(UiData.createWithMessage(message = resp.message))
            }
            resp
        }
    }

    fun getMedals(): MutableLiveData<UiData<MutableList<Medal>?>?> {
        return medals
    }

    /**
     * Reads the profile's userInfo on each access and is not cached, so it always reflects the
     * current profile.
     */
    val userInfo4: UserInfo
        get() {
            val userInfo = SC.getService(IUserService::class.java).profile.userInfo
            return userInfo
        }

    /**
     * 刷新主页数据, with the third-party bind state (HomeEvent.ThreeBindInfo) the account screen shows
     */
    fun refreshHomeData() {
        // Both home queries are only started here. Their results are not posted to this view
        // model's LiveData.
        SC.getService(IHomeService::class.java).homeMgr.queryGameFreeData()
        SC.getService(IHomeService::class.java).homeMgr.queryThirdBindInfo()
    }

    fun checkFirstJoinFanClub() {
        SC.getService(IUserService::class.java).mgr.checkFirstJoinFanClub()
    }

    fun joinFanClub(cUid: Long) {
        SC.getService(IUserService::class.java).mgr.joinFanClub(cUid)
    }


    /**
     * 请求手机号
     */
    fun checkMobileLack() {
        // The request sends only the default params and headers, with no user id added. The
        // response goes into mobileLack.
        mRepository.launchWithLiveData({
            val apiService = AC.create(UserApiService::class.java)
            val headers: Map<String, String> = ParamUtil.getHeaders()
            val defaultParam: MutableMap<String, String> = ParamUtil.getDefaultParam()
            apiService.getLackMobile(headers, defaultParam)
        }, mobileLack)
    }


    fun queryUserInfoInFansClub(clubId: Long) {
        SC.getService(IUserService::class.java).mgr.queryUserInfoInFansClub(clubId)
    }

    fun queryFansClubIntimacyTask(clubId: Long) {
        SC.getService(IUserService::class.java).mgr.queryFansClubIntimacyTask(clubId)
    }

    fun queryFansInfo(uid: Long) {
        val param = ParamUtil.getDefaultParam()
        // The uid argument is sent as fanClubId, so callers pass the club id through this
        // parameter.
        param["fanClubId"] = uid.toString()
        mRepository.launchWithLiveData({
            val apiService = AC.create(UserApiService::class.java)
            apiService.getFanClubJoinConditionDesc(ParamUtil.getHeaders(), param)
        }, fansInfo)
    }

    fun checkFansClub(fansClubId: Long) {
        SC.getService(IUserService::class.java).mgr.queryFansClubInfo(fansClubId)
    }

    fun queryRoomClubInfo(uid: Long) {
        SC.getService(IRoomService::class.java).roomBasicMgr.queryRoomClubInfo(uid)
    }


    fun queryBindAwardInfo() {
        // With an empty or null token no request is made, and bindAwardInfo keeps whatever value
        // it held before.
        if(TextUtils.isEmpty(ParamUtil.getToken())){
            return
        }
        mRepository.launchWithLiveData({
            val apiService = AC.create(UserApiService::class.java)
            apiService.getBindAwardText(ParamUtil.getHeaders(), ParamUtil.getDefaultParam())
        }, bindAwardInfo)
    }

    private suspend fun bandTelegram(param: Map<String, String>): BaseResponse<BindAccountResult> {
        val apiService = AC.create(UserApiService::class.java)
        val header = ParamUtil.getHeaders()
        return apiService.bindTelegram(header, param)
    }
}

/*
 * Loads interest tags from the server, lets the user choose some, and posts the chosen ones. It
 * also decides whether to show a follow page or go to home. Each tag group from the server is
 * flattened into one list of selectable models, which is published through tagModelsLiveData.
 * postInterest then regroups the chosen models by type into a request body. getFollowPage starts a
 * chain: a testFlag of 1 triggers a recommended-anchor request, and any other answer or failure
 * opens the home page. Every request shows a loading dialog through a LoginAction event and
 * dismisses it in both its success and error callbacks.
 */
package com.jaldavia.user.login.interest

import androidx.lifecycle.MutableLiveData
import com.base.core.ParamUtil
import com.base.core.bean.InterestInfo
import com.base.core.bean.PostInterestBody
import com.base.core.net.RequestKtx
import com.base.http.api.AC
import com.base.http.model.BaseResponse
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.ui.common.vm.CommonViewModel
import com.jaldavia.mobile.ui.common.vm.CommonViewModel.SuspendDsl
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.service.api.user.UserApiService
import com.jaldavia.service.api.user.bean.FollowPageABTest
import com.jaldavia.user.login.LoginAction
import com.jaldavia.user.login.register.RegisterInfoUtils
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.JsonParserUtil

private const val TAG = "InterestTagViewModel"

/**
 * 兴趣标签ViewModel
 */
class InterestTagViewModel : CommonViewModel() {

    // 数据列表
    private val tagModels = arrayListOf<InterestTagModel>()

    // 标签数据
    val tagModelsLiveData = MutableLiveData<ArrayList<InterestTagModel>>()
    
    // 兴趣标签信息
    val interestInfoLiveData = MutableLiveData<InterestInfo?>()

    // 标签提交请求体
    private var postBody: PostInterestBody? = null
    
    // 注册流程标记
    private var registerFlow = false
    
    // 关注页测试数据
    private val followPageLiveData = MutableLiveData<FollowPageABTest?>()
    
    // 推荐主播数据
    val recommendAnchorLiveData = MutableLiveData<HomeEvent.OnRecommendAnchor?>()

    /**
     * 获取兴趣标签信息
     */
    private fun launchGetInterestInfo(dsl: SuspendDsl<BaseResponse<InterestInfo>>) = dsl.run {
        setCallValidated {
            RequestKtx.get(AC.get(UserApiService::class.java).queryInterestTagsConfig(ParamUtil.getHeaders(), ParamUtil.getDefaultParam()))
        }
        setOnSuccess { 
            L.a(TAG, "getInterestInfo success")
            val data = it.data as InterestInfo
            // Each tag of each group becomes one model carrying that group's type, so a response
            // with two groups of three tags yields six models.
            if (data.tagInfos.orEmpty().isNotEmpty()) {
                data.tagInfos?.forEach { info ->
                    info.tags?.forEach { tag ->
                        tagModels.add(
                            InterestTagModel(
                                tag = tag.text,
                                type = info.type,
                                value = tag.value,
                                textLanguage = tag.textLanguage
                            )
                        )
                    }
                }
            }
            // tagModels is never cleared here, so models from every call build up in it. The
            // LiveData is given that same list object, and it is left unchanged when no tags
            // arrive.
            if (tagModels.isNotEmpty()) {
                tagModelsLiveData.value = tagModels
            }
        }
        setOnError { 
            L.a(TAG, "getInterestInfo failed")
        }
    }

    /**
     * 加载兴趣标签信息
     */
    fun getInterestInfo() {
        quickLaunch<InterestInfo> {
            launchGetInterestInfo(this)
        }
    }

    /**
     * 关注页面内容接口
     */
    private fun launchGetFollowPage(dsl: SuspendDsl<BaseResponse<FollowPageABTest>>) = dsl.run {
        setCallValidated {
            RequestKtx.get(AC.get(UserApiService::class.java).getFollowPageABTest(ParamUtil.getHeaders(), ParamUtil.getDefaultParam()))
        }
        setOnSuccess {
            // The dialog is dismissed before branching because recommendAnchorList shows its own
            // dialog for the next request.
            CoreUtils.send(LoginAction.OnDismissDialog())
            followPageLiveData.value = it.data
            // Home opens when the response is not a success, or when testFlag is anything but 1,
            // null data included.
            if (it.isSuccess()) {
                val testIt = followPageLiveData.value
                if (testIt?.testFlag == 1) {
                    // The flag is copied onto the current register bean only when one exists; the
                    // anchor request runs either way.
                    RegisterInfoUtils.currentBean()?.testFlag = testIt.testFlag
                    recommendAnchorList()
                } else {
                    navigateToHome()
                }
            } else {
                navigateToHome()
            }
        }
        setOnError {
            CoreUtils.send(LoginAction.OnDismissDialog())
            navigateToHome()
        }
    }

    /**
     * This is the entry point of the follow-page chain. The dialog shown here is dismissed in
     * whichever callback runs.
     */
    fun getFollowPage() {
        CoreUtils.send(LoginAction.OnShowDialog())
        quickLaunch<FollowPageABTest> {
            launchGetFollowPage(this)
        }
    }

    /**
     * 推荐主播接口
     */
    private fun launchRecommendAnchorList(dsl: SuspendDsl<BaseResponse<HomeEvent.OnRecommendAnchor>>) = dsl.run {
        setCallValidated {
            RequestKtx.get(AC.get(UserApiService::class.java).getRecommendAnchorList(ParamUtil.getHeaders(), ParamUtil.getDefaultParam()))
        }
        setOnSuccess {
            CoreUtils.send(LoginAction.OnDismissDialog())
            // Only a successful response fills recommendAnchorLiveData; a failed response or an
            // error opens home instead.
            if (it.isSuccess())
                recommendAnchorLiveData.value = it.data
            else
                navigateToHome()
        }
        setOnError {
            CoreUtils.send(LoginAction.OnDismissDialog())
            navigateToHome()
        }
    }

    private fun recommendAnchorList() {
        CoreUtils.send(LoginAction.OnShowDialog())
        quickLaunch<HomeEvent.OnRecommendAnchor> {
            launchRecommendAnchorList(this)
        }
    }

    /**
     * 提交兴趣标签列表
     */
    private fun launchPostInterest(body: PostInterestBody, dsl: SuspendDsl<BaseResponse<String>>) = dsl.run {
        setCallValidated {
            RequestKtx.get(AC.get(UserApiService::class.java).saveInterestTagsConfig(ParamUtil.getHeaders(), ParamUtil.getDefaultParam(), body))
        }
        // Both outcomes only dismiss the dialog and log, so callers of postInterest get no result
        // back.
        setOnSuccess {
            CoreUtils.send(LoginAction.OnDismissDialog())
            L.a(TAG, "postInterest success")
        }
        setOnError {
            CoreUtils.send(LoginAction.OnDismissDialog())
            L.a(TAG, "postInterest failed")
        }
    }

    /**
     * 根据标签数据构建请求体
     */
    private fun addTagToPostBody(selTag: InterestTagModel) {
        // The body and its list are created on first use, so postInterest must null postBody to
        // start a fresh body.
        if (postBody == null) {
            postBody = PostInterestBody()
        }

        if (postBody?.tagInfos == null) {
            postBody?.tagInfos = arrayListOf()
        }

        // A chosen tag joins the first group with the same type, or else starts a new group. For
        // example, values a (type 1), b (type 2) and c (type 1) become [type 1: a, c] and [type 2:
        // b].
        var hasAdd = false
        postBody?.tagInfos!!.let { tagInfos ->
            for (tagInfo in tagInfos) {
                if (tagInfo.type == selTag.type) {
                    tagInfo.tags?.add(selTag.value.orEmpty())
                    hasAdd = true
                    break
                }
            }
 
        }

        if (!hasAdd) {
            val tags = arrayListOf<String>()
            // A null value is sent as an empty string.
            tags.add(selTag.value.orEmpty())
            val tagInfo = PostInterestBody.PostTagInfo(tags, selTag.type)
            postBody?.tagInfos?.add(tagInfo)
        }
    }

    fun postInterest() {
        // Clearing the body makes each call rebuild it from the current selection alone.
        postBody = null
        var postStr: String? = null
        // No request is sent when the list is null or empty, or when nothing is chosen, because
        // postBody then stays null.
        tagModelsLiveData.value?.let { list ->
            if (list.isNotEmpty()) {
                list.forEach {
                    if (it.isChoose) addTagToPostBody(it)
                }
                postBody?.let {
                    // This JSON is used only for tracking. If serialization throws, postStr is
                    // null but the request is still sent.
                    postStr = try {
                        JsonParserUtil.d(it)
                    } catch (e: Exception) {
                        null
                    }
                    CoreUtils.send(LoginAction.OnShowDialog())
                    quickLaunch<String> {
                        launchPostInterest(it, this)
                    }
                }
            }
        }
        //注册第三步检测
        if (registerFlow) {
            // Tracking runs whenever registerFlow is set, even when nothing was posted; postStr is
            // then null.
            trackAction(25, "注册流程第三步页面-“完成注册”按钮", 2, postStr)
        }
    }
    
    /**
     * 跳转主页
     */
    fun navigateToHome() {
        SC.get(IHomeService::class.java).getHomeMgr().openHome()
    }

    /**
     * 发通知到相应页，结束登录流程
     */
    fun sendLoginAction() {
        // The login event is sent only when the current bean has a registerType. It carries three
        // empty strings and the stored password, which may be null.
        val bean = RegisterInfoUtils.currentBean()
        val pswd = bean?.password
        val registerType = bean?.registerType
        if (registerType != null) {
            CoreUtils.send(LoginAction.OnLogin(registerType, "", "", "", pswd))
        }
    }

    /**
     * Builds the JSON of a body holding one group with this model's single value, in the same
     * shape postInterest uses. It returns an empty string if serialization throws.
     */
    fun buildPostJson(model: InterestTagModel): String {
        var postStr = ""
        try {
            val bodyone = PostInterestBody()
            if (bodyone.tagInfos == null) {
                bodyone.tagInfos = arrayListOf()
            }
            val tagsone = arrayListOf<String>()
            tagsone.add(model.value.orEmpty())
            val tagInfoone = PostInterestBody.PostTagInfo(tagsone, model.type)
            bodyone.tagInfos?.add(tagInfoone)
            postStr = JsonParserUtil.d(bodyone)
        } catch (e: Exception) {

        }
        return postStr
    }

    /**
     * 注册流程埋点
     */
    fun trackAction(actionId: Int, actionName: String, triggerType: Int, chooseTag: String? = null) {
        // chooseTag is passed by name, so any other parameters of reportRegistrationLogin keep
        // their defaults.
        StatHelper.reportRegistrationLogin(actionId, actionName, triggerType, chooseTag = chooseTag)
    }

    /**
     * 是否是新用户注册流程
     */
    fun setRegisterFlow(flag: Boolean) {
        // This must be set before postInterest for the registration tracking to be reported.
        registerFlow = flag
    }
}

/*
 * Runs a registration step in which the user is shown recommended anchors and then sent home.
 * loadRecommendAnchors publishes anchor data through recommendLiveData, using cached register info
 * when it has anchors and requesting them from the server otherwise. likeSelectedAnchors submits
 * the uids of chosen anchors and opens home whether that request succeeds or fails. Each network
 * path sends a show-dialog event before the call and a dismiss event in both callbacks.
 */
package com.jaldavia.user.login.anchor

import androidx.lifecycle.MutableLiveData
import com.base.core.ParamUtil
import com.base.http.api.AC
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.data.ApiException
import com.jaldavia.mobile.ui.common.vm.CommonViewModel
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.service.api.home.bean.Anchor
import com.jaldavia.service.api.home.bean.LikeAnchor
import com.jaldavia.service.api.user.UserApiService
import com.jaldavia.user.login.LoginAction
import com.jaldavia.user.login.register.RegisterInfoUtils
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.JsonParserUtil

class AnchorViewModel : CommonViewModel() {

    /**
     * Only read here, by likeSelectedAnchors, where each entry's choose flag decides whether its
     * uid is submitted; nothing in this class adds to it.
     */
    val anchors = arrayListOf<Anchor>()
    val recommendLiveData = MutableLiveData<HomeEvent.OnRecommendAnchor>()
    var pageIndex: Int = 0
    var loaded: Boolean = false

    fun loadRecommendAnchors() {
        val recommendAnchorData = RegisterInfoUtils.getRegisterInfo()?.anchorData
        val anchorList = RegisterInfoUtils.getRegisterInfo()?.anchorData?.anchors
        // A missing register info, missing anchorData or empty anchor list all lead to the server
        // request.
        if (anchorList == null || anchorList.size <= 0) {
            CoreUtils.send(LoginAction.OnShowDialog())
            quickLaunch {
                setCallValidated {
                    AC.create(UserApiService::class.java)
                        .getRecommendAnchorList(
                            ParamUtil.getHeaders(),
                            ParamUtil.getDefaultParam()
                        )
                }
                setOnSuccess { res ->
                    CoreUtils.send(LoginAction.OnDismissDialog())
                    // A response that is not successful publishes nothing, so observers get no
                    // value and the user goes straight home.
                    if (res.isSuccess) {
                        recommendLiveData.value = res.data
                    } else {
                        navigateHome()
                    }
                }
                setOnError { err ->
                    CoreUtils.send(LoginAction.OnDismissDialog())
                    // Errors that are not ApiException are reported with code -1.
                    val errCode = if (err is ApiException) err.code else -1
                    StatHelper.reportRegistrationLogin(
                        28,
                        "\u6ce8\u518c\u6d41\u7a0b\u7b2c\u56db\u6b65\u9875\u9762-\u201c\u6362\u4e00\u6279\u201d",
                        3,
                        errMsg = err.message,
                        errCode = errCode
                    )
                    navigateHome()
                }
            }
        } else {
            // The cached anchorData object is published directly without any request; setting
            // value directly requires the main thread.
            recommendLiveData.value = recommendAnchorData
        }
    }

    fun likeSelectedAnchors() {
        // Stays null when no anchor is chosen or when serialization throws, so the report below
        // then carries a null chooseAnchor.
        var gson: String? = null
        val likeAnchorList = arrayListOf<Long>()
        anchors.forEach {
            if (it.choose) {
                likeAnchorList.add(it.uid)
            }
        }
        // With no selection there is no dialog and no request; navigation happens immediately.
        if (likeAnchorList.isNotEmpty()) {
            CoreUtils.send(LoginAction.OnShowDialog())
            val likeAnchor = LikeAnchor(likeAnchorList)
            try {
                gson = JsonParserUtil.toJson(likeAnchor)
            } catch (e: Exception) {
            }
            quickLaunch {
                setCallValidated {
                    AC.create(UserApiService::class.java)
                        .registerLikeBatch(
                            ParamUtil.getHeaders(),
                            ParamUtil.getDefaultParam(),
                            likeAnchor
                        )
                }
                setOnSuccess { res ->
                    L.info("AnchorViewModel", "likeBatchRegister success")

                    CoreUtils.send(LoginAction.OnDismissDialog())
                    navigateHome()
                }
                setOnError { err ->
                    L.info("AnchorViewModel", "likeBatchRegister failed")

                    CoreUtils.send(LoginAction.OnDismissDialog())
                    navigateHome()
                }
            }
        } else {
            navigateHome()
        }
        // Runs on every call, in both branches, after the request has been launched.
        StatHelper.reportRegistrationLogin(
            29,
            "\u6ce8\u518c\u6d41\u7a0b\u7b2c\u56db\u6b65\u9875\u9762-\u201c\u5f00\u59cb\u4f53\u9a8c\u201d",
            2,
            chooseAnchor = gson
        )
    }

    fun navigateHome() {
        // Reached from every terminal path of both methods.
        SC.get(IHomeService::class.java).getHomeMgr().openHome()
    }
}

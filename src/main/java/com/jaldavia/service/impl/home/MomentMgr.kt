/*
 * Wraps the server calls behind the home moments feed: post lists, banners, topics, unread
 * notices, likes, reports, and the caller's own permissions. Each public method starts from
 * ParamUtil's default parameter map, adds its own keys (often the area from the current user's
 * profile), and sends it through RetrofitManager. Results arrive asynchronously, mostly as
 * HomeEvent objects sent with CoreUtils.send, and in some cases as toasts or LiveData posts. Two
 * values are cached from responses and read back by getters: the publish permission and the
 * manager flag. A post list is enriched by a second request for its authors' worn medals before
 * its success event goes out.
 */
package com.jaldavia.service.impl.home

import androidx.lifecycle.MutableLiveData
import com.base.core.Constants
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.base.LiveDataBus
import com.base.core.medal.bean.QueryUsersWearMedalsRsp
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.ServiceConstant
import com.jaldavia.service.api.app.BannerConfigInfo
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.service.api.home.IMomentMgr
import com.jaldavia.service.api.home.bean.CommentNotice
import com.jaldavia.service.api.home.bean.DynamicsLike
import com.jaldavia.service.api.home.bean.DynamicsPower
import com.jaldavia.service.api.home.bean.HomeMomentInfo
import com.jaldavia.service.api.home.bean.HomeTopicInfo
import com.jaldavia.service.api.home.bean.HomeTopicSquareInfo
import com.jaldavia.service.api.home.bean.MomentManagerData
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.impl.R
import com.google.common.base.Joiner
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.ListUtils

/**
 * Keeps the publish permission and manager flag as instance state, so the getters only reflect
 * queries that ran on the same instance.
 */
class MomentMgr : IMomentMgr {

    /**
     * Written only on the success path of queryDynamicsWhetherState, as the raw int from the
     * server with no mapping.
     */
    private var publishPermission = 0 // 是否有发布动态权限

    /**
     * Becomes true only after a successful manager query whose manager field equals 1. A failed or
     * errored query leaves the previous value in place.
     */
    private var manager = false


    /**
     * 查询动态
     *
     * @param pageNum 页码
     * @param nextTip 分页参数
     * @param topic 话题
     * @param switchType 类型
     */
    override fun queryDynamics(pageNum: Int, nextTip: String, topic: Int, switchType: Int) {
        // switchType picks the endpoint. In audit mode, types 1 to 3 all collapse onto the audit
        // listing URL, while types 4 and 5 ignore audit mode. For example, switchType 2 with audit
        // mode off uses getNewMomentUrl, and with audit mode on uses getDynamicsAuthUrl.
        val url = when (switchType) {
            1 -> {//热门话题
                if (Constants.isAuditMode()) NewUrl.getDynamicsAuthUrl() else NewUrl.getHotMomentUrl()
            }
            2 -> {//新贴话题
                if (Constants.isAuditMode()) NewUrl.getDynamicsAuthUrl() else NewUrl.getNewMomentUrl()
            }
            3 -> {//关注话题
                if (Constants.isAuditMode()) NewUrl.getDynamicsAuthUrl() else NewUrl.getFollowMomentUrl()
            }
            4 -> {//关注话题内的热门
                NewUrl.getHotTopicMomentUrl()
            }
            5 -> {//关注话题内的新帖
                NewUrl.getNewTopicMomentUrl()
            }
            else -> ""
        }
        // pageNum and topic are sent as decimal strings and nextTip as given. The area is read
        // from the current user's profile each time this is called.
        val repo = ParamUtil.getDefaultParam()
        repo["pageNum"] = pageNum.toString()
        repo["nextTip"] = nextTip
        repo["area"] = SC.service(IUserService::class.java).profile.area
        repo["topic"] = topic.toString()
        RetrofitManager.getInstance().post(url, repo,
            object : RetrofitManager.MyCallBack<ServiceResult<HomeMomentInfo>>() {

                override fun onError(e: Exception) {
                    L.error("MomentMgr", "queryDynamics type: $switchType, onError: ", e)
                    SC.service(IAppSvr::class.java).logCtrl.reportError("errorMsg:" + e.message + " url:" + url,
                            "class:MomentMgr,fun:queryDynamics num:91")
                    // Every failure event carries switchType, so listeners for each tab can tell
                    // which list failed. A transport error reports the generic hint from
                    // ServiceConstant rather than the exception text.
                    CoreUtils.send(HomeEvent.OnGetDynamicsFailed(ServiceConstant.getHint(),switchType))
                }

                override fun onResponse(response: ServiceResult<HomeMomentInfo>) {
                    L.info("MomentMgr", "queryDynamics onResponse: $response")
                    if (response.isSuccess) {
                        // The success event is held back until the medal lookup finishes. If that
                        // lookup errors, the event still fires with the unmodified list, so a
                        // medal failure never becomes a listing failure.
                        queryUserMedalsThen(response.data,success = {
                            CoreUtils.send(HomeEvent.OnGetDynamicsSuccess(it,switchType))
                        },failed = {
                            CoreUtils.send(HomeEvent.OnGetDynamicsSuccess(response.data,switchType))
                        })

                    } else {
                        // A response the server rejected reports the server's own message instead
                        // of the generic hint.
                        CoreUtils.send(HomeEvent.OnGetDynamicsFailed(response.message,switchType))
                    }
                }
            })
    }

    /**
     * 查询动态是否显示及是否有发布动态权限
     */
    override fun queryDynamicsWhetherState() {
        val repo = ParamUtil.getDefaultParam()
        RetrofitManager.getInstance().post(NewUrl.getMomentWhetherShowUrl(), repo,
            object : RetrofitManager.MyCallBack<ServiceResult<DynamicsPower>>() {
                override fun onError(e: Exception) {
                    L.error("MomentMgr", "doExecution onError: ", e)
                }

                override fun onResponse(response: ServiceResult<DynamicsPower>) {
                    L.info("MomentMgr", "queryDynamicsWhetherState onResponse: ${response.data}")
                    if (response.isSuccess) {
                        // The event is sent and the permission stored only when the response
                        // succeeded and data is non-null. Otherwise the cached permission keeps
                        // its old value.
                        response.data?.let {
                            CoreUtils.send(HomeEvent.OnGetDynamicsStateSuccess(it.whetherShow))
                            publishPermission = it.publishPermission
                        }
                    }
                }
            })
    }

    /**
     * 查询动态列表中用户佩戴的勋章，并填充到对应的动态中
     */
    private fun queryUserMedalsThen(data:HomeMomentInfo?,success:(data: HomeMomentInfo?) -> Unit,failed:() -> Unit){
        // A null or empty post list skips the network entirely and goes straight to success with
        // the data as it is, which may be null.
        if(data !=null && !data.vos.isEmpty()){
            val repo = ParamUtil.getDefaultParam()
            // Collects one uid per post in list order without removing duplicates. For example,
            // authors 7, 7 and 12 give "7,7,12".
            var uid: MutableList<String> = mutableListOf()
            data.vos.forEach {
                uid.add(it.uid.toString())
            }
            repo["uids"] = Joiner.on(",").join(uid)
            RetrofitManager.getInstance().post(NewUrl.getUserWearMedalsUrl(), repo, object : RetrofitManager.MyCallBack<ServiceResult<QueryUsersWearMedalsRsp>>() {
                override fun onError(e: java.lang.Exception) {
                    failed.invoke()
                }

                // Medals are looked up in medalsMap by each post's uid. Any post whose author is
                // absent, or any post when the map or data is null, gets medals set to null,
                // overwriting what it had.
                override fun onResponse(result: ServiceResult<QueryUsersWearMedalsRsp>?) {
                    result?.let {
                        if(it.isSuccess){
                            data.vos.forEach {
                                it.medals = result?.data?.medalsMap?.get(it.uid)
                            }
                        }
                    }
                    // success runs whether or not the response succeeded. In a null or failed
                    // response the posts are simply left unchanged. Only a transport error routes
                    // to failed.
                    success.invoke(data)
                }
            })

        }else{
            success.invoke(data)
        }
    }

    /**
     * 获取动态的banner列表
     */
    override fun queryMomentBanner() {
        // Only a successful response produces an event. Errors and unsuccessful responses send
        // nothing, so listeners receive no failure signal from this call.
        val repo = ParamUtil.getDefaultParam()
        repo["area"] = SC.service(IUserService::class.java).profile.area
        RetrofitManager.getInstance().post(NewUrl.getMomentBannerUrl(), repo,
                object : RetrofitManager.MyCallBack<ServiceResult<MutableList<BannerConfigInfo>>>() {
                    override fun onError(e: Exception) {

                    }

                    override fun onResponse(serviceResult: ServiceResult<MutableList<BannerConfigInfo>>) {
                        if (serviceResult.isSuccess) {
                            CoreUtils.send(HomeEvent.OnGetMomentBannerSuccess(serviceResult.data))
                        }
                    }
                })
    }


    /**
     * 查询动态的未读消息
     */
    override fun queryLatestMomentMsg() {
        val repo = ParamUtil.getDefaultParam()
        // On success the notice event is sent with response.data directly, without a null check.
        RetrofitManager.getInstance().post(NewUrl.getLatestMomentMsgUrl(), repo,object : RetrofitManager.MyCallBack<ServiceResult<CommentNotice>>() {
            override fun onError(e: Exception) {
                L.error("MomentMgr", "doExecution onError: ", e)
            }

            override fun onResponse(response: ServiceResult<CommentNotice>) {
                L.info("MomentMgr", "onResponse: ${response.data}")
                if (response.isSuccess) {
                    CoreUtils.send(HomeEvent.OnGetMomentNoticeSuccess(response.data))
                }
            }
        })
    }

    /**
     * 读取动态消息
     */
    override fun readAllMomentMessage(state: MutableLiveData<Boolean>?) {
        val repo = ParamUtil.getDefaultParam()
        // Uses a GET request with only the default parameters. The result type is a wildcard
        // because only success and the presence of data are inspected.
        RetrofitManager.getInstance().get(NewUrl.getReadAllMessageUrl(), repo,object : RetrofitManager.MyCallBack<ServiceResult<*>>() {
            override fun onError(e: Exception) {
                L.error("MomentMgr", "resetAllMomentMessage onError: ", e)
            }

            override fun onResponse(result: ServiceResult<*>) {
                // Both success and non-null data are required. The home manager's comment unread
                // state is cleared first, then true is posted with postValue, which LiveData
                // allows from any thread. With a null state only the clearing happens.
                if (result.isSuccess && result.data != null) {
                    SC.service(IHomeService::class.java).homeMgr.clearCommentUnread()
                    state?.postValue(true)
                } else {
                    L.warn("MomentMgr", "resetAllMomentMessage onResponse: ${result.errorMessage}")
                }
            }
        })
    }


    /**
     * 是否为动态管理员
     */
    override fun isMomentManager(): Boolean {
        // Returns the cached flag without any request. It stays false until queryMomentManager has
        // succeeded.
        return manager
    }

    /**
     * 查询是否为动态管理员
     */
    override fun queryMomentManager() {
        val repo: MutableMap<String, String> = ParamUtil.getDefaultParam()
        repo["area"] = SC.service(IUserService::class.java).profile.area
        RetrofitManager.getInstance().post(NewUrl.getMomentManagerUrl(), repo,
            object : RetrofitManager.MyCallBack<ServiceResult<MomentManagerData>>() {
                override fun onError(e: Exception) {
                    L.debug("MomentMgr", "queryMomentManager exception: $e")
                }

                override fun onResponse(serviceResult: ServiceResult<MomentManagerData>) {
                    if (serviceResult.isSuccess) {
                        // A null data object or any manager value other than 1 yields false. For
                        // example, manager 0 or 2 both give false.
                        manager = 1 == serviceResult.data?.manager
                        L.debug("MomentMgr", "queryMomentManager mIsManger: $manager")
                    }
                }
            })
    }

    /**
     * Same request as the overload, with no LiveData to notify.
     */
    override fun readAllMomentMessage() {
        readAllMomentMessage(null)
    }

    /**
     * 查询热门话题列表
     */
    override fun queryHotTopicList() {
        val repo: MutableMap<String, String> = ParamUtil.getDefaultParam()
        // Sends the audit mode as "1" or "0" alongside the user's area.
        repo["auditModel"] = if (Constants.isAuditMode()) "1" else "0"
        repo["area"] = SC.service(IUserService::class.java).profile.area
        RetrofitManager.getInstance().post(NewUrl.getHotTopicListUrl(), repo, object : RetrofitManager.MyCallBack<ServiceResult<List<HomeTopicInfo>>>() {

            override fun onError(e: Exception) {
                CoreUtils.send(HomeEvent.OnGetHomeTopicInfoFailed())
            }

            override fun onResponse(serviceResult: ServiceResult<List<HomeTopicInfo>>) {
                // An empty or null list is treated like a failure. Listeners get the same failure
                // event for an empty list, a rejected response or a transport error.
                if (serviceResult.isSuccess && !ListUtils.isEmpty(serviceResult.data)) {
                    CoreUtils.send(HomeEvent.OnGetHomeTopicInfoSuccess(serviceResult.data))
                } else {
                    CoreUtils.send(HomeEvent.OnGetHomeTopicInfoFailed())
                }
            }
        })
    }

    /**
     * 查询关注的话题列表
     *
     * @param maxId
     * @param pageNum
     */
    override fun queryLikeTopics(maxId: Int, pageNum: Int) {
        val repo: MutableMap<String, String> = ParamUtil.getDefaultParam()
        // maxId and pageNum are sent as decimal strings. Errors and unsuccessful responses produce
        // no event.
        repo["maxId"] = maxId.toString()
        repo["pageNum"] = pageNum.toString()
        RetrofitManager.getInstance().post(NewUrl.getLikeTopicsUrl(), repo, object : RetrofitManager.MyCallBack<ServiceResult<HomeTopicSquareInfo>>() {

            override fun onError(e: Exception) {

            }

            override fun onResponse(serviceResult: ServiceResult<HomeTopicSquareInfo>) {
                if (serviceResult.isSuccess) {
                    CoreUtils.send(HomeEvent.OnGetTopicFollowSuccess(serviceResult.data))
                }
            }
        })
    }

    /**
     * 点赞动态
     *
     * @param dynamicId
     * @param action
     */
    override fun likeDynamic(
        dynamicId: Long,
        action: Int) {
        // action is passed through unchanged as a string, and the request goes out as a GET.
        val repo: MutableMap<String, String> = ParamUtil.getDefaultParam()
        repo["dynamicId"] = dynamicId.toString()
        repo["action"] = action.toString()
        RetrofitManager.getInstance().get(NewUrl.getLikeDynamicsUrl(), repo, object : RetrofitManager.MyCallBack<ServiceResult<DynamicsLike>>() {
            override fun onError(e: Exception) {
                L.error("MomentMgr", "doExecution onError: ", e)
                SC.service(IAppSvr::class.java).logCtrl.reportError("errorMsg:" + e.message + " url:" + NewUrl.getLikeDynamicsUrl(),
                        "class:MomentMgr,fun:likeDynamic num:175")
                CoreUtils.send(HomeEvent.OnMomentFailed(ServiceConstant.getHint()))
            }

            override fun onResponse(response: ServiceResult<DynamicsLike>) {
                L.info("MomentMgr", "onResponse: $response")
                if (response.isSuccess) {
                    // The success event pairs the dynamicId from this call with the server's
                    // likeNum. A successful response with null data sends no event at all.
                    response.data?.let {
                        CoreUtils.send(HomeEvent.OnLikeDynamicsSuccess(dynamicId, it.likeNum))
                    }
                } else {
                    CoreUtils.send(HomeEvent.OnMomentFailed(response.message))
                }
            }
        })
    }

    /**
     * 点赞评论
     *
     * @param commentId
     * @param action
     */
    override fun likeComment(
        commentId: Long,
        action: Int
    ) {
        // Mirrors likeDynamic but targets a comment id, with its own URL and its own success
        // event.
        val repo: MutableMap<String, String> = ParamUtil.getDefaultParam()
        repo["commentId"] = commentId.toString()
        repo["action"] = action.toString()
        RetrofitManager.getInstance().get(NewUrl.getLikeCommentUrl(), repo, object : RetrofitManager.MyCallBack<ServiceResult<DynamicsLike>>() {
            override fun onError(e: Exception) {
                L.error("MomentMgr", "doExecution onError: ", e)
                SC.service(IAppSvr::class.java).logCtrl.reportError("errorMsg:" + e.message + " url:" + NewUrl.getLikeCommentUrl(),
                        "class:MomentMgr,fun:likeComment num:198")
                CoreUtils.send(HomeEvent.OnMomentFailed(ServiceConstant.getHint()))
            }

            override fun onResponse(response: ServiceResult<DynamicsLike>) {
                L.info("MomentMgr", "onResponse: $response")
                if (response.isSuccess) {
                    response.data?.let {
                        CoreUtils.send(HomeEvent.OnLikeCommentSuccess(commentId, it.likeNum))
                    }
                } else {
                    CoreUtils.send(HomeEvent.OnMomentFailed(response.message))
                }
            }
        })
    }

    /**
     * 举报
     *
     * @param targetId   举报目标id
     * @param reportType 举报对象类型
     * @param reasonType 举报原因类型
     */
    override fun reportTarget(targetId: Long, reportType: Int, reasonType: Int) {
        val repo: MutableMap<String, String> = ParamUtil.getDefaultParam()
        // Building with "" + value produces decimal strings. The reason type is sent under the key
        // "type".
        repo["reportId"] = "" + targetId
        repo["reportType"] = "" + reportType
        repo["type"] = "" + reasonType
        RetrofitManager.getInstance().post(NewUrl.reportMomentNewUrl(), repo, object : RetrofitManager.MyCallBack<ServiceResult<*>>() {
            override fun onError(e: java.lang.Exception) {
                SC.service(IAppSvr::class.java).logCtrl.reportError("errorMsg:" + e.message + " url:" + NewUrl.reportMomentNewUrl(),
                        "class:MomentMgr,fun:reportDynamic num:239")
                BellToast.showToast(ServiceConstant.getHint())
            }

            override fun onResponse(serviceResult: ServiceResult<*>) {
                if (serviceResult.isSuccess) {
                    // On success, true is posted to the "OPTION_OPERATE_REFRESH_DATA" LiveDataBus
                    // channel before the toast is shown. Outcomes here reach the user only through
                    // toasts and that channel, never through HomeEvent.
                    LiveDataBus.with<Boolean>("OPTION_OPERATE_REFRESH_DATA").postValue(true)
                    BellToast.showToast(ResUtils.getText(R.string.b))
                } else {
                    BellToast.showToast(serviceResult.message)
                }
            }
        })
    }

    /**
     * Reads the cached value without making a request. It stays 0 until a state query has
     * succeeded with non-null data.
     */
    override fun getPublishPermission(): Int {
        // This returns the stored publish permission from queryDynamicsWhetherState.
        return publishPermission
    }

    companion object
}

/*
 * Drives the moment (post) screens. Each request method copies ParamUtil's default parameter map,
 * adds its own keys, and hands a lambda to the repository; the lambda calls HomeApiService or
 * MedalApiService through AC.getWebService. Results are published into MutableLiveData fields that
 * the UI observes. Several request methods share one LiveData: commentInfo is fed by two comment
 * queries, commentData by replies and new comments, and warningData by every posting call. The
 * boolean helpers, reporting and the publish-permission getter skip the network layer. They read
 * IHomeService's moment manager, the user profile or IIMFriendCore directly and return at once.
 */
package com.jaldavia.home.moment

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.base.core.Constants
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.file.IFileCore
import com.base.core.im.custom.bean.message.DynamicWarningData
import com.base.core.im.friend.IIMFriendCore
import com.base.core.medal.bean.Medal
import com.base.core.medal.bean.QueryUsersWearMedalsRsp
import com.base.http.api.AC
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.home.HomeApiService
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.service.api.home.bean.HomeCommentData
import com.jaldavia.service.api.home.bean.HomeCommentInfo
import com.jaldavia.service.api.home.bean.HomeDynamics
import com.jaldavia.service.api.home.bean.HomeMomentDressData
import com.jaldavia.service.api.home.bean.HomeTopicInfo
import com.jaldavia.service.api.medal.data.api.MedalApiService
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.bean.UserBaseInfo
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel
import com.pelridor.xchat_framework.coremanager.CoreManager
import java.io.File
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The LiveData fields declared after the methods are still created during construction, before any
 * method can be called, so the request lambdas always find them initialized.
 */
class MomentVM : BaseViewModel<BaseRepository>() {

    /**
     * Set only by replyComment, commentDynamic and releaseDynamic, when the server answers with
     * code 301071 and a non-null message. schemeRoute comes from the response data and may be
     * null.
     */
    val warningData: MutableLiveData<DynamicWarningData> = MutableLiveData<DynamicWarningData>()
    /**
     * Holds the medals for the single uid last passed to queryUserWearMedalsList. It becomes null
     * when the response map is missing or has no entry for that uid.
     */
    val wearMedals = MutableLiveData<List<Medal>?>()

    fun queryDynamicById(dynamicId: Long) {
        val maps = ParamUtil.getDefaultParam()
        maps.put("dynamicId", dynamicId.toString())
        mRepository.launchWithLiveData(
            { AC.getWebService(HomeApiService::class.java).getHomeDynamics(NewUrl.getDynamicByDynamicIdUrl(), ParamUtil.getHeaders(), maps) },
            dynamicDetail
        )
    }

    /**
     * Paged comment list for one dynamic. apiCode is passed to the repository together with
     * commentInfo, so callers can tell this result apart from queryLikeComment's.
     */
    fun queryDynamicComment(
        dynamicId: Long,
        pageNum: Int,
        pageSize: Int,
        maxId: Int,
        orderBy: Int,
        someId: Long,
        apiCode: Int
    ){
        val maps = ParamUtil.getDefaultParam()
        maps.put("dynamicId", dynamicId.toString())
        maps.put("pageNum", pageNum.toString())
        maps.put("pageSize", pageSize.toString())
        maps.put("maxId", maxId.toString())
        maps.put("orderBy", orderBy.toString())
        // A zero or negative someId leaves the key out entirely rather than sending 0.
        if (someId > 0) {
            maps.put("someId", someId.toString())
        }
        // Writes into the same commentInfo as queryLikeComment. If both run at once, the later
        // response replaces the earlier one.
        mRepository.launchWithLiveDataAndApiCode(
            { AC.getWebService(HomeApiService::class.java).getHomeComment(NewUrl.getDynamicCommentByDynamicIdUrl(), ParamUtil.getHeaders(), maps) },
            commentInfo,
            apiCode
        )
    }

    /**
     * Unlike queryDynamicComment, it sends no pageNum or orderBy, so paging relies on maxId and
     * pageSize alone.
     */
    fun queryLikeComment(
        dynamicId: Long,
        pageSize: Int,
        maxId: Int,
        someId: Long,
        apiCode: Int
    ){
        val maps = ParamUtil.getDefaultParam()
        maps.put("dynamicId", dynamicId.toString())
        maps.put("pageSize", pageSize.toString())
        maps.put("maxId", maxId.toString())
        if (someId > 0) {
            maps.put("someId", someId.toString())
        }
        mRepository.launchWithLiveDataAndApiCode(
            { AC.getWebService(HomeApiService::class.java).getCommentInfo(NewUrl.getDynamicPraisedListUrl(), ParamUtil.getHeaders(), maps) },
            commentInfo,
            apiCode
        )
    }

    fun queryUserDynamics(queryUid: Long, pageNum: Int, pageSize: Int) {

        val maps = ParamUtil.getDefaultParam()
        maps.put("queryUid", queryUid.toString())
        maps.put("pageNum", pageNum.toString())
        maps.put("pageSize", pageSize.toString())
        mRepository.launchWithLiveData(
            {
                // Audit mode is checked inside the lambda, at request time. The two branches use
                // different URLs and response shapes (list versus page), but both end in
                // userDynamics.
                if (Constants.isAuditMode()) {
                    AC.getWebService(HomeApiService::class.java).getHomeDynamicsList(NewUrl.getUserDynamicsUrl(), ParamUtil.getHeaders(), maps)
                } else {
                    AC.getWebService(HomeApiService::class.java).getHomeDynamicsPage(NewUrl.getUserDynamicsUrl2(), ParamUtil.getHeaders(), maps)
                }
            },
            userDynamics
        )
    }

    /**
     * Results go to commentByIdInfo, not commentInfo, so a comment thread does not overwrite the
     * main comment list.
     */
    fun queryCommentByCommentId(
        commentId: Long,
        maxId: Int,
        pageNum: Int,
        pageSize: Int
    ) {

        val maps = ParamUtil.getDefaultParam()
        maps.put("commentId", commentId.toString())
        maps.put("maxId", maxId.toString())
        maps.put("pageNum", pageNum.toString())
        maps.put("pageSize", pageSize.toString())
        mRepository.launchWithLiveData(
            { AC.getWebService(HomeApiService::class.java).getCommentDetail(NewUrl.getCommentByCommentIdUrl(), ParamUtil.getHeaders(), maps) },
            commentByIdInfo
        )

    }


    /**
     * The acknowledgement from postHomeAck becomes removeDynamicResult. removeDynamicComment below
     * uses postHomeValue and its own removeCommentResult.
     */
    fun removeDynamic(dynamicId: Long) {
        val maps = ParamUtil.getDefaultParam()
        maps.put("dynamicId", dynamicId.toString())
        mRepository.launchWithLiveData(
            { AC.getWebService(HomeApiService::class.java).postHomeAck(NewUrl.getRemoveDynamicUrl(), ParamUtil.getHeaders(), maps) },
            removeDynamicResult
        )
    }

    fun removeDynamicComment(commentId: Long){
        val maps = ParamUtil.getDefaultParam()
        maps.put("commentId", commentId.toString())
        mRepository.launchWithLiveData(
            { AC.getWebService(HomeApiService::class.java).postHomeValue(NewUrl.getRemoveDynamicCommentUrl(), ParamUtil.getHeaders(), maps) },
            removeCommentResult
        )
    }

    /**
     * parentUid is sent only for a positive uid, and atUsers only when TextUtils.isEmpty is false.
     */
    fun replyComment(
        commentId: Long,
        content: String,
        apiCode: Int,
        uid: Long,
        atUsers: String
    ) {
        val maps = ParamUtil.getDefaultParam()
        maps.put("commentId", commentId.toString())
        maps.put("content", content)
        if (uid > 0) {
            maps.put("parentUid", uid.toString())
        }
        if (!TextUtils.isEmpty(atUsers)) {
            maps.put("atUsers", atUsers)
        }
        mRepository.launchWithApiCode(
            {
                // The !! throws if the service returns null instead of a response.
                val rsp = AC.getWebService(HomeApiService::class.java).postCommentDetail(NewUrl.getCommentReplyUrl(), ParamUtil.getHeaders(), maps)!!
                // Success posts the comment to commentData. Code 301071 with a message posts a
                // warning instead. Any other failure posts nothing here and is left to
                // launchWithApiCode through the returned rsp and apiCode.
                if (rsp.isSuccess) {
                    commentData.postValue(rsp.getData())
                } else if (rsp.getCode() == 301071 && rsp.getMessage() != null) {
                    warningData.postValue(DynamicWarningData(rsp.getMessage()!!, rsp.getData()?.schemeRoute))
                }
                return@launchWithApiCode rsp
            },
            apiCode
        )
    }

    /**
     * Same success and warning handling as replyComment, but it targets a dynamic and never sends
     * parentUid.
     */
    fun commentDynamic(
        dynamicId: Long,
        content: String,
        atUsers: String,
        apiCode: Int
    ){
        val maps = ParamUtil.getDefaultParam()
        maps.put("dynamicId", dynamicId.toString())
        maps.put("content", content)
        if (!TextUtils.isEmpty(atUsers)) {
            maps.put("atUsers", atUsers)
        }
        mRepository.launchWithApiCode(
            {
                val rsp = AC.getWebService(HomeApiService::class.java).postHomeComment(NewUrl.getCommentDynamicUrl(), ParamUtil.getHeaders(), maps)!!
                if (rsp.isSuccess) {
                    commentData.postValue(rsp.getData())
                } else if (rsp.getCode() == 301071 && rsp.getMessage() != null) {
                    warningData.postValue(DynamicWarningData(rsp.getMessage()!!, rsp.getData()?.schemeRoute))
                }
                return@launchWithApiCode rsp
            },
            apiCode
        )
    }


    /**
     * The page number goes under the key pageNo, unlike the other paged queries. pageSize defaults
     * to 20.
     */
    fun queryFriendInfo(pageNum: Int, pageSize: Int = 20) {
        val maps = ParamUtil.getDefaultParam()
        maps.put("pageNo", pageNum.toString())
        maps.put("pageSize", pageSize.toString())
        mRepository.launchWithLiveData(
            { AC.getWebService(HomeApiService::class.java).getUserList(NewUrl.getFriendListUrl(), ParamUtil.getHeaders(), maps) },
            friendInfoRsp
        )
    }

    /**
     * listType, mid and area are always sent. tid is added only when positive.
     */
    fun recommendMoment(typ: Int, mid: Long, tid: Int, area: String) {
        val maps = ParamUtil.getDefaultParam()
        maps.put("listType", typ.toString())
        maps.put("mid", mid.toString())
        maps.put("area", area)
        if (tid > 0) {
            maps.put("tid", tid.toString())
        }
        mRepository.launchWithLiveData(
            { AC.getWebService(HomeApiService::class.java).getHomeText(NewUrl.getRecommendMomentUrl(), ParamUtil.getHeaders(), maps) },
            recommendMomentResult
        )
    }

    fun recommendBlacklist(opUid: Long) {
        val maps = ParamUtil.getDefaultParam()
        maps.put("opUid", opUid.toString())
        mRepository.launchWithLiveData(
            { AC.getWebService(HomeApiService::class.java).getHomeString(NewUrl.getBlackMomentUrl(), ParamUtil.getHeaders(), maps) },
            blacklistResult
        )
    }

    /**
     * The area is read from the profile when the method is called, not when the request runs.
     * auditModel is sent as "1" or "0".
     */
    fun queryTopicList() {
        val maps = ParamUtil.getDefaultParam()
        maps.put("area", SC.get(IUserService::class.java).profile.area)
        maps.put("auditModel", if (Constants.isAuditMode()) "1" else "0")
        mRepository.launchWithLiveData(
            { AC.getWebService(HomeApiService::class.java).getHomeTopics(NewUrl.getTopicMomentListUrl(), ParamUtil.getHeaders(), maps) },
            topicList
        )
    }

    /**
     * Local, synchronous check with no request. The uid is converted to a string for
     * IIMFriendCore.
     */
    fun isInBlackList(uid: Long): Boolean {
        return CoreManager.getCore(IIMFriendCore::class.java).
        isUserInBlackList(uid.toString())
    }

    fun isMomentManager(): Boolean {
        return SC.get(IHomeService::class.java).getMomentMgr().isMomentManager()
    }

    fun isCurrentUser(uid: Long): Boolean {
        // Compares against the uid in the profile held by IUserService at the moment of the call.
        return uid == SC.get(IUserService::class.java).profile.userInfo.uid
    }

    /**
     * Shared by replyComment and commentDynamic. Observers get the newly created comment from
     * either one.
     */
    val commentData: MutableLiveData<HomeCommentData?> = MutableLiveData<HomeCommentData?>()
    /**
     * fileUrls, videoCover and videoSec are always sent, even for a dynamic without media. topicId
     * is added only when positive, and atUsers only when non-empty.
     */
    fun releaseDynamic(
        type: Int,
        content: String,
        urls: String,
        videoCover: String,
        videoSec: Int,
        topicId: Int,
        atUsers: String,
        apiCode: Int
    ) {
        val maps = ParamUtil.getDefaultParam()
        maps.put("dynamicType", type.toString())
        maps.put("content", content)
        maps.put("fileUrls", urls)
        maps.put("videoCover", videoCover)
        maps.put("videoSec", videoSec.toString())
        if (topicId > 0) {
            maps.put("topicId", topicId.toString())
        }
        if (!TextUtils.isEmpty(atUsers)) {
            maps.put("atUsers", atUsers)
        }
        mRepository.launchWithApiCode(
            {
                val rsp = AC.getWebService(HomeApiService::class.java).postHomeDynamic(NewUrl.getReleaseDynamicUrl(), ParamUtil.getHeaders(), maps)!!
                if (rsp.isSuccess) {
                    // A successful post goes to releasedDynamic, not commentData. The 301071
                    // warning path matches the comment methods.
                    releasedDynamic.postValue(rsp.getData())
                } else if (rsp.getCode() == 301071 && rsp.getMessage() != null) {
                    warningData.postValue(DynamicWarningData(rsp.getMessage()!!, rsp.getData()?.schemeRoute))
                }
                return@launchWithApiCode rsp
            },
            apiCode
        )
    }


    val momentDress: MutableLiveData<HomeMomentDressData?> = MutableLiveData<HomeMomentDressData?>()
    fun queryMomentDress(){
        val maps = ParamUtil.getDefaultParam()
        // Sends only the default parameters, and passes the fixed api code 222 instead of a
        // caller-supplied one.
        mRepository.launchWithLiveDataAndApiCode(
            { AC.getWebService(HomeApiService::class.java).getMomentDressData(NewUrl.getDynamicUserInfoUrl(), ParamUtil.getHeaders(), maps) },
            momentDress,
           222)
    }

    /**
     * Uses the same area and auditModel keys as queryTopicList, plus tid for the topic.
     */
    fun queryMomentTopicDetail(topicId:Int){
        val maps = ParamUtil.getDefaultParam()
        maps.put("area", SC.get(IUserService::class.java).profile.area)
        maps.put("auditModel", if (Constants.isAuditMode()) "1" else "0")
        maps.put("tid", topicId.toString())
        mRepository.launchWithLiveData(
            { AC.getWebService(HomeApiService::class.java).getTopicInfo(NewUrl.getMomentTopicDetailUrl(), ParamUtil.getHeaders(), maps) },
            topicDetail
        )
    }


    /**
     * Delegates straight to the moment manager. No LiveData here receives a result.
     */
    fun reportDynamic(targetId: Long, reportType: Int, reasonType: Int){
        SC.get(IHomeService::class.java).getMomentMgr().reportTarget(targetId,reportType,reasonType)
    }

    fun uploadFile(
        photo: File,
        isDelete: Boolean = false,
        fileKey: String = "",
        type: Int = 0
    ) {
        // GlobalScope is not tied to this ViewModel, so the upload keeps running after the
        // ViewModel is cleared. Nothing is posted from here when it ends.
        GlobalScope.launch {
            CoreManager.getCore(IFileCore::class.java).upload(photo,isDelete,fileKey,type)
        }
    }

    fun queryDynamicsWhetherState() {
        SC.get(IHomeService::class.java).getMomentMgr().queryDynamicsWhetherState()
    }

    /**
     * A getter, so every read asks the moment manager again instead of caching a value.
     */
    val publishPermission: Int get() {
        return SC.get(IHomeService::class.java).getMomentMgr().getPublishPermission()
    }

    /**
     * Uses the repository's plain launch, so only wearMedals receives data from here.
     */
    fun queryUserWearMedalsList(uid: Long) {
        mRepository.launch({
            val maps = ParamUtil.getDefaultParam()
            maps.put("uids", uid.toString())
            val rsp = AC.getWebService(MedalApiService::class.java).queryUsersWearMedals(ParamUtil.getHeaders(), maps)
            // On failure nothing is posted, and wearMedals keeps its previous value.
            if (rsp.isSuccess()) {
                // The cast throws if data is null or of another type.
                val rspData = rsp.data as QueryUsersWearMedalsRsp
                val medalsMap = rspData.medalsMap
                // The map is keyed by uid. For uid 42, only the list stored under 42 is posted,
                // even if the map holds other users.
                wearMedals.postValue(medalsMap?.get(uid))
            }
            return@launch rsp
        })
    }

    fun clearData() {
    }

    val releasedDynamic: MutableLiveData<HomeDynamics?> = MutableLiveData<HomeDynamics?>()

    val dynamicDetail: MutableLiveData<HomeDynamics?> = MutableLiveData<HomeDynamics?>()

    /**
     * Fed by both branches of queryUserDynamics, whichever audit mode chose.
     */
    val userDynamics: MutableLiveData<List<HomeDynamics>?> = MutableLiveData<List<HomeDynamics>?>()

    /**
     * Written by both queryDynamicComment and queryLikeComment.
     */
    val commentInfo: MutableLiveData<HomeCommentInfo?> = MutableLiveData<HomeCommentInfo?>()

    val removeDynamicResult: MutableLiveData<String> = MutableLiveData<String>()

    val removeCommentResult: MutableLiveData<String> = MutableLiveData<String>()

    val commentByIdInfo: MutableLiveData<HomeCommentInfo?> = MutableLiveData<HomeCommentInfo?>()

    val topicList: MutableLiveData<List<HomeTopicInfo>?> = MutableLiveData<List<HomeTopicInfo>?>()

    val topicDetail: MutableLiveData<HomeTopicInfo?> = MutableLiveData<HomeTopicInfo?>()

    /**
     * Both the list and its entries may be null, as the server's friend page returns them.
     */
    val friendInfoRsp: MutableLiveData<List<UserBaseInfo?>?> = MutableLiveData<List<UserBaseInfo?>?>()

    val recommendMomentResult: MutableLiveData<String> = MutableLiveData<String>()

    val blacklistResult: MutableLiveData<String> = MutableLiveData<String>()
}

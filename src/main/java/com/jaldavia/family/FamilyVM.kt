/*
 * Sends family-related HTTP requests and publishes each response into its own LiveData holder,
 * which screens observe through the get accessors. Every query or action method builds a fresh
 * parameter map from ParamUtil.getDefaultParam() and adds its keys as strings. It then hands
 * mRepository.launchWithLiveDataAndApiCode a lambda that creates a FamilyApiService and calls one
 * endpoint from NewUrl with ParamUtil.getHeaders(), along with the target holder and the caller's
 * apiCode. No state is shared between calls except these holders, so the latest response for a
 * holder replaces the earlier one.
 */
package com.jaldavia.family

import androidx.lifecycle.MutableLiveData

import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.http.api.ApiClient
import com.jaldavia.service.api.family.FamilyApiService
import com.jaldavia.service.api.family.bean.FamilyInfo
import com.jaldavia.service.api.family.bean.FamilyInfoRecord
import com.jaldavia.service.api.family.bean.FamilyJoinReqInfoRsp
import com.jaldavia.service.api.family.bean.FamilyMedalInfo
import com.jaldavia.service.api.family.bean.FamilyMemberListRsp
import com.jaldavia.service.api.family.bean.FamilyMemberOperationRecord
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel

/**
 * Description: 家族相关的viewModel
 *
 */
class FamilyVM : BaseViewModel<BaseRepository>() {
      private val tag = "FamilyVM"

    /**
     * Holders typed Any take whatever the matching submit call returns, so observers get no
     * specific result type from this class.
     */
    private val applyResult = MutableLiveData<Any>()              //申请加入家族
    /**
     * Pending and handled applications come from the same endpoint but go to separate holders, so
     * a response for one type never overwrites the other list.
     */
    private val pendingJoinList = MutableLiveData<FamilyJoinReqInfoRsp>()   //待处理的加入家族的申请列表
    private val handledJoinList = MutableLiveData<FamilyJoinReqInfoRsp>()   //已处理的加入家族的申请列表
    private val familyInfo = MutableLiveData<FamilyInfo>()              //获取家族信息
    private val memberChangeRecords = MutableLiveData<List<FamilyMemberOperationRecord>>()       //家族成员异动
    private val familyPreview = MutableLiveData<FamilyInfo>()           //家族预览
    private val familyOperationResult = MutableLiveData<Any>()           //家族操作的结果
    private val memberList = MutableLiveData<FamilyMemberListRsp>()        //家族成员列表
    private val modifyResult = MutableLiveData<Any>()                      //家族信息修改结果
    private val modifyInfoRecords = MutableLiveData<List<FamilyInfoRecord>>()          //家族信息修改记录
    private val operateJoinResult = MutableLiveData<Any>()                   //同意/拒绝加入家族申请的处理结果
    private val managerResult = MutableLiveData<Any>()                       //任命/取消任命家族管理员的结果
    private val medalResult = MutableLiveData<Any>()                     //家族勋章操作的结果
    private val recommendList = MutableLiveData<List<FamilyInfo>>()      //推荐家族列表
    private val medalWallList = MutableLiveData<List<FamilyMedalInfo>>()    //家族勋章墙的勋章信息列表

    /**
     * 已处理的加入家族的申请列表
     */
    fun queryJoinFamilyHandledList(apiCode: Int, id: Long, pageNum: Int, type: Int = 2, pageSize: Int = 20) {
        // A new map is built on every call and every value is stored as a string, e.g. id 1024 and
        // pageNum 1 with the defaults give id "1024", pageNum "1", type "2", pageSize "20".
        val defaultParam = ParamUtil.getDefaultParam()
        defaultParam.put("id", id.toString())           //家族ID
        defaultParam.put("pageNum", pageNum.toString())
        // The type default of 2 here, against 1 in the pending query, is the only request
        // difference between the two lists.
        defaultParam.put("type", type.toString())
        defaultParam.put("pageSize", pageSize.toString())

        // The lambda is passed to the repository rather than run here, together with
        // handledJoinList and apiCode, which is passed through unchanged.
        mRepository.launchWithLiveDataAndApiCode({
            // A service instance is created inside the lambda on each request instead of being
            // kept as a field.
            ApiClient.create(FamilyApiService::class.java)
                .getFamilyJoinReqInfo(NewUrl.getQueryApplyListUrl(), ParamUtil.getHeaders(), defaultParam)

        }, handledJoinList, apiCode)
    }

    /**
     * 待处理的加入家族的申请列表
     */
    fun queryJoinFamilyPendingList(apiCode: Int, id: Long, pageNum: Int, type: Int = 1, pageSize: Int = 20) {
        val defaultParam = ParamUtil.getDefaultParam()
        defaultParam.put("id", id.toString())           //家族ID
        defaultParam.put("pageNum", pageNum.toString())
        // Type defaults to 1 here; passing 2 would request the handled list while still writing
        // into pendingJoinList.
        defaultParam.put("type", type.toString())
        defaultParam.put("pageSize", pageSize.toString())

        mRepository.launchWithLiveDataAndApiCode({
            ApiClient.create(FamilyApiService::class.java)
                .getFamilyJoinReqInfo(NewUrl.getQueryApplyListUrl(), ParamUtil.getHeaders(), defaultParam)

        }, pendingJoinList, apiCode)
    }

    /**
     * 家族成员列表
     */
    fun queryMemberList(apiCode: Int, id: Long, pageNum: Int, pageSize: Int = 20) {
        // Paging is left to the caller: pageNum is sent as given, and pageSize falls back to 20.
        val defaultParam = ParamUtil.getDefaultParam()
        defaultParam.put("id", id.toString())
        defaultParam.put("pageNum", pageNum.toString())
        defaultParam.put("pageSize", pageSize.toString())

        mRepository.launchWithLiveDataAndApiCode({
            ApiClient.create(FamilyApiService::class.java)
                .getFamilyMemberList(NewUrl.getMemberListUrl(), ParamUtil.getHeaders(), defaultParam)

        }, memberList, apiCode)
    }

    /**
     * 家族信息修改记录
     */
    fun queryModifyFamilyInfoRecordList(apiCode: Int, id: Long) {
        // Only the family id is sent, so this record list is requested without paging parameters.
        val defaultParam = ParamUtil.getDefaultParam()
        defaultParam.put("id", id.toString())

        mRepository.launchWithLiveDataAndApiCode({
            ApiClient.create(FamilyApiService::class.java)
                .getFamilyInfoRecordList(NewUrl.getModifyFamilyInfoRecordListUrl(), ParamUtil.getHeaders(), defaultParam)

        }, modifyInfoRecords, apiCode)
    }

    /**
     * 推荐家族列表
     */
    fun queryRecommendFamilyList(apiCode: Int) {
        // Only the default parameters are sent, with no family id.
        val defaultParam = ParamUtil.getDefaultParam()

        mRepository.launchWithLiveDataAndApiCode({
            ApiClient.create(FamilyApiService::class.java)
                .getFamilyInfoList(NewUrl.getRecommendFamilyListUrl(), ParamUtil.getHeaders(), defaultParam)

        }, recommendList, apiCode)
    }

    /**
     * 申请加入家族
     */
    fun applyToJoinFamily(apiCode: Int, id: Long) {
        // The id here is the family being applied to.
        val defaultParam = ParamUtil.getDefaultParam()
        defaultParam.put("id", id.toString())

        mRepository.launchWithLiveDataAndApiCode({
            ApiClient.create(FamilyApiService::class.java)
                .submitFamilySetting(NewUrl.getApplyToJoinFamilyUrl(), ParamUtil.getHeaders(), defaultParam)

        }, applyResult, apiCode)
    }

    /**
     * 家族操作
     */
    fun familyOperation(apiCode: Int, id: Long, type: Long, memberId: Long) {
        // The type parameter is a Long here, unlike the Int type in the other actions; toString
        // gives the same decimal text either way.
        val defaultParam = ParamUtil.getDefaultParam()
        defaultParam.put("id", id.toString())
        defaultParam.put("type", type.toString())
        defaultParam.put("memberId", memberId.toString())  //成员id

        mRepository.launchWithLiveDataAndApiCode({
            ApiClient.create(FamilyApiService::class.java)
                .submitFamilyAdjustment(NewUrl.getFamilyOperationUrl(), ParamUtil.getHeaders(), defaultParam)

        }, familyOperationResult, apiCode)
    }

    /**
     * Each accessor returns the MutableLiveData itself, so callers can also set or post values
     * into these holders.
     */
    fun getApplyResult() = applyResult

    fun getFamilyInfo() = familyInfo

    fun getMedalWallList() = medalWallList

    fun getMemberChangeRecords() = memberChangeRecords

    fun getFamilyOperationResult() = familyOperationResult

    fun getFamilyPreview() = familyPreview

    fun getMemberList() = memberList

    fun getModifyInfoRecords() = modifyInfoRecords

    fun getModifyResult() = modifyResult

    fun getManagerResult() = managerResult

    fun getMedalResult() = medalResult

    fun getOperateJoinResult() = operateJoinResult

    fun getRecommendList() = recommendList

    fun getHandledJoinList() = handledJoinList

    fun getPendingJoinList() = pendingJoinList

    /**
     * 家族信息修改
     */
    fun modifyFamilyInfo(apiCode: Int, id: Long, type: Int, content: String) {
        // Content is the only parameter put into the map as given, without a toString conversion.
        val defaultParam = ParamUtil.getDefaultParam()
        defaultParam.put("id", id.toString())
        defaultParam.put("type", type.toString())
        defaultParam.put("content", content)

        // The outcome lands in modifyResult; refreshing familyInfo afterwards takes a separate
        // queryFamilyInfo call.
        mRepository.launchWithLiveDataAndApiCode({
            ApiClient.create(FamilyApiService::class.java)
                .submitRedEnvelopeAction(NewUrl.getModifyFamilyInfoUrl(), ParamUtil.getHeaders(), defaultParam)

        }, modifyResult, apiCode)
    }

    /**
     * 任命/取消任命家族管理员
     */
    fun operateFamilyManager(apiCode: Int, id: Long, memberId: Long, type: Int) {
        // The parameter order here is (id, memberId, type) while operateJoinFamilyRequest takes
        // (id, type, memberId); positional callers must match each signature.
        val defaultParam = ParamUtil.getDefaultParam()
        defaultParam.put("id", id.toString())
        defaultParam.put("memberId", memberId.toString())     //成员id
        defaultParam.put("type", type.toString())

        mRepository.launchWithLiveDataAndApiCode({
            ApiClient.create(FamilyApiService::class.java)
                .submitFamilyDelete(NewUrl.getOperateFamilyManagerUrl(), ParamUtil.getHeaders(), defaultParam)

        }, managerResult, apiCode)
    }

    /**
     * 家族勋章操作
     */
    fun operateFamilyMedal(apiCode: Int, id: Long, type: Int) {
        // Only the id and type are sent; no member id is part of a medal operation request.
        val defaultParam = ParamUtil.getDefaultParam()
        defaultParam.put("id", id.toString())
        defaultParam.put("type", type.toString())

        mRepository.launchWithLiveDataAndApiCode({
            ApiClient.create(FamilyApiService::class.java)
                .submitFamilyUpdate(NewUrl.getOperateFamilyMedalUrl(), ParamUtil.getHeaders(), defaultParam)

        }, medalResult, apiCode)
    }

    /**
     * 同意/拒绝加入家族申请
     */
    fun operateJoinFamilyRequest(apiCode: Int, id: Long, type: Int, memberId: Long) {
        // The result goes to operateJoinResult; the pending and handled lists are not reloaded by
        // this method.
        val defaultParam = ParamUtil.getDefaultParam()
        defaultParam.put("id", id.toString())
        defaultParam.put("type", type.toString())
        defaultParam.put("memberId", memberId.toString())   //成员id

        mRepository.launchWithLiveDataAndApiCode({
            ApiClient.create(FamilyApiService::class.java)
                .submitFamilyRequest(NewUrl.getOperateJoinFamilyRequestUrl(), ParamUtil.getHeaders(), defaultParam)

        }, operateJoinResult, apiCode)
    }

    /**
     * 获取家族信息
     */
    fun queryFamilyInfo(apiCode: Int, id: Long) {
        // Detailed family info goes to familyInfo, which is separate from the familyPreview
        // holder.
        val defaultParam = ParamUtil.getDefaultParam()
        defaultParam.put("id", id.toString())

        mRepository.launchWithLiveDataAndApiCode({
            ApiClient.create(FamilyApiService::class.java)
                .getFamilyDetail(NewUrl.getFamilyInfoUrl(), ParamUtil.getHeaders(), defaultParam)

        }, familyInfo, apiCode)
    }

    /**
     * 获取家族勋章墙的勋章信息列表
     */
    fun queryFamilyMedalWallInfoList(id: Long, apiCode: Int) {
        // This method takes id before apiCode, the reverse of the other methods, and builds its
        // map inline with apply instead of a local variable.
        mRepository.launchWithLiveDataAndApiCode({
            ApiClient.create(FamilyApiService::class.java)
                .getFamilyMedalInfos(NewUrl.getMedalListUrl(), ParamUtil.getHeaders(), ParamUtil.getDefaultParam().apply {
                    put("id", id.toString())
                })

        }, medalWallList, apiCode)
    }

    /**
     * 家族成员异动
     */
    fun queryFamilyMemberChangeRecordList(apiCode: Int, id: Long, pageNum: Int, pageSize: Int = 20) {
        // Paged like the member list: pageNum comes from the caller and pageSize defaults to 20.
        val defaultParam = ParamUtil.getDefaultParam()
        defaultParam.put("id", id.toString())           //家族ID
        defaultParam.put("pageNum", pageNum.toString())
        defaultParam.put("pageSize", pageSize.toString())

        mRepository.launchWithLiveDataAndApiCode({
            ApiClient.create(FamilyApiService::class.java)
                .getFamilyMemberOperationRecords(NewUrl.getFamilyMemberChangeRecordListUrl(), ParamUtil.getHeaders(), defaultParam)

        }, memberChangeRecords, apiCode)
    }

    /**
     * 家族预览
     */
    fun queryFamilyPreviewInfo(apiCode: Int, id: Long) {
        val defaultParam = ParamUtil.getDefaultParam()
        defaultParam.put("id", id.toString())

        // Preview data is kept in its own holder so that loading a preview does not replace what
        // familyInfo holds.
        mRepository.launchWithLiveDataAndApiCode({
            ApiClient.create(FamilyApiService::class.java)
                .getFamilyInfo(NewUrl.getFamilyPreviewInfoUrl(), ParamUtil.getHeaders(), defaultParam)

        }, familyPreview, apiCode)
    }

}

/*
 * Sends family channel requests for message and mic modes, member muting, the mute list, red
 * envelope details, opening, receiver lists and received or sent records. Every request method
 * follows one shape. It starts from ParamUtil.getDefaultParam and adds its own fields as decimal
 * strings. It then passes a suspend block, a target LiveData field and the caller's apiCode to
 * mRepository.launchWithLiveDataAndApiCode. The block looks up FamilyApiService, takes its URL
 * from NewUrl and sends the ParamUtil.getHeaders headers. The methods share only mRepository and
 * these LiveData fields, so no call order is required.
 */
package com.jaldavia.family.channel

import androidx.lifecycle.MutableLiveData
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.http.api.ApiClient
import com.jaldavia.core.service.SC as ServiceCenter2
import com.jaldavia.family.R
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.family.FamilyApiService
import com.jaldavia.service.api.family.bean.FamilyMember
import com.jaldavia.service.api.family.bean.RecvRedEnvelopeDetailInfo
import com.jaldavia.service.api.family.bean.RecvRedEnvelopeMember
import com.jaldavia.service.api.family.bean.RedEnvelopeInfo
import com.jaldavia.service.api.family.bean.TotalRedEnvelopeInfoListRsp
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel

/**
 * 描述：家族频道页vm
 */
class FamilyChannelVM : BaseViewModel<BaseRepository>() {

    /**
     * These are result holders that the request methods below hand to the repository; the UI
     * observes them instead of receiving return values.
     */
    val groupMsgModeResult = MutableLiveData<Any>()
    val groupMuteModeResult = MutableLiveData<Any>()
    val muteGroupMemberResult = MutableLiveData<Any>()
    val groupMuteList = MutableLiveData<List<FamilyMember>>()
    val redEnvelopeInfo = MutableLiveData<RecvRedEnvelopeDetailInfo>()
    val openRedEnvelopeResult = MutableLiveData<RecvRedEnvelopeDetailInfo>()
    val recvRedEnvelopeList = MutableLiveData<List<RecvRedEnvelopeMember>>()
    val recvRecordList = MutableLiveData<TotalRedEnvelopeInfoListRsp>()
    val sentRecordList = MutableLiveData<TotalRedEnvelopeInfoListRsp>()
    val sendRedEnvelopeResult = MutableLiveData<RedEnvelopeInfo>()


    /**
     * 设置群成员私聊权限
     * @param id 家族id
     * @param type 私聊权限
     */
    fun setGroupMsgMode(apiCode: Int, id: Long, type: Long) {
        // The default parameters come first, and the method's own keys, id and type, are put on
        // top of them.
        val param = ParamUtil.getDefaultParam().apply {
            put("id", id.toString())
            put("type", type.toString())
        }
        // The service lookup and URL are resolved only when the repository invokes this block, not
        // when setGroupMsgMode is called.
        mRepository.launchWithLiveDataAndApiCode({
            val service = ApiClient.getService(FamilyApiService::class.java)
            val url = NewUrl.getGroupMsgModeUrl()
            // The group message mode URL is sent through submitFamilyLeave, and the response is
            // routed to groupMsgModeResult.
            service.submitFamilyLeave(url, ParamUtil.getHeaders(), param)
        }, groupMsgModeResult, apiCode)
    }

    /**
     * 设置群内麦克风模式
     * @param id 家族id
     * @param type 麦克风模式
     */
    fun setGroupMuteMode(apiCode: Int, id: Long, type: Long) {
        val param = ParamUtil.getDefaultParam().apply {
            put("id", id.toString())
            put("type", type.toString())
        }
        mRepository.launchWithLiveDataAndApiCode({
            val service = ApiClient.getService(FamilyApiService::class.java)
            val url = NewUrl.getGroupMuteModeUrl()
            // The mute mode URL goes through submitFamilyNotice, and the response is routed to
            // groupMuteModeResult.
            service.submitFamilyNotice(url, ParamUtil.getHeaders(), param)
        }, groupMuteModeResult, apiCode)
    }


    /**
     * 修改群成员禁言状态
     * @param id 家族id
     * @param memberId 操作成员
     * @param type 操作类型
     */
    fun muteGroupMember(apiCode: Int, id: Long, memberId: Long, type: Long) {
        // A non-positive family id is rejected before any request is made. For example, with id 0
        // the error is reported through the app log control, a toast is shown and
        // muteGroupMemberResult is left unchanged, so observers receive nothing.
        if (id <= 0L) {
            ServiceCenter2.getService(IAppSvr::class.java).logCtrl.reportError("errorMsg:id is error id:$id","class:FamilyChannelVM,fun:muteGroupMember num:87")
            BellToast.showToast(ResUtils.getText(R.string.e))
            return
        }
        val param = ParamUtil.getDefaultParam().apply {
            put("id", id.toString())
            // The member is sent under the key memberUid, alongside type, the action applied to
            // that member.
            put("memberUid", memberId.toString())
            put("type", type.toString())
        }
        mRepository.launchWithLiveDataAndApiCode({
            val service = ApiClient.getService(FamilyApiService::class.java)
            val url = NewUrl.getMuteGroupMemberUrl()
            service.submitFamilyMemberChange(url, ParamUtil.getHeaders(), param)
        }, muteGroupMemberResult, apiCode)
    }

    /**
     * Loads one red envelope's details into redEnvelopeInfo.
     */
    fun fetchRedEnvelopeInfo(apiCode: Int, id: Long, redEnvelopeId: Long) {
        // Unlike muteGroupMember, a non-positive id returns silently here, with no log, no toast
        // and no request.
        if (id <= 0L) {
            return
        }
        val param = ParamUtil.getDefaultParam().apply {
            put("id", id.toString())
            put("redEnvelopeId", redEnvelopeId.toString())
        }
        mRepository.launchWithLiveDataAndApiCode({
            val service = ApiClient.getService(FamilyApiService::class.java)
            val url = NewUrl.getRedEnvelopeInfoUrl()
            service.getRedEnvelopeDetail(url, ParamUtil.getHeaders(), param)
        }, redEnvelopeInfo, apiCode)
    }

    /**
     * Pages through the mute list by pageNum, with pageSize defaulting to 20; results replace the
     * value of groupMuteList.
     */
    fun fetchGroupMuteList(apiCode: Int, id: Long, pageNum: Int, pageSize: Int = 20) {
        val param = ParamUtil.getDefaultParam().apply {
            put("id", id.toString())
            put("pageNum", pageNum.toString())
            put("pageSize", pageSize.toString())
        }
        mRepository.launchWithLiveDataAndApiCode({
            val service = ApiClient.getService(FamilyApiService::class.java)
            val url = NewUrl.getGroupMuteListUrl()
            service.getFamilyMembers(url, ParamUtil.getHeaders(), param)
        }, groupMuteList, apiCode)
    }

    /**
     * Sends the open request for a red envelope. Its detail arrives in openRedEnvelopeResult
     * rather than redEnvelopeInfo, so an open and a detail fetch never overwrite each other's
     * field.
     */
    fun openFamilyRedEnvelope(apiCode: Int, id: Long, redEnvelopeId: Long, type: Int) {
        val param = ParamUtil.getDefaultParam().apply {
            put("id", id.toString())
            put("redEnvelopeId", redEnvelopeId.toString())
            put("type", type.toString())
        }
        mRepository.launchWithLiveDataAndApiCode({
            val service = ApiClient.getService(FamilyApiService::class.java)
            val url = NewUrl.getFamilyRedEnvelopeUrl()
            service.getRecvRedEnvelopeDetail(url, ParamUtil.getHeaders(), param)
        }, openRedEnvelopeResult, apiCode)
    }

    /**
     * The receiver list is paged by lastId instead of pageNum, with pageSize defaulting to 20.
     */
    fun fetchRecvRedEnvelopeList(
        apiCode: Int,
        id: Long,
        redEnvelopeId: Long,
        lastId: Int,
        pageSize: Int = 20
    ) {
        val param = ParamUtil.getDefaultParam().apply {
            put("id", id.toString())
            put("redEnvelopeId", redEnvelopeId.toString())
            put("lastId", lastId.toString())
            put("pageSize", pageSize.toString())
        }
        mRepository.launchWithLiveDataAndApiCode({
            val service = ApiClient.getService(FamilyApiService::class.java)
            val url = NewUrl.getRecvRedEnvelopeListUrl()
            service.getRecvRedEnvelopeMembers(url, ParamUtil.getHeaders(), param)
        }, recvRedEnvelopeList, apiCode)

    }

    /**
     * This method and querySentRedEnvelopeRecordList use the same URL and service call and differ
     * only in their default type and target field. The field is chosen by the method, not by type,
     * so passing type 2 here still fills recvRecordList.
     */
    fun queryRecvRedEnvelopeRecordList(
        apiCode: Int,
        id: Long,
        pageNum: Int,
        type: Int = 1, //记录类型 1: 收到的 2: 发出的
        pageSize: Int = 20
    ) {
        val param = ParamUtil.getDefaultParam().apply {
            put("id", id.toString())
            put("pageNum", pageNum.toString())
            put("type", type.toString())
            put("pageSize", pageSize.toString())
        }
        mRepository.launchWithLiveDataAndApiCode({
            val service = ApiClient.getService(FamilyApiService::class.java)
            val url = NewUrl.getQueryRedEnvelopeRecordListUrl()
            service.getTotalRedEnvelopeInfoList(url, ParamUtil.getHeaders(), param)
        }, recvRecordList, apiCode)
    }

    /**
     * The default type 2 requests sent records into sentRecordList, so received and sent lists can
     * load side by side without sharing a field.
     */
    fun querySentRedEnvelopeRecordList(
        apiCode: Int,
        id: Long,
        pageNum: Int,
        type: Int = 2, //记录类型 1: 收到的 2: 发出的
        pageSize: Int = 20
    ) {
        val param = ParamUtil.getDefaultParam().apply {
            put("id", id.toString())
            put("pageNum", pageNum.toString())
            put("type", type.toString())
            put("pageSize", pageSize.toString())
        }
        mRepository.launchWithLiveDataAndApiCode({
            val service = ApiClient.getService(FamilyApiService::class.java)
            val url = NewUrl.getQueryRedEnvelopeRecordListUrl()
            service.getTotalRedEnvelopeInfoList(url, ParamUtil.getHeaders(), param)
        }, sentRecordList, apiCode)
    }


}

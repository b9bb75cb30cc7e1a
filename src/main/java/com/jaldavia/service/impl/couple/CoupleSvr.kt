package com.jaldavia.service.impl.couple

import androidx.lifecycle.MutableLiveData

import com.base.core.Constants
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.UriProvider
import com.base.core.common.CommonEvent
import com.jaldavia.core.service.AbsXService
import com.jaldavia.core.service.IXService
import com.jaldavia.service.api.BellsCommonEvent
import com.jaldavia.service.api.ServiceConstant
import com.jaldavia.service.api.connect.MsgStrategyFactory
import com.jaldavia.service.api.couple.CoupleGiftInfo
import com.jaldavia.service.api.couple.CoupleInviteData
import com.jaldavia.service.api.couple.CoupleReceiveInfo
import com.jaldavia.service.api.couple.CoupleSweetInfo
import com.jaldavia.service.api.couple.CoupleUpdateData
import com.jaldavia.service.api.couple.ICoupleService
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

class CoupleSvr : AbsXService(), ICoupleService {

    companion object {
        private val TAG = "CoupleSvr"
    }

    // Relation types 20..24 go through the friend relation endpoints instead of the CP ones
    private fun isFriendRelation(relationType: Int): Boolean {
        return relationType == Constants.RELATION_20 ||
                relationType == Constants.RELATION_21 ||
                relationType == Constants.RELATION_22 ||
                relationType == Constants.RELATION_23 ||
                relationType == Constants.RELATION_24
    }

    override fun onStart(vararg args: IXService?) {
        super.onStart(*args)
        registerEvent()
    }

    private fun registerEvent() {
        // Pushed messages routed under "CpLevelRoute" are parsed as CoupleUpdateData. This runs on
        // every onStart, after the base service has started.
        MsgStrategyFactory.registerPrimaryStrategy("CpLevelRoute", CoupleUpdateData::class.java)
    }

    /**
     * This has no override, so it is not part of ICoupleService and callers need a CoupleSvr
     * reference to reach it.
     */
    fun queryCpGiftInfo(uid: String, data: MutableLiveData<CoupleGiftInfo?>) {
        val params = ParamUtil.getDefaultParam()
        params["uid"] = uid
        RetrofitManager.getInstance().post(NewUrl.getCpGiftInfoUrl(), params,
                object : RetrofitManager.MyCallBack<ServiceResult<CoupleGiftInfo?>>() {
                    override fun onError(e: Exception) {
                        L.error(TAG, "doExecution onError: ", e)
                        // The exception goes only to the log. The user-facing message is the
                        // generic title from ServiceConstant, whatever the failure was.
                        CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getTitle()))
                    }

                    override fun onResponse(response: ServiceResult<CoupleGiftInfo?>) {
                        // postValue may be called from the callback's thread. Observers receive
                        // the value later on the main thread, and if several values are posted
                        // before then, only the last arrives.
                        if (response.isSuccess) {
                            L.info(TAG, "onResponse: " + response.data)
                            // On success the value is posted even when it is null, so observers
                            // must handle a null CoupleGiftInfo.
                            data.postValue(response.data)
                        } else {
                            CoreUtils.send(BellsCommonEvent.CommonMessage(response.errorMessage))
                            L.warn(TAG, "breakUp onResponse: getErrorMessage = " + response.errorMessage)
                        }
                    }
                })
    }

    override fun inviteCouple(relationType: Int, receiveUid: Long, declaration: String, data: MutableLiveData<CoupleInviteData>) {
        val params = ParamUtil.getDefaultParam()
        var url = ""
        params["receiveUid"] = receiveUid.toString()
        params["declaration"] = declaration
        if (relationType == Constants.RELATION_CP) {
            url = UriProvider.getCpInviteSendGiftUrl()
        } else if (isFriendRelation(relationType)) {
            params["declaration"] = declaration
            // Only the friend endpoint gets relationType. The CP endpoint is chosen by URL alone
            // and gets no type field.
            params["relationType"] = relationType.toString()
            url = UriProvider.cpFriendInviteSendGift()
        }
        // A relationType that is neither the CP type nor one of the friend types leaves url empty.
        // The call then returns without a request, without posting to data and without any message
        // to the user.
        if (url.isEmpty())
            return
        // Invite, accept, reject and break-up are sent with GET, while the query methods use POST.
        RetrofitManager.getInstance().get(url, params, object : RetrofitManager.MyCallBack<ServiceResult<CoupleInviteData?>>() {
            override fun onError(e: Exception) {
                L.error(TAG, "doExecution onError: ", e)
                CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getTitle()))
            }

            override fun onResponse(response: ServiceResult<CoupleInviteData?>) {
                // A success with null data takes the else branch. The caller then sees
                // response.errorMessage and data is not updated.
                if (response.isSuccess && response.data != null) {
                    L.info(TAG, "onResponse: " + response.data)
                    data.postValue(response.data)
                } else {
                    CoreUtils.send(BellsCommonEvent.CommonMessage(response.errorMessage))
                    L.warn(TAG, "breakUp onResponse: getErrorMessage = " + response.errorMessage)
                }
            }
        })
    }

    override fun checkAndInvite(uid: String, data: MutableLiveData<CoupleReceiveInfo>) {
        val params = ParamUtil.getDefaultParam()
        params["uid"] = uid
        RetrofitManager.getInstance().post(NewUrl.checkAndInvite(), params,
                object : RetrofitManager.MyCallBack<ServiceResult<CoupleReceiveInfo?>>() {
                    override fun onError(e: Exception) {
                        L.error(TAG, "doExecution onError: ", e)
                        CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getTitle()))
                    }

                    override fun onResponse(response: ServiceResult<CoupleReceiveInfo?>) {
                        if (response.isSuccess) {
                            L.info(TAG, "onResponse: " + response.data)
                            data.postValue(response.data)
                        } else {
                            CoreUtils.send(BellsCommonEvent.CommonMessage(response.errorMessage))
                            L.warn(TAG, "breakUp onResponse: getErrorMessage = " + response.errorMessage)
                        }
                    }
                })
    }

    override fun querySweetHouseInf(uid: Long, data: MutableLiveData<CoupleSweetInfo>) {
        val params = ParamUtil.getDefaultParam()
        params["uid"] = uid.toString()
        RetrofitManager.getInstance().post(NewUrl.getSweetHouseUrl(), params,
                object : RetrofitManager.MyCallBack<ServiceResult<CoupleSweetInfo?>>() {
                    override fun onError(e: Exception) {
                        L.error(TAG, "doExecution onError: ", e)
                        CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getTitle()))
                    }

                    override fun onResponse(response: ServiceResult<CoupleSweetInfo?>) {
                        if (response.isSuccess) {
                            L.info(TAG, "onResponse: " + response.data)
                            data.postValue(response.data)
                        } else {
                            CoreUtils.send(BellsCommonEvent.CommonMessage(response.errorMessage))
                            L.warn(TAG, "breakUp onResponse: getErrorMessage = " + response.errorMessage)
                        }
                    }
                })
    }

    override fun queryCpInviteInfo(cpId: Long, data: MutableLiveData<CoupleReceiveInfo>) {
        val params = ParamUtil.getDefaultParam()
        params["cpId"] = cpId.toString()
        RetrofitManager.getInstance().post(NewUrl.getCpInviteInfoUrl(), params,
                object : RetrofitManager.MyCallBack<ServiceResult<CoupleReceiveInfo?>>() {
                    override fun onError(e: Exception) {
                        L.error(TAG, "doExecution onError: ", e)
                        CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getTitle()))
                    }

                    override fun onResponse(response: ServiceResult<CoupleReceiveInfo?>) {
                        // Null data is treated as a failure here, unlike queryCpGiftInfo,
                        // checkAndInvite and querySweetHouseInf.
                        if (response.isSuccess && response.data != null) {
                            L.info(TAG, "onResponse: " + response.data)
                            data.postValue(response.data)
                        } else {
                            CoreUtils.send(BellsCommonEvent.CommonMessage(response.errorMessage))
                            L.warn(TAG, "breakUp onResponse: getErrorMessage = " + response.errorMessage)
                        }
                    }
                })
    }

    override fun getRelationInviteInfo(relationId: Long, data: MutableLiveData<CoupleReceiveInfo>) {
        val params = ParamUtil.getDefaultParam()
        params["relationId"] = relationId.toString()
        RetrofitManager.getInstance().post(NewUrl.getRelationInviteInfo(), params,
                object : RetrofitManager.MyCallBack<ServiceResult<CoupleReceiveInfo?>>() {
                    override fun onError(e: Exception) {
                        L.error(TAG, "doExecution onError: ", e)
                        CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getTitle()))
                    }

                    override fun onResponse(response: ServiceResult<CoupleReceiveInfo?>) {
                        if (response.isSuccess && response.data != null) {
                            L.info(TAG, "onResponse: " + response.data)
                            data.postValue(response.data)
                        } else {
                            CoreUtils.send(BellsCommonEvent.CommonMessage(response.errorMessage))
                            L.warn(TAG, "breakUp onResponse: getErrorMessage = " + response.errorMessage)
                        }
                    }
                })
    }

    /**
     * Accepts an invitation of either kind, using the same CP/friend split as inviteCouple.
     */
    override fun receiveCouple(relationType: Int, relationId: Long, data: MutableLiveData<Any>) {
        val params = ParamUtil.getDefaultParam()
        var url = ""
        if (relationType == Constants.RELATION_CP) {
            // The CP endpoint names the id cpId, while the friend endpoint receives the same
            // argument as relationId.
            params["cpId"] = relationId.toString()
            url = NewUrl.getCpAcceptUrl()
        } else if (isFriendRelation(relationType)) {
            params["relationId"] = relationId.toString()
            url = NewUrl.getRelationAcceptUrl()
        }
        // An unmatched relationType returns silently here too, so observers of data never hear
        // back.
        if (url.isEmpty())
            return
        RetrofitManager.getInstance().get(url, params, object : RetrofitManager.MyCallBack<ServiceResult<Any?>>() {
            override fun onError(e: Exception) {
                L.error(TAG, "doExecution onError: ", e)
                CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getTitle()))
            }

            override fun onResponse(response: ServiceResult<Any?>) {
                if (response.isSuccess) {
                    L.info(TAG, "onResponse: " + response.data)
                    // Observers get 0 as a completion signal, not the server data. The value
                    // carries nothing beyond success.
                    data.postValue(0)
                } else {
                    CoreUtils.send(BellsCommonEvent.CommonMessage(response.errorMessage))
                    L.warn(TAG, "breakUp onResponse: getErrorMessage = " + response.errorMessage)
                }
            }
        })
    }

    /**
     * Refuses an invitation of either kind, using the same CP/friend split as inviteCouple.
     */
    override fun rejectCouple(relationType: Int, relationId: Long, data: MutableLiveData<Any>) {
        val params = ParamUtil.getDefaultParam()
        var url = ""
        if (relationType == Constants.RELATION_CP) {
            params["cpId"] = relationId.toString()
            url = NewUrl.getCpRefuseUrl()
        } else if (isFriendRelation(relationType)) {
            params["relationId"] = relationId.toString()
            url = NewUrl.getRelationRefuseUrl()
        }
        // An unmatched relationType returns silently here too, so observers of data never hear
        // back.
        if (url.isEmpty())
            return
        RetrofitManager.getInstance().get(url, params, object : RetrofitManager.MyCallBack<ServiceResult<Any?>>() {
            override fun onError(e: Exception) {
                L.error(TAG, "doExecution onError: ", e)
                CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getTitle()))
            }

            override fun onResponse(response: ServiceResult<Any?>) {
                if (response.isSuccess) {
                    L.info(TAG, "onResponse: " + response.data)
                    // Observers get 0 as a completion signal, not the server data. The value
                    // carries nothing beyond success.
                    data.postValue(0)
                } else {
                    CoreUtils.send(BellsCommonEvent.CommonMessage(response.errorMessage))
                    L.warn(TAG, "breakUp onResponse: getErrorMessage = " + response.errorMessage)
                }
            }
        })
    }

    /**
     * Ends a CP relation by cpId. Friend relations have no break-up path in this service.
     */
    override fun breakUp(cpId: Long, data: MutableLiveData<Any>) {
        val params = ParamUtil.getDefaultParam()
        params["cpId"] = cpId.toString()
        RetrofitManager.getInstance().get(NewUrl.getCpSeparateUrl(), params,
                object : RetrofitManager.MyCallBack<ServiceResult<Any?>>() {
                    override fun onError(e: Exception) {
                        L.error(TAG, "doExecution onError: ", e)
                        CoreUtils.send(BellsCommonEvent.CommonMessage(ServiceConstant.getTitle()))
                    }

                    override fun onResponse(response: ServiceResult<Any?>) {
                        if (response.isSuccess) {
                            L.info(TAG, "onResponse: " + response.data)
                            data.postValue(0)
                            // Besides the caller's data, a CPRelationChangeEvent with 0 is
                            // broadcast so other subscribers learn the relation ended.
                            // receiveCouple and rejectCouple send no such event.
                            CoreUtils.send(CommonEvent.CPRelationChangeEvent(0))
                        } else {
                            CoreUtils.send(BellsCommonEvent.CommonMessage(response.errorMessage))
                            L.warn(TAG, "breakUp onResponse: getErrorMessage = " + response.errorMessage)
                        }
                    }
                })
    }

}

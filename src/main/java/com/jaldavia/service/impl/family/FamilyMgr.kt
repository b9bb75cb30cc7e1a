/*
 * Sends the family requests to the server: red envelope detail, sending a red envelope, muting a
 * member and fetching the user's own family config. Each call builds a param map from ParamUtil's
 * defaults and hands an anonymous callback to RetrofitManager. Results never come back as return
 * values: they are posted as events through CoreUtils.send, or end as toasts and log lines. The
 * family id and tid are read from the config kept in the IFamilyService profile, which FamilySvr
 * fills when it handles the config-fetch event posted here.
 */
package com.jaldavia.service.impl.family

import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.user.bean.UserInfo
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.family.IFamilyMgr
import com.jaldavia.service.api.family.IFamilyService
import com.jaldavia.service.api.family.OnGetFamilyConfigInfoSucceedEvent
import com.jaldavia.service.api.family.OnRedEnvelopeInfoUpdateEvent
import com.jaldavia.service.api.family.OnSendFamilyChannelRedEnvelopeSucEvent
import com.jaldavia.service.api.family.OnSendRedEnvelopeEvent
import com.jaldavia.service.api.family.bean.FamilyConfigInfo
import com.jaldavia.service.api.family.bean.RecvRedEnvelopeDetailInfo
import com.jaldavia.service.api.family.bean.RedEnvelopeInfo
import com.jaldavia.service.impl.R
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class FamilyMgr : IFamilyMgr {

    private val tag = "FamilyMgr"
    /**
     * Retries left for querySelfFamilyConfigInfo on transport errors. It is shared by every call on this
     * instance, not kept per call.
     */
    private var retryCount = 2

    /**
     * 家族红包信息
     * @param redEnvelopeId 家族红包id
     */
    override fun queryRedEnvelopeInfo(redEnvelopeId: Long, userInfo: UserInfo) {
        // The family id comes from the kept config. A missing config or id gives 0, and the next
        // check turns that into a silent return, with no request, event or log.
        val toFamilyId =
            SC.getService(IFamilyService::class.java).familyProfile.familyConfigInfo?.id
                ?: 0L
        if (toFamilyId <= 0) return

        val param = ParamUtil.getDefaultParam()!!
        param.put("redEnvelopeId", redEnvelopeId.toString())
        param.put("id", toFamilyId.toString())
        RetrofitManager.getInstance()
            .post(
                NewUrl.getRedEnvelopeInfoUrl(),
                param,
                object :
                    RetrofitManager.MyCallBack<ServiceResult<RecvRedEnvelopeDetailInfo>>() {
                    override fun onError(e: Exception?) {
                        e?.printStackTrace()
                        L.error(tag, "queryRedEnvelopeInfo err: ${e?.message}")
                    }

                    override fun onResponse(r: ServiceResult<RecvRedEnvelopeDetailInfo>?) {
                        if (r?.isSuccess == true) {
                            val data = r.data
                            if (data != null) {
                                // Overwrites the detail's id with the requested id before posting,
                                // so the event carries the id passed in rather than whatever the
                                // response held.
                                data.id = redEnvelopeId
                                // Only this success path posts an event. Every failure below is
                                // only logged, so subscribers hear nothing when the query fails.
                                CoreUtils.send(
                                    OnRedEnvelopeInfoUpdateEvent(
                                        true,
                                        userInfo,
                                        data
                                    )
                                )
                            } else L.error(tag, "queryRedEnvelopeInfo rsp-failed: empty data")
                        } else if (r != null) {
                            L.error(
                                tag,
                                "queryRedEnvelopeInfo rsp-failed: code:${r.code},msg:${r.message}"
                            )
                        } else {
                            L.error(tag, "queryRedEnvelopeInfo rsp-failed: empty result")
                        }
                    }
                })
    }

    /**
     * 发送 红包
     * @param id 家族id
     * @param amount 金额
     * @param number 份数
     */
    override fun sendRedEnvelope(id: Long, amount: Int, number: Int) {
        val param = ParamUtil.getDefaultParam()!!
        param.put("id", id.toString())
        param.put("amount", amount.toString())
        param.put("number", number.toString())

        // Unlike the detail query, this goes out as GET, with the family id passed in rather than
        // read from the kept config.
        RetrofitManager.getInstance()
            .get(NewUrl.getSendRedEnvelopeUrl(), param, object : RetrofitManager.MyCallBack<ServiceResult<RedEnvelopeInfo>>() {
                    override fun onError(error: Exception?) {
                        error?.printStackTrace()
                        BellToast.showToast(error?.message)
                        L.error(tag, "sendRedEnvelop error: ${error?.message}")
                    }

                    override fun onResponse(r: ServiceResult<RedEnvelopeInfo>?) {
                        if (r?.isSuccess == true) {
                            r.data?.let {
                                // The tid is read from the kept config when the response arrives,
                                // not when the request was sent, and is 0 when no config is kept.
                                // The channel event is posted after this one.
                                CoreUtils.send(OnSendRedEnvelopeEvent(
                                    SC.getService(IFamilyService::class.java).familyProfile.familyConfigInfo?.tid
                                        ?: 0L, it.id, it.failTimestamp
                                ))
                                CoreUtils.send(OnSendFamilyChannelRedEnvelopeSucEvent())
                            } ?: L.error(tag, "sendRedEnvelop rsp-failed: empty data")
                        } else if (r != null) {
                            // A server-side refusal shows the server's message to the user. A
                            // success with null data is only logged.
                            BellToast.showToast(r.message)
                            L.error(tag, "sendRedEnvelop rsp-failed: code:${r.code},msg:${r.message}")
                        } else {
                            L.error(tag, "sendRedEnvelop rsp-failed: empty result")
                        }
                    }
                })
    }

    /**
     * 禁言
     *
     * @param id 家族id
     */
    override fun banSpeaking(id: Long, memberUid : Long, type : Long) {
        // Non-positive family ids are rejected before any request: the error is reported through
        // IAppSvr's log control and the user sees a toast.
        if (id <= 0) {
           SC.getService(IAppSvr::class.java).logCtrl.reportError("errorMsg:id is error id:$id", "class:FamilyMgr,fun:banSpeaking num:70")
            BellToast.showToast(ResUtils.getText(R.string.family_id_invalid))
            return
        }
        val params = ParamUtil.getDefaultParam()!!
        params.put("id", id.toString())
        params.put("memberUid", memberUid.toString())
        params.put("type", type.toString())
        RetrofitManager.getInstance()
            .get(
                NewUrl.getMuteGroupMemberUrl(),
                params,
                object : RetrofitManager.MyCallBack<ServiceResult<Any?>>() {
                    override fun onError(error: Exception) {
                        error.printStackTrace()
                        L.error(tag, "banSpeaking err: ${error.message}")
                    }

                    override fun onResponse(result: ServiceResult<Any?>) {
                        // Success and refusal both end in a toast and post no event, so the
                        // outcome reaches only the user.
                        if (result.isSuccess) {
                            BellToast.showToast(ResUtils.getString(R.string.mute_member_success))
                        } else {
                            BellToast.showToast(result.message)
                            L.error(
                                tag,
                                "getSelfFamilyConfigInfo failed: ${result.code} , ${result.message}"
                            )
                        }
                    }
                })
    }

    /**
     * Leaving drops the kept config (no family); joining fetches it again.
     */
    override fun setInFamily(inFamily: Boolean) {
        // Joining starts a fresh fetch, whose result reaches the profile through
        // OnGetFamilyConfigInfoSucceedEvent. Leaving clears the config at once; after that,
        // queryRedEnvelopeInfo returns early and sendRedEnvelope posts tid 0.
        if (inFamily) querySelfFamilyConfigInfo() else SC.getService(IFamilyService::class.java).familyProfile.familyConfigInfo = null
    }

    /**
     * 获取自己的家族配置信息，失败时延迟重试
     */
    override fun querySelfFamilyConfigInfo(jumpToFamily: Boolean) {
        val param = ParamUtil.getDefaultParam()
        RetrofitManager.getInstance()
            .post(
                NewUrl.getFamilyConfigInfoUrl(),
                param,
                object : RetrofitManager.MyCallBack<ServiceResult<FamilyConfigInfo>?>() {
                    override fun onError(e: Exception?) {
                        e?.printStackTrace()
                        // Transport errors start a retry only while the shared counter is
                        // positive. Each retry is a full new call with its own callback, so at
                        // most two retries are launched before some response resets the counter.
                        // At 0, errors are only logged.
                        if (retryCount > 0) {
                            GlobalScope.launch {
                                // The wait in ms is (4 - retryCount) * 1000, read inside the
                                // coroutine: 2000 when retryCount is 2, and 3000 when it is 1.
                                delay((4 - retryCount) * 1000L)
                                querySelfFamilyConfigInfo(
                                    jumpToFamily
                                )
                            }
                            retryCount--
                        }
                        L.error(tag, "getSelfFamilyConfigInfo err: ${e?.message}")
                    }

                    override fun onResponse(r: ServiceResult<FamilyConfigInfo>?) {
                        if (r?.isSuccess == true) {
                            r.data?.let {
                                // The config is not stored here. FamilySvr saves it to the profile
                                // when it handles this event, and jumpToFamily is passed along
                                // unchanged.
                                CoreUtils.send(
                                    OnGetFamilyConfigInfoSucceedEvent(
                                        it,
                                        jumpToFamily
                                    )
                                )
                            }
                                ?: L.error(tag, "getSelfFamilyConfigInfo failed: null data")
                        } else {
                            if (r != null) {
                                L.error(
                                    tag,
                                    "getSelfFamilyConfigInfo failed: ${r.code} , ${r.message}"
                                )
                            } else L.error(tag, "getSelfFamilyConfigInfo failed:")
                        }
                        // Any response, whether a success or a server refusal, refills the retry
                        // budget. Only transport errors use it up, so a server refusal is never
                        // retried.
                        retryCount = 2
                    }
                })
    }
}

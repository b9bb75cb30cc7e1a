/*
 * Fetches danmu coin info for the current room and sends danmu to it, reporting results through
 * LiveData. loadCoinInfo reads the room session, builds the request parameters and stores roomId.
 * sendDanmu reuses that stored roomId, so loadCoinInfo has to run first; otherwise danmu are sent
 * with roomId 0. Send results reach observers as true on success or false for error code 200007;
 * any other error is shown as a toast.
 */
package com.jaldavia.room.danmu

import androidx.lifecycle.MutableLiveData
import com.base.core.ParamUtil
import com.base.core.net.RequestKtx
import com.base.core.utils.BellToast
import com.base.http.api.AC
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.data.ApiException
import com.jaldavia.mobile.ui.common.vm.CommonViewModel
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomApiService
import com.jaldavia.service.api.room.bean.DanmuCoinInfoCheckRsp

class GlobalDanmuViewModel : CommonViewModel() {

    private var roomId: Long = 0

    val coinInfo = MutableLiveData<DanmuCoinInfoCheckRsp>()

    val sendSuccess = MutableLiveData<Boolean>()

    fun loadCoinInfo() {
        val map = ParamUtil.getDefaultParam()
        val roomSession = SC.get(IRoomService::class.java)
            .roomSession
        // If the session or its roomInfo is null, the request goes out without roomId and roomUid,
        // and the stored roomId keeps its previous value.
        roomSession?.roomInfo?.let {
            map!!["roomId"] = it.roomId.toString()
            map["roomUid"] = it.uid.toString()
            roomId = it.roomId
        }
        // coinInfo is passed to quickLaunch as the holder for this call's result.
        quickLaunch(coinInfo) {
            setCallValidated {
                with(RequestKtx) {
                    AC.create(RoomApiService::class.java)
                        .getDanmuCoinInfoCheck(ParamUtil.getHeaders(), map!!)!!
                }
            }
        }
    }

    fun sendDanmu(content: String, type: Int) {
        val map = ParamUtil.getDefaultParam()
        val hashMap = hashMapOf<String, String>()
        hashMap["content"] = content.toString()
        // This is the value saved by the last loadCoinInfo call, or 0 if it never found room info.
        hashMap["roomId"] = roomId.toString()
        hashMap["type"] = type.toString()
        quickLaunch {
            setCallValidated {
                with(RequestKtx) {
                    AC
                        .create(RoomApiService::class.java)
                        .addRegionRoomScreen(
                            ParamUtil.getHeaders(),
                            map!!,
                            hashMap.toRequestBody(),
                        )
                }
            }
            setOnSuccess {
                sendSuccess.postValue(true)
            }
            // An ApiException with code 200007 posts false so observers can react without a toast.
            // Every other failure, ApiException or not, only shows its message as a toast.
            setOnError {
                (it as? ApiException)?.let { e ->
                    if (e.code == 200007) {
                        sendSuccess.postValue(false)
                    } else {
                        BellToast.showToast(e.message)
                    }
                } ?: BellToast.showToast(it.message)
            }
        }
    }
}

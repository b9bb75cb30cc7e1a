/*
 * Backs a gift-wall screen on top of GiftTabViewModel. It checks guardian state, sends a gift
 * ticket, switches the list type, and fetches how many more sends a guardian needs. Only the
 * need-count result reaches giftWallLiveData. guardianStateParam is shared: sendGift overwrites
 * its uid and giftId, while checkGuardianState fills them only when they are empty.
 */
package com.jaldavia.user.gift.wall

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.http.api.AC
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.gift.GiftApiService
import com.jaldavia.service.api.gift.IGiftService
import com.jaldavia.service.api.gift.bean.GiftTicket
import com.jaldavia.service.api.gift.bean.GiftWallModel
import com.jaldavia.user.main.gift.GiftTabViewModel
import kotlinx.coroutines.Job

class GiftWallViewModel:GiftTabViewModel() {

    /**
     * Toggled by quickLaunch during the guardian-state check, and forced to false when that check
     * errors.
     */
    val loadingLiveData = MutableLiveData<Boolean>()


    //当前礼物墙信息
    val giftWallLiveData = MutableLiveData<GiftWallModel>()

    //守护者状态
    private val guardianStateParam = ParamUtil.getDefaultParam()
    fun checkGuardianState(receiveId:Long, giftId:Long){
        // Fills only empty keys, so once set, later receiveId and giftId arguments are ignored
        // unless sendGift has replaced them.
        if (TextUtils.isEmpty(guardianStateParam["uid"])){
            guardianStateParam["uid"] = receiveId.toString()
        }
        if (TextUtils.isEmpty(guardianStateParam["giftId"])){
            guardianStateParam["giftId"] = giftId.toString()
        }
        quickLaunch(loadingLiveData) {
            callValidated {
                AC.create(GiftApiService::class.java).isGiftWallEnabled(NewUrl.getIsBecomeGuardianUrl(), ParamUtil.getHeaders(), guardianStateParam)
            }
            onError {
                loadingLiveData.value = false
            }
        }
    }

    fun sendGift(
        receiveId:Long,
        giftWallModel: GiftWallModel,
        count:Long
    ){
        val uidList = mutableListOf<Long>().apply { add(receiveId) }

        val giftTicket = GiftTicket()
        giftTicket.ticketId = receiveId
        giftTicket.count =giftWallModel.giftId.toInt()
        giftTicket.value = count
        giftTicket.uidList = uidList
        giftTicket.coins = giftWallModel.goldPrice
        giftTicket.isHidden = false
        giftTicket.isMulti = false
        // Overwrites both keys so the next checkGuardianState queries this gift and receiver,
        // because that method never replaces filled keys.
        guardianStateParam["giftId"] = giftWallModel.giftId.toString()
        guardianStateParam["uid"] = receiveId.toString()
        SC.get(IGiftService::class.java).giftManager.sendTicket(giftTicket)

    }

    /**
     * The same typeState goes into all three param maps before loadList, so whichever list reloads
     * sends it.
     */
    fun updateGiftType(type:Int,userId:Long,typeState:Int){
        receiveParams["type"] = typeState.toString()
        sendParams["type"] = typeState.toString()

        guardianSeriesParams["type"] = typeState.toString()

        loadList(type,userId,false)

    }

    private var launchJob:Job? = null
    private var launchGeneration = 0
    fun checkGuardianNeedCount(receiveId:Long, gift:GiftWallModel){
        launchJob?.cancel()
        // Call A takes generation 1 and call B takes 2, cancelling A; A's finally sees 1 != 2 and
        // leaves launchJob pointing at B.
        val generation = ++launchGeneration
        launchJob = quickLaunch {
            callValidated {
                val param = ParamUtil.getDefaultParam()
                param["giftId"] = gift.giftId.toString()
                param["uid"] = receiveId.toString()
                AC.create(GiftApiService::class.java).getGiftWallCount(
                    url = NewUrl.getGuardianNeedSendCountUrl(),
                    head = ParamUtil.getHeaders(),
                    body = param
                )
            }
            onSuccess{
                // Mutates the passed gift in place and reposts it, so observers get the same
                // object with the new count.
                gift.guardianNeedSendCount = (it.data as Number).toInt()
                giftWallLiveData.value = gift
            }
            onFinally {
                if (generation == launchGeneration) {
                    launchJob = null
                }
            }
        }
    }
}

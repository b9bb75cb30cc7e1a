/*
 * Fetches and submits couple-travel data for one screen: attractions, souvenir albums and photos,
 * travel gifts, partner info, prize claims and posted dynamics. Each request method takes the
 * shared headers and default parameter map, adds any id it needs, and passes a block calling the
 * couple or home API to the repository together with one private LiveData. The public getters
 * expose those LiveData objects, so the UI observes results instead of receiving return values.
 * Wallet queries, photo uploads and gift sending go through other services and post nothing to
 * this class's LiveData.
 */
package com.app.couple.travel

import androidx.lifecycle.MutableLiveData
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.file.IFileCore
import com.base.core.pay.IPayCore
import com.base.http.api.AC
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.couple.CommemorativePhoto
import com.jaldavia.service.api.couple.CoupleApiService
import com.jaldavia.service.api.couple.CoupleTravel
import com.jaldavia.service.api.couple.CoupleTravelCommemorate
import com.jaldavia.service.api.couple.CoupleTravelGift
import com.jaldavia.service.api.couple.CoupleUserInfo
import com.jaldavia.service.api.gift.IGiftService
import com.jaldavia.service.api.gift.bean.GiftTicket
import com.jaldavia.service.api.home.HomeApiService
import com.jaldavia.service.api.home.bean.HomeDynamics
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel
import com.pelridor.xchat_framework.coremanager.CoreManager
import java.io.File

class CoupleTravelVM : BaseViewModel<BaseRepository>() {

    /**
     * Each of these fields is passed to exactly one request method below, so its observers are
     * tied to that single request.
     */
    private val souvenirAlbumList = MutableLiveData<CoupleTravel>()
    private val cpTravelResult = MutableLiveData<CoupleTravel>()
    private val souvenirList = MutableLiveData<CoupleTravel>()
    private val travelGiftList = MutableLiveData<CoupleTravelGift>()
    private val souvenirAlbumListResult = MutableLiveData<CoupleTravelCommemorate>()
    private val prizeResult = MutableLiveData<Any>()
    private val releaseDynamicResult = MutableLiveData<HomeDynamics>()
    private val travelData = MutableLiveData<CommemorativePhoto>()
    private val cpUserInfo = MutableLiveData<CoupleUserInfo>()

    /**
     * These getters have no declared type, so they return the MutableLiveData itself, and
     * observers can also set values on it.
     */
    fun getSouvenirAlbumList()=souvenirAlbumListResult
    fun getSouvenirPhotoInfo()=travelData
    fun getCpUserInfo()=cpUserInfo
    fun getReleaseDynamicResult()=releaseDynamicResult
    fun getPrizeResult()=prizeResult
    fun getSouvenirList()=souvenirList
    fun getTravelGiftList()=travelGiftList
    /**
     * This is the attraction list filled by queryTravelData, not the photo data filled by
     * querySouvenirPhotoInfo.
     */
    fun getTravelData()=souvenirAlbumList
    fun getCpTravelResult()=cpTravelResult

    fun queryCpUserInfo(uId: Long){
        mRepository.launchWithLiveData({
            // The uid is turned into a string and added to the default map with also, which hands
            // that same map on to the API call.
            AC.get(CoupleApiService::class.java).fetchCoupleUserInfo(NewUrl.getCpUserInfoUrl(),ParamUtil.getHeaders(), ParamUtil.getDefaultParam().also {
                it["uid"] = uId.toString()
            })
        }, cpUserInfo)
    }

    fun queryTravelData(){
        mRepository.launchWithLiveData({
            AC.get(CoupleApiService::class.java).fetchCoupleTravel(NewUrl.getCpAttractionListUrl(),ParamUtil.getHeaders(), ParamUtil.getDefaultParam())
        }, souvenirAlbumList)
    }

    fun querySouvenirAlbumList(){
        mRepository.launchWithLiveData({
            AC.get(CoupleApiService::class.java).fetchCoupleTravelCommemorate(NewUrl.getSouvenirAlbumListUrl(),ParamUtil.getHeaders(), ParamUtil.getDefaultParam())
        }, souvenirAlbumListResult)
    }

    fun querySouvenirList(id:Int){
        mRepository.launchWithLiveData({
            AC.get(CoupleApiService::class.java).fetchCoupleTravelInfo(NewUrl.getCpSouvenirListUrl(),ParamUtil.getHeaders(), ParamUtil.getDefaultParam().also {
                // The souvenir id is sent as a string under the key "id", the same key
                // querySouvenirPhotoInfo uses for its own request.
                it["id"] = id.toString()
            })
        }, souvenirList)
    }

    fun querySouvenirPhotoInfo(id:Int){
        mRepository.launchWithLiveData({
            AC.get(CoupleApiService::class.java).fetchCommemorativePhoto(NewUrl.getCpCommemorativePhotoUrl(),ParamUtil.getHeaders(), ParamUtil.getDefaultParam().also {
                it["id"] = id.toString()
            })
        }, travelData)
    }

    fun queryTravelGiftList(){
        mRepository.launchWithLiveData({
            AC.get(CoupleApiService::class.java).fetchCoupleTravelGift(NewUrl.getTravelGiftListUrl(),ParamUtil.getHeaders(), ParamUtil.getDefaultParam())
        }, travelGiftList)
    }

    fun startCpTravel(){
        // Unlike the other requests, this one uses the API-code variant of the launcher and passes
        // 222 alongside the target LiveData; how that code is treated is decided in the
        // repository.
        mRepository.launchWithLiveDataAndApiCode({
            AC.get(CoupleApiService::class.java).postCoupleTravel(NewUrl.getCpTravelUrl(),ParamUtil.getHeaders(), ParamUtil.getDefaultParam())
        }, cpTravelResult,222)
    }

    fun queryWallet(){
        // The wallet is requested for the current user's uid, read from the user service's
        // profile; nothing is returned or posted to LiveData here.
        CoreManager.i(IPayCore::class.java).queryWalletInfo(SC.get(IUserService::class.java).profile.userInfo.uid)
    }

    fun uploadPhoto(photo: File){
        // No LiveData of this class receives the upload's outcome, so completion has to be
        // observed outside this view model.
        CoreManager.i(IFileCore::class.java).upload(photo,0)
    }

    fun receivePrize(taskId:Int){
        mRepository.launchWithLiveData({
            AC.get(CoupleApiService::class.java).postCoupleSubmit(NewUrl.getReceivePrizeUrl(),ParamUtil.getHeaders(), ParamUtil.getDefaultParam().also {
                it["taskId"] = taskId.toString()
            })
        }, prizeResult)
    }

    fun releaseDynamic(type:Int,content: String,urls:String){
        // The map is built before launching, so the block only captures it; for example type 1,
        // content "hi" and urls "a.jpg" send dynamicType "1", content "hi" and fileUrls "a.jpg".
        val params = ParamUtil.getDefaultParam().also {
            it["dynamicType"] = type.toString()
            it["content"] = content
            it["fileUrls"] = urls
        }
        mRepository.launchWithLiveData({
            AC.get(HomeApiService::class.java).postHomeDynamic(NewUrl.getReleaseDynamicUrl(),ParamUtil.getHeaders(), params)

        }, releaseDynamicResult)
    }

    fun sendGift(giftId:Int,count:Long,uid:Long,gold:Long){
        // The one recipient uid is wrapped in a single-element list because GiftTicket takes its
        // receivers as a list.
        val uidList = ArrayList<Long>()
        uidList.add(uid)
        val giftInfo = GiftTicket().also {
            it.setTicketId(uid)
            it.count = giftId
            it.value = count
            it.uidList = uidList
            it.coins = gold
            it.type = 9990
        }
        // The ticket is sent through the gift manager, and this method returns nothing and updates
        // none of this class's LiveData.
        SC.get(IGiftService::class.java).giftManager.sendTicket(giftInfo)
    }


}

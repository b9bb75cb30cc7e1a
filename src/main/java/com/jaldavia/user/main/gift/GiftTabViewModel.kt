/*
 * Drives a user's gift-wall tab. It fetches medals, titles, gift-wall info, dress-up items,
 * illustrated-book entries, series details and three paged gift lists, and publishes each result
 * to its own LiveData for the UI to observe. Each loader builds a default parameter map, sends its
 * request inside the view model's launch blocks, and turns success or failure into UiData or a
 * nullable value. The paged lists share lazily built parameter maps whose pageNum goes up after
 * each successful page, so repeated calls for one type continue where the last call stopped.
 * switchGiftType cancels the running list request and caches the list on screen. It then either
 * republishes a cached list or restarts paging from page one.
 */
package com.jaldavia.user.main.gift

import androidx.lifecycle.MutableLiveData
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.medal.bean.Medal
import com.base.core.medal.bean.QueryUserOwnMedalsRsp
import com.base.core.net.RequestKtx
import com.base.core.title.QueryTitlesRsp
import com.base.core.title.Title
import com.base.core.utils.ResUtils
import com.base.http.api.AC
import com.base.http.model.BaseResponse
import com.jaldavia.app.R
import com.jaldavia.mobile.base.data.LoadStatus
import com.jaldavia.mobile.base.data.UiData
import com.jaldavia.mobile.ui.common.vm.CommonViewModel
import com.jaldavia.service.api.gift.GiftApiService
import com.jaldavia.service.api.gift.bean.DressUpGift
import com.jaldavia.service.api.gift.bean.DressUpRsp
import com.jaldavia.service.api.gift.bean.GiftSeries
import com.jaldavia.service.api.gift.bean.GiftWallInfo
import com.jaldavia.service.api.gift.bean.GiftWallModel
import com.jaldavia.service.api.medal.data.api.MedalApiService
import com.jaldavia.service.api.user.bean.UserIllustratedInfo
import com.dalvenix.core.log.L
import kotlinx.coroutines.Job

open class GiftTabViewModel : CommonViewModel() {

    /**
     * Handle of the current paged list request, kept so switchGiftType can cancel it before
     * changing type.
     */
    private var listJob: Job? = null
    /**
     * Paged results for every list type, written by loadGiftList with a refresh or load-more
     * status.
     */
    val giftListData = MutableLiveData<UiData<List<GiftWallModel>>>()
    /**
     * Previous series-detail request; loadSeriesDetail cancels it before starting a new one, so
     * only the latest series request stays active.
     */
    private var seriesJob: Job? = null
    val seriesDetailData = MutableLiveData<UiData<GiftSeries>>()
    /**
     * Receives the cached list whenever switchGiftType finds a non-empty cache entry, whatever the
     * new type is.
     */
    val lightGiftListData = MutableLiveData<UiData<List<GiftWallModel>>>()
    val giftWallInfoData = MutableLiveData<GiftWallInfo>()
    val dressUpData = MutableLiveData<DressUpRsp>()
    /**
     * Null when the illustrated-book request fails; an empty list when it succeeds without
     * entries.
     */
    val illustratedBookData = MutableLiveData<List<GiftWallModel>?>()

    /**
     * Holds lists for types 1 and 2 while another type is shown. Type 3 lists go to
     * lightGiftListCache instead, keyed by light type.
     */
    private val giftListCache = mutableMapOf<Int, List<GiftWallModel>?>()//1收 2送 3守护
    /**
     * Read by switchGiftType with the list type as key. A true entry makes a cached list show
     * LoadMoreEnd instead of LoadMoreFinish.
     */
    public val moreEndFlags = mutableMapOf<Int, Boolean>()
    //亮灯的缓存
    private val lightGiftListCache = mutableMapOf<Int, List<GiftWallModel>?>()

    /**
     * Built once on first use and then reused, so the pageNum and uid written into it persist
     * between loadList calls for type 1.
     */
    protected val receiveParams: MutableMap<String, String> by lazy {
        createReceiveParams()
    }
    protected val sendParams: MutableMap<String, String> by lazy {
        createSendParams()
    }
    /**
     * switchGiftType overwrites its type entry with the light type before a type 3 reload.
     */
    protected val guardianSeriesParams: MutableMap<String, String> by lazy {
        createGuardianSeriesParams()
    }

    val titleData = MutableLiveData<UiData<List<Title?>?>>()

    val medalData = MutableLiveData<UiData<List<Medal?>?>>()

    fun getUserMedal(uid: Long) {
        quickLaunch {
            call {
                // getDefaultParam is asserted non-null. toUid carries the user whose medals are
                // queried.
                val params = ParamUtil.getDefaultParam()!!.apply {
                    this["toUid"] = uid.toString()
                }
                RequestKtx.getRequest(MedalApiService::class.java).queryUserOwnMedals(
                    ParamUtil.getHeaders(),
                    params
                )
            }
            // Calls transformFiled on every medal of the response list in place and hands the same
            // response on, so medalData receives the transformed medals.
            transform {
                (it.data as QueryUserOwnMedalsRsp).list?.forEach { medal ->
                    medal.transformFiled()
                }
                it
            }
            onSuccess {
                medalData.value =
                    UiData.createWithData<List<Medal?>?>(t = (it.data as QueryUserOwnMedalsRsp).list)
            }
            // A failure publishes a UiData that carries only the error message.
            onError {
                medalData.value = UiData.createWithMessage<List<Medal?>?>(message = it.message)
            }
        }
    }

    fun getUserTitles(uid: Long) {
        quickLaunch {
            call {
                val params = ParamUtil.getDefaultParam()!!.apply {
                    this["toUid"] = uid.toString()
                }
                RequestKtx.getRequest(MedalApiService::class.java).queryOwnTitles(
                    ParamUtil.getHeaders(),
                    params
                )
            }
            onSuccess {
                titleData.value =
                    UiData.createWithData<List<Title?>?>(t = (it.data as QueryTitlesRsp).titleVos)
            }
            onError {
                titleData.value = UiData.createWithMessage<List<Title?>?>(message = it.message)
            }
        }
    }

    /**
     * Send-list parameters: 20 items per page and type 1. loadGiftList adds pageNum later.
     */
    private fun createSendParams(): MutableMap<String, String> {
        return ParamUtil.getDefaultParam()!!.apply {
            this["pageSize"] = "20"
            this["type"] = "1"
        }
    }

    /**
     * 获取收藏状态
     */
    fun loadCollectionState(userId: Long) {
        // The request result is handed to quickLaunch together with giftWallInfoData; no success
        // or error block is written here.
        quickLaunch(giftWallInfoData) {
            call {
                val params = ParamUtil.getDefaultParam()!!.apply {
                    this["uid"] = userId.toString()
                }
                AC.create(GiftApiService::class.java)
                    .getGiftWallInfo(NewUrl.getGiftWallBaseInfo(), ParamUtil.getHeaders(), params)
            }
        }
    }

    /**
     * 获取用户装扮信息
     */
    fun loadDressUp(userId: Long) {
        launch {
            call {
                val param = ParamUtil.getDefaultParam()!!.apply {
                    this["uid"] = userId.toString()
                }
                // Each of the two backpack results is nullable, and the merge below allows either
                // one to be null.
                val rsp1 = asyncSafeCallWithNull {
                    RequestKtx.getRequest(GiftApiService::class.java)
                        .getBackpackDressUps(ParamUtil.getHeaders(), param)
                }
                val rsp2 = asyncSafeCallWithNull{
                        RequestKtx.getRequest(GiftApiService::class.java)
                            .getMallBackpackDressUps(ParamUtil.getHeaders(), param)

                }
                // Info frames and sound waves are taken from the mall response and replace the
                // first response's lists. If the mall response is null, these lists become null.
                rsp1?.data?.infoFrameList = rsp2?.data?.infoFrameList
                rsp1?.data?.soundWaveList = rsp2?.data?.soundWaveList
                // Every nick-color item gets type 37 before it is merged into all.
                rsp1?.data?.nickColors?.forEach {
                    it.type = 37
                }
                // all starts empty on each call. It collects the categories in the order they are
                // invoked below, and backgrounds are appended last.
                rsp1?.data?.all = ArrayList()
                // sourceNameList labels every gift of a non-null list with the category name and
                // appends the list to all. A null list is skipped.
                rsp1?.data?.let { dressUp ->
                    val sourceNameList = { list: List<DressUpGift>?, name: String ->
                        if (list != null) {
                            list.forEach { gift ->
                                gift.name = name
                                L.log("devlog", "loadDressUp name: ${name}")
                            }
                            dressUp.all?.addAll(list)
                        }
                    }
                    sourceNameList.invoke(dressUp.cars, ResUtils.getText(R.string.dress_up_car))
                    //头饰
                    sourceNameList.invoke(dressUp.headdress, ResUtils.getText(R.string.dress_up_headdress))
                    //房间框
                    sourceNameList.invoke(dressUp.roomFrames, ResUtils.getText(R.string.dress_up_room_frame))
                    //波浪音
                    sourceNameList.invoke(dressUp.soundWaveList, ResUtils.getText(R.string.dress_up_sound_wave))
                    //气泡
                    sourceNameList.invoke(dressUp.bubbles, ResUtils.getText(R.string.dress_up_bubble))
                    //尾灯
                    sourceNameList.invoke(dressUp.taillights, ResUtils.getText(R.string.dress_up_taillight))
                    //进场
                    sourceNameList.invoke(dressUp.entrances, ResUtils.getText(R.string.dress_up_entrance))
                    //浮窗
                    sourceNameList.invoke(dressUp.floatingScreens, ResUtils.getText(R.string.dress_up_floating_screen))
                    //信息框
                    sourceNameList.invoke(dressUp.infoFrameList, ResUtils.getText(R.string.dress_up_info_frame))
                    //动态装扮
                    sourceNameList.invoke(dressUp.momentDressVos, ResUtils.getText(R.string.dress_up_moment_dress))
                    //动态美化
                    sourceNameList.invoke(dressUp.pretties, ResUtils.getText(R.string.dress_up_pretty))
                    sourceNameList.invoke(dressUp.nickColors, ResUtils.getText(R.string.dress_up_nick_color))
                    //名片背景
                    dressUp.backgrounds = dressUp.backgrounds?.toList()?.filter {
                        // 过滤 url 为空的自定义背景
                        if (it.isCustomBg == true && it.picUrl.isNullOrEmpty()) {
                            // Only custom backgrounds whose picUrl is null or empty are dropped;
                            // every other background is kept.
                            false
                        } else {
                            true
                        }
                    } as java.util.ArrayList<DressUpGift>?
                    //统一名片背景的 url 字段
                    dressUp.backgrounds?.let { backgroundList ->
                        backgroundList.forEach { gift ->
                            gift.picUrl = gift.pic
                            // Each kept background gets its picUrl from pic and a display name
                            // that depends on whether it is custom.
                            val textId = if (gift.isCustomBg == true) R.string.dress_up_custom_background else R.string.dress_up_background
                            gift.name = ResUtils.getText(textId)
                        }
                        dressUp.all?.addAll(backgroundList )
                    }
                }
                // The merged data object, or null when the first response or its data is null.
                rsp1?.data
            }
            onSuccess {
                dressUpData.value = it
            }
            onError {
                // A failure clears dressUpData to null.
                dressUpData.value = null
            }
        }
    }

    /**
     * When switchType is true, the next page is loaded. When it is false, pageNum is reset to "1"
     * and the list refreshes. Success reports LoadMoreFinish or RefreshFinish, and failure reports
     * LoadMoreFailed or RefreshFailed, in the same way.
     */
    protected fun loadGiftList(
        switchType: Boolean,
        param: MutableMap<String, String>,
        api: suspend () -> BaseResponse<List<GiftWallModel>>,
    ) {
        if (!switchType) {
            //说明切换类型了，从第一页开始请求
            param["pageNum"] = "1"
        }
        listJob = quickLaunch {
            // Sets a load-more or refresh marker in giftListData, chosen by switchType.
            onComplete {
                giftListData.value = if (switchType) {
                    UiData.createLoadMore()
                } else {
                    UiData.createRefresh()
                }
            }
            call {
                api()
            }
            onSuccess {
                // pageNum goes up only after a success, for example from "1" to "2", so a failed
                // page is requested again on the next load-more call.
                param["pageNum"] = param["pageNum"]?.toInt()?.plus(1).toString()
                giftListData.value =
                    UiData(it.data, if (switchType) LoadStatus.LoadMoreFinish else LoadStatus.RefreshFinish)
            }
            onError {
                giftListData.value =
                    UiData.createWithMessage(if (switchType) LoadStatus.LoadMoreFailed else LoadStatus.RefreshFailed, it.message)
            }
        }
    }

    /**
     *  type  1收 2送 3守护
     */
    fun loadList(type: Int, userId: Long, loadMoreWhenRefreshing: Boolean) {
        // Type 1 loads the receive list, 2 the send list, and any other value the guardian series
        // list. Each lambda writes uid into its shared map just before the request.
        // loadMoreWhenRefreshing is passed as switchType, so true continues paging and false
        // restarts at page 1.
        when (type) {
            1 -> {
                loadGiftList(loadMoreWhenRefreshing, receiveParams) {
                    receiveParams["uid"] = userId.toString()
                    AC.create(GiftApiService::class.java).getGiftWallItems(
                        NewUrl.getGiftWallReceiveList(),
                        ParamUtil.getHeaders(), receiveParams
                    )
                }
            }

            2 -> {
                loadGiftList(loadMoreWhenRefreshing, sendParams) {
                    sendParams["uid"] = userId.toString()
                    AC.create(GiftApiService::class.java).getGiftWallModels(
                        NewUrl.giftWallGuardianSendList(),
                        ParamUtil.getHeaders(), sendParams
                    )
                }
            }

            else -> {
                loadGiftList(loadMoreWhenRefreshing, guardianSeriesParams) {
                    guardianSeriesParams["uid"] = userId.toString()
                    AC.create(GiftApiService::class.java).getGiftWallList(
                        NewUrl.giftWallGuardianSeriesList(),
                        ParamUtil.getHeaders(), guardianSeriesParams
                    )
                }
            }
        }
    }

    fun loadSeriesDetail(seriesId: Long?, userId: Long?) {
        // The earlier series request is cancelled so it cannot overwrite the newer result.
        seriesJob?.cancel()
        seriesJob = quickLaunch {
            call {
                val params = ParamUtil.getDefaultParam()!!.apply {
                    this["uid"] = userId.toString()
                    this["id"] = seriesId.toString()
                    this["selectGuardianInfo"] = "true"
                }
                AC.create(GiftApiService::class.java)
                    .getGiftSeries(NewUrl.giftWallGuardianSeriesDetail(), ParamUtil.getHeaders(), params)
            }
            onSuccess {
                seriesDetailData.value = UiData(it.data, LoadStatus.RefreshFinish)
            }
            onError {
                seriesDetailData.value = UiData.createWithMessage(LoadStatus.RefreshFailed, it.message)
            }
        }
    }

    fun queryUserIllustratedBookInfo(uid: Long) {
        launch {
            call {
                val params = ParamUtil.getDefaultParam()!!.apply {
                    this["uid"] = uid.toString()
                }
                val userIllustratedBook = AC.create(GiftApiService::class.java)
                    .getUserIllustratedBook(
                        NewUrl.getUserIllustratedBookUrl(),
                        ParamUtil.getHeaders(),
                        params
                    )
                // A null bookList gives an empty list. Each entry is copied into a new
                // GiftWallModel (name, image, id, light), so the book can be shown with the
                // gift-wall item type.
                val userIllustratedBookRsp: List<UserIllustratedInfo>? =
                    userIllustratedBook.data.bookList
                val list = arrayListOf<GiftWallModel>()
                userIllustratedBookRsp?.forEach {
                    val giftWallModel = GiftWallModel()
                    giftWallModel.giftName = it.name
                    giftWallModel.giftPicUrl = it.image
                    giftWallModel.id = it.id
                    giftWallModel.light = it.light
                    list.add(giftWallModel)
                }
                list
            }
            onSuccess {
                illustratedBookData.value = it
            }
            onError {
                illustratedBookData.value = null
            }
        }
    }

    /**
     * Receive parameters: the same page size and type as the send list, plus selectGuardianInfo.
     */
    private fun createReceiveParams(): MutableMap<String, String> {
        return ParamUtil.getDefaultParam()!!.apply {
            this["pageSize"] = "20"
            this["type"] = "1"
            this["selectGuardianInfo"] = "true"
        }
    }

    /**
     * Starts with type 1; switchGiftType later replaces type with the selected light type.
     */
    private fun createGuardianSeriesParams(): MutableMap<String, String> {
        return ParamUtil.getDefaultParam()!!.apply {
            this["pageSize"] = "20"
            this["type"] = "1"
        }
    }

    /**
     * 切换 type
     */
    fun switchGiftType(preLightType: Int, newLightType: Int, preType: Int, newType: Int, userId: Long, gifts: List<GiftWallModel>?) {
        listJob?.cancel()
        // The outgoing list is cached whatever its contents: a type 3 list under preLightType, any
        // other under preType.
        if (preType == 3) {//切换之前是守护的，如果将守护下的筛选条件缓存
            lightGiftListCache.put(preLightType, gifts)
        } else {
            giftListCache.put(preType, gifts)
        }
        if (newType == 3) {
            // A cache hit needs a non-empty entry. For example, switching to type 3 with a light
            // type whose cached list is empty falls through to a fresh load. The status uses
            // moreEndFlags keyed by the list type, not the light type.
            if (lightGiftListCache.containsKey(newLightType) && !lightGiftListCache[newLightType].isNullOrEmpty()) {//有缓存
                val uiData = UiData(lightGiftListCache[newLightType],
                        if (moreEndFlags[newType] == true) LoadStatus.LoadMoreEnd else LoadStatus.LoadMoreFinish
                )
                lightGiftListData.value = uiData
                return
            } else {
                // The light type becomes the request type. loadList with false then resets pageNum
                // to 1, so the filtered list starts from its first page.
                guardianSeriesParams["type"] = newLightType.toString()
                loadList(newType, userId, false)
            }
        } else {
            // Example: going from type 1 to type 2, when type 2 was shown before with items, puts
            // those items in lightGiftListData and returns without a request.
            if (giftListCache.containsKey(newType) && !giftListCache[newType].isNullOrEmpty()) {//有缓存
                val uiData = UiData(giftListCache[newType],
                        if (moreEndFlags[newType] == true) LoadStatus.LoadMoreEnd else LoadStatus.LoadMoreFinish
                )
                lightGiftListData.value = uiData
                return
            } else {
                // With no usable cache, a fresh first-page load runs and its result arrives in
                // giftListData.
                loadList(newType, userId, false)
            }
        }

    }

}

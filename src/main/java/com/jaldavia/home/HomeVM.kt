/*
 * Home-screen view model that starts network requests and home-manager calls and exposes their
 * results as LiveData fields for the UI to observe. Most query methods pass a block to the
 * repository's launchWithLiveData or launchWithLiveDataAndApiCode, together with the LiveData that
 * receives the result. Each block fetches HomeApiService from AC and calls it with a URL from
 * NewUrl, the headers from ParamUtil and a default parameter map with the request's own keys
 * added. A few methods call the IHomeService managers or the IAppSvr config controller through SC
 * instead. Callers must observe the matching field to see each response.
 */
package com.jaldavia.home

import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.http.api.AC
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.app.BannerConfigInfo
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.game.LastGameWinsp
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.service.api.home.HomeApiService
import com.jaldavia.service.api.home.bean.BannerInfo
import com.jaldavia.service.api.home.bean.CommentNotice
import com.jaldavia.service.api.home.bean.CountryTagInfo
import com.jaldavia.service.api.home.bean.FamilyDynamicInfo
import com.jaldavia.service.api.home.bean.FamilyDynamicTag
import com.jaldavia.service.api.home.bean.GlobalLiveRoomListRsp
import com.jaldavia.service.api.home.bean.GlobalTagInfo
import com.jaldavia.service.api.home.bean.HomeGame
import com.jaldavia.service.api.home.bean.HomeGameData
import com.jaldavia.service.api.home.bean.HomeGameRecommend
import com.jaldavia.service.api.home.bean.HomeHotBean
import com.jaldavia.service.api.home.bean.HomeLikeInfo
import com.jaldavia.service.api.home.bean.HomeNewBean
import com.jaldavia.service.api.home.bean.HomePkBean
import com.jaldavia.service.api.home.bean.HomeRoomTagInfo
import com.jaldavia.service.api.home.bean.HomeTabBean
import com.jaldavia.service.api.home.bean.LoopRankRsp
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel

/**
 * Several LiveData fields are declared after the methods that write to them. Kotlin initializes
 * all of them when the object is built, so the methods can be called in any order once
 * construction is done.
 */
class HomeVM : BaseViewModel<BaseRepository>() {

    /**
     * The private setter lets observers hold this instance without replacing it, and bindGameList
     * passes the same instance to the home manager.
     */
    var homeGames = MutableLiveData<List<HomeGame>>()
        private set

    /**
     * The result goes to familyDynamicTags, which is declared further down the class.
     */
    fun queryFamilyDynamicTagList() {
        val repository = mRepository
        repository.launchWithLiveData({
            val apiService = AC.get(HomeApiService::class.java)
            apiService.getFamilyDynamicTags(
                NewUrl.getFamilyDynamicTagListUrl(),
                ParamUtil.getHeaders(),
                ParamUtil.getDefaultParam()
            )
        }, familyDynamicTags)
    }

    fun queryGameFreeData() {
        SC.get(IHomeService::class.java).getHomeMgr().queryGameFreeData()
    }

    /**
     * The result goes to gameRecommends, which is declared next to randomGameRoom rather than
     * here. Both paging values are sent as strings, so pageNum 2 with pageSize 20 adds "2" and
     * "20" to the default map.
     */
    fun queryGameRecommendRoom(pageNum: Int, pageSize: Int) {
        mRepository.launchWithLiveData({
            val apiService = AC.get(HomeApiService::class.java)
            apiService.getGameRecommendList(
                NewUrl.getRecommendGameRoomUrl(),
                ParamUtil.getHeaders(),
                ParamUtil.getDefaultParam().apply {
                    put("pageNum", pageNum.toString())
                    put("pageSize", pageSize.toString())
                }
            )
        }, gameRecommends)
    }

    fun bindGameList() {
        // The safe calls make this a no-op when the service or its home manager is null;
        // queryGameFreeData and queryGameMessage call through without that check.
        SC.get(IHomeService::class.java)?.getHomeMgr()?.queryHomeGames(homeGames)
    }

    fun queryGameMessage() {
        SC.get(IHomeService::class.java).getHomeMgr().queryGameMessage(1, 0)
    }

    fun queryMyRoom() {
        SC.get(IHomeService::class.java)?.getHomeMgr()?.queryMyRoom()
    }

    /**
     * This calls the config controller directly and returns its list instead of a LiveData. The
     * list and its items may be null, so callers must handle both.
     */
    suspend fun queryBannerConfig(type: Int): List<BannerConfigInfo?>? {
        return SC.get(IAppSvr::class.java).configCtrl.getBannerConfigs(type)
    }

    fun refreshHomeMgr() {
        // release drops the cached free-game list before queryGameFreeData loads it again.
        SC.get(IHomeService::class.java).getHomeMgr().release()
        SC.get(IHomeService::class.java).getHomeMgr().queryGameFreeData()
    }

    var commentNotices = MutableLiveData<List<CommentNotice>>()
        private set
    /**
     * The parameter map is built on the caller's thread before the launch, whereas most other
     * queries build theirs inside the request block.
     */
    fun queryCommentNotice(pageNum: Int, pageSize: Int) {
        val params = ParamUtil.getDefaultParam().apply {
            put("pageNum", pageNum.toString())
            put("pageSize", pageSize.toString())
        }
        mRepository.launchWithLiveData({
            val apiService = AC.get(HomeApiService::class.java)
            apiService.getCommentNotices(NewUrl.getMomentMsgRecordsUrl(), ParamUtil.getHeaders(), params)
        }, commentNotices)
    }

    var familyDynamicTags = MutableLiveData<List<FamilyDynamicTag>>()
        private set

    var familyDynamicInfos = MutableLiveData<List<FamilyDynamicInfo>>()
        private set
    /**
     * apiCode is passed through unchanged to launchWithLiveDataAndApiCode with the target
     * LiveData, so the caller picks the code for this request.
     */
    fun queryFamilyDynamicInfo(tagId: Long, apiCode: Int) {
        mRepository.launchWithLiveDataAndApiCode({
            val apiService = AC.get(HomeApiService::class.java)
            apiService.getFamilyDynamicList(
                NewUrl.getFamilyDynamicInfoListUrl(),
                ParamUtil.getHeaders(),
                ParamUtil.getDefaultParam().apply {
                    put("tagId", tagId.toString())
                }
            )
        }, familyDynamicInfos, apiCode)
    }

    var bannerList = MutableLiveData<List<BannerInfo>>()
        private set
    fun queryFamilyBannerList(apiCode: Int) {
        mRepository.launchWithLiveDataAndApiCode({
            val apiService = AC.get(HomeApiService::class.java)
            apiService.getBanners(
                NewUrl.getFamilyBannerListUrl(),
                ParamUtil.getHeaders(),
                ParamUtil.getDefaultParam()
            )
        }, bannerList, apiCode)
    }

    /**
     * This behaves the same as queryBannerConfig(4).
     */
    suspend fun queryDefaultBannerConfig(): List<BannerConfigInfo?>? {
        return SC.get(IAppSvr::class.java).configCtrl.getBannerConfigs(4)
    }

    /**
     * This is a plain val with no private setter, unlike the var fields above. Outside code can
     * still post to it, but it cannot swap the instance.
     */
    val countryTags = MutableLiveData<List<CountryTagInfo>>()

    fun queryCountryTagsInfo(apiCode: Int) {
        mRepository.launchWithLiveDataAndApiCode({
            val apiService = AC.get(HomeApiService::class.java)
            apiService.getCountryTags(
                NewUrl.getGlobalCountryTagUrl(),
                ParamUtil.getHeaders(),
                ParamUtil.getDefaultParam()
            )
        }, countryTags, apiCode)
    }

    var globalLiveRooms = MutableLiveData<GlobalLiveRoomListRsp>()
        private set

    /**
     * 全球热播
     */
    fun requestGlobalHotRoom(index: Int, apiCode: Int) {
        // also hands the default map in as it, and it["index"] = … is the indexed form of put. The
        // map itself is still what gets passed as the argument.
        mRepository.launchWithLiveDataAndApiCode({
            val apiService = AC.get(HomeApiService::class.java)
            apiService.getGlobalLiveRooms(
                NewUrl.getGlobalHotRoomUrl(),
                ParamUtil.getHeaders(),
                ParamUtil.getDefaultParam().also {
                    it["index"] = index.toString()
                }
            )
        }, globalLiveRooms, apiCode)
    }

    val globalTags = MutableLiveData<List<GlobalTagInfo>>()
    /**
     * With the default apiCode, a call with no arguments sends 0.
     */
    fun requestGlobalTagInfo(apiCode: Int = 0) {
        mRepository.launchWithLiveDataAndApiCode({
            val apiService = AC.get(HomeApiService::class.java)
            apiService.getGlobalTags(
                NewUrl.getGlobalTagListUrl(),
                ParamUtil.getHeaders(),
                ParamUtil.getDefaultParam()
            )
        }, globalTags, apiCode)
    }

    val newList = MutableLiveData<HomeNewBean>()
    /**
     * The apiCode is always 111, whatever the caller passes in.
     */
    fun queryNewListData(tabId: Int, map: HashMap<String, String>?) {
        mRepository.launchWithLiveDataAndApiCode({
            val apiService = AC.get(HomeApiService::class.java)
            apiService.getNewHomeData(
                NewUrl.getRookieRoomListUrl(),
                ParamUtil.getHeaders(),
                ParamUtil.getDefaultParam()
                    .apply {
                        // "id" is put before the caller's entries, so an "id" key in map replaces
                        // it. For example, tabId 3 with map {"id":"7"} sends id=7. Entries in map
                        // can also replace keys from the default parameters. A null map adds
                        // nothing.
                        put("id", tabId.toString())
                        map?.forEach { entry ->
                            put(entry.key, entry.value)
                        }
                    }
            )
        }, newList, 111)
    }

    val regionTabs = MutableLiveData<List<HomeTabBean>>()
    fun queryRegionList(tabId: Int) {
        mRepository.launchWithLiveData({
            val apiService = AC.get(HomeApiService::class.java)
            apiService.getHomeTabs(
                NewUrl.getRegionListUrl(),
                ParamUtil.getHeaders(),
                ParamUtil.getDefaultParam().apply {
                    put("id", tabId.toString())
                })
        }, regionTabs)
    }

    val pkList = MutableLiveData<HomePkBean>()
    fun queryPkListData(tabId: Int, value: String?, region: String?) {
        mRepository.launchWithLiveData({
            val apiService = AC.get(HomeApiService::class.java)
            apiService.getPkInfo(
                NewUrl.getPkRoomListUrl(),
                ParamUtil.getHeaders(),
                ParamUtil.getDefaultParam().apply {
                    put("id", tabId.toString())
                    // isNullOrEmpty drops both null and "" for value and region. For example,
                    // value "" with region "US" sends only id and region.
                    if(!value.isNullOrEmpty()) {
                        put("value", value)
                    }
                    if(!region.isNullOrEmpty()) {
                        put("region", region)
                    }
                })
        }, pkList)
    }

    val liveGames = MutableLiveData<List<HomeGameData>>()
    fun queryLiveGame(pageNum: Int, pageSize: Int) {
        mRepository.launchWithLiveData({
            val apiService = AC.get(HomeApiService::class.java)
            apiService.getGameDataList(
                NewUrl.getGameListUrl(),
                ParamUtil.getHeaders(),
                ParamUtil.getDefaultParam().apply {
                    put("pageNum", pageNum.toString())
                    put("pageSize", pageSize.toString())
                })
        }, liveGames)
    }

    val gameRecommends = MutableLiveData<List<HomeGameRecommend>>()
    /**
     * randomGameRoom receives the single room from startRandomGameRoom. gameRecommends, declared
     * just above, is filled by queryGameRecommendRoom.
     */
    val randomGameRoom = MutableLiveData<HomeGameRecommend>()
    fun startRandomGameRoom(gameId: String, gameSource: Int) {
        mRepository.launchWithLiveData({
            val apiService = AC.get(HomeApiService::class.java)
            apiService.getGameRecommend(
                NewUrl.getRandomGameRoomUrl(),
                ParamUtil.getHeaders(),
                ParamUtil.getDefaultParam().apply {
                    put("gameId", gameId)
                    put("gameSource", gameSource.toString())
                })
        }, randomGameRoom)
    }

    val tagRoomData = MutableLiveData<HomeHotBean>()
    fun queryTagRoomData(tabId: Int, value: String?) {
        mRepository.launchWithLiveData({
            val apiService = AC.get(HomeApiService::class.java)
            apiService.getHotList(
                NewUrl.getTagRoomDataUrl(),
                ParamUtil.getHeaders(),
                ParamUtil.getDefaultParam().apply {
                    put("id", tabId.toString())
                    // TextUtils.isEmpty is true for null as well as "", so when this branch runs
                    // value is non-null and the !! cannot throw.
                    if(!TextUtils.isEmpty(value)) {
                        put("value", value!!)
                    }
                })
        }, tagRoomData)
    }

    /**
     * Both queryLikeData and queryLikeMoment write here. An observer can't tell from the field
     * alone which query produced a given value.
     */
    val likeInfo = MutableLiveData<HomeLikeInfo>()

    /**
     * This sends commentId, pageNum and maxId, while queryLikeMoment sends dynamicId, pageSize and
     * maxId to a different URL and service method.
     */
    fun queryLikeData(commentId: Long, pageNum: Int, maxId: Int) {
        mRepository.launchWithLiveData({
            val apiService = AC.get(HomeApiService::class.java)
            apiService.getLikeInfo(
                NewUrl.getCommentPraisedListUrl(),
                ParamUtil.getHeaders(),
                ParamUtil.getDefaultParam().apply {
                    put("commentId", commentId.toString())
                    put("pageNum", pageNum.toString())
                    put("maxId", maxId.toString())
                }
            )
        }, likeInfo)
    }

    val readMessageResult = MutableLiveData<Boolean>()
    /**
     * The message id is sent under the key "mid". Observers of readMessageResult get the Boolean
     * response.
     */
    fun readMessage(id: Long) {
        val params = ParamUtil.getDefaultParam().apply {
            put("mid", id.toString())
        }
        mRepository.launchWithLiveData({
            val apiService = AC.get(HomeApiService::class.java)
            apiService.postHomeToggle(NewUrl.getReadMessageUrl(), ParamUtil.getHeaders(), params)
        }, readMessageResult)
    }

    fun queryLikeMoment(id: Long, pageSize: Int, maxId: Int) {
        val params = ParamUtil.getDefaultParam().apply {
            put("dynamicId", id.toString())
            put("pageSize", pageSize.toString())
            put("maxId", maxId.toString())
        }
        mRepository.launchWithLiveData({
            val apiService = AC.get(HomeApiService::class.java)
            apiService.getHomeLikeInfo(
                NewUrl.getDynamicPraisedListUrl(),
                ParamUtil.getHeaders(),
                params
            )
        }, likeInfo)
    }

    /**
     * momentRead is passed to the moment manager as the LiveData for the read-all result.
     */
    fun bindMomentReadStatus() {
        SC.get(IHomeService::class.java).getMomentMgr().readAllMomentMessage(momentRead)
    }

    val momentRead = MutableLiveData<Boolean>()

    /**
     * Like bindGameList, the safe calls make this a no-op when the service or manager is null.
     */
    fun deleteRoom(roomId: Long) {
        SC.get(IHomeService::class.java)?.getHomeMgr()?.deleteRoom(roomId);
    }

    private val roomTagInfo = MutableLiveData<HomeRoomTagInfo>()
    /**
     * Unlike the public queries, this sends the caller's map exactly as given. Only the headers
     * are added, with no default parameters and no URL from NewUrl.
     */
    private fun queryRoomTagList(param: Map<String, String>) {
        mRepository.launchWithLiveData({
            AC.get(HomeApiService::class.java)
                .getRoomTagList(ParamUtil.getHeaders(), param)
        }, roomTagInfo)
    }

    private val rankTopList = MutableLiveData<LoopRankRsp>()
    /**
     * The caller's map is sent as given, with headers only, and the result goes to the private
     * rankTopList field.
     */
    private fun queryRankTopList(param: Map<String, String>) {
        mRepository.launchWithLiveData({
            AC.get(HomeApiService::class.java)
                .getIndexRankTops(ParamUtil.getHeaders(), param)
        }, rankTopList)
    }

    val lastGameWinner = MutableLiveData<LastGameWinsp>()
    /**
     * No URL is passed to getLastGameWinner. The request uses only the headers and the default
     * parameter map, which is built before the launch.
     */
    fun queryLastGameWinner() {
        val params = ParamUtil.getDefaultParam()
        mRepository.launchWithLiveData({
            val apiService = AC.get(HomeApiService::class.java)
            apiService.getLastGameWinner(
                ParamUtil.getHeaders(),
                params
            )
        }, lastGameWinner)
    }
}

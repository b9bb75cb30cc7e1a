/*
 * Holds the state of a user's profile page and exposes it as LiveData for the UI to observe.
 * loadUserInfo records which uid the page shows and whether it is the signed-in user. For anyone
 * else it asks the user manager for the info, which comes back later through onGetInfoSuccess and
 * is kept only when its uid matches profileUid. Relation, floating-screen dress-up, online state
 * and worn medals each come from their own request, whose success block writes one LiveData.
 * toggleFollow works on the stored UserInfo, so it does nothing until that has been filled, and
 * setRoomId must come before logPersonalSpaceEnter for the entry log to be sent.
 */
package com.jaldavia.user.main

import androidx.lifecycle.MutableLiveData
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.medal.bean.Medal
import com.base.core.user.bean.DressUpBean
import com.base.core.user.bean.UserInfo
import com.base.http.api.AC
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.LogRoomInfo
import com.jaldavia.service.api.app.log.LogRoomInfoAction
import com.jaldavia.service.api.app.log.LogUserInfo
import com.jaldavia.service.api.app.log.LogUserInfoAction
import com.jaldavia.service.api.couple.CoupleApiService
import com.jaldavia.service.api.couple.RelationInfo
import com.jaldavia.service.api.medal.data.api.MedalApiService
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.UserApiService
import com.jaldavia.service.api.user.UserEvent
import com.jaldavia.user.main.gift.GiftTabViewModel
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.JsonParserUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 用户信息页数据
 */
class UserInfoViewModel : GiftTabViewModel(){

    init {
        CoreUtils.register(this)
    }

    /*
     *  用户当前所在直播间的id
     */
    private var roomId: Long? = null

    /*
     * 从直播间进入个人空间时打点，返回是否已打点
     */
    fun logPersonalSpaceEnter(uid: Long?): Boolean {
        // A null, zero or negative room id means the page was not opened from a room, so nothing
        // is logged and false is returned; for example, roomId 0 gives false.
        val curRoomId = roomId ?: 0L
        return if (curRoomId > 0) {
            val params = HashMap<String, Any?>()
            params["enter_scene"] = "个人空间"
            // A null uid is passed on as 0.
            CommonConstant.exitRoomWithParams(uid ?: 0L, params)
            // Only the room id carries real data here; every other field is a fixed value.
            val roomBodyInfo = LogRoomInfo(0L, 0, 0, 0, roomId ?: 0L, -1, 0, 0, 0, "")
            val roomLog = LogRoomInfoAction("5", roomBodyInfo)
            // Event id "100007" is shared with the follow log in toggleFollow, and the action code
            // "5" tells the two apart.
            SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                "100007",
                JsonParserUtil.toJson(roomLog)
            )
            true
        } else {
            false
        }
    }

    fun setRoomId(roomId: Long?){
        this.roomId = roomId
    }

    private val userInfoLiveData : MutableLiveData<UserInfo> = MutableLiveData()

    private val floatingScreenLiveData = MutableLiveData<DressUpBean>()

    fun getFloatingScreenLiveData():MutableLiveData<DressUpBean>{
        return floatingScreenLiveData
    }

    private val relationLiveData = MutableLiveData<RelationInfo>()

    fun getRelationLiveData():MutableLiveData<RelationInfo>{
        return relationLiveData
    }

    fun getUserInfoLiveData(): MutableLiveData<UserInfo> {
        return userInfoLiveData
    }
    
    private val onlineStateLiveData = MutableLiveData<Int>()
    
    fun getOnlineStateLiveData(): MutableLiveData<Int> {
        return onlineStateLiveData
    }
    
    private val wearMedalsLiveData = MutableLiveData<List<Medal>>()
    
    fun getWearMedalsLiveData(): MutableLiveData<List<Medal>> {
        return wearMedalsLiveData
    }
    
    //是否是自己的信息页
    private var isSelfProfile = false
    /**
     * This stays 0 until loadUserInfo runs, so info events are dropped unless one carries uid 0.
     */
    private var profileUid = 0L

    fun isSelfProfile(): Boolean{
        return isSelfProfile
    }

    /**
     * 加载用户信息
     *
     * @param userId         用户的uid
     */
    fun loadUserInfo(userId: Long) {
        val userSvr = SC.get(IUserService::class.java)
        // Without the service nothing is loaded, and profileUid and isSelfProfile keep their old
        // values.
        if (userSvr == null) return

        profileUid = userId
        // If the signed-in profile or its userInfo is null, the comparison is false and the page
        // is treated as someone else's.
        isSelfProfile = userId == userSvr.profile?.userInfo?.uid
        // The signed-in user's info is already in memory and is set directly, with no request and
        // no event needed.
        if (isSelfProfile) {
            //是自己的信息，也需要展示
            userInfoLiveData.value = (userSvr.profile.userInfo)
        } else {
            val mgr = userSvr.mgr
            mgr?.requestUserInfo(userId)
            mgr?.queryNewExpandUserInfo(userId)
        }
        // The in-room query runs for both the signed-in user and other users.
        userSvr.mgr.queryUserInRoom(userId, true,null)
    }

    /**
     * 获取空间coupleInfo
     */
    fun fetchRelationsForHome(uid: Long) =
        quickLaunch {
            setCallValidated {
                AC.create(CoupleApiService::class.java).fetchRelationInfo(
                    NewUrl.getRelationsForHome(),
                    ParamUtil.getHeaders(),
                    ParamUtil.getDefaultParam().apply {
                        // The target uid is sent as a string under the key "toUid".
                        put("toUid", uid.toString())
                    }
                )
            }
            setOnSuccess {
                relationLiveData.value = it.data
            }
            setOnError {  }
        }


    /**
     * 查询用户的飘屏装扮
     */
    fun loadFloatingScreen(uid: Long) =
        quickLaunch {
            setCallValidated {
                val params = ParamUtil.getDefaultParam()
                    .apply {
                        this["queryUid"] = uid.toString()
                    }
                AC.create(UserApiService::class.java).getDressUp(
                    NewUrl.getFloatingScreenUidUrl(),
                    ParamUtil.getHeaders(),
                    params
                )
            }
            setOnSuccess {
                floatingScreenLiveData.value = it.data
            }
            setOnError {  }
        }


    /**
     * 用户在线状态
     */
    fun queryUserOnlineState(uid: Long) =
            quickLaunch {
                setCallValidated {
                    val paramMap = ParamUtil.getDefaultParam()
                    paramMap["uid"] = uid.toString()
                    AC.create(UserApiService::class.java).getOnlineState(ParamUtil.getHeaders(), paramMap)
                }
                setOnSuccess {
                    // A true result maps to 1 and false to 0.
                    if (it.data) {
                        onlineStateLiveData.value = 1
                    } else {
                        onlineStateLiveData.value = 0
                    }
                }
                setOnError {
                    // Failure also posts 0, so observers see the same value for offline and for a
                    // failed request.
                    onlineStateLiveData.value = 0
                }
            }
    
    /**
     * 查询用户佩戴的勋章
     */
    fun queryUserWearMedals(uid: Long) =
        quickLaunch {
            setCallValidated {
                val paramMap = ParamUtil.getDefaultParam()
                paramMap["uids"] = uid.toString()
                AC.create(MedalApiService::class.java).queryUsersWearMedals(ParamUtil.getHeaders(), paramMap)
            }
            setOnSuccess {
                // The map is keyed by uid. If it is null or has no entry for this uid, null is
                // posted, which replaces any medals shown before.
                wearMedalsLiveData.value = it.data.medalsMap?.get(uid)
            }
        }

    /**
     * This pairs with the register call in init, so the object stops receiving events once it is
     * cleared.
     */
    override fun onCleared() {
        super.onCleared()
        CoreUtils.unregister(this)
    }

    /**
     * This takes the uid as a String, while removeUserFromBlackList takes a Long and converts it.
     */
    fun addUserToBlackList(uid: String) {
        val userSvr = SC.get(IUserService::class.java)
        userSvr?.mgr?.addToBlackList(uid)
    }

    fun removeUserFromBlackList(uid: Long) {
        val userSvr = SC.get(IUserService::class.java)
        userSvr.mgr.removeFromBlackList(uid.toString())
    }

    fun toggleFollow() {
        // This is null until the profile info has been set, and in that case the call does
        // nothing.
        val userInfo = userInfoLiveData.value
        userInfo?.let {
            // The current follow flag picks the action: unfollow if already followed, otherwise
            // follow. The same flag picks the log code, "13" for unfollow and "12" for follow.
            if(it.isWhetherFollow){
                SC.get(IUserService::class.java).mgr?.unfollow(it.uid,false)
            }else{
                SC.get(IUserService::class.java)?.mgr?.follow(it.uid,it.nick)
            }
            //关注打点
            val log = LogUserInfoAction(
                if (it.isWhetherFollow) "13"
                    else "12",
                LogUserInfo(
                    it.userNo,
                    it.nick
                )
            )
            SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
                "100007",
                JsonParserUtil.toJson(log)
            )

        }
    }

    /**
     * Runs on the main thread, so the LiveData can be set directly with value.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGetInfoSuccess(event: UserEvent.OnGetUserInfoSuccess) {
        // Every user's info comes by this event (the signed-in user's own refresh too): the follow acts on the one kept.
        if (event.userInfo?.uid == profileUid) userInfoLiveData.value = event.userInfo
    }

}

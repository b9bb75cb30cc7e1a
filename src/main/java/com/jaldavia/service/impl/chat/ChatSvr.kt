/*
 * Keeps the app's chat state in step with the NetEase IM SDK. It logs in and retries, and it
 * listens for incoming messages, recent-contact changes, message status changes and deletions. It
 * splits recent contacts into a main message list and a "hello" list of stranger conversations.
 * onStart must run first: it starts the worker HandlerThread behind mHandler, loads the persisted
 * greeting filter cache and then posts registerEvent onto that thread. Most list changes run on
 * mHandler and announce themselves through CoreUtils.send. Senders flagged by a greeting tag,
 * region or quality-anchor uid are recorded in a filter cache persisted to Config, which keeps
 * their conversations in the main list.
 */
package com.jaldavia.service.impl.chat

import android.os.HandlerThread
import android.text.TextUtils
import com.base.core.BaseAction
import com.base.core.BaseApp
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.im.custom.bean.CustomAttachParser
import com.base.core.im.message.ImMessageEvent
import com.base.core.im_cache.DataCacheManager
import com.base.core.im_cache.FriendDataCache
import com.base.core.user.bean.UserInfo
import com.base.core.utils.BellToast
import com.base.core.utils.CoroutineJavaUtil
import com.base.core.utils.StrUtils
import com.jaldavia.core.service.AbsXService
import com.jaldavia.core.service.IXService
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.ServiceConstant
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.metrics.EventHelper
import com.jaldavia.service.api.chat.ChatContactsDeleteEvent
import com.jaldavia.service.api.chat.ChatContactsEmptyEvent
import com.jaldavia.service.api.chat.ChatContactsEvent
import com.jaldavia.service.api.chat.ChatStatusUpdateEvent
import com.jaldavia.service.api.chat.IChatSvr
import com.jaldavia.service.api.chat.OnKicOut
import com.jaldavia.service.api.chat.OnOfficialContactUpdate
import com.jaldavia.service.api.chat.TeamMemberAitHelper
import com.jaldavia.service.api.im.IChatModuleSvr
import com.jaldavia.service.api.im.bean.LocalCacheHelloMsgFilter
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.service.api.user.bean.QualityAnchorInfo
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.RequestCallback
import com.netease.nimlib.sdk.RequestCallbackWrapper
import com.netease.nimlib.sdk.StatusCode
import com.netease.nimlib.sdk.auth.AuthService
import com.netease.nimlib.sdk.auth.AuthServiceObserver
import com.netease.nimlib.sdk.auth.LoginInfo
import com.netease.nimlib.sdk.friend.FriendService
import com.netease.nimlib.sdk.msg.MsgService
import com.netease.nimlib.sdk.msg.MsgServiceObserve
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.nimlib.sdk.msg.model.QueryDirectionEnum
import com.netease.nimlib.sdk.msg.model.RecentContact
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.JsonParserUtil
import com.dalvenix.core.util.LimitClickUtils
import com.dalvenix.core.util.WorkerHandler
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.event.ImEvent
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.ListUtils
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ChatSvr : AbsXService(), IChatSvr, CoroutineScope {
    /**
     * The scope uses a SupervisorJob, so one failing coroutine launched through this class does
     * not cancel its siblings. The default dispatcher is IO.
     */
    private val scope = CoroutineJavaUtil.CloseableCoroutineScope(SupervisorJob() + Dispatchers.IO)
    override val coroutineContext: CoroutineContext get() = scope.coroutineContext
    /**
     * Holds the pending debounced cache write, which scheduleHelloMsgFilterCacheUpdate cancels
     * before starting a new one.
     */
    private var cacheUpdateJob: Job? = null
    /**
     * Set only by a successful login and cleared by logout. reLogin needs it to replay the account
     * and token.
     */
    private var mLoginInfo: LoginInfo? = null
    private val sLimitClickUtils = LimitClickUtils()
    /**
     * Set on the first queryRecentContacts call. That method never clears it, so later calls run
     * only when isForce is true.
     */
    private var mIsQuery = false
    private var mIsLogin = false
    /**
     * Guards reLogin against overlapping retries. Every exit path of login resets it.
     */
    private var mIsReLogin = false
    internal lateinit var mHandler: WorkerHandler
    private lateinit var mHandlerThread: HandlerThread
    /**
     * Holds friends, team sessions, official accounts and filtered senders. Callers of
     * getMsgContacts receive this live list, and the worker thread rewrites it in place.
     */
    internal val mMsgContacts = CopyOnWriteArrayList<RecentContact>()
    /**
     * Holds one-to-one conversations with strangers: non-team, non-friend, non-official contacts
     * with no filter-cache entry.
     */
    internal val mHelloContacts = CopyOnWriteArrayList<RecentContact>()
    /**
     * Messages that TeamMemberAitHelper reports as force-pushed to this user, grouped by
     * sessionId. handleRecentContactChanges drains them into team contacts and then clears the
     * whole map.
     */
    private val cacheMessages = ConcurrentHashMap<String, HashSet<IMMessage>>()
    /**
     * True until an explicit login call and restored by logout. A failed login retries through
     * reLogin only while this is false.
     */
    private var mIsAutoLogin = true
    /**
     * Becomes true on the first queryRecentContacts result, whether that result succeeded or
     * failed.
     */
    internal var mMsgListInit = false
    /**
     * The map gives uid lookups, and the list is what gets serialized to Config. Both are filled
     * together, so they hold the same entries.
     */
    internal val helloMsgFilterCacheMap = ConcurrentHashMap<String, LocalCacheHelloMsgFilter>()
    private val helloMsgFilterCacheList = CopyOnWriteArrayList<LocalCacheHelloMsgFilter>()

    companion object {
        private const val TAG = "ChatSvr"
        // The lowest bit of RecentContact.tag marks a pinned conversation when mComp orders
        // contacts.
        private const val RECENT_TAG_STICKY: Long = 0x00000001
    }

    fun registerEvent() {
        L.info(TAG, "registerEvent")
        // KICKOUT and any status that won't auto-login both send OnKicOut. LOGOUT starts reLogin,
        // and other statuses are only logged.
        NIMClient.getService(AuthServiceObserver::class.java).observeOnlineStatus({ onlineStatus ->
            L.info(TAG, "User status changed to: $onlineStatus, mIsLogin: $mIsLogin")
            when {
                onlineStatus === StatusCode.KICKOUT -> CoreUtils.send(OnKicOut())
                onlineStatus.wontAutoLogin() -> CoreUtils.send(OnKicOut())
                onlineStatus === StatusCode.LOGOUT -> reLogin()
                else -> {
                }
            }
        }, true)
        NIMClient.getService(MsgService::class.java).registerCustomAttachmentParser(CustomAttachParser())
        val service = NIMClient.getService(MsgServiceObserve::class.java)
        // Works on the worker thread. Successful messages are checked for greeting tags.
        // Force-push messages are grouped per session until the next recent-contact change
        // consumes them.
        service.observeReceiveMessage({ imMessages ->
            L.debug(TAG, "observeReceiveMessage")
            if (ListUtils.isEmpty(imMessages)) return@observeReceiveMessage
            mHandler.execute {
                imMessages.forEach { message ->
                    if (message.status == MsgStatusEnum.success) {
                        handleGreetingNewUserTag(message)
                    }
                    if (TeamMemberAitHelper.isForcePushForMe(message)) {
                        var set = cacheMessages[message.sessionId]
                        if (set == null) {
                            set = HashSet()
                            cacheMessages[message.sessionId] = set
                        }
                        set.add(message)
                    }
                }
            }
        }, true)
        // Merges the changes under the ChatSvr lock. The count-change event is sent even when the
        // delivered list is empty.
        service.observeRecentContact({ recentContacts ->
            L.debug(TAG, "observeRecentContact")
            mHandler.execute {
                synchronized(this@ChatSvr) {
                    if (!ListUtils.isEmpty(recentContacts)) {
                        handleRecentContactChanges(recentContacts)
                    }
                }
                CoreUtils.send(ImMessageEvent.OnImMsgCountChange())
            }
        }, true)
        // The greeting check runs on the SDK callback thread, while the list search is posted to
        // the worker.
        service.observeMsgStatus({ message ->
            L.debug(TAG, "observeMsgStatus")
            if (message.status == MsgStatusEnum.success) {
                handleGreetingNewUserTag(message)
            }
            mHandler.execute {
                run {
                    // Only the first contact whose latest message uuid matches is updated. The
                    // event carries its index plus 1 for the main list or 2 for the hello list.
                    // return@execute ends the task, so the hello list is searched only when the
                    // main list has no match.
                    mMsgContacts.forEachIndexed { index, recentContact ->
                        if (TextUtils.equals(recentContact.recentMessageId, message.uuid)) {
                            recentContact.setMsgStatus(message.status)
                            CoreUtils.send(ChatStatusUpdateEvent(index, 1))
                            return@execute
                        }
                    }
                    mHelloContacts.forEachIndexed { index, recentContact ->
                        if (TextUtils.equals(recentContact.recentMessageId, message.uuid)) {
                            recentContact.setMsgStatus(message.status)
                            CoreUtils.send(ChatStatusUpdateEvent(index, 2))
                            return@execute
                        }
                    }
                }
            }
        }, true)
        // Removes the contact matching both contactId and sessionType, trying the main list first
        // and the hello list otherwise. It then sends ChatContactsEvent(1) or ChatContactsEvent(2)
        // to match the list it came from.
        service.observeRecentContactDeleted({ r ->
            L.debug(TAG, "observeRecentContactDeleted")
            mHandler.execute {
                synchronized(this@ChatSvr) {
                    r?.let {
                        mMsgContacts.find { recentContact ->
                            TextUtils.equals(recentContact.contactId, r.contactId) &&
                                    recentContact.sessionType === r.sessionType
                        }?.let {
                            mMsgContacts.remove(it)
                            CoreUtils.send(ChatContactsEvent(1))
                        } ?: mHelloContacts.find { recentContact ->
                            TextUtils.equals(recentContact.contactId, r.contactId) &&
                                    recentContact.sessionType === r.sessionType
                        }?.let {
                            mHelloContacts.remove(it)
                            CoreUtils.send(ChatContactsEvent(2))
                        }
                    }
                }
            }
        }, true)
        // Only blacklist changes act: they force a full queryRecentContacts so contacts are
        // reclassified. Friend additions and deletions are only logged.
        FriendDataCache.getInstance().registerFriendDataChangedObserver(object : FriendDataCache.FriendDataChangedObserver {
            override fun onAddedOrUpdatedFriends(accounts: MutableList<String>) {
                L.info(TAG, "onAddedOrUpdatedFriends")
            }

            override fun onDeletedFriends(accounts: MutableList<String>) {
                L.info(TAG, "onDeletedFriends")
            }

            override fun onAddUserToBlackList(account: MutableList<String>) {
                L.info(TAG, "onAddUserToBlackList")
                queryRecentContacts(isForce = true)
            }

            override fun onRemoveUserFromBlackList(account: MutableList<String>) {
                L.info(TAG, "onRemoveUserFromBlackList")
                queryRecentContacts(isForce = true)
            }
        }, true)
    }

    /**
     * The test environment yields one fixed id and every other environment another. Contacts with
     * this id are kept out of both lists and reported through OnOfficialContactUpdate.
     */
    private fun officialContactIdForEnv(): String {
        return when {
            CoreUtils.isTestEnv() -> {
                "41"
            }
            else -> "50000"
        }
    }

    /**
     * Lazy, so the environment is checked once, on first use.
     */
    private val officialContactIdValue: String by lazy { officialContactIdForEnv() }
    internal fun getOfficialContactId(): String {
        return officialContactIdValue
    }


    /**
     * For each changed contact, this removes its old copy from whichever list holds it,
     * reclassifies it, re-adds it and resorts both lists. After the batch it attaches cached @
     * messages to team contacts.
     */
    private fun handleRecentContactChanges(it: List<RecentContact>) {
        L.debug(TAG, "onRecentContactChanged size: ${it.size}")
        it.forEach { newRecentContact ->
            var mIdx = mMsgContacts.indexOfFirst { recentContact ->
                newRecentContact.contactId == recentContact.contactId &&
                        newRecentContact.sessionType === recentContact.sessionType
            }
            if (mIdx >= 0 && mMsgContacts.size > mIdx) {
                mMsgContacts.removeAt(mIdx)
            } else {
                val helloIdx = mHelloContacts.indexOfFirst { recentContact ->
                    newRecentContact.contactId == recentContact.contactId &&
                            newRecentContact.sessionType === recentContact.sessionType
                }
                if (helloIdx >= 0) {
                    L.debug(TAG, "onRecentContactChanged mHelloContacts index: $helloIdx")
                    mIdx = helloIdx
                }
                if (mIdx >= 0 && mHelloContacts.size > mIdx) {
                    mHelloContacts.removeAt(mIdx)
                }
            }

            // The official contact is removed but never re-added. Sorting and @ handling are
            // skipped for it.
            if (newRecentContact.contactId == getOfficialContactId()) {
                CoreUtils.send(OnOfficialContactUpdate(newRecentContact))
                return@forEach
            }
            // A one-to-one chat with a non-friend, non-official user who has no filter entry goes
            // to the hello list. After that user sends a greeting-tagged message, their next
            // change lands in the main list.
            if (newRecentContact.sessionType !== SessionTypeEnum.Team &&
                !NIMClient.getService(FriendService::class.java).isMyFriend(newRecentContact.contactId) &&
                !SC.getService(IAppSvr::class.java)
                    .configCtrl
                    .isOfficialAccount(newRecentContact.contactId) &&
                !helloMsgFilterCacheMap.containsKey(newRecentContact.contactId)
            ) {
                mHelloContacts.add(newRecentContact)
            } else {
                mMsgContacts.add(newRecentContact)
            }

            // sortList returns a sorted copy, which then replaces each list's contents. The resort
            // happens after every contact, not once per batch.
            val sortedMsgContacts = sortList(mMsgContacts)
            mMsgContacts.clear()
            mMsgContacts.addAll(sortedMsgContacts)

            val sortedHelloContacts = sortList(mHelloContacts)
            mHelloContacts.clear()
            mHelloContacts.addAll(sortedHelloContacts)


            // cacheMessages is keyed by message sessionId and read back here by contactId. Only
            // team contacts get the messages attached.
            val messages = cacheMessages[newRecentContact.contactId]
            if (newRecentContact.sessionType === SessionTypeEnum.Team && messages != null) {
                TeamMemberAitHelper.addAitMessages(newRecentContact, messages)
            }
        }
        // Clearing after the batch drops any cached messages that no team contact in this batch
        // claimed.
        cacheMessages.clear()
        // One ChatContactsEvent(0) is sent per batch, not per contact.
        CoreUtils.send(ChatContactsEvent(0))
    }

    /**
     * Logs out, then retries login with the stored credentials 500 ms later on mHandler. It does
     * nothing when a retry is already pending or no successful login has stored mLoginInfo.
     */
    private fun reLogin() {
        L.info(TAG, "reLogin mIsReLogin: $mIsReLogin, mLoginInfo: $mLoginInfo")
        if (mIsReLogin) return
        mLoginInfo?.let {
            mIsReLogin = true
            NIMClient.getService(AuthService::class.java).logout()
            mHandler.postDelayed({
                login(it.account, it.token)
            }, 500L)
        }
    }

    /**
     * 处理打招呼新用户的 tag 标签
     */
    private fun handleGreetingNewUserTag(message: IMMessage) {
        L.info(
            TAG, "handleGreetingNewUserTag   containsKey : " + message.remoteExtension?.containsKey
                ("isGreetingNewUser") + "  isGreetingNewUser:  " + message.remoteExtension?.get
            ("isGreetingNewUser") + "  region: " + message.remoteExtension?.get("region") + " "
        )
        // Any one of the three tests qualifies. Only the first qualifying message per session is
        // stored, so the recorded time is that of the earliest one.
        if (isRecentGreetingNewUser(message) ||
            isZhRegionMessage(message) ||
            isQualityAnchorMessage(message)
        ) {
            // The lock keeps the map and list consistent when the receive and status observers
            // call in concurrently.
            synchronized(this) {
                if (!helloMsgFilterCacheMap.containsKey(message.sessionId)) {
                    val localCacheHelloMsgFilter =
                        LocalCacheHelloMsgFilter(message.sessionId, message.time)
                    helloMsgFilterCacheMap[message.sessionId] = localCacheHelloMsgFilter
                    helloMsgFilterCacheList.add(localCacheHelloMsgFilter)
                    L.info(
                        TAG,
                        "handleGreetingNewUserTag " +
                                " add  " +
                                " ${localCacheHelloMsgFilter.uid} " +
                                "${localCacheHelloMsgFilter.time} "
                    )
                    //需要刷新缓存
                    scheduleHelloMsgFilterCacheUpdate()
                }
            }
        }
    }

    /**
     * 延迟更新缓存
     */
    private fun scheduleHelloMsgFilterCacheUpdate() {
        // Debounces writes. For tags at 0, 400 and 900 ms, the first two jobs are cancelled and
        // only the last writes, at about 1900 ms.
        cacheUpdateJob?.cancel()
        cacheUpdateJob = launch(Dispatchers.IO) {
            delay(1000L)
            updateLocalHelloMsgFilterCache()
        }
    }

    /**
     * 更新本地缓存中打招呼新用户的数据
     */
    private fun updateLocalHelloMsgFilterCache() {
        // Serializes the whole list under "LocalCacheHelloMsgFilter", the same key
        // initHelloMsgFilterCache reads at startup.
        launch(Dispatchers.IO) {
            val json: String = JsonParserUtil.toJson(helloMsgFilterCacheList)
            L.info(TAG, "updateLocalHelloMsgFilterCache  json ： $json")
            Config.getInstance(BaseApp.gContext).setString("LocalCacheHelloMsgFilter", json)
        }
    }

    private fun initHelloMsgFilterCache() {
        // Reads Config on Main, then parses and prunes on IO before filling the in-memory caches
        // back on Main.
        launch(Dispatchers.Main) {
            val json = Config.getInstance(BaseApp.gContext).getString("LocalCacheHelloMsgFilter", "")
            L.info(TAG, "initHelloMsgFilterCache  json ： $json")
            var needUpdate = false

            val list = withContext(Dispatchers.IO) {
                val list = if (!json.isNullOrEmpty()) JsonParserUtil.parseList(
                    json,
                    LocalCacheHelloMsgFilter::class.java
                ) else mutableListOf<LocalCacheHelloMsgFilter>()
                val listSize = list.size
                // Drops entries older than twoMonthLimit by their stored time. For example, if 5
                // entries load and 2 are older, 3 remain and needUpdate becomes true.
                list.removeAll {
                    System.currentTimeMillis() - it.time > twoMonthLimit
                }
                needUpdate = listSize != list.size
                list
            }

            // Loaded entries are appended, so anything recorded before loading finished is kept. A
            // null or empty parse adds nothing.
            if (!list.isNullOrEmpty()) {
                helloMsgFilterCacheList.addAll(list)
                for (localCacheHelloMsgFilter in list) {
                    helloMsgFilterCacheMap[localCacheHelloMsgFilter.uid] =
                        localCacheHelloMsgFilter
                }
            }
            L.info(TAG, "initHelloMsgFilterCache  list size : " + list.size)
            // Rewrites storage only when pruning removed something, so expired entries don't
            // reload next time.
            if (needUpdate) {
                scheduleHelloMsgFilterCacheUpdate()
                L.info(TAG, "initHelloMsgFilterCache  needUpdate again")
            }
        }
    }

    /**
     * 1000*60*60*24 gives 86,400,000 ms per day as an Int. Multiplying by 60L gives 5,184,000,000
     * ms, about 60 days, a value beyond the Int range.
     */
    private val twoMonthLimit: Long = 1000 * 60 * 60 * 24 * 60.toLong()

    /**
     * True only for uids already recorded in the greeting filter cache.
     */
    override fun greetingNewUserCacheCheck(newUserUid: String?): Boolean {
        return helloMsgFilterCacheMap.containsKey(newUserUid)
    }

    /**
     * If the worker throws, a fresh thread and WorkerHandler replace mHandler, and the error is
     * passed to crashIfDebug.
     */
    private fun initWorkerThread() {
        mHandlerThread = HandlerThread(TAG)
        mHandlerThread.start()
        mHandler = WorkerHandler(mHandlerThread.looper)

        mHandlerThread.setUncaughtExceptionHandler { _, e ->
            run {
                initWorkerThread()
                CoreUtils.crashIfDebug(e, "[%s]worker throw exception!", TAG)
            }
        }
    }

    /**
     * Compares each uid in the user's quality-anchor list, as a string, with the message's
     * sessionId. A null info or list yields false.
     */
    private fun isQualityAnchorMessage(message: IMMessage): Boolean {
        // 会话对方是否为优质主播
        val qualityAnchorInfo: QualityAnchorInfo? =
            SC.getService(IUserService::class.java)
                .getProfile()
                .getQualityAnchorInfo()
        var isQualityAnchor = false
        if (qualityAnchorInfo != null) {
            val uidList = qualityAnchorInfo.uidList
            if (uidList != null) {
                for (uid in uidList) {
                    if (StrUtils.isEqual(uid.toString(), message.getSessionId())) {
                        isQualityAnchor = true
                    }
                }
            }
        }
        return isQualityAnchor
    }

    /**
     * Both conditions are required: the user's own profile must be in a zh region, and the message
     * region must pass isZhRegion. A missing region becomes the string "null" and fails.
     */
    private fun isZhRegionMessage(message: IMMessage): Boolean {
        val userService =
            SC.getService(IUserService::class.java)
        val userInfo: UserInfo? = userService?.getProfile()?.getUserInfo()
        val isUserInfoZhRegion = userInfo != null && userInfo.isZhRegion
        val region = message.remoteExtension?.get("region")

        val zhRegionMessage = isZhRegion(region.toString())
        return isUserInfoZhRegion && zhRegionMessage
    }

    /**
     * Exact match on "zh" or "other". The null default returns false.
     */
    fun isZhRegion(region: String? = null): Boolean {
        return region == "zh" || region == "other"
    }

    /**
     * A message qualifies when its extension maps isGreetingNewUser to the Int 1 and its time is
     * within twoMonthLimit. A null extension passes the first check but fails the second, since
     * null != 1.
     */
    private fun isRecentGreetingNewUser(message: IMMessage): Boolean {
        if (message.remoteExtension?.containsKey("isGreetingNewUser") == false) {
            return false
        }
        if (message.remoteExtension?.get("isGreetingNewUser") != 1) {
            return false
        }
        if (System.currentTimeMillis() - message.time > twoMonthLimit) {
            return false
        }
        return true
    }

    /**
     * Orders team sessions first, then pinned ones, then newest first. For example, pinned A at
     * time 100 precedes unpinned B at time 200, while two unpinned contacts put B before A.
     */
    private val mComp =
        Comparator<RecentContact> { o1, o2 ->
            //带Team标签的会话始终放在最前面
            if (o1.sessionType === SessionTypeEnum.Team && o2.sessionType !== SessionTypeEnum.Team) {
                return@Comparator -1
            } else if (o1.sessionType !== SessionTypeEnum.Team && o2.sessionType === SessionTypeEnum.Team) {
                return@Comparator 1
            }
            //先比较sticky, 即置顶
            val sticky = (o1.tag and RECENT_TAG_STICKY) - (o2.tag and RECENT_TAG_STICKY)
            if (sticky != 0L) {
                return@Comparator (if (sticky > 0) -1 else 1)
            }
            //比较时间
            val time = o1.time - o2.time
            if (time == 0L) 0 else (if (time > 0) -1 else 1)
        }

    /**
     * For a team contact with unread messages, this collects the @-for-me messages among its
     * unread ones and attaches them. For 4 unread, it fetches the latest message by uuid plus 3
     * older ones.
     */
    internal fun updateOfflineContactAited(recentContact: RecentContact?) {
        if (recentContact != null &&
            recentContact.sessionType === SessionTypeEnum.Team &&
            recentContact.unreadCount > 0
        ) {
            val uuids = ArrayList<String>(1)
            with(recentContact) {
                uuids.add(recentMessageId)
            }
            // This is a blocking query. It is reached from the worker thread in
            // queryRecentContacts.
            val messageList = NIMClient.getService(MsgService::class.java).queryMessageListByUuidBlock(uuids)
            if (messageList == null || messageList.size < 1) {
                return
            }

            val anchor = messageList[0]
            NIMClient.getService(MsgService::class.java)
                .queryMessageListEx(
                    anchor,
                    QueryDirectionEnum.QUERY_OLD,
                    recentContact.unreadCount - 1,
                    false
                )
                .setCallback(object : RequestCallbackWrapper<MutableList<IMMessage>>() {
                    override fun onResult(code: Int, result: MutableList<IMMessage>?, exception: Throwable?) {
                        if (code == 200 && result != null) {
                            // Prepending the anchor makes the list cover exactly unreadCount
                            // messages, newest first.
                            result.add(0, anchor)
                            var set: HashSet<IMMessage>? = null
                            for (m in result) {
                                if (m != null && TeamMemberAitHelper.isForcePushForMe(m)) {
                                    if (set == null) {
                                        set = HashSet()
                                    }
                                    set.add(m)
                                }
                            }
                            // The event is sent only when at least one @ message was found.
                            if (set != null) {
                                TeamMemberAitHelper.addAitMessages(recentContact, set)
                                CoreUtils.send(ChatContactsEvent(1))
                            }
                        }
                    }
                })
        }
    }

    /**
     * Empties only the two lists and the pending @ cache. The greeting filter cache and login
     * flags stay as they are.
     */
    override fun clearData() {
        mMsgContacts.clear()
        mHelloContacts.clear()
        cacheMessages.clear()
    }

    /**
     * Locally, only the first matching hello-list entry is removed. The SDK then deletes the
     * contact and clears its history.
     */
    override fun deleteRecentContact(recent: RecentContact) {
        L.info(TAG, "deleteRecentContact")
        mHandler.execute {
            synchronized(this@ChatSvr) {
                for (contact in mHelloContacts) {
                    if (contact.contactId == recent.contactId && contact.sessionType === recent.sessionType) {
                        mHelloContacts.remove(contact)
                        break
                    }
                }
                NIMClient.getService(MsgService::class.java)
                    .deleteRecentContact(recent)
                NIMClient.getService(MsgService::class.java)
                    .clearChattingHistory(recent.contactId, recent.sessionType)
                CoreUtils.send(ChatContactsDeleteEvent())
            }
        }
    }

    /**
     * Returns the live list, not a copy.
     */
    override fun getHelloContacts(): MutableList<RecentContact> {
        return mHelloContacts
    }

    /**
     * Returns the first, top-ranked hello contact, or null when the list is empty.
     */
    fun getHelloTopConstant(): RecentContact? {
        if (ListUtils.isEmpty(mHelloContacts)) {
            return null
        }
        return mHelloContacts[0]
    }

    /**
     * Sums unread counts across all hello contacts. An empty list gives 0.
     */
    override fun getHelloUnreadNum(): Int {
        var msgCount = 0
        if (ListUtils.isEmpty(mHelloContacts)) {
            return msgCount
        }

        mHelloContacts.forEach {
            msgCount += it.unreadCount
        }
        return msgCount
    }

    override fun getMsgContacts(): MutableList<RecentContact> {
        return mMsgContacts
    }

    override fun isLogin(): Boolean {
        return mIsLogin
    }

    override fun isMsgListInit(): Boolean {
        return mMsgListInit
    }

    /**
     * Blank credentials, a sLimitClickUtils.isLimited(account, 3000) rejection or an already
     * logged-in, logging-in or syncing state all end without a request. Each of these exits clears
     * mIsReLogin.
     */
    override fun login(account: String?, token: String?) {
        if (TextUtils.isEmpty(account) || TextUtils.isEmpty(token)) {
            L.warn(TAG, "login account: $account, token empty: ${TextUtils.isEmpty(token)}")
            mIsReLogin = false
            return
        }
        if (sLimitClickUtils.isLimited(account, 3000)) {
            mIsReLogin = false
            return
        }
        val status = NIMClient.getStatus()
        L.info(TAG, "login account: $account, status: ${status.value}")
        if (status === StatusCode.LOGINED || status === StatusCode.LOGINING || status === StatusCode.SYNCING) {
            mIsReLogin = false
            return
        }
        // Marks this as an explicit login, which lets onFailed retry.
        mIsAutoLogin = false
        val loginInfo = LoginInfo(account, token)
        L.info(TAG, "login start")
        NIMClient.getService(AuthService::class.java)
            .login(loginInfo)
            .setCallback(object : RequestCallback<LoginInfo> {
                override fun onSuccess(param: LoginInfo?) {
                    L.info(TAG, "login onSuccess：$param, mIsAutoLogin: $mIsAutoLogin")
                    mIsReLogin = false
                    // A null result only clears the retry flag. Otherwise the credentials are
                    // stored for reLogin, caches are rebuilt, notifications are enabled and login
                    // and unread-count events are posted.
                    if (param == null) return
                    mIsLogin = true
                    mLoginInfo = param
                    DataCacheManager.buildDataCacheAsync()
                    NIMClient.toggleNotification(true)
                    CoreUtils.send(ImEvent.OnImLoginSuccess(param.account))
                    CoreUtils.send(ImMessageEvent.OnImMsgCountChange())
                }

                // Retries only for explicit logins, and only reaches the server again if an
                // earlier success stored mLoginInfo. onException never retries.
                override fun onFailed(code: Int) {
                    mIsReLogin = false
                    L.warn(TAG, "login onFailed code：$code, mIsAutoLogin: $mIsAutoLogin")
                    mIsLogin = false
                    if (!mIsAutoLogin) {
                        reLogin()
                    }
                }

                override fun onException(exception: Throwable) {
                    L.warn(TAG, "login onException：$exception")
                    mIsLogin = false
                    mIsReLogin = false
                }
            })
    }

    /**
     * Clears the data and credentials before the SDK logout, so a resulting LOGOUT status finds no
     * mLoginInfo and reLogin does nothing.
     */
    override fun logout() {
        clearData()
        mLoginInfo = null
        mIsLogin = false
        mIsAutoLogin = true
        L.info(TAG, "logout")
        NIMClient.getService(AuthService::class.java).logout()
    }

    /**
     * Sorts a copy. If the comparator throws, the error is logged and the copy is returned in
     * whatever order it reached.
     */
    fun sortList(list: List<RecentContact>): List<RecentContact> {
        return ArrayList(list).also {
            try {
                Collections.sort(it, mComp)
            } catch (e: Exception) {
                L.error(TAG, "sortList exception: ", e)
            }
        }
    }

    /**
     * Sorts the caller's list in place, logging any comparator exception instead of throwing.
     */
    override fun sortListDefault(list: MutableList<RecentContact>) {
        try {
            Collections.sort(list, mComp)
        } catch (e: Exception) {
            L.error(TAG, "sortListDefault exception: ", e)
        }
    }

    /**
     * initWorkerThread must precede everything that touches mHandler. registerEvent is posted so
     * the observers are registered from the worker thread.
     */
    override fun onStart(vararg args: IXService?) {
        super.onStart(*args)
        initWorkerThread()
        initHelloMsgFilterCache()
        mHandler.post {
            registerEvent()
        }
    }

    /**
     * Runs on the first call or whenever isForce is true. A successful result fully rebuilds both
     * lists from the SDK's recent contacts.
     */
    override fun queryRecentContacts(type: Int, isForce: Boolean) {
        L.info(TAG, "queryRecentContacts type: $type, mIsQuery: $mIsQuery, isForce: $isForce")
        if (!mIsQuery || isForce) {
            mIsQuery = true
            mHandler.execute {
                NIMClient.getService(MsgService::class.java)
                        .queryRecentContacts()
                        .setCallback(object : RequestCallbackWrapper<List<RecentContact>>() {
                            override fun onResult(
                                    code: Int,
                                    recentContacts: List<RecentContact>?,
                                    exception: Throwable?
                            ) {
                                mMsgListInit = true
                                // A failed or empty result still marks the list initialized and
                                // sends ChatContactsEmptyEvent. Both lists are left untouched.
                                if (code != 200 || ListUtils.isEmpty(recentContacts)) {
                                    L.info(
                                            TAG,
                                            "queryRecentContacts onResult code: $code, exception: $exception"
                                    )
                                    CoreUtils.send(ChatContactsEmptyEvent())
                                    return
                                }
                                mHandler.execute {
                                    L.debug(TAG, "queryRecentContacts recents size: ${recentContacts?.size}")
                                    synchronized(this) {
                                        // Non-null here, because the empty check above returned
                                        // otherwise.
                                        val list = sortList(recentContacts!!)
                                        mMsgContacts.clear()
                                        mHelloContacts.clear()
                                        // Uses the same classification as
                                        // handleRecentContactChanges: the official contact only
                                        // raises its event, strangers go to the hello list and all
                                        // others go to the main list.
                                        list.forEach {
                                            if (it.contactId == getOfficialContactId()) {
                                                CoreUtils.send(OnOfficialContactUpdate(it))
                                            } else if (
                                                it.sessionType !== SessionTypeEnum.Team &&
                                                !NIMClient.getService(FriendService::class.java).isMyFriend(it.contactId) &&
                                                !SC.getService(IAppSvr::class.java)
                                                    .configCtrl
                                                    .isOfficialAccount(it.contactId) &&
                                                !helloMsgFilterCacheMap.containsKey(it.contactId)
                                            ) {
                                                mHelloContacts.add(it)
                                            } else {
                                                mMsgContacts.add(it)
                                            }
                                        }
                                        // The event carries the caller's type. Team contacts then
                                        // get their offline @ messages resolved, each with a
                                        // blocking query.
                                        CoreUtils.send(ChatContactsEvent(type))
                                        list.forEach {
                                            if (it.sessionType === SessionTypeEnum.Team) {
                                                updateOfflineContactAited(it)
                                            }
                                        }
                                    }
                                }
                            }
                        })
            }
        }
    }

    /**
     * Passes null with false to each registration, so every observer added in registerEvent is
     * removed.
     */
    override fun unregisterEvent() {
        L.info(TAG, "unregisterEvent")
        FriendDataCache.getInstance().registerFriendDataChangedObserver(null, false)
        val service = NIMClient.getService(MsgServiceObserve::class.java)
        service.observeReceiveMessage(null, false)
        service.observeRecentContact(null, false)
        service.observeMsgStatus(null, false)
        service.observeRecentContactDeleted(null, false)
    }

    /**
     * Sends the text and type to the message verification endpoint. action runs only when the
     * server accepts the message.
     */
    override fun sendGroupChatTxt(text: String, account: String, type: Int, action: BaseAction) {
        val params = ParamUtil.getDefaultParam()!!
        params.put("content", text)
        params.put("type", "$type")

        RetrofitManager.getInstance().get(
            NewUrl.getMsgVerificationUrl(),
            params,
            object : RetrofitManager.MyCallBack<ServiceResult<*>>() {
                // A network error shows the fixed subtitle from ServiceConstant rather than a
                // server message.
                override fun onError(e: Exception) {
                    L.error(TAG, "sendGroupChatTxt error: ", e)
                    BellToast.showToast(ServiceConstant.getSubtitle())
                }

                override fun onResponse(response: ServiceResult<*>) {
                    L.infoFormat(
                        TAG,
                        "sendGroupChatTxt response code: %d, message: %s",
                        response.getCode(),
                        response.getMessage()
                    )
                    if (response.isSuccess()) {
                        action.call()
                    } else {
                        // Code 301071 is routed to OnSendMsgMute with the server message. Any
                        // other failure shows the message as a toast.
                        if (response.getCode() == 301071) {
                            CoreUtils.send(ImMessageEvent.OnSendMsgMute(response.getMessage()))
                        } else {
                            BellToast.showToast(response.getMessage())
                        }
                    }
                }
            })
    }

    /**
     * The callback receives 0 on success, the SDK code on failure and -1 on exception. A null
     * message throws before anything is sent.
     */
    override fun sendMessage(message: IMMessage?, callback: ((code: Int) -> Unit)?) {
        L.info(TAG, "sendMessage")
        SC.getService(IChatModuleSvr::class.java).checkAndUpdateHasExchangeTag(message!!.sessionId, true)
        NIMClient.getService(MsgService::class.java)
            .sendMessage(message, false)
            .setCallback(object : RequestCallback<Void> {
                override fun onSuccess(param: Void?) {
                    L.info(TAG, "sendMessage success")
                    EventHelper.logSendMsg()
                    callback?.invoke(0)
                }

                override fun onFailed(code: Int) {
                    L.warn(TAG, "sendMessage onFailed code = $code")
                    callback?.invoke(code)
                }

                override fun onException(exception: Throwable) {
                    L.error(TAG, "sendMessage onException exception = ", exception)
                    callback?.invoke(-1)
                }
            })
    }
}

/*
 * Holds the current room's turntable state and drives it through server requests. Each call posts
 * to a PrizeUriProvider URL, and its Answer unwraps the ServiceResult, ends the loading state and,
 * on success, folds the returned TurntableInfo into bean, turntableMap and winInfo through apply.
 * apply also restarts a main-thread countdown that posts the remaining seconds once per second,
 * and reset clears all of this. Join, cancel and start send the turntableId taken from the latest
 * snapshot, so before any create or query succeeds they send 0.
 */
package com.jaldavia.service.impl.prize.turntable

import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import com.base.core.ParamUtil
import com.base.core.utils.BellToast
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.prize.IPrizeProfile
import com.jaldavia.service.api.prize.ITurntableManager
import com.jaldavia.service.api.prize.PrizeEvent
import com.jaldavia.service.api.prize.PrizeUriProvider
import com.jaldavia.service.api.prize.bean.TurntableBean
import com.jaldavia.service.api.prize.bean.TurntableConfig
import com.jaldavia.service.api.prize.bean.TurntableInfo
import com.jaldavia.service.api.prize.bean.TurntableWinInfo
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.user.IUserService
import com.dalvenix.core.CoreUtils
import com.google.gson.reflect.TypeToken
import com.dalvenix.core.log.L
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult

/**
 * 老版转盘控制类: the current room's turntable (the owner sets the gold and the player count),
 * kept in [bean] and, per round, in [turntableMap]; its requests answer through PrizeEvent.
 */
class TurntableCtrl : ITurntableManager, IPrizeProfile {

    companion object {
        const val TAG = "TurntableCtrl"
    }

    /**
     * A single instance lives as long as the controller, and getBean and getTurntableBean both
     * return it, so callers see resets and applies in place.
     */
    private val bean = TurntableBean(false, 0, 0, 0, 0, ArrayList(), false, false, false, false, false, 0)
    /**
     * The map is keyed by round number, and apply adds or replaces one entry per snapshot. Only
     * reset empties it.
     */
    private val turntableMap = SparseArray<TurntableInfo>()
    /**
     * Starts with empty lists so readers never see null amounts or numberPeoples, and
     * queryTurntableConfig keeps this true by filling nulls in the reply.
     */
    private var config = TurntableConfig().apply {
        amounts = ArrayList()
        numberPeoples = ArrayList()
    }
    private var turntableId = 0
    private val winInfo = TurntableWinInfo()
    private var remainingTime = 0
    /**
     * The handler is bound to the main looper, so every countdown tick runs on the main thread.
     */
    private val handler = Handler(Looper.getMainLooper())
    private val tick = object : Runnable {
        override fun run() {
            // The tick decrements first and then posts, rescheduling itself only while the time
            // stays above zero. Starting from 3, it posts 2, 1 and 0 over three seconds and then
            // stops.
            remainingTime--
            CoreUtils.send(PrizeEvent.OnTurntableTimeChange(remainingTime))
            if (remainingTime > 0) handler.postDelayed(this, 1000L)
        }
    }

    override fun isJoin(): Boolean {
        val uid = SC.get(IUserService::class.java).getProfile().getUserAccount().uid
        // Returns false after reset, because the user list is empty then.
        return bean.usersInfoList.any { it.uid == uid }
    }

    override fun getBean() = bean

    fun getTurntableBean() = bean

    override fun getTurntableMap() = turntableMap

    override fun getRemainingTime() = remainingTime

    override fun getTurntableConfig() = config

    override fun getUserInfo() = winInfo

    override fun reset() {
        // The countdown is stopped before the time is zeroed; otherwise a pending tick could still
        // run and post -1.
        handler.removeCallbacks(tick)
        remainingTime = 0
        turntableId = 0
        turntableMap.clear()
        bean.isDraw = false
        bean.numberPeople = 0
        bean.state = 0
        bean.totalCoins = 0
        bean.totalPeople = 0
        // The list is replaced rather than cleared, so a list a caller fetched earlier keeps its
        // contents.
        bean.usersInfoList = ArrayList()
        bean.isRunning = false
        bean.isShow = false
        bean.isShrink = false
        bean.isCreate = false
        bean.isStart = false
        bean.ticket = 0
    }

    /** The turntable is on (its state query answered so): fetch its details again and show its draw. */
    fun startDraw() {
        // apply never touches isDraw, so the flag survives the refresh; only reset clears it.
        bean.isDraw = true
        queryTurntable()
    }

    override fun queryTurntableConfig() {
        request(PrizeUriProvider.getTurntableConfigsUrl(), ParamUtil.getDefaultParam(), object : Answer<TurntableConfig>() {
            override fun onSuccess(data: TurntableConfig?) {
                if (data == null) return
                if (data.amounts == null) data.amounts = ArrayList()
                if (data.numberPeoples == null) data.numberPeoples = ArrayList()
                config = data
                CoreUtils.send(PrizeEvent.OnTurntableConfigSuccess())
            }
        })
    }

    override fun createTurntable(gold: String, joinEnabled: Boolean, count: String) {
        val params = roomParams()
        params["ticket"] = gold
        params["numberPeople"] = count
        params["isJoin"] = "$joinEnabled"
        request(PrizeUriProvider.getCreateTurntableUrl(), params, object : Answer<TurntableInfo>() {
            override fun onSuccess(data: TurntableInfo?) {
                // reset runs first so that map entries, isDraw and isStart from an earlier round
                // are gone. isCreate is still set when data is null.
                reset()
                apply(data)
                bean.isCreate = true
                CoreUtils.send(PrizeEvent.OnTurntableCreateSuccess())
            }
        })
    }

    override fun queryTurntable() {
        request(PrizeUriProvider.getTurntableInfoUrl(), roomParams(), object : Answer<TurntableInfo>() {
            override fun onSuccess(data: TurntableInfo?) {
                // A successful answer with no data means the room has no turntable. Local state is
                // cleared in that case and no event is sent.
                if (data == null) {
                    reset()
                    return
                }
                apply(data)
                CoreUtils.send(PrizeEvent.OnTurntableQuerySuccess())
            }
        })
    }

    override fun joinTurntable() {
        request(PrizeUriProvider.getJoinTurntableUrl(), turntableParams(), object : Answer<TurntableInfo>() {
            override fun onSuccess(data: TurntableInfo?) {
                // Unlike create and query, a null snapshot here leaves the state as it was but
                // still sends the event.
                apply(data)
                CoreUtils.send(PrizeEvent.OnTurntableUserQuerySuccess())
            }
        })
    }

    override fun cancelTurntable() {
        request(PrizeUriProvider.getCancelTurntableUrl(), turntableParams(), object : Answer<Any>() {
            override fun onSuccess(data: Any?) {
                // State is cleared only after the server confirms, so a failed cancel leaves
                // everything as it was.
                reset()
                CoreUtils.send(PrizeEvent.OnTurntableCancel(""))
            }
        })
    }

    override fun startTurntable() {
        request(PrizeUriProvider.getStartTurntableUrl(), turntableParams(), object : Answer<TurntableInfo>() {
            override fun onSuccess(data: TurntableInfo?) {
                apply(data)
                // isStart is set after apply because apply does not touch it, and it then stays
                // true until reset.
                bean.isStart = true
                CoreUtils.send(PrizeEvent.OnTurntableQuerySuccess())
            }
        })
    }

    /** Takes a snapshot the server sent into the bean and the round map; a countdown starts over. */
    private fun apply(info: TurntableInfo?) {
        if (info == null) return
        turntableId = info.turntableId
        turntableMap.put(info.roundsNum, info)
        bean.state = info.state
        bean.numberPeople = info.numberPeople
        bean.totalCoins = info.totalCoins
        bean.totalPeople = info.totalPeople
        bean.ticket = info.ticket
        // The list is copied so that later changes to the snapshot's list cannot reach the bean,
        // and a null list becomes empty.
        bean.usersInfoList = ArrayList(info.usersInfoList ?: emptyList())
        bean.isCreate = true
        // Any non-zero state counts as running, and QueryTurntableStateCallback checks this flag
        // to avoid starting a second draw.
        bean.isRunning = info.state != 0
        // Without a result in the snapshot, winInfo keeps the previous winner.
        info.turntableResult?.let {
            winInfo.avatar = it.avatar
            winInfo.nick = it.nick
            winInfo.gold = info.totalCoins
            winInfo.turntableId = info.turntableId
        }
        // Any pending tick is removed so two countdowns never run at once. A countdown of zero or
        // less schedules nothing.
        handler.removeCallbacks(tick)
        remainingTime = info.countdownTime
        if (remainingTime > 0) handler.postDelayed(tick, 1000L)
    }

    private fun roomParams(): MutableMap<String, String> {
        val params = ParamUtil.getDefaultParam()
        params["roomId"] = "${SC.get(IRoomService::class.java).roomSession.getRoomInfo().roomId}"
        return params
    }

    private fun turntableParams(): MutableMap<String, String> {
        val params = roomParams()
        params["turntableId"] = "$turntableId"
        return params
    }

    private fun <T> request(url: String, params: Map<String, String>, answer: Answer<T>) {
        L.info(TAG, "request $url")
        RetrofitManager.getInstance().post(url, params, answer)
    }

    /** A failed answer ends the loading and shows the server's message. */
    private abstract inner class Answer<T> : RetrofitManager.MyCallBack<ServiceResult<T>>() {
        init {
            // MyCallBack read T from this class's own type argument; the layer parses ServiceResult<T>.
            mType = TypeToken.getParameterized(ServiceResult::class.java, mType).type
        }

        abstract fun onSuccess(data: T?)

        override fun onError(e: Exception?) {
            L.error(TAG, "request onError: ", e)
            CoreUtils.send(PrizeEvent.OnTurntableLoading(false))
        }

        override fun onResponse(response: ServiceResult<T>?) {
            // Loading ends on every response, including null and failed ones, before any other
            // check runs.
            CoreUtils.send(PrizeEvent.OnTurntableLoading(false))
            if (response == null) return
            if (response.isSuccess) {
                onSuccess(response.data)
            } else {
                L.warn(TAG, "onResponse: ${response.errorMessage}")
                BellToast.showToast(response.errorMessage)
            }
        }
    }
}

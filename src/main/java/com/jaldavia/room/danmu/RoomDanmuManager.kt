/*
 * Buffers incoming room danmu in a bounded FIFO queue guarded by a lock, and wakes the bound view
 * so it can consume them. Each event received on the main thread is enqueued and schedules one
 * delayed resume call on the view, so bursts of events are combined into one call. bindView and
 * unBindView swap the single view. When the view is unbound while items remain, a coroutine
 * discards them one every 300 ms. Report dialog setup for a danmu sits here too.
 */
package com.jaldavia.room.danmu

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.base.core.WebUrl
import com.base.core.im.custom.bean.message.RoomDanmuInfo
import com.base.core.utils.ResUtils
import com.jaldavia.app.R
import com.jaldavia.mobile.common.dialog.report.ReportBean
import com.jaldavia.mobile.common.dialog.report.ReportDialog
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.dalvenix.core.CoreUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

object RoomDanmuManager {

    private val scope = CoroutineScope(
        SupervisorJob() + Dispatchers.Main.immediate
    )
    private val lock = Any()

    private val pendingDanmu = ArrayDeque<Any>()
    private var danmuView: IDanmuView? = null
    private var maxQueueSize = 300
    private var dropPolicy = DropPolicy.DROP_OLDEST

    private var tryResumeJob: Job? = null

    private var unBindJob: Job? = null

    /**
     * init runs once, on first access to this object, so the registration happens a single time
     * for the singleton.
     */
    init {
        CoreUtils.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRoomDanmuInfoReceive(danmuInfo: RoomDanmuInfo) {
        enqueue(danmuInfo)
        scheduleNotifyTryResume()
    }

    private fun scheduleNotifyTryResume() {
        // While a resume is pending, new events are only enqueued. For example, 50 events within
        // one second produce a single resume, one second after the first event.
        if (tryResumeJob?.isActive == true) return
        tryResumeJob = scope.launch {
            delay(1000L)
            // If no view is bound when the delay ends, nothing is called and the items stay
            // queued.
            danmuView?.resume()
        }
    }

    enum class DropPolicy {
        DROP_OLDEST,
        DROP_NEWEST
    }

    fun bindView(view: IDanmuView) {
        danmuView = view
        // Cancelling the drain keeps the remaining queued items for the new view.
        unBindJob?.cancel()
        unBindJob = null
    }

    fun unBindView(view: IDanmuView?) {
        // A null argument always unbinds. Otherwise only the view that is currently bound can
        // unbind itself, so a late call from an old view does not clear a newer one.
        if (view == null || danmuView == view) {
            danmuView = null
            unBindJob?.cancel()
            if (pendingDanmu.isNotEmpty()) {
                // With no view bound, drain the queue one item every 300 ms until it is empty
                unBindJob = scope.launch {
                    delay(300)
                    // Ten pending items take about 3.3 s to clear: an initial 300 ms wait, then
                    // ten polls with 300 ms after each, then an eleventh poll returns null.
                    while (pollDanmu() != null) {
                        delay(300)
                    }
                    unBindJob = null
                    this.cancel()
                }
            }
        }
    }

    fun enqueue(danmu: Any) {
        synchronized(lock) {
            // With the default limit of 300, DROP_OLDEST removes the head so the size stays at
            // 300. DROP_NEWEST discards the incoming item instead.
            if (pendingDanmu.size >= maxQueueSize) {
                when (dropPolicy) {
                    DropPolicy.DROP_OLDEST -> if (pendingDanmu.isNotEmpty()) pendingDanmu.removeFirst()
                    DropPolicy.DROP_NEWEST -> return
                }
            }
            pendingDanmu.addLast(danmu)
        }
    }

    fun getQueueSize() = synchronized(lock) { pendingDanmu.size }

    /**
     * Returns null when the queue is empty, which is what ends the drain loop in unBindView.
     */
    fun pollDanmu() = synchronized(lock) {
        if (pendingDanmu.isEmpty()) null
        else pendingDanmu.removeFirst()
    }

    fun showReportDialog(
        fragmentManager: FragmentManager,
        context: Context,
        danmuInfo: RoomDanmuInfo,
        roomId: Long,
        onDismiss: (() -> Unit)?
    ) {
        val typeList = arrayListOf<ReportBean>()
        typeList.add(
            ReportBean(ResUtils.getText(R.string.L2), 2)
        )
        typeList.add(
            ReportBean(
                content = ResUtils.getText(R.string.K2),
                type = 13
            )
        )
        val dialog = ReportDialog.showReportDialog(
            fragmentManager,
            ResUtils.getText(R.string.P2),
            typeList
        )
        dialog.setOnDestroyListener {
            onDismiss?.invoke()
        }
        // Type 13 sends a screen report that includes the danmu content. Every other type sends a
        // behavior report, and a null body is replaced by an empty string.
        dialog.setOnTypeSelectedListener { type ->
            val body = if (type == 13) {
                ReportDialog.roomScreenReportJson(
                    13,
                    3,
                    danmuInfo.sendUid,
                    danmuInfo.roomId,
                    danmuInfo.content ?: "",
                    danmuInfo.sendUserNick ?: "",
                    0L
                )
            } else {
                ReportDialog.roomBehaviorReportJson(
                    type,
                    3,
                    danmuInfo.sendUid,
                    danmuInfo.sendUserNick ?: "",
                    0L,
                    danmuInfo.roomId
                )
            }
            CommonWebViewActivity.startWithReport(context, WebUrl.getReportContent(type), body ?: "")
            // The destroy listener also calls onDismiss, so it can run twice when a type is
            // selected and the dialog is later destroyed.
            onDismiss?.invoke()
        }
    }

    interface IDanmuView {
        fun resume()
    }
}

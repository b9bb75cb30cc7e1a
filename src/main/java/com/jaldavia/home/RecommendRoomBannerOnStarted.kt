/*
 * Waits for the STARTED state and shows the recommended-room dialog, keeping this call suspended
 * until the lifecycle is destroyed.
 */
package com.jaldavia.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.jaldavia.home.dialog.HomeRoomRecommendDialog
import com.jaldavia.service.api.room.bean.RecommendRoomBanner
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 推荐房间 banner 弹窗：在 repeatOnLifecycle(STARTED) 内执行，只显示一次
 */
suspend fun BaseMainActivity.showRecommendRoomBannerDialogOnStarted(
    lifecycle: Lifecycle,
    hasExecuted: AtomicBoolean,
    banner: RecommendRoomBanner,
) {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // Only the first STARTED entry that wins compareAndSet shows the banner; a flag that is
        // already true means it never appears.
        if (hasExecuted.compareAndSet(false, true)) {
            HomeRoomRecommendDialog.show(supportFragmentManager, banner)
        }
    }
}

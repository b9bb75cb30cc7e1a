/*
 * Suspends until the lifecycle is destroyed and re-runs the block each time the lifecycle returns
 * to STARTED.
 */
package com.jaldavia.home

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.jaldavia.home.dialog.BindPhoneTipDialog
import com.jaldavia.service.api.user.bean.BindPhoneState
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 绑定手机提示框：在 repeatOnLifecycle(STARTED) 内执行，只显示一次
 */
suspend fun BaseMainActivity.showBindTipDialogOnStarted(
    lifecycle: Lifecycle,
    hasExecuted: AtomicBoolean,
    data: BindPhoneState,
) {
    lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
        // compareAndSet flips the caller's flag only once, so later restarts, or other callers
        // sharing the same flag, skip the dialog.
        if (hasExecuted.compareAndSet(false, true)) {
            BindPhoneTipDialog.show(supportFragmentManager, data)
        }
    }
}

/*
 * Suspends three seconds, then asks the controller to start a fresh billing connection.
 */
package com.jaldavia.service.impl.user.charge

import kotlinx.coroutines.delay

internal class BillingServiceDisconnectedTask(private val ctrl: GooglePayCtrl) {
    suspend operator fun invoke() {
        //如果Google服务断开连接，则在3秒后重新连接
        delay(3000L)
        //尝试重连
        ctrl.startConnection()
    }
}

/*
 * Applies each domain in the list in order as the network domain. Before each one it logs event
 * "500001" with action 5 and the current time, then pauses 10 ms.
 */
package com.jaldavia.service.impl.app.config

import com.jaldavia.core.service.SC
import com.jaldavia.service.api.app.DomainName
import com.jaldavia.service.api.app.IAppSvr
import kotlinx.coroutines.delay

internal suspend fun ConfigCtrl.setNewHostLoop(list: List<DomainName>) {
    list.forEach {
        SC.get(IAppSvr::class.java).logCtrl.logObject(
            "500001",
            mapOf("action" to 5, "time" to System.currentTimeMillis()),
        )
        setNetworkDomain(it)
        delay(10)
    }
}

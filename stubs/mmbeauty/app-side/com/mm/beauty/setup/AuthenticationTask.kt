// Stand-in for the MMBeauty SDK (com.mm.beauty), a proprietary beauty renderer that can't be had:
// the licence check against the SDK maker's service. That service can't be reached, so the
// licence is never granted. Compiled with the app, since it takes the app's listener.
package com.mm.beauty.setup

import com.galravan.beauty.inter.OnAuthenticationStateListener
import com.galravan.beauty.model.AuthResult

class AuthenticationTask(private val listener: OnAuthenticationStateListener) : Runnable {
    override fun run() {
        listener.onResult(AuthResult(false, -1003, "authentication service unavailable"))
    }
}

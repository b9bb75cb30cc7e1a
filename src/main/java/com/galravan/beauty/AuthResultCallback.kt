/*
 * Wraps an optional listener so that each authentication result is first stored in
 * CosmosBeautySDK.authResult and then forwarded. A failed result is also reported, with code -1003
 * passed through as-is and any other code sent as -1002.
 */
package com.galravan.beauty

import com.galravan.beauty.inter.OnAuthenticationStateListener
import com.galravan.beauty.model.AuthResult
import com.mm.beauty.report.ErrorReporter

class AuthResultCallback( private val listener: OnAuthenticationStateListener?) : OnAuthenticationStateListener {
    override fun onResult(result: AuthResult) {
        CosmosBeautySDK.authResult = result
        if (listener != null) {
            listener.onResult(result)
        }
        if (!result.isSucceed) {
            ErrorReporter.report(if (result.code != -1003) -1002 else -1003, result.msg)
        }
    }
}

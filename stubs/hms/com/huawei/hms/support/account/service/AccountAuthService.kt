// Stand-in for Huawei HMS Core and AppGallery Connect (IAP, account sign-in, push), which no registry
// serves: only the members this app calls. No HMS service is here: sign-in fails, push gives no token
// and every purchase answers unpaid.
package com.huawei.hms.support.account.service

import android.content.Context
import android.content.Intent
import com.huawei.hmf.tasks.Task
import com.huawei.hms.support.account.request.AccountAuthParams

class AccountAuthService internal constructor(private val context: Context, val params: AccountAuthParams) {
    /** Opens the HMS Core sign-in page. */
    val signInIntent: Intent
        get() = Intent(SIGN_IN_ACTION).setPackage("com.huawei.hwid").putExtra("scopes", params.scopes.toTypedArray())

    /** Nobody is signed in, so signing out always succeeds. */
    fun logout(): Task<Unit> = Task.succeeded(Unit)

    companion object {
        const val SIGN_IN_ACTION = "com.huawei.hms.account.signIn"
    }
}

// Stand-in for Huawei HMS Core and AppGallery Connect (IAP, account sign-in, push), which no registry
// serves: only the members this app calls. Sign-in signs in the Huawei account of this device (the
// account manager's type com.huawei.hwid, with HMS Core installed), push gives no token and every
// purchase answers unpaid.
package com.huawei.hms.support.account.service

import android.content.Context
import android.content.Intent
import com.huawei.hmf.tasks.Task
import com.huawei.hms.support.account.AccountSignInActivity
import com.huawei.hms.support.account.request.AccountAuthParams

class AccountAuthService internal constructor(private val context: Context, val params: AccountAuthParams) {
    /** Opens the sign-in page. */
    val signInIntent: Intent
        get() = Intent(context, AccountSignInActivity::class.java).putExtra("scopes", params.scopes.toTypedArray())

    /** Signing out of the app keeps the device's account, so it always succeeds. */
    fun logout(): Task<Unit> = Task.succeeded(Unit)
}

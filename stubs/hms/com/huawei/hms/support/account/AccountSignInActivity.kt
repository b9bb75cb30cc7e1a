// Stand-in for Huawei HMS Core and AppGallery Connect (IAP, account sign-in, push), which no registry
// serves: only the members this app calls. Sign-in signs in the Huawei account of this device (the
// account manager's type com.huawei.hwid, with HMS Core installed), push gives no token and every
// purchase answers unpaid.
package com.huawei.hms.support.account

import android.app.Activity
import android.content.Intent
import android.os.Bundle

/**
 * The sign-in page: it answers at once, as after the user agrees, with an authorization code made
 * from the device's Huawei account, or cancelled when there is none. The app's manifest declares
 * it (the SDK's own manifest would).
 */
class AccountSignInActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val account = AccountAuthManager.signedInAccount(this)
        if (account == null) {
            setResult(RESULT_CANCELED)
        } else {
            setResult(RESULT_OK, Intent().putExtra(EXTRA_CODE, "hms-$account"))
        }
        finish()
    }

    companion object {
        const val EXTRA_CODE = "authorizationCode"
    }
}

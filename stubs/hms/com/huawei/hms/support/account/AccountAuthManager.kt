// Stand-in for Huawei HMS Core and AppGallery Connect (IAP, account sign-in, push), which no registry
// serves: only the members this app calls. Sign-in signs in the Huawei account of this device (the
// account manager's type com.huawei.hwid, with HMS Core installed), push gives no token and every
// purchase answers unpaid.
package com.huawei.hms.support.account

import android.accounts.AccountManager
import android.content.Context
import android.content.Intent
import com.huawei.hmf.tasks.Task
import com.huawei.hms.api.ConnectionResult
import com.huawei.hms.api.HuaweiApiAvailability
import com.huawei.hms.common.ApiException
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.result.AuthAccount
import com.huawei.hms.support.account.service.AccountAuthService
import com.huawei.hms.support.api.client.Status

object AccountAuthManager {
    @JvmStatic
    fun getService(context: Context, params: AccountAuthParams): AccountAuthService = AccountAuthService(context, params)

    /** The sign-in page's result: the account's authorization code, or a failed sign-in. */
    @JvmStatic
    fun parseAuthResultFromIntent(intent: Intent?): Task<AuthAccount> {
        val code = intent?.getStringExtra(AccountSignInActivity.EXTRA_CODE)
            ?: return Task.failed(ApiException(Status.SERVICE_MISSING, "no Huawei account is signed in"))
        return Task.succeeded(AuthAccount(code))
    }

    /** The Huawei account signed in on the device, or null (or when HMS Core is not installed). */
    internal fun signedInAccount(context: Context): String? =
        if (HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(context) != ConnectionResult.SUCCESS) null
        else AccountManager.get(context.applicationContext).getAccountsByType(HuaweiApiAvailability.HMS_CORE_PACKAGE).firstOrNull()?.name
}

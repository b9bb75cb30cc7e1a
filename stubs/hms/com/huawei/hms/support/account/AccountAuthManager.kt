// Stand-in for Huawei HMS Core and AppGallery Connect (IAP, account sign-in, push), which no registry
// serves: only the members this app calls. No HMS service is here: sign-in fails, push gives no token
// and every purchase answers unpaid.
package com.huawei.hms.support.account

import android.content.Context
import android.content.Intent
import com.huawei.hmf.tasks.Task
import com.huawei.hms.common.ApiException
import com.huawei.hms.support.account.request.AccountAuthParams
import com.huawei.hms.support.account.result.AuthAccount
import com.huawei.hms.support.account.service.AccountAuthService
import com.huawei.hms.support.api.client.Status

object AccountAuthManager {
    @JvmStatic
    fun getService(context: Context, params: AccountAuthParams): AccountAuthService = AccountAuthService(context, params)

    /** Without HMS Core no sign-in page answers, so every result is a failed sign-in. */
    @JvmStatic
    fun parseAuthResultFromIntent(intent: Intent?): Task<AuthAccount> =
        Task.failed(ApiException(Status.SERVICE_MISSING, "HMS Core is not available"))
}

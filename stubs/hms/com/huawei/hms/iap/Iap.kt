// Stand-in for Huawei HMS Core and AppGallery Connect (IAP, account sign-in, push), which no registry
// serves: only the members this app calls. Sign-in signs in the Huawei account of this device (the
// account manager's type com.huawei.hwid, with HMS Core installed), push gives no token and every
// purchase answers unpaid.
package com.huawei.hms.iap

import android.app.Activity

object Iap {
    @JvmStatic
    fun getIapClient(activity: Activity?): IapClient = IapClient(activity)
}

// Stand-in for Huawei HMS Core and AppGallery Connect (IAP, account sign-in, push), which no registry
// serves: only the members this app calls. No HMS service is here: sign-in fails, push gives no token
// and every purchase answers unpaid.
package com.huawei.hms.iap

import com.huawei.hms.common.ApiException
import com.huawei.hms.support.api.client.Status

class IapApiException(val status: Status) : ApiException(status.statusCode, status.statusMessage)

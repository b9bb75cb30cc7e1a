// Stand-in for the RuStore SDK (billing client, core, metrics, user profile, reactive), which no
// registry serves: only the members this app calls. Purchases answer unpaid.
package ru.rustore.sdk.billingclient.datasource

import ru.rustore.sdk.billingclient.model.PurchaseState
import ru.rustore.sdk.reactive.single.Single
import ru.rustore.sdk.user.profile.model.UserProfile

class AppInfoDataSource
class DefaultBackendUrlDataSource
class DeviceInfoDataSource
class PaymentDataSource
class PushDataSource
class SdkNameDataSource
class SdkTypeDataSource
class SdkVersionDataSource
class TokenDataSource

/** The last purchase state seen; writers lock the instance. */
class PurchaseStateDataSource {
    var state: PurchaseState? = null
}

/** Reads the signed-in store user through [client]. */
class UserProfileDataSource(val client: Client, val getRequestHandler: Any) {
    fun interface Client {
        fun b(requestHandler: Any): Single<UserProfile>
    }
}

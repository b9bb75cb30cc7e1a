/*
 * Turns a callback-based user profile request from the data source's client into a suspending
 * call. The client's request is subscribed with success and error callbacks that both hold the
 * continuation. When the profile arrives, the result of its a() is wrapped in an SdkUserId.
 */
package ru.rustore.sdk.billingclient.usecase

import kotlinx.coroutines.suspendCancellableCoroutine
import ru.rustore.sdk.billingclient.coroutine.ErrorCallback
import ru.rustore.sdk.billingclient.coroutine.SubscriptionDisposer
import ru.rustore.sdk.billingclient.coroutine.SuccessCallback
import ru.rustore.sdk.billingclient.datasource.UserProfileDataSource
import ru.rustore.sdk.billingclient.model.SdkUserId
import ru.rustore.sdk.reactive.single.subscribe
import ru.rustore.sdk.user.profile.model.UserProfile

internal class UserProfileUseCase(
    val dataSource: UserProfileDataSource,
) {
    suspend fun getUserId(): SdkUserId {
        // Suspends until one of the two callbacks, each given this continuation, resumes it.
        return suspendCancellableCoroutine<UserProfile> { continuation ->
            val disposable = dataSource.client
                .b(
                    dataSource.getRequestHandler,
                )
                .subscribe(
                    SuccessCallback(continuation),
                    ErrorCallback(continuation),
                )
            // Registered after subscribing, so cancelling the waiting coroutine hands this
            // subscription's disposable to the disposer.
            continuation.invokeOnCancellation(
                SubscriptionDisposer(
                    disposable,
                ),
            )
        }.a().let { SdkUserId(it) }
    }
}

/*
 * Reports a deeplink as supported when queryResolveInfos returns a non-empty result for a VIEW
 * intent built from the string.
 */
package com.obvator.paylib.paylibdomain.impl.deeplink.interactors

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.obvator.paylib.paylibdomain.api.deeplink.interactors.DeeplinkSupportInteractor
import com.obvator.paylib.paylibdomain.impl.utils.queryResolveInfos
import dagger.Reusable
import javax.inject.Inject

@Reusable
internal class DeeplinkSupportInteractorImpl @Inject constructor(
    private val appContext: Context
) : DeeplinkSupportInteractor {

    /**
     * The NEW_TASK flag is added because the intent is built with the application context rather
     * than an activity.
     */
    override fun isDeeplinkSupported(deeplink: String): Boolean =
        queryResolveInfos(appContext,
            Intent(Intent.ACTION_VIEW, Uri.parse(deeplink))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        )
            .isNotEmpty()
}

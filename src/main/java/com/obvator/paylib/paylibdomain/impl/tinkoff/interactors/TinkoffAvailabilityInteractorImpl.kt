/*
 * Reports whether the app whose package name is stored in a string resource is installed. It asks
 * the package manager for that package's info, and only a not-found error counts as absent.
 */
package com.obvator.paylib.paylibdomain.impl.tinkoff.interactors

import android.content.Context
import android.content.pm.PackageManager
import com.obvator.paylib.paylibdomain.api.tinkoff.interactors.TinkoffAvailabilityInteractor
import com.obvator.paylib.paylibdomain.impl.utils.getPackageInfo
import javax.inject.Inject
import ru.rustore.sdk.billingclient.R

internal class TinkoffAvailabilityInteractorImpl @Inject constructor(
    private val appContext: Context
) : TinkoffAvailabilityInteractor {

    private fun isPackageInstalled(packageName: String): Boolean =
        try {
            getPackageInfo(appContext, packageName)
            true
        } catch (ex: PackageManager.NameNotFoundException) {
            false
        }

    override val isAvailable: Boolean
        get() {
            // The name is read from resources on every access to isAvailable; nothing is cached.
            val tinkoffPackageName = appContext.getString(R.string.c)
            return isPackageInstalled(tinkoffPackageName)
        }
}

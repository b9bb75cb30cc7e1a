/*
 * Wraps two package-manager lookups behind one version check. On Android 13 (TIRAMISU) and above,
 * they use the flags-object overloads. Older releases use the deprecated int overloads, so the
 * warning is suppressed. Both always pass zero flags.
 */
package com.obvator.paylib.paylibdomain.impl.utils

import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.os.Build

@Suppress("DEPRECATION")
internal fun getPackageInfo(
    appContext: Context,
    packageName: String
): PackageInfo = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // Throws PackageManager.NameNotFoundException for an absent package, which
        // TinkoffAvailabilityInteractorImpl catches.
        appContext.packageManager.getPackageInfo(
            packageName,
            PackageManager.PackageInfoFlags.of(0)
        )
    } else {
        appContext.packageManager.getPackageInfo(packageName, 0)
    }

// Returns the receiver itself.
internal val <T> T.strict: T
    get() = this

@Suppress("DEPRECATION")
internal fun queryResolveInfos(
    appContext: Context,
    intent: Intent
): List<ResolveInfo> = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        // An empty list means no activity resolves the intent.
        appContext.packageManager.queryIntentActivities(
            intent,
            PackageManager.ResolveInfoFlags.of(0)
        )
    } else {
        appContext.packageManager.queryIntentActivities(intent, 0)
    }

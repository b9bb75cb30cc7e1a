// Stand-in for the RuStore SDK (billing client, core, metrics, user profile, reactive), which no
// registry serves: only the members this app calls. Purchases answer unpaid.
package ru.rustore.sdk.billingclient.config

import android.content.Context

class ConsoleApplicationIdHolder(val consoleApplicationId: String)

/** The store console's settings; the stand-in has none beyond the defaults. */
class ConsoleConfigProvider

/** Reads the app's signing certificates. */
class SignatureProvider {
    @Suppress("DEPRECATION")
    fun getSignatures(context: Context, packageName: String): List<ByteArray> =
        context.packageManager.getPackageInfo(packageName, android.content.pm.PackageManager.GET_SIGNATURES)
            .signatures.orEmpty().map { it.toByteArray() }
}

class PackageInfoProvider(
    val signatureProvider: SignatureProvider,
    val context: Context,
    val packageName: String,
)

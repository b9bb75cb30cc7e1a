/*
 * Holds a list of app entries together with the isSandbox flag that SandboxAware requires.
 */
package com.obvator.paylib.paylibnative.ui.screens.banks

data class AppsList(
    val apps: List<App>,
    override val isSandbox: Boolean,
) : SandboxAware {
    /**
     * Each entry carries its title, icon URL, package name, deeplink and flags for accessibility
     * and divider.
     */
    data class App(
        val title: String,
        val iconUrl: String,
        val packageName: String,
        val isAccessible: Boolean,
        val schemaDeeplink: String,
        val showDivider: Boolean
    )
}

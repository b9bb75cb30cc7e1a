/*
 * The launcher's objects that the payment screens' component reads through these getters. It is
 * the single place where the screens get the host's pieces, such as the deeplink handler, router,
 * device authentication and fast payment interactor, and the launcher's own state, finisher and
 * interactor. Two getters return nullable types because the host may leave those pieces out.
 */
package com.obvator.paylib.paylibnative.ui.di

import com.obvator.paylib.paylibdomain.api.deeplink.DeeplinkHandler
import com.obvator.paylib.paylibnative.api.deviceauth.DeviceAuthDelegate
import com.obvator.paylib.paylibnative.api.presentation.PaylibHostRouter
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsSink
import com.obvator.paylib.paylibnative.ui.config.PaylibConfig
import com.obvator.paylib.paylibnative.ui.core.interactors.sbp.SbpInteractor
import com.obvator.paylib.paylibnative.ui.launcher.domain.FinishCodeReceiver
import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherFinisher
import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherInteractor
import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherState
import com.obvator.paylib.paylibnetwork.api.domain.WebViewCertificateVerifier

/** What the payment screens' component takes from the payment sheet's launcher. */
public interface PaylibNativeComponent {
    public fun getAnalyticsSink(): AnalyticsSink
    public fun getConfig(): PaylibConfig
    public fun getDeeplinkHandler(): DeeplinkHandler
    /**
     * Null when the host gives no delegate, which DeviceAuthHandler accepts as a nullable
     * parameter.
     */
    public fun getDeviceAuthDelegate(): DeviceAuthDelegate?
    public fun getFinishCodeReceiver(): FinishCodeReceiver
    /**
     * Null when the host gives no router. InternalPaylibRouterImpl then calls close with ?. so
     * that leaving the first screen does nothing.
     */
    public fun getHostRouter(): PaylibHostRouter?
    public fun getLauncherFinisher(): LauncherFinisher
    public fun getLauncherInteractor(): LauncherInteractor
    /**
     * The same state is read by the router for logging and by the deeplink resolver.
     */
    public fun getLauncherState(): LauncherState
    public fun getSbpInteractor(): SbpInteractor
    public fun getWebViewCertificateVerifier(): WebViewCertificateVerifier
}

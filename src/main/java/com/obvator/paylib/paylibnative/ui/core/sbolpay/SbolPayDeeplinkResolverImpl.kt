/*
 * The injected implementation of SbolPayDeeplinkResolver. It is internal to the module, so other
 * modules reach it only through that interface. It gathers what choosing the bank app's deeplink
 * draws on: the launcher state, the host's deeplink handler, the deeplink factory, the checks for
 * bank app availability and deeplink support, the config, and a logger factory.
 */
package com.obvator.paylib.paylibnative.ui.core.sbolpay

import com.obvator.paylib.paylibdomain.api.deeplink.DeeplinkHandler
import com.obvator.paylib.paylibdomain.api.deeplink.PaylibDeeplinkFactory
import com.obvator.paylib.paylibdomain.api.deeplink.interactors.DeeplinkSupportInteractor
import com.obvator.paylib.paylibdomain.api.sbol.interactors.SbolAvailabilityInteractor
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory
import com.obvator.paylib.paylibnative.ui.config.PaylibConfig
import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherState
import javax.inject.Inject

internal class SbolPayDeeplinkResolverImpl @Inject constructor(
    private val launcherState: LauncherState,
    private val deeplinkHandler: DeeplinkHandler,
    private val paylibDeeplinkFactory: PaylibDeeplinkFactory,
    private val sbolAvailabilityInteractor: SbolAvailabilityInteractor,
    private val deeplinkSupportInteractor: DeeplinkSupportInteractor,
    private val config: PaylibConfig,
    private val loggerFactory: PaylibLoggerFactory,
) : SbolPayDeeplinkResolver

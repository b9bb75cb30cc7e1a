/*
 * Maps payment-screen navigation onto RootContainer. Each forward move replaces the container's
 * fragment and adds a back-stack entry, and back pops one entry. When the container has no earlier
 * screen, back logs the launcher state and hands control to the host router. Web payment takes its
 * fragment from a provider and passes the view object in the fragment's arguments.
 */
package com.obvator.paylib.paylibnative.ui.routing

import android.os.Bundle
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory
import com.obvator.paylib.paylibnative.api.presentation.PaylibHostRouter
import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherState
import com.obvator.paylib.paylibnative.ui.rootcontainer.RootContainer
import com.obvator.paylib.paylibnative.ui.screens.cards.CardsFragment
import com.obvator.paylib.paylibnative.ui.screens.invoice.InvoiceFragment
import com.obvator.paylib.paylibnative.ui.screens.webpayment.WebPaymentFragment
import com.obvator.paylib.paylibnative.ui.screens.webpayment.viewobjects.WebPaymentVO
import javax.inject.Inject
import javax.inject.Provider

/** Shows the payment screens in the root container; leaving the first one goes to the host. */
public class InternalPaylibRouterImpl @Inject constructor(
    private val rootContainer: RootContainer,
    private val hostRouter: PaylibHostRouter?,
    private val launcherState: LauncherState,
    private val webPaymentFragmentProvider: Provider<WebPaymentFragment>,
    loggerFactory: PaylibLoggerFactory,
) : InternalPaylibRouter {
    private val logger = loggerFactory.get("InternalPaylibRouterImpl")

    override fun back() {
        // RootContainer.back returns false when it has no fragment manager or when one entry or
        // fewer is stacked. With one entry the first screen stays and the host is asked to close.
        if (!rootContainer.back()) {
            logger.debug { "back from the first screen in ${launcherState.getPaylibState()}" }
            // With no host router nothing happens, and the user stays on the first screen.
            hostRouter?.close()
        }
    }

    override fun navigateToCards() {
        // The fragment is shown by class, so the fragment manager creates the instance itself.
        rootContainer.show(CardsFragment::class.java)
    }

    override fun navigateToInvoiceDetails() {
        rootContainer.show(InvoiceFragment::class.java)
    }

    override fun navigate(vo: WebPaymentVO) {
        // The fragment comes from a provider, unlike cards and invoice details, because it needs
        // arguments set first.
        val fragment = webPaymentFragmentProvider.get()
        // The arguments are set before show, so that once attached the fragment can read vo under
        // WebPaymentVO.KEY.
        fragment.arguments = Bundle().apply { putParcelable(WebPaymentVO.KEY, vo) }
        rootContainer.show(fragment)
    }
}

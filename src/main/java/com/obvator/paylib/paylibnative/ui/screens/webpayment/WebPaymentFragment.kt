/*
 * Declares the web payment fragment, built from a view model factory, the common screen state
 * holder, a WebView certificate verifier and a logger factory.
 */
package com.obvator.paylib.paylibnative.ui.screens.webpayment

import androidx.fragment.app.Fragment
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory
import com.obvator.paylib.paylibnative.ui.common.CommonScreenStateHolder
import com.obvator.paylib.paylibnative.ui.rootcontainer.internaldi.PaylibViewModelFactory
import com.obvator.paylib.paylibnetwork.api.domain.WebViewCertificateVerifier
import javax.inject.Inject

/**
 * The default FragmentFactory calls only a no-argument constructor, so a factory that passes all
 * four arguments must create it.
 */
public class WebPaymentFragment @Inject constructor(
    private val viewModelFactory: PaylibViewModelFactory,
    private val commonScreenStateHolder: CommonScreenStateHolder,
    private val webViewCertificateVerifier: WebViewCertificateVerifier,
    private val loggerFactory: PaylibLoggerFactory,
) : Fragment()

/*
 * Declares the invoice screen fragment, built from a view model factory, the common screen state
 * holder and a logger factory.
 */
package com.obvator.paylib.paylibnative.ui.screens.invoice

import androidx.fragment.app.Fragment
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory
import com.obvator.paylib.paylibnative.ui.common.CommonScreenStateHolder
import com.obvator.paylib.paylibnative.ui.rootcontainer.internaldi.PaylibViewModelFactory
import javax.inject.Inject

/**
 * The default FragmentFactory calls only a no-argument constructor, so a factory that passes all
 * three arguments must create it.
 */
public class InvoiceFragment @Inject constructor(
    private val viewModelFactory: PaylibViewModelFactory,
    private val commonScreenStateHolder: CommonScreenStateHolder,
    private val loggerFactory: PaylibLoggerFactory,
) : Fragment()

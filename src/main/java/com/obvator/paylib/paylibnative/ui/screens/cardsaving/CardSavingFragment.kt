/*
 * Declares the card saving screen fragment, which gets its dependencies only through its
 * constructor.
 */
package com.obvator.paylib.paylibnative.ui.screens.cardsaving

import androidx.fragment.app.Fragment
import com.obvator.paylib.paylibnative.ui.common.CommonScreenStateHolder
import com.obvator.paylib.paylibnative.ui.rootcontainer.internaldi.PaylibViewModelFactory
import javax.inject.Inject

/**
 * The default FragmentFactory calls a no-argument constructor, so creating this fragment needs a
 * factory that supplies both arguments.
 */
public class CardSavingFragment @Inject constructor(
    private val viewModelFactory: PaylibViewModelFactory,
    private val commonScreenStateHolder: CommonScreenStateHolder,
) : Fragment()

package com.obvator.paylib.paylibnative.ui.core.purchase.domain

import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherState
import javax.inject.Inject

/** The purchase request the launcher started. */
public class PurchaseRequestDomain @Inject constructor(
    private val launcherState: LauncherState,
)

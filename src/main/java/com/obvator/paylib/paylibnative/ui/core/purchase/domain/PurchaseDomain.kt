package com.obvator.paylib.paylibnative.ui.core.purchase.domain

import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherState
import javax.inject.Inject

/** The purchase the launcher started. */
public class PurchaseDomain @Inject constructor(
    private val launcherState: LauncherState,
)

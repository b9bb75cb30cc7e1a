package com.obvator.paylib.paylibnative.ui.launcher.domain

/** Starts the payment sheet for an invoice or a purchase. */
public interface LauncherInteractor

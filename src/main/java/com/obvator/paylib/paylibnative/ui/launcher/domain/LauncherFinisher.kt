package com.obvator.paylib.paylibnative.ui.launcher.domain

/** Closes the payment sheet. */
public interface LauncherFinisher

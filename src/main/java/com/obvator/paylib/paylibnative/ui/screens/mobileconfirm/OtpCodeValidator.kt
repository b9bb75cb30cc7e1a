package com.obvator.paylib.paylibnative.ui.screens.mobileconfirm

import javax.inject.Inject

/** Checks a one-time code as typed. */
public class OtpCodeValidator @Inject constructor()

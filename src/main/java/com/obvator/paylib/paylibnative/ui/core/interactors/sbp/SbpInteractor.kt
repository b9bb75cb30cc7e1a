package com.obvator.paylib.paylibnative.ui.core.interactors.sbp

/** The fast payment system's payment, supplied by the host. */
public interface SbpInteractor

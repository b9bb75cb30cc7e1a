package com.obvator.paylib.paylibnative.ui.launcher.domain

/** Receives the code the payment screens finish with. */
public interface FinishCodeReceiver

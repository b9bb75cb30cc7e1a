package com.obvator.paylib.paylibnative.ui.routing

/** The screen an action leads to: one of the payment screens. */
public typealias ScreenDestination = RoutingScreen

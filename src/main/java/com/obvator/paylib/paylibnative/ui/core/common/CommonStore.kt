package com.obvator.paylib.paylibnative.ui.core.common

/** Keeps the requests' results for the screens. */
public interface CommonStore

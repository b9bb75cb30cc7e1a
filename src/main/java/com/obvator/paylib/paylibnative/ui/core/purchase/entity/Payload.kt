package com.obvator.paylib.paylibnative.ui.core.purchase.entity

/** What a purchase is for: a product or an application. */
public interface Payload

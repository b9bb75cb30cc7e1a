package com.obvator.paylib.paylibdomain.api.subscriptions

/** Subscription purchases. */
public class SubscriptionsInteractor

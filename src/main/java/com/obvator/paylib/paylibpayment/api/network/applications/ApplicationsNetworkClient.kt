package com.obvator.paylib.paylibpayment.api.network.applications

/** Backend calls for application purchases. */
public class ApplicationsNetworkClient

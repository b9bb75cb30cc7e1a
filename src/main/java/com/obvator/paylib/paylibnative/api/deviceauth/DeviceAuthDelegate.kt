package com.obvator.paylib.paylibnative.api.deviceauth

/** The host's way to authenticate the payer on the device; optional. */
public interface DeviceAuthDelegate

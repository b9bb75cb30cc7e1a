package com.obvator.paylib.paylibnative.ui.deviceauth

import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory
import com.obvator.paylib.paylibnative.api.deviceauth.DeviceAuthDelegate
import javax.inject.Inject

/** Asks the device to authenticate the payer, where the host gives a delegate. */
public class DeviceAuthHandler @Inject constructor(
    private val deviceAuthDelegate: DeviceAuthDelegate?,
    private val loggerFactory: PaylibLoggerFactory,
)

package com.base.core.net

import com.base.core.event.CommonEvent

/**
 * The outcome of a network call posted on the bus: whether it succeeded and its data.
 */
open class NetCBResultEvent<T>(val isSuccess: Boolean, data: T) : CommonEvent<T>(data)

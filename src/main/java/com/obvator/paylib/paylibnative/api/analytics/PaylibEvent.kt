package com.obvator.paylib.paylibnative.api.analytics

public sealed class PaylibEvent {
    /** An event with no type of its own; the metric's name tells it. */
    public object Other : PaylibEvent()
}

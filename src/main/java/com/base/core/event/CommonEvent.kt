/*
 * Generic event carrying one payload of type E, replaceable through its var, and marked as an
 * IEvent.
 */
package com.base.core.event

open class CommonEvent<E>(var data: E) : IEvent

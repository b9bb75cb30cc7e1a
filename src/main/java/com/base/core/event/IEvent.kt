package com.base.core.event

/**
 * Marks an object posted on the event bus.
 */
interface IEvent

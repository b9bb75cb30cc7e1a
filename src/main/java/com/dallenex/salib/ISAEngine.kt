package com.dallenex.salib

/**
 * Marks an analytics engine that [SAFactory] can hand calls to.
 */
interface ISAEngine

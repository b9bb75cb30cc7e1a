/*
 * Exposes one read-only flag for implementers to supply.
 */
package com.obvator.paylib.paylibnative.ui.screens.banks

public interface SandboxAware {
    /**
     * Implementers provide the value; callers can only read it.
     */
    public val isSandbox: Boolean
}

/*
 * Gives the current PaylibState, either Empty or the invoice being paid.
 */
package com.obvator.paylib.paylibnative.ui.launcher.domain

public interface LauncherState {
    public fun getPaylibState(): PaylibState
}

/*
 * Two button styles, made Parcelable by @Parcelize so they can travel in a Bundle.
 */
package com.obvator.paylib.paylibnative.ui.common.view

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
public enum class ActionButtonStyle : Parcelable {
    PRIMARY,
    SECONDARY,
}

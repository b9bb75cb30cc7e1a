/*
 * A Parcelable value that pairs the screen to open with the style of the button that leads there.
 * Equality and hashing use both fields. The parcel holds the screen's enum name first and then the
 * style parcelable, and CREATOR reads them back in that same order.
 */
package com.obvator.paylib.paylibnative.ui.routing

import android.os.Parcel
import android.os.Parcelable
import com.obvator.paylib.paylibnative.ui.common.view.ActionButtonStyle

internal class ErrorAction(val nextScreen: ScreenDestination, val actionButtonStyle: ActionButtonStyle): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as ErrorAction

        if (nextScreen != other.nextScreen) return false
        if (actionButtonStyle != other.actionButtonStyle) return false

        return true
    }

    override fun hashCode(): Int {
        var result = nextScreen.hashCode()
        result = 31 * result + actionButtonStyle.hashCode()
        return result
    }

    override fun toString(): String {
        return "ErrorAction(nextScreen=" + nextScreen + ", actionButtonStyle=" + actionButtonStyle + ")"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The screen is stored by constant name, and createFromParcel reads this string first, so
        // the two write calls must keep this order.
        parcel.writeString(nextScreen.name)
        parcel.writeParcelable(actionButtonStyle, flags)
    }

    companion object CREATOR : Parcelable.Creator<ErrorAction> {
        override fun createFromParcel(parcel: Parcel): ErrorAction {
            // valueOf throws if the stored name matches no ScreenDestination constant, and the !!
            // throws if the style is read back as null.
            return ErrorAction(
                ScreenDestination.valueOf(parcel.readString() as String),
                parcel.readParcelable(ErrorAction::class.java.classLoader)!!
            )
        }

        override fun newArray(size: Int): Array<ErrorAction?> {
            return arrayOfNulls(size)
        }
    }

}

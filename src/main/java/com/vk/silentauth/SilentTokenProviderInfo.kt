/*
 * Holds one silent-auth token together with its owner, uuid, expiry time, weight and optional
 * provider package, and moves it between processes as a Parcelable. Instances come from a
 * SilentAuthInfo through fromSilentAuthInfo, or from a Parcel through CREATOR and the Parcel
 * constructor.
 */
package com.vk.silentauth

import android.os.Parcel
import android.os.Parcelable
import com.vk.dto.common.id.UserId

data class SilentTokenProviderInfo(
    val userId: UserId,
    val uuid: String,
    val token: String,
    val expireTime: Long,
    val weight: Int = 0,
    val applicationProviderPackage: String? = null
) : Parcelable {

    companion object {
        /**
         * Copies every field one-for-one, so weight and package keep the source's values rather
         * than the defaults.
         */
        fun fromSilentAuthInfo(
            silentAuthInfo: SilentAuthInfo
        ) = silentAuthInfo.let {
            SilentTokenProviderInfo(
                userId = it.userId,
                uuid = it.uuid,
                token = it.token,
                expireTime = it.expireTime,
                weight = it.weight,
                applicationProviderPackage = it.applicationProviderPackage
            )
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<SilentTokenProviderInfo> {
            override fun createFromParcel(parcel: Parcel): SilentTokenProviderInfo {
                return SilentTokenProviderInfo(parcel)
            }

            override fun newArray(size: Int): Array<SilentTokenProviderInfo?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; the !! makes a null user id,
     * uuid or token throw, while the package may stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<UserId>(UserId::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readLong(),
        parcel.readInt(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Passing 0 gives the nested UserId no write flags.
        parcel.writeParcelable(userId, 0)
        parcel.writeString(uuid)
        parcel.writeString(token)
        parcel.writeLong(expireTime)
        parcel.writeInt(weight)
        parcel.writeString(applicationProviderPackage)
    }

    override fun describeContents(): Int {
        return 0
    }
}

/*
 * Parcelable wrapper holding one nullable UserExchangeAwardInfo, with its parcel code generated by
 * @Parcelize.
 */
package com.jaldavia.service.api.user.bean

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

@Parcelize
data class UserExchangeAwardRsp(val user: UserExchangeAwardInfo?) : Parcelable

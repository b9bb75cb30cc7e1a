package com.base.core.user.bean

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

//svipBuy购买返回的数据
@Parcelize
data class SvipBuyResponse(val type: Int? = 0, val item: DressUpBean? = null) : Parcelable

package com.jaldavia.service.api.user.bean

import java.io.Serializable

//0 google支付  1 huawei支付
data class GoogleTokenId(
    var type: Int,
    var isSuccess: Boolean,
    var tokenId: String?,
    var errMsg: String?,
    var errCode: Int?
) : Serializable

package com.jaldavia.service.api.user.bean

import java.io.Serializable

/**
 * Each trailing comment describes the field on the following line. All three fields may be null.
 */
data class AutoLoginReq(  // 手机登陆用户 ticket
        var ticket: String?,  // 手机登陆用户 uid
        var uid: String?,  // 同盾指纹
        var tdBlackBox: String?) : Serializable

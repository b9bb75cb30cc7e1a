/*
 * Carries a nullable list of SMS type codes, null by default, and implements Serializable.
 */
package com.jaldavia.service.api.user.bean.rsp

import java.io.Serializable

data class SmsSupportTypeRsp(val supportSmsTypes: List<Int>? = null) : Serializable {

    companion object{
        const val TYPE_WHATS_APP = 2
    }
}

/*
 * Serializable holder; goldNum defaults to zero, while hasBound and enable stay nullable.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

data class UserBindAwardInfo(val goldNum: Int = 0, val hasBound: Int?, val enable: Int?) :
    Serializable

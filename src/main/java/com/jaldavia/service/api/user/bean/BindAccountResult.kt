package com.jaldavia.service.api.user.bean

import java.io.Serializable

/**
 * 绑定bells完成信息
 *
 */
data class BindAccountResult(val goldNum: Long?, val hasBound: Int?, val schemeRoute: String?) :
        Serializable

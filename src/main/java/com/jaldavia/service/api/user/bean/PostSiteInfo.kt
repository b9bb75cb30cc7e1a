package com.jaldavia.service.api.user.bean

import java.io.Serializable
import java.util.ArrayList

/**
 * Pré-cadastro: locais / Pre-registration: sites.
 *
 * 预注册常用场地列表实体
 */
data class PostSiteInfo (
    /**
     * 预注册场地列表
     * pre-registation site index list
     */
    var typeList: ArrayList<Int>? = null
) : Serializable

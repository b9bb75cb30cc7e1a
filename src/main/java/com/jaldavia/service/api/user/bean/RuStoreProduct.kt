package com.jaldavia.service.api.user.bean

import java.io.Serializable

/* 单个产品信息 */
data class RuStoreProduct(
    val productId: String? = null,//产品 ID
    val priceLabel: String? = null,//以字符串格式为产品设定的价格
    val price: Int? = null,//产品的价格
    val currency: String? = null,//货币代码
    val language: String? = null,//商品语言
    val title: String? = null,//产品名称
    val description: String? = null//产品描述
) : Serializable

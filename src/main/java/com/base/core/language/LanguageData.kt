package com.base.core.language

import java.io.Serializable

/**
 * 定义用来存储的语言对象
 * @param languageKey 语言key
 * @param languageTag 语言type
 * @param languageText 文字显示
 * @param iso_639 ISO 639 语言代码
 */
data class LanguageData(
    val languageKey: String,
    val languageTag: String,
    val languageText: String,
    val iso_639: String
)  : Serializable

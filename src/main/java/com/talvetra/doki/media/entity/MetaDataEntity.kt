/*
 * Pairs resource names with color parameters and a type string; equality compares all three.
 */
package com.talvetra.doki.media.entity

data class MetaDataEntity(
    val resourceNames: MutableList<String>,
    val parameters: Parameters,
    val type: String
)

/*
 * Serializable gift item record; every field is nullable and defaults to null, allowing partial
 * construction.
 */
package com.base.core.base

import java.io.Serializable

data class GiftPackage(
        var itemId: Long? = null,
        var itemImage: String? = null,
        var itemImageMigao: String? = null,
        var itemImageMigo: String? = null,
        var itemName: String? = null,
        var itemType: Int? = null,
        var num: Int? = null,
) : Serializable

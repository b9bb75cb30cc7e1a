/*
 * Serializable sticker record; every field starts with a non-null default and price is a Long.
 */
package com.jaldavia.service.api.app.momo

import java.io.Serializable

class StickerConfig : Serializable {
    var id = 0
    var name = ""
    var price: Long = 0
    var icon = ""
    var resource = ""
    var createTime = ""
}

/*
 * Serializable wrapper around one mutable, non-null Int field.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

data class NickExists(
    var ifNickExists:Int
):Serializable

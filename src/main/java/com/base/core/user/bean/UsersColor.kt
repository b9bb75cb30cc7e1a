/*
 * Serializable holder for a mutable, nullable map from string keys to MedalsMap values.
 */
package com.base.core.user.bean

import java.io.Serializable
import java.util.HashMap

data class UsersColor(
    var voMap: HashMap<String, MedalsMap>? = null,
) : Serializable

/*
 * Holds a user's Long id, which Gson reads and writes under the JSON key migo_id, and a nick_name
 * that may be null and can be reassigned.
 */
package com.jaldavia.service.api.app.log

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LogUserInfo(@SerializedName("migo_id") val id: Long, var nick_name: String?) : Serializable

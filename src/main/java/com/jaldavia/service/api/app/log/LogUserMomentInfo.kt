/*
 * Serializable log payload pairing an id with a uid.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LogUserMomentInfo(val id: Long, val uid: Long):Serializable

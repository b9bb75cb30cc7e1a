/*
 * Serializable log event pairing an action string with a photo URL.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LogUserPhotoAction(val action: String, val photo_url: String):Serializable

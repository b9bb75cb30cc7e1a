/*
 * Wraps a single attachment URL string in a Java-serializable value.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

data class UserMoment(
    val attachmentUrl: String
) : Serializable

/*
 * Holds two strings as a Serializable value with generated equality and copy.
 */
package com.jaldavia.mobile.ui.web

import java.io.Serializable

data class Attachment(
    val randstr: String,
    val ticket: String
) : Serializable

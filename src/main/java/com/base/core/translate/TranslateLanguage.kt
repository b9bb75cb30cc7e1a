/*
 * Serializable value pair of a nullable language and name, compared by both fields.
 */
package com.base.core.translate

import java.io.Serializable

data class TranslateLanguage(val language: String?, val name: String?) : Serializable

/*
 * Serializable base class that holds a nullable translation and a mutable in-progress flag.
 */
package com.jaldavia.service.api.home.bean

import com.base.core.translate.Translation

import java.io.Serializable

abstract class CommentTranslationTarget : Serializable {
    var msgTranslation: Translation? = null
    var isTranslating = false
}

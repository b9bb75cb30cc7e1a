package com.jaldavia.service.api.language.util

/**
 * A singleton with no members, so it carries no state or behaviour.
 */
object MultiLanguageUtils

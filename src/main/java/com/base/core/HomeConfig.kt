/*
 * Singleton flag marking the home page as standard; always true.
 */
package com.base.core

object HomeConfig {
    val isStandardPage = true

}

/*
 * Singleton object with no members, so it holds no constants or state.
 */
package com.jaldavia.service.api.user

object UserConstants {
}

/*
 * Describes one login page: its footer background, the type sent on click, and the name compared
 * with lastLoginName.
 */
package com.jaldavia.user.login.register

data class LoginTypeBean(
    val resId: Int,

    val type: Int,

    val loginName: String
)

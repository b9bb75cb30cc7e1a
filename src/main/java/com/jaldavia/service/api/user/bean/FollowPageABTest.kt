/*
 * Serializable holder for one mutable integer flag, range unchecked.
 */
package com.jaldavia.service.api.user.bean

import java.io.Serializable

data class FollowPageABTest(
    var testFlag: Int
) : Serializable

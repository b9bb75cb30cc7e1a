package com.jaldavia.service.api.home.bean

import java.io.Serializable

/**
 * The new-user guide: the user it is for and the coins (gold) it gives; nothing is shown when gold
 * is zero.
 */
class GuideUserInfo : Serializable {
    @JvmField
    var uid: Long = 0
    var gold: Long = 0
}

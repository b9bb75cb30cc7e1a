package com.jaldavia.service.api.home.bean

import java.io.Serializable

/**
 * A entity class for Anchor's info.
 * @property[uid] The Anchor's uid.
 * @property[no] The Anchor's no.
 * @property[nick] The Anchor's nick.
 * @property[avatar] The Anchor's avatar.
 * @property[region] The Anchor's region.
 * @property[mobileMask] The Anchor's mobileMask.
 * @property[gender] The Anchor's gender.
 * @property[mail] The Anchor's mail.
 * @property[choose] The Anchor is choose or not.
 */
data class Anchor(
    var uid: Long = 0,
    var no: Long = 0,
    var nick: String? = null,
    var avatar: String? = null,
    var region: String? = null,
    var mobileMask: String? = null,
    var gender: Int = 0,
    var mail: String? = null,
    var choose: Boolean = false,
) : Serializable

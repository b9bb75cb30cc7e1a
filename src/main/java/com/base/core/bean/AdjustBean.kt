package com.base.core.bean

import java.io.Serializable

/**
 * 归因
 */
data class AdjustBean(
        var adid: String? = null,
        var adgroup: String? = null,
        var campaign: String? = null,
        var creative: String? = null,//name of the user's creative
        var network: String? = null,//name of the user's Network
        var clickLabel: String? = null//Click label of the install ad
) : Serializable

package com.jaldavia.service.api.prize.bean

import java.io.Serializable

/**
 * A headdress the wish game gives, as its answer names it.
 */
class HeaddressItem : Serializable

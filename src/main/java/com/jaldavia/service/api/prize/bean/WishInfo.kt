package com.jaldavia.service.api.prize.bean

import java.io.Serializable

/**
 * The user's state in the wish game, as the wish-info call answers it.
 */
class WishInfo : Serializable

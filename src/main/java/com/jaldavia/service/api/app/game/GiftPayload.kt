/*
 * Carries a gift's cost and count together as one serializable value that cannot be null.
 */
package com.jaldavia.service.api.app.game

import java.io.Serializable

data class GiftPayload(val giftCost: Int, val count: Int) : Serializable

/*
 * Holds one icon resource and caption for a FansAdapter row.
 */
package com.jaldavia.user.fans

import java.io.Serializable

class FansPower(val resId: Int = 0, val text: String = "") : Serializable

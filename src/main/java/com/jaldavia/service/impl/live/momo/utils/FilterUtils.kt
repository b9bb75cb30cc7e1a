/*
 * Declares a singleton object with no members.
 */
package com.jaldavia.service.impl.live.momo.utils

object FilterUtils

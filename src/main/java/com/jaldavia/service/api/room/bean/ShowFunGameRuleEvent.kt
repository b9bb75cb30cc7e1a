/*
 * Holds no fields, and as a plain class its instances compare by identity.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

class ShowFunGameRuleEvent  : Serializable

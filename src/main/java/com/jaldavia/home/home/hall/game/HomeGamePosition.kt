/*
 * Declares the HomeGamePosition singleton object, which has no members.
 */
package com.jaldavia.home.home.hall.game

object HomeGamePosition

/*
 * Declares a singleton object that has no members, fields or state.
 */
package com.talvetra.doki.media.constant

object MakeupDetailID

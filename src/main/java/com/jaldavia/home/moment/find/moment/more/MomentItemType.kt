/*
 * Declares an empty singleton object with no members or behaviour.
 */
package com.jaldavia.home.moment.find.moment.more

object MomentItemType

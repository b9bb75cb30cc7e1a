/*
 * Global mutable flag, false by default; @JvmField exposes it to Java as a static field.
 */
package com.jaldavia.service.api.couple

object CoupleConstant {
    @JvmField
    var enabled = false
}

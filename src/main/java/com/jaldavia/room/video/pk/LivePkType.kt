/*
 * Holds one shared instance, exposed to Java callers as a static field.
 */
package com.jaldavia.room.video.pk

class LivePkType private constructor() {
    companion object {
        @JvmField
        val instance =
            LivePkType()
    }
}

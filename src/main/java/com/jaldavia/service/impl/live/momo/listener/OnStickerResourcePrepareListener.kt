/*
 * Declares a listener interface with no members, so an implementer has nothing to override.
 */
package com.jaldavia.service.impl.live.momo.listener

interface OnStickerResourcePrepareListener {
}

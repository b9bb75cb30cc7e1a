/*
 * Wraps the IMMessage tied to an avatar click, with data-class equality.
 */
package com.netease.nim.uikit.event

import com.netease.nimlib.sdk.msg.model.IMMessage

data class IMAvatarClickEvent(val message: IMMessage)

/*
 * Interface for a GL program that binds a texture to a chosen unit, reports whether it is ready,
 * and releases itself.
 */
package com.talvetra.doki.filter.basic

interface AbsBasicProgram {
    fun bindTexture(textureId: Int)
    fun setTextureUnit(textureUnit: Int)
    fun destroy()
    fun isReady(): Boolean
}

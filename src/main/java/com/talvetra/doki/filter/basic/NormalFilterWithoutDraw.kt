/*
 * Passes an incoming texture straight on without rendering it. newTextureReady records the texture
 * id and the source size, then drawFrame hands that same id to every GLTextureInputRenderer target
 * while holding listLock. drawSub and destroy do nothing, so this filter owns no GL resources.
 */
package com.talvetra.doki.filter.basic

import project.android.imageprocessing.filter.BasicFilter
import project.android.imageprocessing.input.GLTextureOutputRenderer
import project.android.imageprocessing.output.GLTextureInputRenderer

class NormalFilterWithoutDraw : BasicFilter() {
    override fun onDrawFrame() {
        drawFrame()
    }

    override fun drawFrame() {
        synchronized(this.listLock) {
            val targetIterator: Iterator<*> = this.targets.iterator()

            // Targets are forwarded only once a nonzero texture id has arrived; other target types
            // are skipped.
            while (targetIterator.hasNext()) {
                (targetIterator.next() as? GLTextureInputRenderer)?.takeIf { this.texture_in != 0 }?.run { newTextureReady(texture_in, this@NormalFilterWithoutDraw, true) }
            }
        }
    }

    override fun newTextureReady(texture: Int, source: GLTextureOutputRenderer?, newData: Boolean) {
        this.texture_in = texture
        // The source must not be null, or this throws before anything is forwarded.
        this.width = source!!.width
        this.height = source.height
        onDrawFrame()
    }

    override fun drawSub() {
        //empty
    }

    override fun destroy() {
        //empty
    }
}

/*
 * Declares a BasicProgram built with arguments 3 and 1 that overrides only its fragment shader.
 */
package com.talvetra.doki.filter.program

import com.talvetra.doki.filter.basic.BasicProgram

class LipsLookupProgram : BasicProgram(3, 1) {

    override fun buildFragmentShader(): String {
        return """"""
    }
}

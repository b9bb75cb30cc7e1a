/*
 * Declares one method that takes a collection of face parameters together.
 */
package com.talvetra.doki.filter.basic

import com.talvetra.doki.media.entity.FaceParameter

interface MultipleFaceParameterInterface {

    fun applyFaceParameters( params : Collection<FaceParameter> )
}

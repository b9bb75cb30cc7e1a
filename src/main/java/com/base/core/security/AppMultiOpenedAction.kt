/*
 * Serializable result for one package, holding a pass flag and info text from each of three
 * verifications; @Keep preserves it.
 */
package com.base.core.security

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class AppMultiOpenedAction(
    val package_name:String,
    val verification_1_pass:Boolean,
    val vfc_1_info:String,
    val verification_2_pass:Boolean,
    val vfc_2_info:String,
    val verification_3_pass:Boolean,
    val vfc_3_info:String,
):Serializable

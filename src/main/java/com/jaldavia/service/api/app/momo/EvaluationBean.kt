/*
 * Serializable record of a config id, a user id and a boolean evaluation flag.
 */
package com.jaldavia.service.api.app.momo

import java.io.Serializable

data class EvaluationBean(
    val configId: Int,
    val evaluation: Boolean,
    val uid: Long,
) : Serializable

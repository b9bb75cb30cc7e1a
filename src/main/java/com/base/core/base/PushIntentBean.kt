/*
 * Immutable serializable pair of a data string and a skip type, both required and non-null.
 */
package com.base.core.base

import java.io.Serializable

data class PushIntentBean(val data: String, val skipType: String) : Serializable {

}

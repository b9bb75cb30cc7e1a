/*
 * Mutable, serializable data class with seven nullable string fields that all default to null, so
 * it can be built empty and filled in later.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class LogPushAction(
    var action: String? = null,
    var push_type: String? = null,
    var push_id: String? = null,
    var title: String? = null,
    var body: String? = null,
    var deep_link: String? = null,
    var photo_url: String? = null,
) : Serializable

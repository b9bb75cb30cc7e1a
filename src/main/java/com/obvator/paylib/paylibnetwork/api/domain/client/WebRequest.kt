package com.obvator.paylib.paylibnetwork.api.domain.client

/** A null body sends no body; a body goes with the method given. */
public data class WebRequest(
    val url: String,
    val method: String = "GET",
    val body: String? = null,
    val contentType: String = "application/json",
    val headers: Map<String, String> = emptyMap(),
)

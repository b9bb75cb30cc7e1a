package com.mobile.game.support.ktx

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * The sdk's one Moshi instance; reads and writes Kotlin classes by reflection.
 */
val moshi: Moshi by lazy {
    Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
}

/**
 * This string as a JSON request body.
 */
fun String.toRequestBody(): RequestBody = toRequestBody("application/json; charset=utf-8".toMediaType())

/*
 * Gson type token for deserialising JSON into a Map of String to String.
 */
package com.jaldavia.service.impl.home

import com.google.gson.reflect.TypeToken

class BuriedTypeToken : TypeToken<Map<String, String>>()

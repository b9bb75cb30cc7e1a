/*
 * An AbsApiService whose getApiClasses returns null, so it declares no API classes of its own.
 */
package com.jaldavia.mobile.common

import com.base.http.api.AbsApiService

class ApiServiceRegister : AbsApiService() {
    override fun getApiClasses(): List<Class<*>>? {
        return null
    }

    fun unregisterService(serviceClass: Class<*>?) {
    }

    fun registerService(serviceClass: Class<*>?) {
    }
}

package com.jaldavia.mobile.common

import com.base.http.api.AbsApiService

/**
 * This registers nothing: no service classes are listed, and register and unregister do nothing.
 */
class ApiServiceRegister : AbsApiService() {
    override fun getServiceClasses(): List<Class<*>>? {
        return null
    }

    override fun unregisterService(serviceClass: Class<*>?) {
    }

    override fun registerService(serviceClass: Class<*>?) {
    }
}

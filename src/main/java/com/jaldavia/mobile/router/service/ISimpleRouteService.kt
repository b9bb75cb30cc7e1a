/*
 * Implements init by storing the given, possibly null, Context in a private field.
 */
package com.jaldavia.mobile.router.service

import android.content.Context

/**
 * 共享Service简单接口
 */
abstract class ISimpleRouteService : IBaseRouteService {

    private var context: Context? = null

    override fun init(context: Context?) {
        this.context = context
    }
}

/*
 * View-service base whose init stores the given, possibly null, Context in a private field.
 */
package com.jaldavia.mobile.router.service

import android.content.Context

/**
 * 共享View Service简单接口
 */
abstract class ISimpleRouteViewService : IBaseRouteViewService {

    private var context: Context? = null

    override fun init(context: Context?) {
        this.context = context
    }

}

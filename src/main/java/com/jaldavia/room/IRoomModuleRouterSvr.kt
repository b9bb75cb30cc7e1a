/*
 * Registers an empty IRouterService with ARouter under the given route path; its init does
 * nothing.
 */
package com.jaldavia.room

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.jaldavia.mobile.router.IRouterService

@Route(path = "/migoMGRoom/BlackList")
class IRoomModuleRouterSvr() : IRouterService {
    override fun init(context: Context?) {}
}

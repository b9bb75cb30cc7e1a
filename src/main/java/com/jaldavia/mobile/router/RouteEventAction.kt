/*
 * Module route event actions: a callback given the event's parameters, or a page route with typed
 * parameter renames.
 */
package com.jaldavia.mobile.router

sealed interface RouteEventAction {

    abstract class SimpleAction(var paramsMap: Map<String, Any>? = null) : RouteEventAction {
        abstract fun action(paramsMap: Map<String, Any>)
    }

    /**
     *  对应到页面跳转的action
     *  需要指明跳转参数类型 便于解析
     */
    class ToPageAction(val pageRoute: String, val paramsMap: Map<String, Pair<String, Int>>? = null) : RouteEventAction
}

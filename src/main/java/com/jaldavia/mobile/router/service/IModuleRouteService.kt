/*
 * Lets a business module expose named events through one provider. collectActions, run from init,
 * registers event names with addAction, and action dispatches a parameter map by its
 * "ModuleRouteEvent" value. A SimpleAction receives the whole parameter map, while a ToPageAction
 * opens its page with only the declared parameters, renamed and type-converted. The action table
 * belongs to each instance and must be filled before action is called.
 */
package com.jaldavia.mobile.router.service

import android.content.Context
import com.jaldavia.mobile.router.RouteEventAction
import com.jaldavia.mobile.router.RouterManager

/**
 * 模块路由，一般用于业务模块构建的service展示业务型组件
 * 通过路由与业务模块进行通信，适用于模块化开发
 */
abstract class IModuleRouteService : IBaseRouteService {
    /**
     * @param params
     *                  ModuleRouteEvent:String 业务事件名，这个字段必须填写否则路由不到具体的action
     *                  可能存在的其他字段，详见各个业务模块的事件路由
     *
     */
    open fun action(params: Map<String, Any>?): Any? {
        // Returns null when params is null, when the event name is missing or unregistered (a
        // non-String value never matches), and after either action runs.
        return params?.let {
            mActionParams[it["ModuleRouteEvent"]]?.let { executeAction ->
                when (executeAction) {
                    is RouteEventAction.SimpleAction -> {
                        executeAction.action(it)
                        null
                    }
                    is RouteEventAction.ToPageAction -> {
                        RouterManager.openPage(executeAction.pageRoute) { map ->
                            it.forEach {
                                // Only incoming keys declared in the action's paramsMap are
                                // forwarded, stored under the pair's first value; e.g. ("uid" to
                                // ("userId", 5)) with uid="42" puts userId=42L.
                                executeAction.paramsMap?.get(it.key)?.run {
                                    val itValue = it.value.toString()
                                    // 按声明的类型码转换参数值，未知类型保留字符串
                                    val castValue = when (second) {
                                        // toBoolean gives true only for "true" ignoring case; the
                                        // numeric conversions throw NumberFormatException on
                                        // unparsable text, e.g. code 4 with "abc".
                                        0 -> {
                                            itValue.toBoolean()
                                        }
                                        1 -> {
                                            itValue.toByte()
                                        }
                                        2 -> {
                                            itValue.toShort()
                                        }
                                        4 -> {
                                            itValue.toInt()
                                        }
                                        5 -> {
                                            itValue.toLong()
                                        }
                                        6 -> {
                                            itValue.toFloat()
                                        }
                                        7 -> {
                                            itValue.toDouble()
                                        }
                                        else -> {
                                            itValue
                                        }
                                    }
                                    castValue?.let { castValue ->
                                        map.put(first, castValue)
                                    }
                                }
                            }
                        }
                        null
                    }
                }
            }
        }
    }

    protected fun addAction(routeEvent: String, action: RouteEventAction) {
        // A repeated event name replaces the earlier action.
        mActionParams[routeEvent] = action
    }

    private val mActionParams = mutableMapOf<String, RouteEventAction>()

    override fun init(context: Context?) {
        collectActions()
    }

    abstract fun collectActions()
}

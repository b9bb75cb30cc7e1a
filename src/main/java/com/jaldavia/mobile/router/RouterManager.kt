/*
 * Puts ARouter and MgUniRouter behind one object. init sets up ARouter and rebuilds filterPages.
 * The open and route calls pass a path with callback-filled parameters to MgUniRouter.handle, and
 * the resolve calls fetch a target through MgUniRouter.navigate. injectObject retries ARouter
 * setup when injection finds it uninitialised.
 */
package com.jaldavia.mobile.router

import android.app.Application
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.exception.InitException
import com.alibaba.android.arouter.launcher.ARouter
import com.base.core.BaseApp
import com.dalvenix.core.log.L
import com.pelridor.xchat_framework.util.config.BasicConfig

object RouterManager {
    /**
     * Rebuilt by each init call from the filterPage entry; holds only String elements.
     */
    val filterPages = mutableListOf<String>()
    val instance: RouterManager
        get() = this

    fun getRouter(): ARouter = ARouter.getInstance()

    /**
     * @param paramCb 传入参数回调
     */
    fun openPageForResult(path: String, requestCode: Int, paramCb: ((params: MutableMap<String, Any>) -> Unit)?) {
        // A null callback leaves the map empty; openPage and routeTo pass request code -1.
        var params = linkedMapOf<String, Any>()
        paramCb?.invoke(params)
        MgUniRouter.handle(path, requestCode, params.toMutableMap<String, Any?>())
    }

    /**
     *
     * @param paramCb 传入参数回调
     */
    fun openPage(path: String, paramCb: ((params: MutableMap<String, Any>) -> Unit)? = null) {
        openPageForResult(path, -1, paramCb)
    }

    fun routeTo(path: String) = MgUniRouter.handle(path, -1)

    /**
     * 忽略过滤，并增加强制标示
     */
    fun openPageBypassFilter(path: String) {
        // Example: "/a" becomes "/a?passFilterFlag=1", and "/a?id=3" becomes
        // "/a?id=3&passFilterFlag=1".
        routeTo("${if (path.contains("?")) "$path&" else "$path?"}passFilterFlag=1")
    }

    fun init(application: Application, paramsMap: MutableMap<String, Any>.() -> Unit) {
        L.a("RouterManager", "init start")
        // If setup throws, debug mode is forced on and ARouter.init is retried once; a second
        // failure propagates to the caller.
        try {
            if (BasicConfig.INSTANCE.isDebuggable) {
                ARouter.openLog()
                ARouter.openDebug()
            }
            ARouter.init(application)
        } catch (e: Exception) {
            ARouter.openDebug()
            ARouter.init(application)
        }
        val params = linkedMapOf<String, Any>()
        paramsMap.invoke(params)
        filterPages.clear()
        // At most one entry can match. A list value keeps only its Strings, e.g. ["a", 3, "b"]
        // gives ["a", "b"], and any other value leaves filterPages empty.
        params.filter {
            it.key == "filterPage"
        }.forEach {
            val value = it.value
            if (value is MutableList<*>) {
                value.filter { it is String }
                        .forEach {
                            filterPages.add(it as String)
                        }
            }
        }
        L.a("RouterManager", "init end")
    }

    fun injectObject(obj: Any) {
        try {
            getRouter().inject(obj)
        } catch (e: InitException) {
            e.printStackTrace()
            L.f("RouterManager", "inject error first: ${e.message}")
            ARouter.init(BaseApp.gContext.applicationContext as Application)
            try {
                getRouter().inject(obj)
            } catch (e: Exception) {
                e.printStackTrace()
                L.f("RouterManager", "inject error second: ${e.message}")
            }
        }
    }

    fun resolveRoute(path: String, params: Map<String, Any>?): Any? = MgUniRouter.navigate(path, args = params?.toMutableMap<String, Any?>())

    @Suppress("UNCHECKED_CAST")
    fun resolveFragment(path: String, params: Map<out String?, Any?>?): Fragment? =
            resolveRoute(path, params as Map<String, Any>?) as? Fragment
}

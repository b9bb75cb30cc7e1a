package com.jaldavia.mobile.router

import android.app.Application
import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.util.SparseArray
import com.alibaba.android.arouter.exception.InitException
import com.alibaba.android.arouter.launcher.ARouter
import com.base.core.BaseApp
import com.base.core.common.CommonEvent
import com.base.core.utils.StrUtils
import com.base.core.utils.safeEle
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.router.service.IModuleRouteService
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.utils.StringUtils
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import java.io.Serializable
import java.util.ArrayList

object MgUniRouter {

    /**
     * Falls back to the application context when no activity is on the stack.
     */
    private fun getTopContext(): Context {
        return (BaseApp.gStack.topActivity ?: BaseApp.getContext())
    }

    /**
     * Discards the value that navigate returns.
     */
    private fun routeInternal(
        route: String,
        requestCode: Int,
        args: MutableMap<String, Any?>?
    ) {
        MgUniRouter.navigate(route, requestCode, args)
    }

    /**
     * Returns true when the route was dispatched. It returns false for an empty route, an
     * intercepted route, a migo route with no service or no first path segment, an unknown prefix,
     * or an exception without a successful retry.
     */
    fun handle(
        route: String,
        requestCode: Int = -1,
        args: MutableMap<String, Any?>? = null,
        init: Boolean = true
    ): Boolean {
        L.debug("MgUniRouter", "handle path: $route")
        if (TextUtils.isEmpty(route) ) {
            return false
        }
        val pathHome = MgRouterUtils.join("migo:/", "MGHome", "JumpHomeTab")
        // The text passFilterFlag anywhere in the route, in the path or the query, skips
        // interception.
        val passFilterFlag = route.contains("passFilterFlag")
        if(!passFilterFlag && route.startsWith(pathHome)){
            // 增加路由拦截
            BaseApp.gStack.topActivity?.let {
                val currentPage = it.componentName.className
                // Matches the top activity's fully qualified class name; the blocked page and
                // route are posted as an event, and handle returns false.
                if (RouterManager.filterPages.contains(currentPage)) {
                    CoreUtils.send(CommonEvent.RouteInterceptEvent(currentPage, route))
                    return false
                }
            }
        }

        try {
            if(route.startsWith("migo://")){
                val uri = Uri.parse(route)
                if (uri != null) {
                    val host = uri.host

                    val moduleRoutServiceRoute = "/$host/ModuleRouteService"
                    val service = RouterManager.getRouter().build(moduleRoutServiceRoute).navigation()
                    if (service is IModuleRouteService) {
                        val eventMap = mutableMapOf<String, Any>()
                        eventMap["srcRoute"] = route
                        val pathSegments = uri.pathSegments
                        val eventString = pathSegments.safeEle(0)
                        // A migo route with no path segment falls through to return false.
                        if (eventString != null) {
                            eventMap["ModuleRouteEvent"] = eventString
                            val queryParameterNames = uri.queryParameterNames
                            if (queryParameterNames != null) {
                                for (key in queryParameterNames) {
                                    // Query keys are written last, so a key named srcRoute or
                                    // ModuleRouteEvent replaces that entry; a key with no value
                                    // maps to "".
                                    eventMap[key] = uri.getQueryParameter(key) ?: ""
                                }
                            }
                            service.action(eventMap)
                            return true
                        }
                    }
                }
            }else if (route.startsWith("http://") || route.startsWith("https://")) {
                // windowHeight anywhere in the URL selects the game view; if the top context is
                // not an Activity, nothing is shown, yet handle still returns true.
                if(route.contains("windowHeight")){
                    if(getTopContext() is Activity){
                       val ht = StringUtils.getDialogHeight(getTopContext() as Activity, route)
                        CoreUtils.send(CommonAction.OnShowGameView(route,ht))
                    }
                }else{
                    val urlUri = Uri.parse(route)
                    if (urlUri != null) {
                        val isSinglePage = urlUri.getQueryParameter("isSinglePage")

                        // Only isSinglePage=1 takes startWithOptions with the flag true; any other
                        // value or no value uses plain start.
                        if (StrUtils.isEqual(isSinglePage, "1") ) {
                            CommonWebViewActivity.startWithOptions(
                                getTopContext(),
                                route,
                                true,
                                null
                            )

                        } else {
                            CommonWebViewActivity.start(
                                getTopContext(),
                                route
                            )
                        }
                    }
                }
                // Returns true for every http(s) route, even when nothing was opened.
                return true
            } else if (route.startsWith("/")) {
                routeInternal(route, requestCode, args)
                return true
            }
        } catch (throwable: Exception) {
            throwable.printStackTrace()
            L.error("MgUniRouter", "handle error: ${throwable.message}")
            // The retry passes init=false, so a second InitException ends with false instead of
            // looping.
            if (throwable is InitException) {
                ARouter.init(BaseApp.gContext.applicationContext as Application)
                if (init) {
                    return handle(route, requestCode, args, false)
                }
            }
        }
        return false
    }

    fun navigate(
        path: String,
        requestCode: Int = -1,
        args: MutableMap<String, Any?>?,
    ): Any? {
        val postcard = RouterManager.getRouter().build(path)
        args?.apply {
            entries.forEach {
                // Entries with null values add no extra.
                it?.value?.also { value ->
                    val key = it.key
                    // Branches are tried top to bottom, so a value that matches several types
                    // becomes the extra of the first branch it matches.
                    when (value) {
                        is Byte -> postcard.withByte(key, value)
                        is ByteArray -> postcard.withByteArray(key, value)
                        is Short -> postcard.withShort(key, value)
                        is ShortArray -> postcard.withShortArray(key, value)
                        is Int -> postcard.withInt(key, value)
                        is Long -> postcard.withLong(key, value)
                        is Char -> postcard.withChar(key, value)
                        is CharArray -> postcard.withCharArray(key, value)
                        is CharSequence -> postcard.withCharSequence(key, value)
                        is Float -> postcard.withFloat(key, value)
                        is FloatArray -> postcard.withFloatArray(key, value)
                        is Double -> postcard.withDouble(key, value)
                        is Boolean -> postcard.withBoolean(key, value)
                        is String -> postcard.withString(key, value)
                        is Serializable -> postcard.withSerializable(key, value)
                        is Parcelable -> postcard.withParcelable(key, value)
                        is Bundle -> postcard.withBundle(key, value)
                        is Array<*> -> {
                            when {
                                // Arrays of any other element type add nothing.
                                value.isArrayOf<Parcelable>() -> postcard.withParcelableArray(key, value as Array<Parcelable>)
                                value.isArrayOf<CharSequence>() -> postcard.withCharSequenceArray(key, value as Array<CharSequence>)
                                else -> {}
                            }
                        }

                        is ArrayList<*> -> {
                            when (value.first()) {
                                is Parcelable -> postcard.withParcelableArrayList(
                                    key,
                                    value as ArrayList<Parcelable>?
                                )

                                is Int -> postcard.withIntegerArrayList(
                                    key,
                                    value as ArrayList<Int>?
                                )

                                is String -> postcard.withStringArrayList(
                                    key,
                                    value as ArrayList<String>?
                                )

                                is CharSequence -> postcard.withCharSequenceArrayList(
                                    key,
                                    value as ArrayList<CharSequence>?
                                )

                                else -> {}
                            }
                        }

                        is SparseArray<*> -> {
                            (if (value.size() <= 0) null else value)?.apply {
                                when (get(0)) {
                                    is Parcelable -> postcard.withSparseParcelableArray(
                                        key, value as SparseArray<Parcelable>?
                                    )
                                }
                            }
                        }

                        else -> postcard.withObject(key, value)
                    }
                }
            }
        }
        // -1 navigates and returns ARouter's result. Any code from 0 up navigates for a result
        // from the top activity, or returns null when there is none. Other negative codes return
        // null and do not navigate.
        return when (requestCode) {
            -1 -> {
                postcard.navigation()
            }

            in 0..Int.MAX_VALUE -> {
                BaseApp.gStack.topActivity?.run {
                    postcard.navigation(this, requestCode)
                }
            }

            else -> null
        }
    }

}

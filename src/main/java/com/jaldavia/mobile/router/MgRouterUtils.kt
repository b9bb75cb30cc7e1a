/*
 * Builds route strings by joining segments with slashes.
 */
package com.jaldavia.mobile.router

import java.util.Arrays

object MgRouterUtils {
    /**
     * 根据传入的字符串数组，按照对应顺序拼接路由中的对应部分
     */
    fun join(vararg args:String):String{
        String.format("", Arrays.toString(args))
        val size = args.size
        val builder = StringBuilder()
        args.forEachIndexed { index, arg ->
            builder.append(arg)
            if(index<size) {
                builder.append("/")
            }
        }
        if (builder.endsWith("/")) {
            builder.deleteCharAt(builder.length-1)
        }
        return builder.toString()
    }
}

/*
 * Immutable result holding a success flag, a result code and optional info or error text; by
 * default it means success with code 0.
 */
package com.common.funGameSdk.core.web

data class NativeProcessedMsgResult constructor(private val succeed:Boolean = true,private val resultCode:Int = 0,private val succeedInfo:String? = null,private val errorMsg:String? = null){

    companion object{

    }
}

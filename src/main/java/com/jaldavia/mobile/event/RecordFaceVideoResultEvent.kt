/*
 * Immutable holder for a local path and an optional web callback string, which is null by default.
 */
package com.jaldavia.mobile.event

class RecordFaceVideoResultEvent constructor(private val localPath:String,private val  webCallback:String? =null) {

    fun getLocalPath():String{
        return localPath
    }

     fun getWebCallback(): String?{
        return webCallback
    }
}

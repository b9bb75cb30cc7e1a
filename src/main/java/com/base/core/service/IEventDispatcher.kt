/*
 * Dispatcher contract that adds a keyed dispatch beside the inherited unkeyed one.
 */
package com.base.core.service

import com.jaldavia.core.service.IXEventDispatcher

interface IEventDispatcher:IXEventDispatcher {

    fun dispatch(key:String,event:Any)

    override fun dispatch(event:Any)
}

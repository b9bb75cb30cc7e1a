/*
 * Base router service where subclasses must supply the path-to-task map, while every other hook
 * defaults to doing nothing.
 */
package com.base.core.service

import com.jaldavia.core.service.AbsXService

abstract class RouterAbsService : AbsXService() {
    abstract fun getTaskMap(): Map<String, RouterTask>

    open fun addTask(path: String, task : RouterTask){}

    open fun removeTask(path: String){}

    open fun onRouterArriveSuccess(path: String){}

    open fun onRouterArriveFailed(path: String){}

    /**
     * Takes a plain lambda rather than a RouterTask.
     */
    open fun registerRouter(path:String,task:()->Unit){}

    open fun unRegisterRouter(path: String){}
}

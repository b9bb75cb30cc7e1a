/*
 * Declares the contract for a beauty-effect manager that is a lifecycle observer itself and also
 * exposes one. It has overloaded initialisation, release, face checking, config and resource
 * downloads, and effect updates.
 */
package com.jaldavia.service.api.live.beauty

import androidx.lifecycle.DefaultLifecycleObserver
import com.jaldavia.service.api.app.momo.BeautyConfig

interface IBeautyManager:DefaultLifecycleObserver{
    val lifecycleObserver:DefaultLifecycleObserver
    val downloadState:Int
    fun initBeauty()
    fun initBeauty(param:BeautyParam?)
    fun initBeauty(license:String?)//初始化美颜包
    fun releaseBeauty()
    fun checkFaceAtOnce(shouldCheck:Boolean,callback:((Boolean)->Unit)? = null)
    fun updateBeauty(state:Boolean=false)
    fun downloadBeautyConfig(state:Boolean=false)
    fun downloadBeauty(config: BeautyConfig?,isInit:Boolean=false)
    fun downloadBeautyMotionRes(motionRes:String?)
    fun setBeautyEffect(sdkParam: BeautyEffectValue?)
}

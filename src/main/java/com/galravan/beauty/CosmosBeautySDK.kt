/*
 * Serves as the SDK's single entry point. init registers the context, stores a normalized config,
 * starts CVCenter and launches authentication, then prepares resources through CVCenter only when
 * no model paths were given. Authentication outcomes pass through AuthResultCallback into
 * authResult, which authorizationStatus reads back. Resource preparation is skipped when there is
 * no network and after a successful run. init must come first because initConfig is lateinit and
 * the CV and resource calls read AppContext.
 */
package com.galravan.beauty

import android.content.Context
import android.content.pm.PackageManager
import android.text.TextUtils
import com.galravan.beauty.inter.OnAuthenticationStateListener
import com.galravan.beauty.inter.OnBeautyResourcePreparedListener
import com.galravan.beauty.model.AuthResult
import com.galravan.beauty.model.BeautySDKInitConfig
import com.galravan.beauty.module.IMMRenderModuleManager
import com.galravan.beauty.module.beauty.IBeautyModule
import com.galravan.beauty.module.lookup.ILookupModule
import com.galravan.beauty.module.makeup.IMakeupBeautyModule
import com.galravan.beauty.module.sticker.IStickerModule
import com.galravan.mdlog.MDLog
import com.galravan.mdlog.XLogImpl
import com.talvetra.cvcenter.CVCenter
import com.talvetra.doki.DokiContextHolder
import com.mm.beauty.beauty.BeautyModule
import com.mm.beauty.config.SdkConfig
import com.mm.beauty.device.DeviceUtils
import com.mm.beauty.lookup.LookupModule
import com.mm.beauty.makeup.MakeupBeautyModule
import com.mm.beauty.render.RenderModuleManager
import com.mm.beauty.setup.AuthenticationTask
import com.mm.beauty.setup.ResourcePrepareCallback
import com.mm.beauty.setup.ResourceState
import com.mm.beauty.sticker.StickerModule
import com.mm.mmutil.NetUtils
import com.mm.mmutil.app.AppContext
import com.mm.mmutil.task.ThreadUtils
import com.mm.mmutil.toast.Toaster
import com.dorviria.xeengine.XE3DEngine

object CosmosBeautySDK {

    /**
     * Set only by init, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var initConfig: BeautySDKInitConfig

    /**
     * Holds the latest authentication outcome, written by AuthResultCallback. It stays null until
     * the first result is recorded.
     */
    var authResult: AuthResult? = null

    /**
     * 关闭日志输出
     */
    fun closeLogcat() {
        MDLog.setConsoleLogOpen(false)
        MDLog.setLevel(7)

    }

    /**
     * 日志增加xlog
     */
    fun openLogcat(mmapPath: String? = null) {
        // Only a non-empty mmapPath routes MDLog through XLogImpl, with the file size capped at
        // 300 * 1024 = 307200. Otherwise only the console, stack and level settings change.
        if(!TextUtils.isEmpty(mmapPath)) {
            XLogImpl.open(true, 0, null, mmapPath, "mdlog_");
            XLogImpl.appenderSetMaxFileSize(300 * 1024);
            MDLog.setLogImp(XLogImpl())
        }
        MDLog.setOpenStackInfo(true)
        MDLog.setConsoleLogOpen(true)
        MDLog.setLevel(0)
    }

    /**
     * @param context 用于全局Context，内部会取application context
     * @param beautySDKInitConfig 美颜settings的基本参数，不能为null
     * @param authenticationStateListener 用于接收鉴权状态（鉴权在sdk内部自动处理）
     * @param onBeautyResourcePreparedListener 预载美颜相关资源，接收预载结果的回调，回调后外部可处理相关逻辑
     */
    fun init(context: Context, beautySDKInitConfig: BeautySDKInitConfig, authenticationStateListener: OnAuthenticationStateListener, onBeautyResourcePreparedListener: OnBeautyResourcePreparedListener) {
        DokiContextHolder.setContext(context)
        // AppContext must be initialized here, before initCV and prepareBeautyResource, because
        // both read AppContext.getContext().
        AppContext.init(context)
        val applicationContext: Context = context.applicationContext
        // Keeps a rebuilt copy, not the caller's object, with any missing version code and version
        // name filled in from the package manager.
        initConfig = checkParams(applicationContext, beautySDKInitConfig)
        Toaster.init(applicationContext)
        if(SdkConfig.isXEngineEnabled()) {
            XE3DEngine.setApplicationContext(applicationContext)
        }
        initCV()
        requestAuthentication(authenticationStateListener)
        // When explicit model paths are given, the listener hears true at once and CVCenter
        // preparation is skipped.
        if (initConfig.needCvCenter()) {
            prepareBeautyResource(onBeautyResourcePreparedListener)
        } else {
            onBeautyResourcePreparedListener.onResult(true)
        }
    }

    /**
     * 按需创建美颜模块
     */
    fun createBeautyModule(): IBeautyModule {
        // Each create call in this object returns a new instance rather than a shared one.
        return BeautyModule()
    }

    /**
     * 创建渲染模块管理接口
     */
    fun createRenderModuleManager(): IMMRenderModuleManager {
        return RenderModuleManager()
    }

    /**
     * 创建美型美妆模块接口
     */
    fun createMakeupBeautyModule(): IMakeupBeautyModule {
        return MakeupBeautyModule()
    }

    /**
     * 创建特效模块接口
     */
    fun createStickerModule(): IStickerModule {
        return StickerModule()
    }

    /**
     * 创建滤镜模块接口
     */
    fun createLoopupModule(): ILookupModule {
        return LookupModule()
    }

    /**
     * 预加载美颜模块相关资源，可单独调用
     */
    fun prepareBeautyResource(beautyResourcePreparedListener: OnBeautyResourcePreparedListener? = null) {
        // When NetUtils.isNetworkAvailable() is false, the listener, if any, gets false and nothing is prepared.
        if (!NetUtils.isNetworkAvailable()) {
            if (beautyResourcePreparedListener != null) {
                beautyResourcePreparedListener.onResult(false)
            }
            return
        }
        // Only a cached true short-circuits here. A false or null prepareResult lets preparation
        // run again.
        if (ResourceState.prepareResult == true) { //防止一次app生命周期内多次调用
            if (beautyResourcePreparedListener != null && ResourceState.prepareResult != null) {
                beautyResourcePreparedListener.onResult(ResourceState.prepareResult!!)
            }
            return
        }
        val center = CVCenter.getInstance()
        val callback = ResourcePrepareCallback(beautyResourcePreparedListener)
        // SdkConfig is refreshed before CVCenter.prepare. The second argument is 20 on devices
        // DeviceUtils rates as high-performance, and 18 otherwise.
        SdkConfig.update()
        center.prepare(callback, if (DeviceUtils.isHighPerformance(AppContext.getContext())) 20 else 18)
    }

    private fun initCV() {
        CVCenter.getInstance().init(AppContext.getContext(), CvInitCallback())
    }

    /**
     * 请求授权结果
     *
     * @param listener 鉴权状态结果的回调，可以为null
     */
    fun requestAuthentication(listener: OnAuthenticationStateListener?) {
        val authResultCallback = AuthResultCallback(listener)
        // When offline, the failure is delivered right away with code -1006. It still goes through
        // AuthResultCallback, so authResult is updated and the error is reported as -1002.
        if (!NetUtils.isNetworkAvailable()) {
            authResultCallback.onResult(AuthResult(false, -1006, "无网络"))
        } else {
            // When online, the check is queued on ThreadUtils as an AuthenticationTask that holds
            // authResultCallback.
            ThreadUtils.execute(2, AuthenticationTask(authResultCallback))
        }
    }

    fun authorizationStatus() : AuthResult? {
        return authResult
    }

    private fun checkParams(context: Context, config: BeautySDKInitConfig): BeautySDKInitConfig {
        val builder = BeautySDKInitConfig.Builder(config.appid)
                .setUid(config.uid)
                .setUserVersionCode(config.userVersionCode
                        ?: try {
                            // A null userVersionCode is replaced by the app's own versionCode, or
                            // by -1 when the package lookup fails.
                            context.packageManager.getPackageInfo(context.packageName, 0).versionCode
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                            -1
                        })
                .setUserVersionName(config.userVersionName
                        ?: try {
                            // In the same way, a null userVersionName falls back to the app's
                            // versionName, or to an empty name when the lookup fails.
                            context.packageManager.getPackageInfo(context.packageName, 0).versionName
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                            ""
                        })
                .setCvModelPath(config.cvModelPath)
        return builder.build()
    }
}

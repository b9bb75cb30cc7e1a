/*
 * Stores the SDK configuration, runs one-time setup of app utilities and the network server URL,
 * and starts games through GameProvider, which records each created context as the current one.
 */
package com.mobile.game

import android.app.Application
import android.content.Context
import android.os.Bundle
import com.mobile.game.component.GameContext
import com.mobile.game.component.GameProvider
import com.mobile.game.data.model.SdkConfig
import com.mobile.game.helper.NetHelper
import com.mobile.game.support.log.LogPrinter
import com.mobile.game.support.log.LogUtil
import com.mobile.game.ui.web.WebSSLHandler
import com.mobile.game.utils.AppUtils
import java.lang.ref.WeakReference

/**
 *  Sdk核心类，处理初始化，启动游戏。
 *
 * 接入sdk第一步就是初始化它。
 *
 * init里需要传递application对象。
 */
object GameSdk {
    var webSSLHandler: WebSSLHandler? = null
    private var initialized = false
    /**
     * Reading this before init throws UninitializedPropertyAccessException.
     */
    lateinit var config: SdkConfig
        private set

    /**
     * Returns the provider's weak reference, so callers must still call get(), which may yield
     * null.
     */
    fun currentContext() = GameProvider.get()

    /**
     * 自定义日志输出实现，从sdk层面直接注入
     */
    fun setLogger(logger: LogPrinter){
        LogUtil.consolePrinter = logger
    }

    /**
     * 配置每次都会更新，其余初始化只执行一次
     */
    fun init(context: Application, sdkConfig: SdkConfig) {
        // Set before the guard, so a repeat call replaces the config while the setup below runs
        // once.
        config = sdkConfig

        if (initialized) {
            return
        }

        initialized = true

        AppUtils.init(context)

        NetHelper.SERVER_URL = sdkConfig.baseUrl
    }

    /**
     * @param context 用于创建游戏视图
     */
    fun startGame(
        gameType: Int,
        bundle: Bundle?,
        context: Context,
    ): GameContext? {
        // Returns null for any type other than TYPE_WEB, and then nothing is started.
        val gameContext = GameProvider.create(gameType, bundle)
        gameContext?.onStart(context)
        return gameContext
    }

}

package com.jaldavia.service.api.app.config

import com.base.core.medal.bean.Medal
import com.jaldavia.service.api.app.AdditionalProperties
import com.jaldavia.service.api.app.AppHomeIconConfig
import com.jaldavia.service.api.app.AppVersion
import com.jaldavia.service.api.app.BannerConfigInfo
import com.jaldavia.service.api.app.ClientConfig
import com.jaldavia.service.api.app.NotificationInfo
import com.jaldavia.service.api.app.momo.EvaluationBean
import com.jaldavia.service.api.app.momo.HomeTagInfo
import com.jaldavia.service.api.app.momo.ResolutionConfig
import com.jaldavia.service.api.app.momo.RoomConf
import com.jaldavia.service.api.app.momo.StickerConfig
import com.jaldavia.service.api.callback.RequestCallBack
import com.jaldavia.service.api.user.bean.RanksConfig

/**
 * 配置管理接口
 */
interface IConfigCtrl {
    /**
     * 加载配置
     */
    fun load()

    /**
     * 刷新配置
     */
    fun refresh()

    /**
     * 是否已加载配置
     */
    fun isConfigLoaded(): Boolean

    /**
     * 保存 Token
     * @param token 要保存的 Token
     */
    fun saveToken(token: String)

    /**
     * 设置 Token
     * @param token 要设置的 Token
     */
    fun setToken(token: String)

    /**
     * Domain-check (DNS) mode: 0 not checked yet, 1 a domain answered, 2 none answered (image loads go through HTTPDNS)
     */
    fun getVersionCode(): Int

    /**
     * 获取应用版本信息
     */
    fun getAppVersion(): AppVersion?

    /**
     * 通知直播间变化
     * @param type 类型
     * @param roomId 房间ID
     * @param needNotify 是否需要通知
     */
    fun queryBannerInfo(type: Int, roomId: Long, needNotify: Boolean)

    /**
     * 获取分辨率配置
     */
    fun getResolutionConfig(): ResolutionConfig?

    /**
     * 根据 key 获取配置字符串
     */
    fun getConfigValue(key: String): String

    /**
     * 获取附加配置属性映射
     * @return 配置映射，key 为配置名，value 为配置值
     */
    fun getAdditionalProperties(): Map<String, AdditionalProperties?>?

    /**
     * 获取表情配置
     */
    fun getStickers(): List<StickerConfig>?

    /**
     * 设置语言
     */
    fun setLanguage(lan:String)


    /**
     * 获取推送信息
     */
    fun getNotificationInfo(): NotificationInfo?

    /**
     * 是否开启推送
     */
    fun isNotificationEnabled(): Boolean

    /**
     * 是否为调试模式
     */
    val isDebugMode:Boolean

    /**
     * 检查版本更新
     */
    fun queryLoginDevice()

    /**
     * 是否支持语音
     */
    fun isAudioEnabled():Boolean

    /** Whether broadcasters may use H.265 with the hardware encoder (RtcManager asks before joining). */
    fun isH265Enabled(): Boolean

    /**
     * 根据账号判断配置是否开启
     */
    fun isAccountAllowed(account:String):Boolean


    /**
     * 获取首页标签信息
     */
    fun getHomeTag(key:String): HomeTagInfo?


    /**
     * 评价维度
     */
    fun getEvaluation(): EvaluationBean?

    /**
     * 获取首页图标配置
     */
    fun getAppHomeIconConfig(): AppHomeIconConfig?

    /**
     * 获取房间配置
     */
    fun getRoomConf(): RoomConf?

    /**
     * 获取等级配置
     */
    fun getRanksConfig(): List<RanksConfig>?

    /**
     * 设置等级配置
     */
    fun setRanksConfig(config: List<RanksConfig>?)

    /**
     * 更新语言
     */
    fun updateLanguage(language: String?)

    /**
     * 加载勋章列表，结果通过 block 回调
     */
    fun loadMedals(block: (List<Medal>) -> Unit)

    /**
     * 按类型获取 Banner 配置
     */
    suspend fun getBannerConfigs(type: Int): List<BannerConfigInfo>

    /**
     * 请求客户端配置
     */
    fun requestClientConfig(callBack: RequestCallBack<ClientConfig>)

    /**
     * 更新客户端配置
     */
    fun setClientConfig(data: ClientConfig)

    /**
     * 是否正在请求配置
     */
    fun isConfigRequesting(): Boolean

    /**
     * 配置是否已变化
     */
    fun isConfigChanged(): Boolean

    /**
     * 初始化配置
     */
    fun initConfig()

    /**
     * 清除配置
     */
    fun checkNetwork()

    /**
     * 同步配置
     */
    fun queryConfig()

    /**
     * 拉取远端配置
     */
    fun queryCountries()

    /**
     * 重置配置
     */
    fun queryAppMultiOpenBlackList()

    /**
     * 加载本地配置
     */
    fun querySticker()

    /**
     * 释放资源
     */
    fun release()

}

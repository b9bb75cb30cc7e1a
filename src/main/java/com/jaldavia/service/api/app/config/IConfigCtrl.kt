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
     * 更新敏感词
     */
    fun updateSensitive()

    /**
     * 上报 FCM Token 状态
     */
    fun reportFcmToken()

    /**
     * 是否已加载配置
     */
    fun isConfigLoaded(): Boolean

    /**
     * 保存并上传 HMS Token
     * @param token 要保存的 Token
     */
    fun updateHcmToken(token: String)

    /**
     * 保存并上传 FCM Token
     * @param token 要设置的 Token
     */
    fun updateFcmToken(token: String)

    /**
     * Domain-check (DNS) mode: 0 not checked yet, 1 a domain answered, 2 none answered (image loads go through HTTPDNS)
     */
    fun getDomainCheckState(): Int

    /**
     * 获取应用版本信息
     */
    fun getAppVersion(): AppVersion?

    /**
     * 查询礼物面板位置的 Banner
     * @param position 位置
     * @param roomId 房间ID
     * @param notify 是否需要通知
     */
    fun queryBannerInfo(position: Int, roomId: Long, notify: Boolean)

    /**
     * 获取分辨率配置
     */
    fun getResolutionConfig(): ResolutionConfig?

    /**
     * 根据 key 获取语言包字符串
     */
    fun getLanguageValue(key: String): String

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
     * 是否已请求登录配置
     */
    fun isLoginConfigQueried(): Boolean

    /**
     * 是否显示飘屏
     */
    val isShowScreen:Boolean

    /**
     * 检查设备是否已存在
     */
    fun queryLoginDevice()

    /**
     * 是否已设置图片域名
     */
    fun isPicDomainSet():Boolean

    /** Whether broadcasters may use H.265 with the hardware encoder (RtcManager asks before joining). */
    fun isH265Enabled(): Boolean

    /**
     * 是否为官方账号
     */
    fun isOfficialAccount(account:String):Boolean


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
     * 设置客户端配置回调
     */
    fun setClientConfigCallBack(callBack: RequestCallBack<ClientConfig>)

    /**
     * 更新客户端配置
     */
    fun setClientConfig(data: ClientConfig)

    /**
     * 是否已设置前端域名
     */
    fun isFrontDomainSet(): Boolean

    /**
     * 是否已设置活动页域名
     */
    fun isActDomainSet(): Boolean

    /**
     * 查询登录配置
     */
    fun queryLoginConfig()

    /**
     * 检测网络
     */
    fun checkNetwork()

    /**
     * 同步配置
     */
    fun queryConfig()

    /**
     * 查询注册国家列表
     */
    fun queryCountries()

    /**
     * 查询应用多开黑名单
     */
    fun queryAppMultiOpenBlackList()

    /**
     * 查询表情配置
     */
    fun querySticker()

    /**
     * 释放资源
     */
    fun release()

}

/*
 * Keeps a registry of channel SDK managers keyed by channel name. registerCoreManager stores the
 * entry for a name or replaces an earlier one. getChannelManager returns null for names that were
 * never registered. The current manager is the one registered under the channel name that
 * BasicConfig reports.
 */
package com.base.core.channel

import com.pelridor.xchat_framework.util.config.BasicConfig

/**
 * 渠道SDK管理
 */
object ChannelServiceProvider {
    private val channelCoreManagerPool = hashMapOf<String, ChannelCoreManager>()

    /**
     * Calls init() without an action on each registered manager whose autoInit() returns true, in
     * HashMap order, which is unspecified.
     */
    fun autoInit() {
        channelCoreManagerPool.entries.forEach {
            if (it.value.autoInit()) {
                it.value.init()
            }
        }
    }

    // 渠道由构建时固定的渠道名决定
    fun getChannel(): String = when {
        "huawei".equals(CHANNEL_HUAWEI, true) -> CHANNEL_HUAWEI
        "huawei".equals(CHANNEL_VK, true) -> CHANNEL_VK
        else -> CHANNEL_GOOGLE
    }

    const val CHANNEL_GOOGLE = "google"
    const val CHANNEL_HUAWEI = "huawei"
    const val CHANNEL_VK = "rustore"

    fun registerCoreManager(channelName: String, coreManager: ChannelCoreManager) {
        channelCoreManagerPool[channelName] = coreManager
    }

    fun getChannelManager(channelName: String): ChannelCoreManager? {
        return channelCoreManagerPool[channelName]
    }

    fun getCurrentChannelProvider(): ChannelCoreManager? = getChannelManager(BasicConfig.INSTANCE.getChannel())

    fun isHuawei(): Boolean = BasicConfig.INSTANCE.getChannel() == CHANNEL_HUAWEI

    fun isVK(): Boolean = BasicConfig.INSTANCE.getChannel() == CHANNEL_VK
}

/*
 * Asks GiftHelper to make sure the lucky bell MP4 is cached.
 */
package com.jaldavia.service.impl.gift

import com.jaldavia.service.api.gift.GiftHelper

/**
 * 预加载幸运铃铛礼物动画文件
 */
class GiftManagerPreload {

    fun preloadLuckyBell() {
        GiftHelper.ensureMp4Cached("gift_lucky_bell.mp4")
    }
}

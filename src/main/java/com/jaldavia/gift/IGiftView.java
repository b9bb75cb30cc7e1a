/*
 * Callbacks the gift presenter uses to drive the gift display. They cover batches of gift
 * animations, single big or magic gifts, lucky banners, effects given by URL and type, and
 * clearing one type of animation.
 */
package com.jaldavia.gift;

import com.base.core.gift.GiftMessage;
import com.jaldavia.service.api.gift.bean.GiftLuckyBanner;

import java.util.List;

public interface IGiftView {

    void showGifts(List<GiftMessage> messages, boolean isRepeat);
    void showBigGift(GiftMessage message);

    void showLuckyBanner(List<GiftLuckyBanner> onGiftLuckyBannerRoute);

    void showGiftMagic(GiftMessage onShowGiftMagicView);

    void showGiftEffect(String url,int type);

    void cleanAnim(int type);
}

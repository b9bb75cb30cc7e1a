package com.jaldavia.mobile.gift.api;

import com.base.core.BaseAction;
import com.base.core.EffectInfo;

import java.util.List;

/**
 * Gift ids are Strings here, unlike the int defaultGiftId in GiftOptions, so callers must convert
 * between the two forms.
 */
public interface IGiftModuleView {

    /**
     * 礼物动画播放和结束
     * @param allowDouble 是否要提供双人礼物功能
     */
    public void showGiftEffects (String gameId, boolean allowDouble, List<EffectInfo> effectInfos);

    /**
     * 显示聊天礼物
     */
    public void showGiftAction (String gameId, int position, BaseAction baseAction);

    /**
     * 显示文档文本
     */
    public void showGiftMessage (String text);

    /**
     * 设置选中的礼物是否可以点击
     */
    public void setGiftEnabled(String giftId, boolean enable);

    /**
     * 更新礼物数量
     */
    public void updateGiftCount(String giftId, int count);

    /**
     * 隐藏礼物面板
     */
    public void hideGiftPanel();

    /**
     * 显示礼物播报
     * @param showInBottom 是否在底部显示
     */
    void showGiftBroadcast(String fromPlayerName, String playerAvatarUrl, String giftName, String giftUrl, boolean showInBottom);

    /**
     * 播放座驾特效
     * @param isMp4 the url is an MP4 effect rather than an SVGA one
     */
    void playCarEffect(String effectUrl, boolean isMp4);
}

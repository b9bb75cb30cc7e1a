/*
 * The callback contract a gift dialog's logic uses to drive its screen. It covers loading,
 * refresh, content, empty, retry and network-error states, along with balance, user, guide, couple
 * banner, active tabs, countdown, upgrade info and selection updates. Only the method signatures
 * are declared here.
 */
package com.jaldavia.gift.dialog;

import com.base.core.user.bean.UserInfo;
import com.jaldavia.service.api.couple.CoupleGiftBoardBannerInfo;
import com.jaldavia.service.api.gift.bean.GiftActiveTab;
import com.jaldavia.service.api.gift.bean.GiftUpgradeInfo;
import com.jaldavia.service.api.home.bean.GuideUserInfo;

import java.util.List;

public interface IGiftDialogView {
    void showRetry();

    void setLoading(boolean loading);

    void setRefreshing(boolean refreshing);

    void showContent();

    void showEmpty();

    void hideDialog();

    void showToast(String tips);

    void showUserInfo2(UserInfo userInfo);

    void showGuide(GuideUserInfo userInfo);

    void showBalance(long balance);

    void showProgress();

    void hideProgress();

    void showTimestamp(long timestamp);

    void showCoupleBanner(CoupleGiftBoardBannerInfo info);

    /**
     * currentIndex is the tab to mark as current within list.
     */
    void showActiveTabs(int currentIndex, List<GiftActiveTab> list);

    /**
     * countdown is the remaining time to show for the item at position.
     */
    void showCountdown(int position, long countdown);

    void showUpgradeInfo(GiftUpgradeInfo info);
    
    /**
     * 选中指定position的item
     * @param newSelectedPosition 新选中的位置
     * @param oldSelectedPosition 之前选中的位置
     */
    void showSelectedItem(int newSelectedPosition, int oldSelectedPosition);

    void showNetworkError();
}

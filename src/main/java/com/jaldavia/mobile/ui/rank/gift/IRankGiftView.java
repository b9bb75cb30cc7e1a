/*
 * Callbacks through which the gift-ranking presenter delivers a loaded list or an error message.
 */
package com.jaldavia.mobile.ui.rank.gift;

import com.jaldavia.service.api.user.bean.RankGiftBean;

import java.util.List;

public interface IRankGiftView {

    void showError(String msg);

    void showGiftRank(List<RankGiftBean> rankGifts);
}

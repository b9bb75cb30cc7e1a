/*
 * Callback through which rank data reaches the dialog that shows it.
 */
package com.jaldavia.prize.wish.rank;

import com.jaldavia.service.api.prize.bean.WishRank;

public interface IRankView {

    void showRank(WishRank rank);
}

/*
 * Callbacks that a view implements to receive a one-gift ranking or an error message.
 */
package com.jaldavia.mobile.ui.rank.gift.one;

import com.jaldavia.service.api.user.bean.OneGiftBean;

public interface IOneGiftView {

    void showOneGift(OneGiftBean oneGiftBean);

    void showError(String msg);
}

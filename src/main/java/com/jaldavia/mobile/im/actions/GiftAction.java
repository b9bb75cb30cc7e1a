/*
 * A chat panel action with a gift icon and label. A click posts an event to show the gift view for
 * the current account, with the account id converted to a long.
 */
package com.jaldavia.mobile.im.actions;

import com.jaldavia.app.R;
import com.base.core.common.CommonEvent;
import com.dalvenix.core.CoreUtils;
import com.pelridor.xchat_framework.common.BaseAction;
import com.pelridor.xchat_framework.util.util.JavaUtil;

/**
 * 送礼按钮
 */
public class GiftAction extends BaseAction {

    public GiftAction() {
        super(R.drawable.D, R.string.Y1);
    }

    @Override
    public void onClick() {
        CoreUtils.send(new CommonEvent.OnShowBaseGiftView(JavaUtil.toLong(getAccount()), 1));
    }

}

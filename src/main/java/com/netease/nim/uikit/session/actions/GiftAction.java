/*
 * Chat-session gift action built with the gift icon and label; a click posts an OnShowBaseGiftView
 * event carrying the session account as a long and the value 1.
 */
package com.netease.nim.uikit.session.actions;

import com.base.core.common.CommonEvent;
import com.jaldavia.app.R;
import com.dalvenix.core.CoreUtils;
import com.pelridor.xchat_framework.common.BaseAction;
import com.pelridor.xchat_framework.util.util.JavaUtil;

/**
 * 礼物
 */

public class GiftAction extends BaseAction {

    public GiftAction() {
        super(R.drawable.ic_session_gift, R.string.session_gift);
    }

    @Override
    public void onClick() {
        CoreUtils.send(new CommonEvent.OnShowBaseGiftView(JavaUtil.toLong(getAccount()), 1));
    }
}

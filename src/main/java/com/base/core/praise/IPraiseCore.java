package com.base.core.praise;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

public interface IPraiseCore extends IBaseCore {

    /**
     * 点赞
     *
     * @param loveUid  喜欢的Uid
     * @param personNickName 对方昵称
     */
    void praise(long loveUid, String personNickName);

    /**
     * Cancels a like; showNotice comes back through onCanceledPraise.
     */
    void cancelPraise(long loveUid, boolean showNotice);
}

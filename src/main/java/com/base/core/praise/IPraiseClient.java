/*
 * Callback contract for praise results; each METHOD_ constant spells the name of a method below,
 * so the praise core can notify clients by that string.
 */
package com.base.core.praise;

import com.pelridor.xchat_framework.coremanager.ICoreClient;

public interface IPraiseClient extends ICoreClient {

    String METHOD_ON_PRAISE = "onPraise";
    String METHOD_ON_PRAISE_FAITH = "onPraiseFaith";
    String METHOD_ON_CANCELED_PRAISE = "onCanceledPraise";
    String METHOD_ON_CANCELED_PRAISE_FAITH = "onCanceledPraiseFaith";

    /**
     * 点赞成功
     *
     * @param loveUid 喜欢的Uid
     */
    void onPraise(long loveUid);

    /**
     * 点赞失败
     *
     * @param message 错误信息
     */
    void onPraiseFaith(String message);


    /**
     * callBack receives the showNotice flag that was passed to cancelPraise.
     */
    void onCanceledPraise(long cancelUid, boolean callBack);

    void onCanceledPraiseFaith(String message);
}

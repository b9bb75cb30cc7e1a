/*
 * Contract for a pay core that caches the current wallet and VIP info, refreshes them from the
 * server on request, and adjusts the cached gold and M-coin balances locally.
 */
package com.base.core.pay;

import com.base.core.pay.bean.UserSvipInfo;
import com.base.core.pay.bean.WalletInfo;
import com.pelridor.xchat_framework.coremanager.IBaseCore;

public interface IPayCore extends IBaseCore{

    void setCurrentWalletInfo(WalletInfo walletInfo);
    WalletInfo getCurrentWalletInfo();
    /**
     * 查询钱包
     */
    void queryWalletInfo(long uid);
    /**
     * 增加金币
     */
    void addGold(long gold);

    /***
     * 减少金币
     */
    void minusGold(long gold);
    UserSvipInfo getCurrentUserSvipInfo();
    /**
     * 获取用户VIP信息
     */
    void getUserSVipInfo();
    /**
     * 减少M币
     */
    void minusMCoin(long mCoin);
}

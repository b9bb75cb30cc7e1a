/*
 * Callbacks for wallet queries and changes: success passes the WalletInfo, failure passes the
 * error text.
 */
package com.base.core.pay;

import com.base.core.pay.bean.WalletInfo;
import com.pelridor.xchat_framework.coremanager.ICoreClient;

/**
 * Listener of IPayCore's wallet updates.
 */
public interface IPayCoreClient extends ICoreClient {
    void onWalletInfoUpdate(WalletInfo walletInfo);

    void onGetWalletInfo(WalletInfo walletInfo);

    void onGetWalletInfoFail(String error);
}

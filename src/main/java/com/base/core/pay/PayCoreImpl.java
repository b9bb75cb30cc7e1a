/*
 * Holds the in-memory wallet and VIP info, refreshing them from server POSTs or from custom
 * notifications and adjusting gold and M-coin balances locally. Each wallet change is announced
 * twice: through notifyClients to IPayCoreClient listeners and as a PayEvent.OnGetWalletSuccess
 * through CoreUtils.send. The constructor registers the instance with CoreManager so that
 * onReceivedCustomNotification gets INotificationCoreClient events. Both cached fields start null,
 * and the getters return them as they stand without issuing a request.
 */
package com.base.core.pay;

import com.alibaba.fastjson.JSONObject;
import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.base.core.im.notification.INotificationCoreClient;
import com.base.core.pay.bean.UserSvipInfo;
import com.base.core.pay.bean.WalletInfo;
import com.dalvenix.core.CoreUtils;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;
import com.pelridor.xchat_framework.coremanager.CoreEvent;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.Map;

public class PayCoreImpl extends AbstractBaseCore implements IPayCore {
    public static final String TAG = "PayCoreImpl";
    /**
     * Null until a query, a notification or setCurrentWalletInfo supplies a wallet; while it is
     * null, addGold, minusGold and minusMCoin do nothing.
     */
    private WalletInfo walletInfo;
    private UserSvipInfo userSvipInfo;

    public PayCoreImpl() {
        CoreManager.addClient(this);
    }

    @CoreEvent(coreClientClass = INotificationCoreClient.class)
    public void onReceivedCustomNotification(JSONObject jsonObject) {
        // fastjson's getIntValue gives 0 for a missing key, so a message without both first and
        // second fails the positive check and is ignored.
        int messageFirstLevelType = jsonObject.getIntValue("first");
        int messageSecondaryLevel = jsonObject.getIntValue("second");
        if (messageFirstLevelType > 0 && messageSecondaryLevel > 0) {
            switch (messageFirstLevelType) {
                // wallet update notification
                case 5:
                    // A new WalletInfo is built from the data object; when a wallet is already
                    // cached, only its noble points are copied over, and any other field not set
                    // here stays as a fresh WalletInfo has it.
                    JSONObject object = (JSONObject) jsonObject.get("data");
                    WalletInfo tempWalletInfo = new WalletInfo();
                    tempWalletInfo.setUid(object.getLong("uid"));
                    tempWalletInfo.setDepositNum(object.getIntValue("depositNum"));
                    tempWalletInfo.setDiamondNum(object.getLongValue("diamondNum"));
                    tempWalletInfo.setGoldNum(object.getIntValue("goldNum"));
                    if (walletInfo != null) {
                        tempWalletInfo.setNoblePoints(walletInfo.getNoblePoints());
                    }
                    // The cached reference is replaced, not updated in place, so code that kept
                    // the old WalletInfo object does not see these values.
                    walletInfo = tempWalletInfo;
                    notifyClients(IPayCoreClient.class, "onWalletInfoUpdate", walletInfo);
                    CoreUtils.send(new PayEvent.OnGetWalletSuccess());
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void setCurrentWalletInfo(WalletInfo walletInfo) {
        // The argument is stored as given; passing null clears the cache and still notifies
        // listeners with null.
        this.walletInfo = walletInfo;
        notifyClients(IPayCoreClient.class, "onWalletInfoUpdate", walletInfo);
        CoreUtils.send(new PayEvent.OnGetWalletSuccess());
    }

    @Override
    public WalletInfo getCurrentWalletInfo() {
        return walletInfo;
    }

    @Override
    public void queryWalletInfo(long uid) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        RetrofitManager.getInstance().post(UriProvider.getWalletInfos(), params,
                new RetrofitManager.MyCallBack<ServiceResult<WalletInfo>>() {
                    @Override
                    public void onError(Exception e) {
                        // Failures reach listeners as onGetWalletInfoFail with a message string,
                        // which here comes from the exception and may be null.
                        notifyClients(IPayCoreClient.class, "onGetWalletInfoFail", e.getMessage());
                    }

                    @Override
                    public void onResponse(ServiceResult<WalletInfo> response) {
                        // A null response fires no callback and leaves the cached wallet
                        // unchanged.
                        if (null != response) {
                            if (response.isSuccess()) {
                                walletInfo = response.getData();
                                // A successful query notifies onGetWalletInfo, not
                                // onWalletInfoUpdate, so listeners that want every wallet change
                                // must handle both.
                                notifyClients(IPayCoreClient.class, "onGetWalletInfo",
                                        response.getData());
                                CoreUtils.send(new PayEvent.OnGetWalletSuccess());
                            } else {
                                notifyClients(IPayCoreClient.class, "onGetWalletInfoFail", response.getMessage());
                            }
                        }
                    }
                });
    }

    @Override
    public void addGold(long gold) {
        if (null != walletInfo) {
            long tempGoldNum = walletInfo.getGoldNum();
            // No upper bound is applied: a balance of 100 plus a gold value of 50 becomes 150.
            walletInfo.setGoldNum(tempGoldNum + gold);
            notifyClients(IPayCoreClient.class, "onWalletInfoUpdate", walletInfo);
            CoreUtils.send(new PayEvent.OnGetWalletSuccess());
        }
    }

    @Override
    public void minusGold(long gold) {
        if (null != walletInfo) {
            long tempGoldNum = walletInfo.getGoldNum();
            // The balance changes only when it is positive and covers the amount: a balance of 30
            // with a gold value of 50 stays 30 and sends no notification.
            if (tempGoldNum > 0) {
                if (tempGoldNum >= gold) {
                    walletInfo.setGoldNum(tempGoldNum - gold);
                    notifyClients(IPayCoreClient.class, "onWalletInfoUpdate", walletInfo);
                    CoreUtils.send(new PayEvent.OnGetWalletSuccess());
                }
            }
        }
    }

    @Override
    public void minusMCoin(long mCoin) {
        if (walletInfo != null) {
            long mCoinNum = walletInfo.getMcoinNum();
            if (mCoinNum > 0) {
                // Same rule as minusGold, applied to the M-coin count: a count of 10 minus 4
                // becomes 6, while 10 minus 12 stays 10.
                if (mCoinNum >= mCoin) {
                    walletInfo.setMcoinNum(mCoinNum - mCoin);
                    notifyClients(IPayCoreClient.class, "onWalletInfoUpdate", walletInfo);
                    CoreUtils.send(new PayEvent.OnGetWalletSuccess());
                }
            }
        }
    }

    @Override
    public UserSvipInfo getCurrentUserSvipInfo() {
        return userSvipInfo;
    }

    @Override
    public void getUserSVipInfo() {
        Map<String, String> params = ParamUtil.getDefaultParam();
        // Only a non-null successful response updates userSvipInfo and posts OnGetUserSVipSuccess;
        // an error or a failed response keeps the cached value and sends nothing.
        RetrofitManager.getInstance().post(UriProvider.getUserSVipInfo(), params,
                new RetrofitManager.MyCallBack<ServiceResult<UserSvipInfo>>() {
                    @Override
                    public void onError(Exception e) {

                    }

                    @Override
                    public void onResponse(ServiceResult<UserSvipInfo> response) {
                        if (null != response) {
                            if (response.isSuccess()) {
                                userSvipInfo = response.getData();
                                CoreUtils.send(new PayEvent.OnGetUserSVipSuccess());
                            }
                        }
                    }
                });
    }
}

/*
 * Wraps the user's money-related server calls: listing cash-out and charge products, creating and
 * consuming purchase orders, withdrawing, exchanging diamonds, saving and deleting bank details,
 * querying and claiming awards, and refreshing the wallet. Each public method starts from
 * ParamUtil's default parameter map, adds its own fields and hands a MyCallBack to
 * RetrofitManager. Every method returns void, so whatever reaches callers is broadcast through
 * CoreUtils.send as UserEvent or BellsCommonEvent objects, and callers must subscribe to those
 * events. Some calls chain into others: saving or deleting a bank entry re-reads the bank list,
 * and consuming a product refreshes the wallet. The only mutable state is the cached first-charge
 * data and the per-instance click limiter.
 */
package com.jaldavia.service.impl.user.charge;

import com.base.core.NewUrl;
import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.base.core.pay.IPayCore;
import com.base.core.pay.bean.WalletInfo;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.ServiceConstant;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.ChargeDefaultAction;
import com.jaldavia.service.api.app.log.ChargeDefaultErrorAction;
import com.jaldavia.service.api.app.metrics.EventHelper;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.api.user.UserUriProvider;
import com.jaldavia.service.api.user.bean.CashInfo;
import com.jaldavia.service.api.user.bean.ChargeProduct;
import com.jaldavia.service.api.user.bean.ExchangeAwardPrize;
import com.jaldavia.service.api.user.bean.FirstChargeBean;
import com.jaldavia.service.api.user.bean.GooglePayParams;
import com.jaldavia.service.api.user.bean.UserExchangeAwardRsp;
import com.jaldavia.service.api.user.bean.wallet.BankInfo;
import com.jaldavia.service.api.user.bean.wallet.ExchangeBean;
import com.jaldavia.service.api.user.bean.wallet.ExchangeDiamond;
import com.jaldavia.service.api.user.charge.IChargeMgr;
import com.jaldavia.service.impl.user.UserProfile;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Json;
import com.dalvenix.core.util.JsonParserUtil;
import com.dalvenix.core.util.LimitClickUtils;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager.MyCallBack;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;
import java.util.Map;

public class ChargeMgr implements IChargeMgr {

    private static final String TAG = "ChargeMgr";

    /**
     * Written only by showFirstCharge, and only when a successful response carries data. A later
     * response without data leaves the earlier value in place.
     */
    private FirstChargeBean firstCharge = null;
    /**
     * The limiter belongs to this instance, so the 2-second window in createOrder is not shared
     * with other ChargeMgr objects.
     */
    private LimitClickUtils clickLimiter = new LimitClickUtils();

    /**
     * The profile argument is neither stored nor read, so construction does no work and issues no
     * request.
     */
    public ChargeMgr(UserProfile profile) {

    }

    @Override
    public void queryCashList() {
        // No extra fields are added, so the request carries only the defaults.
        Map<String, String> params = ParamUtil.getDefaultParam();
        MyCallBack<ServiceResult<List<CashInfo>>> myCallBack = new MyCallBack<ServiceResult<List<CashInfo>>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "queryBankCard onError: ", e);
            }

            @Override
            public void onResponse(ServiceResult<List<CashInfo>> response) {
                // On success the list goes out exactly as delivered, possibly null. Server
                // failures and network errors are only logged, so listeners receive no failure
                // event from this method.
                if (response.isSuccess()) {
                    CoreUtils.send(new UserEvent.OnGetCashListSuccess(response.getData()));
                } else {
                    L.warn(TAG, "queryBankCard response: " + response.getErrorMessage());
                }
            }
        };

        RetrofitManager.getInstance().get(UriProvider.getCashProducts(), params, myCallBack);
    }

    @Override
    public void queryProduct() {
        Map<String, String> params = ParamUtil.getDefaultParam();
        MyCallBack<ServiceResult<List<ChargeProduct>>> myCallBack = new MyCallBack<ServiceResult<List<ChargeProduct>>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "queryProductList onError: ", e);

                // A network error is reported to the remote error log with the exception message
                // and the request URL. A generic hint from ServiceConstant is then sent so a
                // waiting screen still gets an answer.
                SC.get(IAppSvr.class).getLogCtrl().reportError(
                        "errorMsg:" + e.getMessage() + " url:" + UserUriProvider.getChargeItemsUrl(),
                        "class:ChargeMgr,fun:queryProductList num:346");

                CoreUtils.send(new UserEvent.OnCreateProductFailed(ServiceConstant.getHint()));
            }

            @Override
            public void onResponse(ServiceResult<List<ChargeProduct>> response) {
                L.info(TAG, "queryProductList onResponse: " + response.isSuccess());
                if (response.isSuccess()) {
                    CoreUtils.send(new UserEvent.OnGetProductSuccess(response.getData()));
                } else {
                    L.warn(TAG, "queryProductList response: " + response.getErrorMessage());
                    // A server-side failure passes on the server's own message, while onError
                    // sends the generic hint. Both use OnCreateProductFailed, which createOrder
                    // and consumeProduct also send, so listeners cannot tell from the event type
                    // alone which call failed.
                    CoreUtils.send(new UserEvent.OnCreateProductFailed(response.getErrorMessage()));
                }
            }
        };

        RetrofitManager.getInstance().get(UserUriProvider.getChargeItemsUrl(), params, myCallBack);
    }

    /**
     * Asks the server to refresh the balance. The outcome, good or bad, is only logged and no
     * event is sent. Use refreshWalletInfo to get the new wallet to listeners.
     */
    @Override
    public void onChargeSuccess() {
        Map<String, String> params = ParamUtil.getDefaultParam();

        // The callback uses the raw ServiceResult type, so no payload is parsed. onResponse logs
        // the code and message for any non-null response without checking isSuccess.
        RetrofitManager.getInstance().post(NewUrl.getChargeRefreshUrl(), params, new MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                L.warn(TAG, "refreshGold error: " + e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response != null) {
                    L.info(TAG, "refreshGold failed: " + response.getCode() + " ,msg: " + response.getMessage());
                }
            }
        });
    }


    @Override
    public void withdraw(int pid) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        // The product id is sent as its decimal string, so 12 becomes "12" in the query of this
        // GET request.
        params.put("pid", pid + "");
        MyCallBack<ServiceResult<CashInfo>> myCallBack = new MyCallBack<ServiceResult<CashInfo>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "queryBankCard onError: ", e);
                SC.get(IAppSvr.class).getLogCtrl().reportError(
                        "errorMsg:" + e.getMessage() + " url:" + UriProvider.withDrawCash(),
                        "class:ChargeMgr,fun:withdrawalCash num:242");
                // The remote report is sent before the failure event. Listeners get the generic
                // hint, not the exception text.
                CoreUtils.send(new UserEvent.OnWithdrawalFailed(ServiceConstant.getHint()));
            }

            @Override
            public void onResponse(ServiceResult<CashInfo> response) {
                // A success event carries the returned CashInfo, and a server failure carries the
                // server message. Both callback paths send an event, so a caller waiting on a
                // withdrawal hears back either way.
                if (response.isSuccess()) {
                    CoreUtils.send(new UserEvent.OnWithdrawalSuccess(response.getData()));
                } else {
                    L.warn(TAG, "queryBankCard response: " + response.getErrorMessage());
                    CoreUtils.send(new UserEvent.OnWithdrawalFailed(response.getErrorMessage()));
                }
            }
        };

        RetrofitManager.getInstance().get(UriProvider.withDrawCash(), params, myCallBack);
    }

    @Override
    public void deleteBankInfo(long bankId) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        // The id is sent as a decimal string, for example 3051 becomes "3051".
        params.put("bankId", bankId + "");
        MyCallBack<ServiceResult> myCallBack = new MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "queryBankCard onError: ", e);
            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response.isSuccess()) {
                    // Success sends no event of its own. queryBankList runs instead, and listeners
                    // learn of the deletion through a fresh OnGetBankInfoSuccess list. Failures
                    // are only logged.
                    queryBankList();
                } else {
                    L.warn(TAG, "queryBankCard response: " + response.getErrorMessage());
                }
            }
        };

        RetrofitManager.getInstance().get(UriProvider.requestDeleteChaoCharge(), params, myCallBack);
    }

    @Override
    public void queryUserExchangeAwardInfo() {
        L.info(TAG, "start queryUserExchangeAwardInfo");

        Map<String, String> params = ParamUtil.getDefaultParam();

        RetrofitManager.getInstance().post(NewUrl.getUserExchangeAwardInfo(), params, new MyCallBack<ServiceResult<UserExchangeAwardRsp>>() {

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                L.warn(TAG, "queryUserExchangeAwardInfo error: " + e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<UserExchangeAwardRsp> response) {
                // A null response is dropped silently. Only a successful one sends an event, with
                // the flag set to true. A server failure is only logged and network errors only
                // print and log, so listeners hear nothing on failure.
                if (response != null) {
                    if (response.isSuccess()) {
                        CoreUtils.send(new UserEvent.OnGetUserExchangeAwardInfoSucEvent(true, response.getData()));
                    } else {
                        L.warn(TAG, "queryUserExchangeAwardInfo failed: " + response.getCode() + " ,msg: " + response.getMessage());
                    }
                }
            }
        });
    }

    @Override
    public void consumeProduct(String token, String orderNo, String productId, String reason) {
        L.info(TAG, "consumeProduct");

        Map<String, String> params = ParamUtil.getDefaultParam();
        // The parameter names differ from the argument names: token is sent under "accessToken"
        // and reason under "token", so callers must pass the arguments in this order.
        params.put("accessToken", token);
        params.put("orderNo", orderNo);
        params.put("productId", productId);
        params.put("token", reason);
        // The package name is a fixed literal and does not come from the running application.
        params.put("packageName", "com.dallenex.mobile");
        MyCallBack<ServiceResult> myCallBack = new MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "consumeProduct onError: ", e);
                SC.get(IAppSvr.class).getLogCtrl().reportError(
                        "errorMsg:" + e.getMessage() + " url:" + UriProvider.consumeProductUrl(),
                        "class:ChargeMgr,fun:consumeProduct num:318");
                // Like queryProduct, both failure paths send OnCreateProductFailed. A network
                // error carries the generic hint and a server failure carries the server message.
                CoreUtils.send(new UserEvent.OnCreateProductFailed(ServiceConstant.getHint()));
            }

            @Override
            public void onResponse(ServiceResult response) {
                L.info(TAG, "consumeProduct onResponse: " + response.isSuccess());

                if (response.isSuccess()) {

                    // The wallet refresh runs on its own asynchronous request, so its
                    // OnGetWalletInfo or CommonMessage arrives independently of
                    // OnConsumeProductSuccess, with no ordering between them.
                    refreshWalletInfo();
                    CoreUtils.send(new UserEvent.OnConsumeProductSuccess());
                } else {
                    L.warn(TAG, "consumeProduct response: " + response.getErrorMessage());
                    CoreUtils.send(new UserEvent.OnCreateProductFailed(response.getErrorMessage()));
                }
            }
        };

        RetrofitManager.getInstance().get(UriProvider.consumeProductUrl(), params, myCallBack);
    }

    @Override
    public void createOrder(final String chargeType, final String actualPrice) {
        // ignore repeated requests within 2 seconds
        if (clickLimiter.isLimited(TAG, 2000)) {
            // A suppressed call returns without any request or event. A caller that shows progress
            // before calling must not wait for a reply. The limiter key is TAG, so every
            // createOrder on this instance shares one window whatever chargeType is passed.
            return;
        }
        Map<String, String> params = ParamUtil.getDefaultParam();
        // chargeType is sent as the product id "pid". The same value is logged in the error
        // analytics events below.
        params.put("pid", chargeType);

        RetrofitManager.getInstance().get(UriProvider.getGoogleOrderUrl(), params,
                new MyCallBack<ServiceResult<GooglePayParams>>() {

                    @Override
                    public void onError(Exception e) {
                        L.error(TAG, "requestHuiJuPay onError: ", e);
                        // A network failure takes its message from ServiceConstant.getTitle(),
                        // whereas the other methods use getHint().
                        CoreUtils.send(new UserEvent.OnCreateProductFailed(ServiceConstant.getTitle()));
                        // An analytics event "100012" is logged with a ChargeDefaultErrorAction
                        // built from "16", the requested chargeType and -3. The server-failure
                        // branch below fills that last slot with response.getCode().
                        SC.get(IAppSvr.class).getLogCtrl().logEvents(
                                "100012", JsonParserUtil.toJson(
                                        new ChargeDefaultErrorAction(
                                                "16",
                                                chargeType, -3)
                                ));
                    }

                    @Override
                    public void onResponse(ServiceResult<GooglePayParams> response) {
                        if (response.isSuccess()) {
                            L.info(TAG, "requestHuiJuPay: onResponse ");
                            // The caller's actualPrice is written into the returned order object
                            // before anything reads it. Both the analytics record and the
                            // OnCreateOrderSuccess listeners therefore see the caller's price,
                            // whatever price field the server filled.
                            response.getData().setProductPrice(actualPrice);
                            // On success the analytics event uses ChargeDefaultAction with "2" and
                            // the product id and order number from the server. This differs from
                            // the error action, which carries the requested chargeType.
                            SC.get(IAppSvr.class).getLogCtrl().logEvents(
                                    "100012", JsonParserUtil.toJson(
                                            new ChargeDefaultAction(
                                                    "2",
                                                    response.getData().getProductId(),
                                                    response.getData().getOrderNo())
                                    ));
                            CoreUtils.send(new UserEvent.OnCreateOrderSuccess(response.getData()));
                        } else {
                            SC.get(IAppSvr.class).getLogCtrl().logEvents(
                                    "100012", JsonParserUtil.toJson(
                                            new ChargeDefaultErrorAction(
                                                    "16",
                                                    chargeType, response.getCode())
                                    ));
                            CoreUtils.send(new UserEvent.OnCreateProductFailed(response.getErrorMessage()));
                        }
                    }
                });
    }


    @Override
    public void saveBankInfo(BankInfo bankInfo) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        // Every bank field is copied as-is from the BankInfo getters. The request is sent as a
        // GET, so all of these values travel as query parameters.
        params.put("bankAccountName", bankInfo.getBankAccountName());
        params.put("bankAccountNumber", bankInfo.getBankAccountNumber());
        params.put("bankName", bankInfo.getBankName());
        params.put("city", bankInfo.getCity());
        params.put("firstName", bankInfo.getFirstName());
        params.put("lastName", bankInfo.getLastName());
        params.put("postCode", bankInfo.getPostCode());
        params.put("state", bankInfo.getState());
        // The id is added only when it is positive. An entry with id 0 or below is sent with no
        // bankId at all, while id 7 is sent as "7".
        if (bankInfo.getId() > 0) {
            params.put("bankId", bankInfo.getId() + "");
        }
        params.put("streetAddress", bankInfo.getStreetAddress());
        params.put("swiftCode", bankInfo.getSwiftCode());
        params.put("ifscCode", bankInfo.getIfscCode());
        params.put("telephoneNumber", bankInfo.getTelephoneNumber());
        MyCallBack<ServiceResult<Json>> myCallBack = new MyCallBack<ServiceResult<Json>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "queryBankCard onError: ", e);
                SC.get(IAppSvr.class).getLogCtrl().reportError(
                        "errorMsg:" + e.getMessage() + " url:" + UriProvider.getBindBankCardUrl(),
                        "class:ChargeMgr,fun:saveBankCardInfo num:284");
                CoreUtils.send(new UserEvent.OnSaveBankFailed(ServiceConstant.getHint()));
            }

            @Override
            public void onResponse(ServiceResult<Json> response) {
                if (response.isSuccess()) {
                    L.debug(TAG, "onResponse = " + String.valueOf(response.getData()));
                    // Success sends two events in order: OnSaveBankSuccess at once, then, after
                    // queryBankList's own request completes, an OnGetBankInfoSuccess with the
                    // updated list.
                    CoreUtils.send(new UserEvent.OnSaveBankSuccess());
                    queryBankList();
                } else {
                    L.warn(TAG, "queryBankCard response: " + response.getErrorMessage());
                    CoreUtils.send(new UserEvent.OnSaveBankFailed(response.getErrorMessage()));
                }
            }
        };

        RetrofitManager.getInstance().get(UriProvider.getBindBankCardUrl(), params, myCallBack);
    }

    @Override
    public void exchangeGold(int diamondNum) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        // The diamond count is sent under the key "pid", for example 500 becomes pid "500".
        params.put("pid", diamondNum + "");
        MyCallBack<ServiceResult<ExchangeDiamond>> myCallBack = new MyCallBack<ServiceResult<ExchangeDiamond>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "exchangeGold onError: ", e);
                SC.get(IAppSvr.class).getLogCtrl().reportError(
                        "errorMsg:" + e.getMessage() + " url:" + UriProvider.getExchangeBeansUrl(),
                        "class:ChargeMgr,fun:exchangeGold num:145");
                CoreUtils.send(new UserEvent.OnExchangeGoldFailed(ServiceConstant.getHint()));
            }

            @Override
            public void onResponse(ServiceResult<ExchangeDiamond> response) {
                L.debug(TAG, "exchangeGold response: " + String.valueOf(response.getData()));
                if (response.isSuccess()) {
                    // A success with no data counts as a failure. It is reported to the remote log
                    // with the server's message and listeners get the generic hint. Only real data
                    // triggers the EventHelper exchange metric, and then the success event
                    // carrying diamondNum as a string.
                    if (response.getData() != null) {
                        EventHelper.INSTANCE.logExchange();
                        CoreUtils.send(new UserEvent.OnExchangeGoldSuccess(response.getData().getDiamondNum() + ""));
                    } else {
                        SC.get(IAppSvr.class).getLogCtrl().reportError(
                                "errorMsg:" + response.getErrorMessage() + " url:" + UriProvider.getExchangeBeansUrl(),
                                "class:ChargeMgr,fun:exchangeGold num:160");
                        CoreUtils.send(new UserEvent.OnExchangeGoldFailed(ServiceConstant.getHint()));
                    }
                } else {
                    // A server failure sends the server message straight to listeners, with no
                    // remote report, unlike the null-data and network-error paths.
                    CoreUtils.send(new UserEvent.OnExchangeGoldFailed(response.getErrorMessage()));
                }
            }
        };

        RetrofitManager.getInstance().get(UriProvider.getExchangeBeansUrl(), params, myCallBack);
    }

    @Override
    public void queryBankList() {
        Map<String, String> params = ParamUtil.getDefaultParam();

        MyCallBack<ServiceResult<List<BankInfo>>> myCallBack = new MyCallBack<ServiceResult<List<BankInfo>>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "queryBankCard onError: ", e);
            }

            @Override
            public void onResponse(ServiceResult<List<BankInfo>> response) {
                if (response.isSuccess()) {
                    CoreUtils.send(new UserEvent.OnGetBankInfoSuccess(response.getData()));
                } else {
                    L.warn(TAG, "queryBankCard response: " + response.getErrorMessage());
                }
            }
        };

        // This is the list refresh that saveBankInfo and deleteBankInfo trigger. It sends a POST
        // with default parameters only, and a successful list goes out as delivered.
        RetrofitManager.getInstance().post(UriProvider.requestAliHuiChaoCharge(), params, myCallBack);
    }

    @Override
    public void refreshWalletInfo() {
        L.info(TAG, "refreshWalletInfo");
        Map<String, String> params = ParamUtil.getDefaultParam();

        RetrofitManager.getInstance().post(UriProvider.getWalletInfos(), params, new MyCallBack<ServiceResult<WalletInfo>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "refreshWalletInfo onError: ", e);
                CoreUtils.send(new BellsCommonEvent.CommonMessage(e.getMessage()));
            }

            @Override
            public void onResponse(ServiceResult<WalletInfo> response) {
                // All three conditions are needed before the wallet is used. The wallet is stored
                // in IPayCore before the event is sent, so a listener that reads the current
                // wallet from IPayCore while handling OnGetWalletInfo already sees the new value.
                if (response != null && response.isSuccess() && response.getData() != null) {
                    L.info(TAG, "refreshWalletInfo");
                    CoreManager.getCore(IPayCore.class).setCurrentWalletInfo(response.getData());
                    CoreUtils.send(new UserEvent.OnGetWalletInfo(response.getData()));
                } else if (response != null) {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getErrorMessage()));
                }
            }
        });
    }


    @Override
    public void queryExchangeList() {
        Map<String, String> params = ParamUtil.getDefaultParam();
        MyCallBack<ServiceResult<List<ExchangeBean>>> myCallBack = new MyCallBack<ServiceResult<List<ExchangeBean>>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "requestChargeList onError: ", e);
            }

            @Override
            public void onResponse(ServiceResult<List<ExchangeBean>> response) {
                // Failed responses are dropped without any log or event. Only network errors are
                // logged, so listeners get nothing unless the call succeeds.
                if (response.isSuccess()) {
                    CoreUtils.send(new UserEvent.OnGetExchangeListSuccess(response.getData()));
                }
            }
        };

        RetrofitManager.getInstance().get(UriProvider.getBeansProductsUrl(), params, myCallBack);
    }

    @Override
    public void showFirstCharge() {
        Map<String, String> params = ParamUtil.getDefaultParam();
        MyCallBack<ServiceResult<FirstChargeBean>> myCallBack = new MyCallBack<ServiceResult<FirstChargeBean>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "queryProductList onError: ", e);
            }

            @Override
            public void onResponse(ServiceResult<FirstChargeBean> response) {
                // A success with null data sends no event and keeps the previously cached
                // firstCharge. The field is set before the event, so it always matches the last
                // data that was broadcast.
                if (response.isSuccess()) {
                    if (response.getData() != null) {
                        firstCharge = response.getData();
                        CoreUtils.send(new UserEvent.OnGetFirstChargeSuccess(response.getData()));
                    }
                } else {
                    L.warn(TAG, "queryProductList response: " + response.getErrorMessage());
                }
            }
        };

        RetrofitManager.getInstance().get(UserUriProvider.getFirstChargeUrl(), params, myCallBack);
    }

    @Override
    public void exchangeUserAward() {
        L.info(TAG, "start exchangeAward");

        Map<String, String> params = ParamUtil.getDefaultParam();

        RetrofitManager.getInstance().post(NewUrl.getExchangeUserAwardUrl(), params, new MyCallBack<ServiceResult<List<ExchangeAwardPrize>>>() {

            @Override
            public void onError(Exception e) {
                e.printStackTrace();
                L.warn(TAG, "exchangeAward error: " + e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<List<ExchangeAwardPrize>> response) {
                // A null response or a server failure is only logged. On success the prize list
                // goes out as delivered, possibly null or empty.
                if (response != null) {
                    if (response.isSuccess()) {
                        CoreUtils.send(new UserEvent.OnExchangeUserAwardEvent(response.getData()));
                    } else {
                        L.warn(TAG, "exchangeAward failed: " + response.getCode() + " ,msg: " + response.getMessage());
                    }
                }
            }
        });
    }


    @Override
    public void clear() {
        // Only the cached first-charge data is reset and the click limiter keeps its state. A
        // showFirstCharge request still in flight can set the field again when its response
        // arrives after clear.
        firstCharge = null;
    }
}

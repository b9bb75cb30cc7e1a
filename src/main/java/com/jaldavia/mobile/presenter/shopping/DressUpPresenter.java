/*
 * Drives the dress-up shop. It fetches lists and details, buys, gives and equips items, and buys
 * SVIP gifts, reporting the outcomes to an IDressUpView. Requests go through DressUpModel and
 * SvipModel, except the detail lookup, which posts directly through RetrofitManager. Each callback
 * checks that a view is attached before it uses it. Successful purchases and gifts can also start
 * wallet or SVIP refreshes in the pay core, using the logged-in account from the user service. It
 * also shows a shop dress-up item's detail when one arrives over EventBus.
 */
package com.jaldavia.mobile.presenter.shopping;

import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.base.core.pay.IPayCore;
import com.base.core.user.bean.DressUpBean;
import com.base.core.user.bean.SvipBuyResponse;
import com.base.core.user.bean.SvipGiftBean;
import com.base.core.user.bean.UserInfo;
import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.mobile.model.shopping.DressUpModel;
import com.jaldavia.mobile.model.shopping.SvipModel;
import com.jaldavia.mobile.ui.me.shopping.view.IDressUpView;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.mvp.BasePresenter;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Json;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p> 装扮 控制器 </p>
 *
 */
public class DressUpPresenter extends BasePresenter<IDressUpView> {
    private static final String TAG = "DressUpPresenter";

    /**
     * Built once in the constructor and reused for every list, give, equip and buy request.
     */
    private DressUpModel dressUpModel;
    /**
     * Used only for SVIP gift purchases.
     */
    private SvipModel svipModel;

    /**
     * Both fields start as null, so both checks pass and each model is created here.
     */
    public DressUpPresenter() {
        if (dressUpModel == null) {
            dressUpModel = new DressUpModel();
        }
        if (svipModel == null) {
            svipModel = new SvipModel();
        }
    }

    /**
     * The callback parameter is a raw type, so a callback of any response type can be passed to
     * the shared RetrofitManager post.
     */
    protected void sendRequest(String subURI, Map<String, String> params,
                               RetrofitManager.MyCallBack callBack) {
        RetrofitManager.getInstance().post(subURI, params, callBack);
    }

    /**
     * 购买SVIP礼物
     */
    public void buySVipGift(final SvipGiftBean giftBean) {
        svipModel.buySvipGift(giftBean, new RetrofitManager.MyCallBack<ServiceResult<SvipBuyResponse>>() {
            @Override
            public void onError(Exception e) {
                if (getView() != null && e != null) {
                    getView().showDressUpWarning(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult<SvipBuyResponse> response) {
                if (response != null && response.isSuccess()) {
                    // A payType of 0 refreshes SVIP info. Any other value refreshes the wallet of
                    // the logged-in account.
                    if (giftBean.payType == 0) {
                        CoreManager.i(IPayCore.class).getUserSVipInfo();
                    } else {
                        CoreManager.i(IPayCore.class).queryWalletInfo(SC.get(IUserService.class).getProfile().getAccount().getUid());
                    }
                    if (getView() != null) {
                        // onDressUpEmpty serves as the success signal here, as it does in
                        // giveGift.
                        getView().onDressUpEmpty();
                    }
                } else {
                    // A null response carries no message, so the string resource W is shown
                    // instead.
                    if (getView() != null)
                        getView().showDressUpWarning(response != null ? response.getMessage() : ResUtils.getText(R.string.W));
                }
            }
        });

    }

    public void getDressDetail(long dressId) {

        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("dressId", String.valueOf(dressId));
        sendRequest(UriProvider.getDressDetail(), params, new RetrofitManager.MyCallBack<ServiceResult<SvipGiftBean>>() {
            @Override
            public void onError(Exception e) {
                // Failures are only logged here; the view receives no error.
                L.i(TAG, e);
            }

            @Override
            public void onResponse(ServiceResult<SvipGiftBean> response) {
                // A failed result and a missing view both go to this callback's own onError, which
                // only logs. The view therefore hears only about a success with a view attached.
                if (response != null && getView() != null) {
                    if (response.isSuccess()) {
                        getView().showSvipGift(response.getData());
                    } else {
                        this.onError(new Exception(ResUtils.getText(R.string.W)));
                    }
                } else {
                    this.onError(new Exception(ResUtils.getText(R.string.W)));
                }
            }
        });
    }

    public void getDressUpData(int type) {
        if (dressUpModel != null) {
            dressUpModel.getDressUpList(type, new RetrofitManager.MyCallBack<ServiceResult<List<DressUpBean>>>() {
                @Override
                public void onError(Exception e) {
                    if (getView() != null) {
                        getView().showDressUpTip(e.getMessage());
                    }
                }

                @Override
                public void onResponse(ServiceResult<List<DressUpBean>> response) {
                    if (response != null && response.isSuccess()) {
                        if (getView() != null) {
                            // The list is passed with true as the second argument.
                            getView().showDressUpList(response.getData(), true);
                        }
                    } else {
                        if (getView() != null) {
                            getView().showDressUpTip(response != null ? response.getMessage() : ResUtils.getText(R.string.W));
                        }
                    }
                }
            });
        }
    }

    /**
     * Reads the cached profile of the logged-in account from the user service, without a network
     * request.
     */
    public UserInfo getUserInfo() {
        UserInfo cacheLoginUserInfo = SC.get(IUserService.class).getProfile().getUserInfo();
        return cacheLoginUserInfo;
    }


    public void giveGift(int dressUpId, String uid, String nick, int dressUpDay) {
        if (dressUpModel != null) {
            dressUpModel.giveDressUp(dressUpId, uid, nick, dressUpDay, new RetrofitManager.MyCallBack<ServiceResult>() {
                @Override
                public void onError(Exception e) {
                    if (getView() != null) {
                        getView().showDressUpWarning(e.getMessage());
                    }
                }

                @Override
                public void onResponse(ServiceResult response) {
                    if (response != null && response.isSuccess()) {

                        //获取个人钱包
                        if (SC.get(IUserService.class).getProfile().getUserInfo().getNobleLevel() > 0) {
                            CoreManager.i(IPayCore.class).queryWalletInfo(SC.get(IUserService.class).getProfile().getAccount().getUid());
                        }

                        //2、刷新界面
                        if (getView() != null) {
                            getView().onDressUpEmpty();
                        }
                    } else {
                        if (getView() != null) {
                            // A null response has no code, so only the warning text W is shown.
                            // Otherwise the server message and code go to onDressUpResult.
                            if (response == null) {
                                getView().showDressUpWarning(ResUtils.getText(R.string.W));
                            } else {
                                getView().onDressUpResult(response.getMessage(), response.getCode());
                            }
                        }
                    }
                }
            });
        }
    }

    public void onChangeDressUpState(int dressUpId, int position) {

        if (dressUpModel != null) {
            // The reply arrives as raw Json instead of ServiceResult, so success means the code
            // field equals 200. The true flag and the position go to the model as given.
            dressUpModel.equipDressUp(dressUpId, true, position, new RetrofitManager.MyCallBack<Json>() {
                @Override
                public void onError(Exception e) {
                    if (getView() != null) {
                        getView().showDressUpError(e.getMessage());
                    }
                }

                @Override
                public void onResponse(Json response) {
                    // A null response is dropped without notifying the view.
                    if (response != null) {
                        // On success the user type is queried again, and the view gets back the
                        // same position that was passed in.
                        if (response.getInt("code") == 200) {
                            //1、刷新显示数据
                            SC.get(IUserService.class).getMgr().queryUserType();
                            //2、刷新界面
                            if (getView() != null) {
                                getView().showRemainingCount(position);
                            }
                        } else {
                            if (getView() != null) {
                                getView().showDressUpError(response.optStr("message"));
                            }
                        }
                    }
                }
            });
        }


    }

    /**
     * 购买装扮
     */
    public void onPurseDressUp(final int payType, final int dressUpId, int day, final int position) {
        if (dressUpModel != null) {
            // As with equipping, the reply is raw Json. The code is read once, so a non-200
            // failure can pass it to onDressUpFailure along with the message.
            dressUpModel.buyDressUp(payType, dressUpId, day, position, new RetrofitManager.MyCallBack<Json>() {
                @Override
                public void onError(Exception e) {
                    if (getView() != null) {
                        getView().showDressUpMessage(e.getMessage());
                    }
                }

                @Override
                public void onResponse(Json response) {
                    if (response != null) {
                        int code = response.getInt("code");
                        if (code == 200) {

                            //贵族或VIP用户刷新钱包信息
                            if (SC.get(IUserService.class).getProfile().getUserInfo().getNobleLevel() > 0
                                    || SC.get(IUserService.class).getProfile().getUserInfo().getVipPro() > 0) {
                                // The wallet is refreshed only when the noble level or VIP level
                                // is above zero; other buyers get no refresh.
                                CoreManager.i(IPayCore.class).queryWalletInfo(SC.get(IUserService.class).getProfile().getAccount().getUid());
                            }
                            if (getView() != null) {
                                // The view receives the bought item's id, not its position.
                                getView().showDressUpStatus(dressUpId);
                            }
                        } else {
                            if (getView() != null) {
                                getView().onDressUpFailure(code, response.optStr("message"));
                            }
                        }
                    }
                }
            });
        }
    }

    /**
     * Runs on the main thread, so it can update the view directly. Events arrive only while this
     * presenter is registered with EventBus.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShopDressUpBean(CommonAction.OnShopDressUpBean bean) {
        if (getView() == null) {
            return;
        }
        getView().showDressUpDetail(bean.getDressUpBean());
    }
}

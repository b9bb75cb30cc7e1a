/*
 * Fetches the SVIP perk catalogue through SvipModel and caches it as category groups. It then
 * pushes gift lists, dress details and purchase results to the attached ISvipView. getData() loads
 * the catalogue, buildAllData regroups it into allData, and getData(-1) shows every entry. Later
 * calls to getData(type) filter the cached groups without fetching again. Each network callback
 * checks getView() before it reaches the view, and most failures end up in showSvipError or
 * onSvipFailure.
 */
package com.jaldavia.mobile.presenter.shopping;

import com.base.core.user.bean.SvipBean;
import com.base.core.user.bean.SvipBuyResponse;
import com.base.core.user.bean.SvipGiftBean;
import com.base.core.user.bean.UserInfo;
import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.model.shopping.SvipModel;
import com.jaldavia.mobile.ui.me.shopping.view.ISvipView;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.mvp.BasePresenter;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.ArrayList;
import java.util.List;

public class SvipPresenter extends BasePresenter<ISvipView> {

    /**
     * Category groups from the last successful fetch, one SvipBean per non-null category, each
     * holding its gifts in localData. It is empty until a fetch succeeds, so filtering before then
     * shows an empty list. Each successful fetch replaces its contents.
     */
    private List<SvipBean> allData = new ArrayList<>();

    private SvipModel model;

    public SvipPresenter() {
        model = new SvipModel();
    }

    /**
     * Clears the cache, then appends one group per non-null category in a fixed order: gifts,
     * pretties, specials, roomPwd, headdress, cars and so on down to colorText. getData(-1) lists
     * gifts in this same order. A null category is skipped, but an empty list still adds a group.
     * svipGiftInfo itself must not be null, because it is dereferenced straight away.
     */
    private void buildAllData(SvipBean svipGiftInfo) {
        allData.clear();
        if (svipGiftInfo.gifts != null) {
            SvipBean svipBean = new SvipBean();
            svipBean.localData = svipGiftInfo.gifts;
            svipBean.type = 7;
            allData.add(svipBean);
        }

        if (svipGiftInfo.pretties != null) {
            SvipBean svipBean = new SvipBean();
            svipBean.localData = svipGiftInfo.pretties;
            svipBean.type = 5;
            allData.add(svipBean);
        }

        // Specials are tagged 6 and room passwords 12, and getData(6) returns both of these groups
        // together.
        if (svipGiftInfo.specials != null) {
            SvipBean svipBean = new SvipBean();
            svipBean.localData = svipGiftInfo.specials;
            svipBean.type = 6;
            allData.add(svipBean);
        }

        if (svipGiftInfo.roomPwd != null) {
            SvipBean svipBean = new SvipBean();
            svipBean.localData = svipGiftInfo.roomPwd;
            svipBean.type = 12;
            allData.add(svipBean);
        }

        if (svipGiftInfo.headdress != null) {
            SvipBean svipBean = new SvipBean();
            svipBean.localData = svipGiftInfo.headdress;
            svipBean.type = 0;
            allData.add(svipBean);
        }

        if (svipGiftInfo.cars != null) {
            SvipBean svipBean = new SvipBean();
            svipBean.localData = svipGiftInfo.cars;
            svipBean.type = 1;
            allData.add(svipBean);
        }

        if (svipGiftInfo.bubbles != null) {
            SvipBean svipBean = new SvipBean();
            svipBean.localData = svipGiftInfo.bubbles;
            svipBean.type = 2;
            allData.add(svipBean);
        }

        if (svipGiftInfo.taillights != null) {
            SvipBean svipBean = new SvipBean();
            svipBean.localData = svipGiftInfo.taillights;
            svipBean.type = 3;
            allData.add(svipBean);
        }

        if (svipGiftInfo.entrances != null) {
            SvipBean svipBean = new SvipBean();
            svipBean.localData = svipGiftInfo.entrances;
            svipBean.type = 4;
            allData.add(svipBean);
        }

        if (svipGiftInfo.backgrounds != null) {
            SvipBean svipBean = new SvipBean();
            svipBean.localData = svipGiftInfo.backgrounds;
            svipBean.type = 9;
            allData.add(svipBean);
        }

        if (svipGiftInfo.floatingScreens != null) {
            SvipBean svipBean = new SvipBean();
            svipBean.localData = svipGiftInfo.floatingScreens;
            svipBean.type = 31;
            allData.add(svipBean);
        }


        if (svipGiftInfo.moment != null) {
            SvipBean svipBean = new SvipBean();
            svipBean.localData = svipGiftInfo.moment;
            svipBean.type = 20;
            allData.add(svipBean);
        }


        // Room cover, photo album and avatar all share type 123. getData(123) therefore returns
        // all three lists joined, in this order.
        if (svipGiftInfo.gifRoomCover != null) {
            SvipBean svipBean = new SvipBean();
            svipBean.localData = svipGiftInfo.gifRoomCover;
            svipBean.type = 123;
            allData.add(svipBean);
        }

        if (svipGiftInfo.gifPhotoAlbum != null) {
            SvipBean svipBean = new SvipBean();
            svipBean.localData = svipGiftInfo.gifPhotoAlbum;
            svipBean.type = 123;
            allData.add(svipBean);
        }

        if (svipGiftInfo.gifAvatar != null) {
            SvipBean svipBean = new SvipBean();
            svipBean.localData = svipGiftInfo.gifAvatar;
            svipBean.type = 123;
            allData.add(svipBean);
        }

        if (svipGiftInfo.roomFrame != null) {
            SvipBean svipBean = new SvipBean();
            svipBean.localData = svipGiftInfo.roomFrame;
            svipBean.type = 11;
            allData.add(svipBean);
        }
        if (svipGiftInfo.colorText != null) {
            SvipBean svipBean = new SvipBean();
            svipBean.localData = svipGiftInfo.colorText;
            svipBean.type = 37;
            allData.add(svipBean);
        }
    }

    /**
     * Sends the purchase through the model. A transport error reaches the view as code -1 with the
     * exception's message. An unsuccessful response passes on the server's own code and message. A
     * success hands the response data to showSvipBuyResult.
     */
    public void buySVipGift(SvipGiftBean giftBean) {
        this.model.buySvipGift(
                giftBean,
                new RetrofitManager.MyCallBack<ServiceResult<SvipBuyResponse>>() {
                    @Override
                    public void onError(Exception e) {
                        // A detached view or a null exception drops the error without any call to
                        // the view.
                        if (getView() == null || e == null) {
                            return;
                        }
                        getView().onSvipFailure(-1, e.getMessage());
                    }

                    @Override
                    public void onResponse(ServiceResult<SvipBuyResponse> response) {
                        if (response.isSuccess()) {
                            if (getView() != null) {
                                getView().showSvipBuyResult(response.getData());
                            }
                        } else {
                            if (getView() != null) {
                                getView().onSvipFailure(response.getCode(), response.getMessage());
                            }
                        }
                    }
                });
    }

    /**
     * Loads the whole catalogue and rebuilds the cache. A null response, a detached view and an
     * unsuccessful response all go through onError with the same svip_load_failed text.
     */
    public void getData() {
        this.model.getSvipGift(new RetrofitManager.MyCallBack<ServiceResult<SvipBean>>() {
            @Override
            public void onError(Exception e) {
                if (getView() == null || e == null) {
                    return;
                }
                getView().showSvipError(e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<SvipBean> response) {
                if (response == null) {
                    onError(new Exception(ResUtils.getText(R.string.svip_load_failed)));
                    return;
                }
                // onError returns early when the view is gone, so this path shows nothing. It also
                // keeps buildAllData and getData(-1) from running without a view.
                if (getView() == null) {
                    onError(new Exception(ResUtils.getText(R.string.svip_load_failed)));
                    return;
                }
                if (response.isSuccess()) {
                    SvipBean svipGiftInfo = response.getData();
                    // The cache is rebuilt before getData(-1) reads it, so the full list reflects
                    // this response.
                    buildAllData(svipGiftInfo);
                    getData(-1);
                } else {
                    onError(new Exception(ResUtils.getText(R.string.svip_load_failed)));
                }
            }
        });
    }

    /**
     * Loads one item's detail by id and shows it with showSvipGiftDetail. Failures are handled the
     * same way as in getData(): a null response, a detached view or an unsuccessful response all
     * give the load-failed text, which is dropped when there is no view.
     */
    public void getDressDetail(long dressId) {
        this.model.getDressDetail(
                dressId,
                new RetrofitManager.MyCallBack<ServiceResult<SvipGiftBean>>() {
                    @Override
                    public void onError(Exception e) {
                        if (getView() == null || e == null) {
                            return;
                        }
                        getView().showSvipError(e.getMessage());
                    }

                    @Override
                    public void onResponse(ServiceResult<SvipGiftBean> response) {
                        if (response == null) {
                            onError(new Exception(ResUtils.getText(R.string.svip_load_failed)));
                            return;
                        }
                        if (getView() == null) {
                            onError(new Exception(ResUtils.getText(R.string.svip_load_failed)));
                            return;
                        }
                        if (response.isSuccess()) {
                            getView().showSvipGiftDetail(response.getData());
                        } else {
                            onError(new Exception(ResUtils.getText(R.string.svip_load_failed)));
                        }
                    }
                });
    }

    /**
     * Reads the current profile's UserInfo from the user service on each call, with no caching
     * here.
     */
    public UserInfo getUserInfo() {
        return SC.get(IUserService.class).getProfile().getUserInfo();
    }

    /**
     * Only starts the query on the user service's manager; no result comes back through this
     * presenter.
     */
    public void queryUserDynamicPermission() {
        SC.get(IUserService.class).getMgr().queryUserDynamicPermission();
    }


    /**
     * Type -1 lists every entry; type 6 also includes the type 12 entries.
     */
    public void getData(int type) {
        // Example: with cached groups of types 7, 6, 12 and 123, getData(6) gathers the type 6 and
        // 12 groups, getData(123) gathers the 123 group, and getData(8) gathers nothing and shows
        // an empty list.
        List<SvipGiftBean> res = new ArrayList<>();
        if (type == -1) {
            for (int i = 0; i < allData.size(); i++) {
                res.addAll(allData.get(i).localData);
            }
        } else {
            for (int i = 0; i < allData.size(); i++) {
                if (6 == type) {
                    if (type == allData.get(i).type
                            || 12 == allData.get(i).type) {
                        res.addAll(allData.get(i).localData);
                    }
                } else {
                    if (type == allData.get(i).type) {
                        res.addAll(allData.get(i).localData);
                    }
                }
            }
        }
        // The list holds the same gift objects as the cache, so this also clears their selection
        // in allData. Each new list therefore starts with nothing selected.
        for (SvipGiftBean svipGiftBean : res) {
            svipGiftBean.unSelected();
        }
        // The filtered list goes to the view together with the svip_load_failed string.
        getView().showSvipGiftList(res, ResUtils.getText(R.string.svip_load_failed));
    }
}

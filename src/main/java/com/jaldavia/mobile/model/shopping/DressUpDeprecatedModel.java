/*
 * Builds the network requests for a user's owned decorations and for buying or renewing one. The
 * five list fetchers share one backpack GET request and differ only in the function that picks
 * their kind's list out of the combined answer, so each call repeats that same request. Their page
 * and pageSize arguments never reach the request. purchaseOrRenew maps a numeric kind and a
 * buy-or-renew flag to an id parameter and to one of ten UriProvider URLs, and posts only when a
 * URL was chosen.
 */
package com.jaldavia.mobile.model.shopping;

import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.base.core.manager.BaseMvpModel;
import com.base.core.user.bean.BackpackDressUps;
import com.base.core.user.bean.DressUpBean;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

public class DressUpDeprecatedModel extends BaseMvpModel {

    /**
     * The backpack answers every kind in one request (getBackpackDressUps); the callback gets the
     * one kind's list, a kind the answer leaves out as an empty list.
     */
    private void fetchBackpack(Map<String, String> params, Function<BackpackDressUps, List<DressUpBean>> kind,
                               RetrofitManager.MyCallBack<ServiceResult<List<DressUpBean>>> callback) {
        // This wrapper callback turns the ServiceResult<BackpackDressUps> answer into the
        // ServiceResult<List<DressUpBean>> shape the caller expects.
        getRequest(UriProvider.getBackpackDressUps(), params, new RetrofitManager.MyCallBack<ServiceResult<BackpackDressUps>>() {
            @Override
            public void onError(Exception e) {
                // Transport failures pass through unchanged, with no adapted result.
                callback.onError(e);
            }

            @Override
            public void onResponse(ServiceResult<BackpackDressUps> response) {
                ServiceResult<List<DressUpBean>> result = new ServiceResult<>();
                // The code and message are copied over, so the caller sees the backpack request's
                // own status and message.
                result.setCode(response.getCode());
                result.setMessage(response.getMessage());
                List<DressUpBean> list = response.getData() == null ? null : kind.apply(response.getData());
                result.setData(list == null ? new ArrayList<>() : list);
                callback.onResponse(result);
            }
        });
    }


    /**
     * @param page     第几页（未使用）
     * @param pageSize 显示几个数据（未使用）
     */
    public void fetchBubbles(int page, int pageSize, RetrofitManager.MyCallBack<ServiceResult<List<DressUpBean>>> callback) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        // Picks the bubbles field out of the full backpack answer.
        fetchBackpack(params, dressUps -> dressUps.bubbles, callback);
    }


    /**
     * @param page     第几页（未使用）
     * @param pageSize 显示几个数据（未使用）
     */
    public void fetchEntrances(int page, int pageSize, RetrofitManager.MyCallBack<ServiceResult<List<DressUpBean>>> callback) {

        Map<String, String> params = ParamUtil.getDefaultParam();
        fetchBackpack(params, dressUps -> dressUps.entrances, callback);
    }

    /**
     * @param page     第几页（未使用）
     * @param pageSize 显示几个数据（未使用）
     */
    public void fetchTaillights(int page, int pageSize, RetrofitManager.MyCallBack<ServiceResult<List<DressUpBean>>> callback) {

        Map<String, String> params = ParamUtil.getDefaultParam();
        fetchBackpack(params, dressUps -> dressUps.taillights, callback);
    }

    /**
     * @param page     第几页（未使用）
     * @param pageSize 显示几个数据（未使用）
     */
    public void fetchPossessedCars(int page, int pageSize, RetrofitManager.MyCallBack<ServiceResult<List<DressUpBean>>> callback) {

        Map<String, String> params = ParamUtil.getDefaultParam();
        fetchBackpack(params, dressUps -> dressUps.cars, callback);
    }


    /**
     * @param page     第几页（未使用）
     * @param pageSize 显示几个数据（未使用）
     */
    public void fetchPossessedHeadWears(int page, int pageSize, RetrofitManager.MyCallBack<ServiceResult<List<DressUpBean>>> callback) {

        Map<String, String> params = ParamUtil.getDefaultParam();
        fetchBackpack(params, dressUps -> dressUps.headdress, callback);
    }

    /**
     * 装扮购买或续费（0=头饰 1=座驾，2=气泡，3=尾灯，4=进场特效）
     * <p>
     * renewPurse: 1-购买，其他-续费
     */
    public void purchaseOrRenew(int dressUpType, int renewPurse, int dressUpId, int payType, RetrofitManager.MyCallBack callback) {
        Map<String, String> params = ParamUtil.getDefaultParam();

        String url = null;
        // payType and type are set before the kind is known, so they go into the map even when no
        // kind matches and nothing is sent.
        params.put("payType", String.valueOf(payType));
        // type carries the raw renewPurse value, while the URL choice below treats only 1 as a
        // purchase and any other value as a renewal.
        params.put("type", String.valueOf(renewPurse));
        // Each branch adds its own id key and picks its URL. For example, dressUpType 2 with
        // renewPurse 1 adds bubbleId and picks buyBubble, and with renewPurse 0 it picks
        // renewBubble.
        if (dressUpType == 0) {
            params.put("headdressId", dressUpId + "");
            url = renewPurse == 1 ? UriProvider.purseHeadWear() : UriProvider.headwearRenewal();
        } else if (dressUpType == 1) {
            params.put("carId", dressUpId + "");
            url = renewPurse == 1 ? UriProvider.purseCar() : UriProvider.giftCarRenewal();
        } else if (dressUpType == 2) {
            params.put("bubbleId", dressUpId + "");
            url = renewPurse == 1 ? UriProvider.buyBubble() : UriProvider.renewBubble();
        } else if (dressUpType == 3) {
            params.put("taillightId", dressUpId + "");
            url = renewPurse == 1 ? UriProvider.buyTaillight() : UriProvider.renewTaillight();
        } else if (dressUpType == 4) {
            params.put("entranceId", dressUpId + "");
            url = renewPurse == 1 ? UriProvider.buyEntrance() : UriProvider.renewEntrance();
        }
        // A dressUpType outside 0 to 4 leaves url null, so no request is made and the callback is
        // never called.
        if (StringUtils.isNotEmpty(url)) {
            postRequest(url, params, callback);
        }
    }

}

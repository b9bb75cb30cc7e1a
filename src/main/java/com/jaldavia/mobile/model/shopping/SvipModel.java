/*
 * Requests SVIP products and dress details, and posts SVIP purchases. Purchase parameters come
 * from fields of a SvipGiftBean. The caller's callback goes straight to the base request methods.
 */
package com.jaldavia.mobile.model.shopping;

import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.base.core.manager.BaseMvpModel;
import com.base.core.user.bean.SvipBean;
import com.base.core.user.bean.SvipBuyResponse;
import com.base.core.user.bean.SvipGiftBean;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.Map;

public class SvipModel extends BaseMvpModel {

    // =============================================
    // Svip 获取Svip商品
    // =============================================

    /**
     * 获取svip产品
     */
    public void getSvipGift(RetrofitManager.MyCallBack<ServiceResult<SvipBean>> callback) {
        Map<String, String> param = ParamUtil.getDefaultParam();
        getRequest(UriProvider.getSVipGift(), param, callback);
    }

    public void buySvipGift(SvipGiftBean giftBean, RetrofitManager.MyCallBack<ServiceResult<SvipBuyResponse>> callback) {
        Map<String, String> param = ParamUtil.getDefaultParam();
        // buyWay is sent as "give" and payType as "gold", as decimal strings of the bean's values.
        param.put("give", String.valueOf(giftBean.buyWay));
        param.put("gold", String.valueOf(giftBean.payType));
        // The recipient uid is added only when buyWay is exactly 1; any other value sends no uid.
        if (giftBean.buyWay == 1) {
            param.put("uid", giftBean.giveAwayUid);
        }
        int roomTypeV2 = giftBean.roomTypeV2;
        // roomType is sent only when roomTypeV2 is positive, so 0 or a negative value leaves it
        // out.
        if (roomTypeV2 > 0)
            param.put("roomType", String.valueOf(roomTypeV2));
        // The bean's id is put into the URL, not into the parameters, so giftBean must be non-null
        // before any of these reads.
        postRequest(UriProvider.buySVipGift(giftBean.id), param, callback);
    }

    /**
     * 获取装扮详情
     */
    public void getDressDetail(long dressId, RetrofitManager.MyCallBack<ServiceResult<SvipGiftBean>> callback) {
        Map<String, String> param = ParamUtil.getDefaultParam();
        param.put("dressId", String.valueOf(dressId));
        // dressId is a long and is sent as its decimal string in a GET request.
        getRequest(UriProvider.getDressDetail(), param, callback);
    }
}

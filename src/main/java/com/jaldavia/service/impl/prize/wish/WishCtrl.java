/*
 * Sends the wish feature's requests to the server and reports each outcome as an event posted
 * through CoreUtils.send, so callers wait for events rather than return values. Every method
 * starts from ParamUtil.getDefaultParam, adds its own fields as strings and sends through
 * RetrofitManager. doWish sends with get and the others with post. A transport error reports the
 * generic title from ServiceConstant, while a refused request reports the server's error message.
 * Wish record failures use their own PrizeEvent, and the other requests report failures through
 * BellsCommonEvent.CommonMessage.
 */
package com.jaldavia.service.impl.prize.wish;

import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.base.core.pay.IPayCore;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.ServiceConstant;
import com.jaldavia.service.api.prize.IWishCtrl;
import com.jaldavia.service.api.prize.PrizeEvent;
import com.jaldavia.service.api.prize.bean.WishGift;
import com.jaldavia.service.api.prize.bean.WishPrize;
import com.jaldavia.service.api.prize.bean.WishRank;
import com.jaldavia.service.api.prize.bean.WishRecord;
import com.jaldavia.service.api.room.IRoomService;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.util.List;
import java.util.Map;

public class WishCtrl implements IWishCtrl {
    private String tag = WishCtrl.class.getSimpleName();

    @Override
    public void requestWishRecord(int pageSize, int pageNum) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        // Numbers are sent as strings: pageSize 20 and pageNum 2 become "20" and "2".
        params.put("pageNum", pageNum + "");
        params.put("pageSize", pageSize + "");

        RetrofitManager.getInstance().post(UriProvider.getWishRecord(), params, new RetrofitManager.MyCallBack<ServiceResult<List<WishRecord>>>() {
            @Override
            public void onError(Exception e) {
                L.error(tag, "doExecution onError: ", e);
                // A transport failure has no server text, so the generic title is shown instead.
                CoreUtils.send(new PrizeEvent.OnGetWishRecordFailed(ServiceConstant.getTitle()));
            }

            @Override
            public void onResponse(ServiceResult<List<WishRecord>> response) {
                if (response.isSuccess()) {
                    L.info(tag, "onResponse: " + response.getData());
                    // The second argument is always 0 from this method.
                    CoreUtils.send(new PrizeEvent.OnGetWishRecordSuccess(response.getData(),  0));
                } else {
                    CoreUtils.send(new PrizeEvent.OnGetWishRecordFailed(response.getErrorMessage()));
                    L.warn(tag, "doExecution onResponse: getErrorMessage = " + response.getErrorMessage());
                }
            }
        });
    }

    @Override
    public void requestWishGift() {
        Map<String, String> params = ParamUtil.getDefaultParam();
        RetrofitManager.getInstance().post(UriProvider.getRingBellPrizeItem(), params, new RetrofitManager.MyCallBack<ServiceResult<List<WishGift>>>() {
            @Override
            public void onError(Exception e) {
                L.error(tag, "doExecution onError: ", e);
                CoreUtils.send(new BellsCommonEvent.CommonMessage(ServiceConstant.getTitle()));
            }

            @Override
            public void onResponse(ServiceResult<List<WishGift>> response) {
                if (response.isSuccess()) {
                    L.info(tag, "onResponse: " + response.getData());
                    CoreUtils.send(new PrizeEvent.OnGetWishGiftSuccess(response.getData()));
                } else {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getErrorMessage()));
                    L.warn(tag, "doExecution onResponse: getErrorMessage = " + response.getErrorMessage());
                }
            }
        });
    }

    @Override
    public void doWish(int type, boolean isAutomatic) {
        L.info(tag, "doExecution: type = " + type);
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("frequency", type + "");
        // The room id is read when the call is made, so doWish expects the room service to hold a
        // session with room info at that moment.
        params.put("roomId", SC.get(IRoomService.class).getRoomSession().getRoomInfo().getRoomId() + "");
        RetrofitManager.getInstance().get(UriProvider.ringBellExecution(), params, new RetrofitManager.MyCallBack<ServiceResult<WishPrize>>() {
            @Override
            public void onError(Exception e) {
                L.error(tag, "doExecution onError: ", e);
                CoreUtils.send(new BellsCommonEvent.CommonMessage(ServiceConstant.getTitle()));
            }

            @Override
            public void onResponse(ServiceResult<WishPrize> response) {
                if (response.isSuccess()) {
                    L.info(tag, "onResponse: " + response.getData());
                    WishPrize wishPrize = response.getData();
                    // The type captured from the call is stored on the result before listeners
                    // receive it.
                    wishPrize.setType(type);
                    // Gold is reduced locally only after the server accepts the wish, by 200 per
                    // unit of type: type 1 takes 200 and type 10 takes 2000.
                    CoreManager.getCore(IPayCore.class).minusGold(type * 200);
                    // isAutomatic is not sent to the server; it only travels back to listeners
                    // through the event.
                    CoreUtils.send(new PrizeEvent.OnDoWishSuccess(wishPrize, isAutomatic));
                } else {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getErrorMessage()));
                    L.warn(tag, "doExecution onResponse: getErrorMessage = " + response.getErrorMessage());
                }
            }
        });
    }

    /**
     * Sent as "type", unlike doWish, which sends its value as "frequency".
     */
    @Override
    public void requestRank(int type) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("type", type + "");

        RetrofitManager.getInstance().post(UriProvider.ringBellRank(), params, new RetrofitManager.MyCallBack<ServiceResult<WishRank>>() {
            @Override
            public void onError(Exception e) {
                L.error(tag, "doExecution onError: ", e);
                CoreUtils.send(new BellsCommonEvent.CommonMessage(ServiceConstant.getTitle()));
            }

            @Override
            public void onResponse(ServiceResult<WishRank> response) {
                if (response.isSuccess()) {
                    L.info(tag, "onResponse: " + response.getData());
                    CoreUtils.send(new PrizeEvent.OnGetWishRankSuccess(response.getData()));
                } else {
                    CoreUtils.send(new BellsCommonEvent.CommonMessage(response.getErrorMessage()));
                    L.warn(tag, "doExecution onResponse: getErrorMessage = " + response.getErrorMessage());
                }
            }
        });
    }
}

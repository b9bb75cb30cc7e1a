/*
 * Builds the network requests for dress-up items: room backgrounds, pretty ids, backpacks, shop
 * lists, gifting, equipping, buying and renewing, and SVIP renewals. Each method starts from
 * ParamUtil.getDefaultParam, adds its own fields, picks an endpoint and hands the caller's
 * callback straight to BaseMvpModel's postRequest or getRequest without wrapping it, so the caller
 * sees errors and unsuccessful results without filtering. In getDressUpList, giveDressUp,
 * equipDressUp and buyDressUp, one integer item type picks both the endpoint and the name of the
 * id parameter. The methods share no state, and each call builds a new map.
 */
package com.jaldavia.mobile.model.shopping;

import com.base.core.NewUrl;
import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.base.core.base.DataNull;
import com.base.core.manager.BaseMvpModel;
import com.base.core.pay.bean.UserSvipInfo;
import com.base.core.user.bean.BackpackDressUps;
import com.base.core.user.bean.DressUpBean;
import com.base.core.user.bean.KnapsackInfo;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.StringUtils;

import java.util.List;
import java.util.Map;

public class DressUpModel extends BaseMvpModel {
    /**
     *
     * @param customizeBg true 自定义背景（传 1），false 默认背景（传 0）
     */
    public void cancelRoomBackground(boolean customizeBg, int bgId, int opType, RetrofitManager.MyCallBack callback) {
        Map<String, String> param = ParamUtil.getDefaultParam();
        // The boolean is sent as the string "1" or "0"; bgId and opType are passed on unchanged as
        // decimal strings.
        String type;
        if (customizeBg) {
            type = "1";
        } else {
            type = "0";
        }
        param.put("bgId", String.valueOf(bgId));
        param.put("customizeBg", type);
        param.put("opType", String.valueOf(opType));
        postRequest(UriProvider.getCancelRoomBgUrl(), param, callback);
    }

    /**
     * 重置靓号
     */
    public void resetPrettyToken(long prettyId, RetrofitManager.MyCallBack callback) {
        Map<String, String> param = ParamUtil.getDefaultParam();
        param.put("prettyId", String.valueOf(prettyId));
        // prettyId is a long, so String.valueOf keeps the full 64-bit value in the parameter.
        postRequest(NewUrl.getResetTokenUrl(), param, callback);
    }

    /**
     * 获取装扮包
     */
    public void getBackpackDressUps(RetrofitManager.MyCallBack<ServiceResult<BackpackDressUps>> callback) {
        Map<String, String> param = ParamUtil.getDefaultParam();
        // This is a GET request that uses only the default parameters; the privilege variant below
        // differs only in its endpoint.
        getRequest(UriProvider.getBackpackDressUps(), param, callback);
    }

    /**
     * 获取自定义装扮包
     */
    public void getBackpackDressUpsPrivilege(RetrofitManager.MyCallBack<ServiceResult<BackpackDressUps>> callback) {
        Map<String, String> param = ParamUtil.getDefaultParam();
        getRequest(NewUrl.getBackpackDressUpsPrivilege(), param, callback);
    }

    /**
     * 获取商城装扮列表
     *
     * @param type     0：头饰，1：座驾，2：聊天气泡，3：尾灯，4：进场特效，20：动态装扮，31：飘屏，37：装扮
     */
    public void getDressUpList(int type, RetrofitManager.MyCallBack<ServiceResult<List<DressUpBean>>> callback) {
        Map<String, String> param = ParamUtil.getDefaultParam();
        // The "type" parameter is the fixed string "1" for every item type; the type argument only
        // chooses the endpoint.
        param.put("type", "" + 1);
        // Some endpoints are called with POST (car, headwear) and the rest with GET, so which HTTP
        // method is used depends on the case.
        switch (type) {
            case 1:
                postRequest(UriProvider.getCarUrl(), param, callback);
                break;
            case 4:
                getRequest(UriProvider.getEntrances(), param, callback);
                break;
            case 2:
                getRequest(UriProvider.getBubbles(), param, callback);
                break;
            case 0:
                postRequest(UriProvider.getHeadWearUrl(), param, callback);
                break;
            case 3:
                getRequest(UriProvider.getTaillights(), param, callback);
                break;
            case 20:
                getRequest(UriProvider.getMomentDressesUrl(), param, callback);
                break;
            case 31:
                getRequest(NewUrl.getFloatingScreenUrl(), param, callback);
                break;
            case 37:
                getRequest(UriProvider.getDresses(), param, callback);
                break;
            // An unlisted type sends no request, so the callback is never invoked.
            default:
                break;
        }
    }

    /**
     * 获取赠送背包列表
     */
    public void getGiftBackpackList(RetrofitManager.MyCallBack<ServiceResult<List<KnapsackInfo>>> callback) {
        Map<String, String> param = ParamUtil.getDefaultParam();
        // The source value "3" is fixed for this list.
        param.put("source", "3");
        getRequest(UriProvider.getGiftBackpack(), param, callback);
    }

    /**
     * 获取Svip详情
     */
    public void getUserSvipInfo(RetrofitManager.MyCallBack<ServiceResult<UserSvipInfo>> callback) {
        Map<String, String> param = ParamUtil.getDefaultParam();
        getRequest(UriProvider.getUserSVipInfo(), param, callback);
    }

    /**
     * 赠送装扮
     */
    public void giveDressUp(int type, String toUid, String itemId, int payType, RetrofitManager.MyCallBack<ServiceResult> callback) {
        Map<String, String> param = ParamUtil.getDefaultParam();
        param.put("payType", "" + payType);
        // getUrl stays null for an unlisted type, and the check before posting then decides
        // whether anything is sent.
        String getUrl = null;
        // Each case pairs an item type with its own id key and give endpoint; for example, type 2
        // with itemId "9" sends bubbleId=9 to giveBubble().
        switch (type) {

            case 1:
                param.put("carId", itemId);
                getUrl = UriProvider.giftCarGive();
                break;
            case 0:
                param.put("headdressId", itemId);
                getUrl = UriProvider.giftHeadWearGive();
                break;
            case 4:
                param.put("entranceId", itemId);
                getUrl = UriProvider.giveEntrance();
                break;
            case 2:
                param.put("bubbleId", itemId);
                getUrl = UriProvider.giveBubble();
                break;
            case 3:
                param.put("taillightId", itemId);
                getUrl = UriProvider.giveTaillight();
                break;
            case 20:
                // Types 20, 31 and 37 all use the shared key dressId and differ only in their
                // endpoint.
                param.put("dressId", itemId + "");
                getUrl = UriProvider.getGiveMomentDressUrl();
                break;
            case 31:
                param.put("dressId", itemId + "");
                getUrl = NewUrl.getGiveFloatingScreenUrl();
                break;
            case 37:
                param.put("dressId", itemId + "");
                getUrl = UriProvider.giveDress();
                break;
            default:
                break;
        }
        // The recipient is written under both giveUid and toUid with the same value, whatever the
        // type.
        param.put("giveUid", toUid);
        param.put("toUid", toUid);
        // A request is posted only if StringUtils.d(getUrl) is true for the URL chosen above.
        if (StringUtils.d(getUrl)) {
            postRequest(getUrl, param, callback);
        }
    }

    /**
     * 装扮装备和取消操作
     *
     * @param type        看装扮类型
     * @param dressId     装扮id，如果needToCache 是true（飘屏和动态装扮除外），dressId可以不传
     */
    public void equipDressUp(int type, boolean needToCache, int dressId, RetrofitManager.MyCallBack callback) {
        Map<String, String> param = ParamUtil.getDefaultParam();
        // Unless needToCache is false or the type is 31 or 20, the id becomes -1. For example,
        // type 1 with needToCache true and dressId 5 sends carId=-1, while type 31 keeps 5.
        dressId = !needToCache || type == 31 || type == 20 ? dressId :
                -1;
        // Starts as an empty string rather than null, and no check runs before postRequest below.
        String getUrl = "";
        switch (type) {
            case 1:
                param.put("carId", "" + dressId);
                getUrl = UriProvider.changeCarState();
                break;
            case 0:
                param.put("headdressId", "" + dressId);
                getUrl = UriProvider.changeHeadWearState();
                break;
            case 4:
                param.put("entranceId", "" + dressId);
                getUrl = UriProvider.equipmentEntrance();
                break;
            case 2:
                param.put("bubbleId", "" + dressId);
                getUrl = UriProvider.equipmentBubble();
                break;
            case 3:
                param.put("taillightId", "" + dressId);
                getUrl = UriProvider.equipmentTaillight();
                break;
            case 31:
                param.put("dressId", "" + dressId);
                // For floating screens and moment dresses, needToCache also sets opType: true
                // sends "0" and false sends "1", alongside the real dressId.
                if (needToCache) {
                    param.put("opType", "0");
                } else {
                    param.put("opType", "1");
                }
                getUrl = NewUrl.getEquipFloatingScreenUrl();
                break;
            case 20:
                param.put("dressId", "" + dressId);
                if (needToCache) {
                    param.put("opType", "0");
                } else {
                    param.put("opType", "1");
                }
                getUrl = UriProvider.getEquipMomentDressUrl();
                break;
            default:
                break;
        }
        // Posts for every type, including an unlisted one, where getUrl is still the empty string.
        postRequest(getUrl, param, callback);
    }

    /**
     * @param type  0：头饰，1：座驾，2：聊天气泡，3：尾灯，4：进场特效，20：动态装扮，31：飘屏，37：装扮
     * @param flag  1：购买，其他：续费
     */
    public void buyDressUp(int type, int flag, int id, int payType, RetrofitManager.MyCallBack callback) {
        Map<String, String> param = ParamUtil.getDefaultParam();
        // The flag is sent as the "type" parameter; the item kind itself is only reflected in the
        // endpoint and id key chosen below.
        param.put("type", "" + flag);
        String getUrl = null;
        switch (type) {
            case 1:
                param.put("carId", "" + id);
                // Only flag 1 selects the purchase endpoint, and any other value selects renewal.
                // For example, type 2 with flag 2 and id 7 sends bubbleId=7 and type=2 to
                // renewBubble().
                if (flag == 1) {
                    getUrl = UriProvider.purseCar();
                } else {
                    getUrl = UriProvider.giftCarRenewal();
                }
                break;
            case 0:
                param.put("headdressId", "" + id);
                if (flag == 1) {
                    getUrl = UriProvider.purseHeadWear();
                } else {
                    getUrl = UriProvider.headwearRenewal();
                }
                break;
            case 4:
                param.put("entranceId", "" + id);
                if (flag == 1) {
                    getUrl = UriProvider.buyEntrance();
                } else {
                    getUrl = UriProvider.renewEntrance();
                }
                break;
            case 2:
                param.put("bubbleId", "" + id);
                if (flag == 1) {
                    getUrl = UriProvider.buyBubble();
                } else {
                    getUrl = UriProvider.renewBubble();
                }
                break;
            case 3:
                param.put("taillightId", "" + id);
                if (flag == 1) {
                    getUrl = UriProvider.buyTaillight();
                } else {
                    getUrl = UriProvider.renewTaillight();
                }
                break;
            case 20:
                param.put("dressId", "" + id);
                if (flag == 1) {
                    getUrl = UriProvider.getBuyMomentDressUrl();
                } else {
                    getUrl = UriProvider.getRenewMomentDressUrl();
                }
                break;
            case 31:
                param.put("dressId", "" + id);
                if (flag == 1) {
                    getUrl = NewUrl.getBuyFloatingScreenUrl();
                } else {
                    getUrl = NewUrl.getRenewFloatingScreenUrl();
                }
                break;
            case 37:
                param.put("dressId", "" + id);
                if (flag == 1) {
                    getUrl = UriProvider.buyDress();
                } else {
                    getUrl = UriProvider.renewDress();
                }
                break;
            default:
                break;
        }
        // payType is added after the switch, so it is set for every type, even one that results in
        // no request.
        param.put("payType", String.valueOf(payType));
        // As in giveDressUp, nothing is posted unless StringUtils.d accepts the chosen URL.
        if (StringUtils.d(getUrl)) {
            postRequest(getUrl, param, callback);
        }
    }

    /**
     * 续费svip自定义背景
     */
    public void renewSvipCustomBackground(int uid, int gold, RetrofitManager.MyCallBack<ServiceResult<DataNull>> callback) {
        Map<String, String> param = ParamUtil.getDefaultParam();
        param.put("gold", String.valueOf(gold));
        // The uid is part of the URL from the provider, not of the parameter map, and only gold
        // goes in the body.
        postRequest(UriProvider.getRenewSVipCustomBackgroundUrl(uid), param, callback);
    }

    /**
     * 续费为svip靓号
     */
    public void renewSvipPretties(long id, int gold, RetrofitManager.MyCallBack<ServiceResult<DataNull>> callback) {
        Map<String, String> param = ParamUtil.getDefaultParam();
        param.put("gold", String.valueOf(gold));
        // The pretty id goes into the URL, and the gold amount is the only extra parameter.
        postRequest(UriProvider.getRenewSVipPrettiesUrl(id), param, callback);
    }

    /**
     * 取消靓号属性
     */
    public void undoPretty(RetrofitManager.MyCallBack callback) {
        Map<String, String> param = ParamUtil.getDefaultParam();
        // Posts only the default parameters, so the server has to identify the target from them.
        postRequest(NewUrl.getUndoPrettyUrl(), param, callback);
    }
}

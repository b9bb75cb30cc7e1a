/*
 * Loads the signed-in user's dress-up backpack, groups its items by kind and passes them to an
 * IMyDressUpView, and sends the equip, unequip, renew and detail requests for those items.
 * getDressUpData() chains two requests, the backpack list and then the privilege list, merges some
 * privilege lists into the backpack result, and hands it to categorizeDressUps. That method tags
 * each item with a numeric type and a label, and fills both the per-type fields and the combined
 * allData. getDressUpData(int) only reads those fields, so it shows items only after a load has
 * finished. Every network callback checks getView() first and does nothing to the view when it is
 * null.
 */
package com.jaldavia.mobile.presenter.shopping;

import com.base.core.NewUrl;
import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.base.core.base.DataNull;
import com.base.core.pay.bean.UserSvipInfo;
import com.base.core.user.IUserCore;
import com.base.core.user.bean.BackpackDressUps;
import com.base.core.user.bean.DressUpBean;
import com.base.core.user.bean.SvipGiftBean;
import com.base.core.user.bean.UserInfo;
import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.model.shopping.DressUpModel;
import com.jaldavia.mobile.ui.me.shopping.view.IMyDressUpView;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.mvp.BasePresenter;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Json;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.coremanager.CoreManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyDressUpPresenter extends BasePresenter<IMyDressUpView> {
    private static final String TAG = "MyDressUpPresenter";
    private List<DressUpBean> mHeaddress;
    private List<DressUpBean> mPretties;
    private List<DressUpBean> mCars;
    private List<DressUpBean> mItemBubbles;
    private List<DressUpBean> mTaillights;
    private List<DressUpBean> mEntrances;
    private List<DressUpBean> mMomentList;// 动态框
    private List<DressUpBean> mFloatings;
    private List<DressUpBean> mBackgrounds;// 背景
    private List<DressUpBean> mRoomFrame;//房间边框
    private List<DressUpBean> mSound;// 声音 wave
    private List<DressUpBean> mNameColor;//昵称色
    private List<DressUpBean> mProfile;//个人信息边框
    /**
     * Holds every categorized item of every type, in the order categorizeDressUps appends them;
     * getDressUpData(-1) shows this list, and it is the one field that is never null.
     */
    private List<DressUpBean> allData = new ArrayList<>();

    /**
     * Created once in the constructor and never reassigned in this class; every request method
     * below except equipDress, equipPrivilege and getDressDetail goes through it.
     */
    private DressUpModel dressUpModel;

    public MyDressUpPresenter() {
        dressUpModel = new DressUpModel();
    }

    /**
     * Tags each item with a type code and a label, keeps each non-empty list in its field and
     * appends it to allData in this order: pretties (5), headdress (0), cars (1), bubbles (2),
     * taillights (3), entrances (4), moment frames (20), floating screens (31), backgrounds (9),
     * room frames (11), sound waves (35), name colors (37), info frames (36). The items are
     * changed in place, so a field and allData refer to the same objects. backpackDressUps is
     * dereferenced without a check and must not be null.
     */
    private void categorizeDressUps(BackpackDressUps backpackDressUps) {
        // Cleared first so repeated loads do not pile up duplicates. The per-type fields are reset
        // and only assigned again when their list is non-empty.
        allData.clear();
        mHeaddress = mPretties = mCars = mItemBubbles = mTaillights = mEntrances = mMomentList = mFloatings = mBackgrounds = mRoomFrame = mSound = mNameColor = mProfile = null;
        List<DressUpBean> prettyList = backpackDressUps.pretties;
        if (!ListUtils.isEmpty(prettyList)) {
            for (DressUpBean item : prettyList) {
                item.setType(5);
                item.setTypeName(ResUtils.getText(R.string.L1));
                // Pretties and backgrounds are the two kinds marked for renewal, which
                // renewSVipPretties then handles.
                item.setShowRenewal(true);
            }
            mPretties = prettyList;
            allData.addAll(prettyList);
        }

        List<DressUpBean> hatList = backpackDressUps.headdress;
        if (!ListUtils.isEmpty(hatList)) {
            for (DressUpBean item : hatList) {
                item.setType(0);
                item.setTypeName(ResUtils.getText(R.string.C1));
            }
            mHeaddress = hatList;
            allData.addAll(hatList);
        }

        List<DressUpBean> carList = backpackDressUps.cars;
        if (!ListUtils.isEmpty(carList)) {
            for (DressUpBean item : carList) {
                item.setType(1);
                item.setTypeName(ResUtils.getText(R.string.y));
            }
            mCars = carList;
            allData.addAll(carList);
        }

        List<DressUpBean> bubbleList = backpackDressUps.bubbles;
        if (!ListUtils.isEmpty(bubbleList)) {
            for (DressUpBean item : bubbleList) {
                item.setType(2);
                item.setTypeName(ResUtils.getText(R.string.r));
            }
            mItemBubbles = bubbleList;
            allData.addAll(bubbleList);
        }

        List<DressUpBean> taillightList = backpackDressUps.taillights;
        if (!ListUtils.isEmpty(taillightList)) {
            for (DressUpBean item : taillightList) {
                item.setType(3);
                item.setTypeName(ResUtils.getText(R.string.A3));
            }
            mTaillights = taillightList;
            allData.addAll(taillightList);
        }

        List<DressUpBean> entranceList = backpackDressUps.entrances;
        if (!ListUtils.isEmpty(entranceList)) {
            for (DressUpBean item : entranceList) {
                item.setType(4);
                item.setTypeName(ResUtils.getText(R.string.X));
            }
            mEntrances = entranceList;
            allData.addAll(entranceList);
        }

        List<DressUpBean> momentList = backpackDressUps.momentDressVos;
        if (!ListUtils.isEmpty(momentList)) {
            for (DressUpBean item : momentList) {
                item.setType(20);
                item.setTypeName(ResUtils.getText(R.string.a4));
            }
            mMomentList = momentList;
            allData.addAll(momentList);
        }

        List<DressUpBean> floatingList = backpackDressUps.floatingScreens;
        if (!ListUtils.isEmpty(floatingList)) {
            for (DressUpBean item : floatingList) {
                item.setType(31);
                item.setTypeName(ResUtils.getText(R.string.i0));
            }
            mFloatings = floatingList;
            allData.addAll(floatingList);
        }

        List<DressUpBean> backgrounds = backpackDressUps.backgrounds;
        if (!ListUtils.isEmpty(backgrounds)) {
            for (DressUpBean item : backgrounds) {
                item.setType(9);
                // Only a non-negative id is copied into bgId, which equipmentRoomBg and
                // renewSVipPretties send later; a negative id leaves bgId as it was.
                if (item.getId() >= 0) {
                    item.setBgId((int) item.getId());
                }
                item.setShowRenewal(true);
                // The custom flag gives custom backgrounds their own label, and equipmentRoomBg
                // sends the same flag with its request.
                if (item.isCustomBg()) {
                    item.setTypeName(ResUtils.getText(R.string.N));
                } else {
                    item.setTypeName(ResUtils.getText(R.string.U2));
                }
            }
            mBackgrounds = backgrounds;
            allData.addAll(backgrounds);
        }

        List<DressUpBean> roomFrames = backpackDressUps.roomFrames;
        if (!ListUtils.isEmpty(roomFrames)) {
            for (DressUpBean item : roomFrames) {
                item.setType(11);
                item.setTypeName(ResUtils.getText(R.string.h3));
            }
            mRoomFrame = roomFrames;
            allData.addAll(roomFrames);
        }

        List<DressUpBean> soundWaveList = backpackDressUps.soundWaveList;
        if (!ListUtils.isEmpty(soundWaveList)) {
            for (DressUpBean item : soundWaveList) {
                item.setType(35);
                item.setTypeName(ResUtils.getText(R.string.N1));
            }
            mSound = soundWaveList;
            allData.addAll(soundWaveList);
        }

        List<DressUpBean> nickColors = backpackDressUps.colorNameList;
        if (!ListUtils.isEmpty(nickColors)) {
            for (DressUpBean item : nickColors) {
                item.setType(37);
                item.setTypeName(ResUtils.getText(R.string.i1));
            }
            mNameColor = nickColors;
            allData.addAll(nickColors);
        }

        List<DressUpBean> profiles = backpackDressUps.infoFrameList;
        if (!ListUtils.isEmpty(profiles)) {
            for (DressUpBean item : profiles) {
                item.setType(36);
                item.setTypeName(ResUtils.getText(R.string.M1));
            }
            mProfile = profiles;
            allData.addAll(profiles);
        }
    }

    // 排序的时候需要穿戴的放到前面，未穿戴的放到后面
    public List<DressUpBean> dataSort(List<DressUpBean> datas) {
        // Splits the list into equipped and not equipped items and keeps the input order within
        // each group. For example, [A off, B on, C off, D on] becomes [B, D, A, C]. A null or
        // empty list is returned as the same object, and any other input gets a new list, so
        // allData keeps its own order.
        if (datas == null || datas.size() == 0) {
            return datas;
        }
        List<DressUpBean> newDatas = new ArrayList<>();
        List<DressUpBean> disEquipmentDatas = new ArrayList<>();
        for (DressUpBean item : datas) {
            if (item.isEquipment()) {
                newDatas.add(item);
            } else {
                disEquipmentDatas.add(item);
            }
        }
        newDatas.addAll(disEquipmentDatas);
        return newDatas;
    }

    /**
     * Sends a POST through the shared RetrofitManager; getDressDetail is its one caller in this
     * class.
     */
    protected void postRequest(String url, Map<String, String> params, RetrofitManager.MyCallBack callBack) {
        RetrofitManager.getInstance().post(url, params, callBack);
    }

    /**
     * Sends a GET with opType "0" to put the dress on and "1" to take it off. On success the
     * dressId goes back through showMyDressUpId. On an exception or a failed reply, the message
     * goes to onMyDressUpResult with code 0.
     */
    public void equipDress(final long dressId, long ownId, boolean isAdd) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("dressId", "" + dressId);
        params.put("opType", isAdd ? "0" : "1");
        RetrofitManager.getInstance().get(UriProvider.equipDress(), params, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                if (getView() != null) {
                    getView().onMyDressUpResult(e.getMessage(), 0);
                }
            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response.isSuccess()) {
                    if (getView() != null) {
                        getView().showMyDressUpId(dressId);
                    }
                } else {
                    if (getView() != null) {
                        getView().onMyDressUpResult(response.getMessage(), 0);
                    }
                }
            }
        });
    }

    /**
     * Works like equipDress, but it calls the privilege URL, sends ownId and privilegeId, and uses
     * the key "type" for the on/off flag. On success it reports privilegeId.
     */
    public void equipPrivilege(final long privilegeId, long ownId, boolean isAdd) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("ownId", "" + ownId);
        params.put("privilegeId", "" + privilegeId);
        params.put("type", isAdd ? "0" : "1");
        RetrofitManager.getInstance().get(NewUrl.getBackpackDressPrivilegeOperateUrl(), params, new RetrofitManager.MyCallBack<ServiceResult>() {
            @Override
            public void onError(Exception e) {
                if (getView() != null) {
                    getView().onMyDressUpResult(e.getMessage(), 0);
                }
            }

            @Override
            public void onResponse(ServiceResult response) {
                if (response.isSuccess()) {
                    if (getView() != null) {
                        getView().showMyDressUpId(privilegeId);
                    }
                } else {
                    if (getView() != null) {
                        getView().onMyDressUpResult(response.getMessage(), 0);
                    }
                }
            }
        });
    }

    /**
     * Posts the dress id and, on success, gives the returned SvipGiftBean to showMyDressUpGift.
     * Every failure path ends in onError, which only logs.
     */
    public void getDressDetail(long dressId) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("dressId", String.valueOf(dressId));
        postRequest(UriProvider.getDressDetail(), params, new RetrofitManager.MyCallBack<ServiceResult<SvipGiftBean>>() {
            @Override
            public void onError(Exception e) {
                L.i(TAG, e);
            }

            @Override
            public void onResponse(ServiceResult<SvipGiftBean> response) {
                if (response != null && getView() != null) {
                    if (response.isSuccess()) {
                        getView().showMyDressUpGift(response.getData());
                    } else {
                        // Calls this callback's own onError, so a failed, null or viewless reply
                        // is only logged and the view is left as it is.
                        onError(new Exception(ResUtils.getText(R.string.W)));
                    }
                } else {
                    onError(new Exception(ResUtils.getText(R.string.W)));
                }
            }
        });
    }

    /**
     * Reads the cached profile of the current user without sending any request.
     */
    public UserInfo getUserInfo() {
        return SC.get(IUserService.class).getProfile().getUserInfo();
    }

    public void initData() {
        // Asks the user service to refresh the current user's info by uid; getUserInfo is what
        // reads the profile afterwards.
        SC.get(IUserService.class).getMgr().requestUserInfo(SC.get(IUserService.class).getProfile().getUser().getUid());
    }

    // 获取我的装扮信息
    public void getDressUpData() {
        if (dressUpModel == null) return;
        // The privilege request is sent only after a successful backpack reply. Both requests go
        // through this model, and both results feed categorizeDressUps and then
        // getDressUpData(-1).
        dressUpModel.getBackpackDressUps(new RetrofitManager.MyCallBack<ServiceResult<BackpackDressUps>>() {
            @Override
            public void onError(Exception e) {
                if (getView() != null && e != null) {
                    getView().showMyDressUpError(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult<BackpackDressUps> response) {
                if (response != null && getView() != null) {
                    if (response.isSuccess()) {
                        // Inside this callback, response still refers to the backpack reply, and
                        // responses refers to the privilege reply.
                        dressUpModel.getBackpackDressUpsPrivilege(new RetrofitManager.MyCallBack<ServiceResult<BackpackDressUps>>() {
                            @Override
                            public void onError(Exception e) {
                                // If the privilege request fails outright, the backpack data is
                                // still categorized and shown, only without the privilege lists.
                                categorizeDressUps(response.getData());
                                getDressUpData(-1);
                            }

                            @Override
                            public void onResponse(ServiceResult<BackpackDressUps> responses) {
                                // The merge only happens when both responses carry data.
                                // Otherwise the backpack data is shown alone, or an error if it has none.
                                if (responses.isSuccess() && responses.getData() != null && response.getData() != null) {
                                    // Sound waves and info frames come from the privilege reply
                                    // and are written into the backpack result before it is
                                    // categorized.
                                    response.getData().soundWaveList = responses.getData().soundWaveList;
                                    // Name colors come from the backpack reply's own nickColors
                                    // field, copied into the colorNameList field that
                                    // categorizeDressUps reads.
                                    response.getData().colorNameList = response.getData().nickColors;
                                    response.getData().infoFrameList = responses.getData().infoFrameList;
                                    categorizeDressUps(response.getData());
                                    getDressUpData(-1);
                                } else if (response.getData() != null) {
                                    // Calls the inner onError, so a failed privilege reply falls
                                    // back to showing the backpack data alone.
                                    onError(new Exception(ResUtils.getText(R.string.W)));
                                } else if (getView() != null) {
                                    getView().showMyDressUpError(ResUtils.getText(R.string.W));
                                }
                            }
                        });

                    } else {
                        // Calls the outer onError, which passes the message to showMyDressUpError;
                        // a null exception would show nothing.
                        onError(new Exception(ResUtils.getText(R.string.W)));
                    }
                } else {
                    onError(new Exception(ResUtils.getText(R.string.W)));
                }
            }
        });
    }

    /**
     * Gives showUserSvipInfo the data on success and null on an exception, a null reply or a
     * failed reply, so the view has a single entry point for both outcomes.
     */
    public void getSVipInfo() {
        if (dressUpModel == null) return;
        dressUpModel.getUserSvipInfo(new RetrofitManager.MyCallBack<ServiceResult<UserSvipInfo>>() {
            @Override
            public void onError(Exception e) {
                if (getView() != null) {
                    getView().showUserSvipInfo(null);
                }
            }

            @Override
            public void onResponse(ServiceResult<UserSvipInfo> response) {
                if (getView() != null) {
                    if (response != null && response.isSuccess()) {
                        getView().showUserSvipInfo(response.getData());
                    } else {
                        getView().showUserSvipInfo(null);
                    }
                }
            }
        });
    }

    /**
     * Picks the stored list for a type code: -1 means every item, and the codes match those set in
     * categorizeDressUps. An unknown code such as 7, or a type that had no items in the last load,
     * gives null, and dataSort passes that null on to showMyDressUpList.
     */
    public void getDressUpData(int type) {
        List<DressUpBean> dressUpList = null;
        if (type == -1) {
            dressUpList = allData;
        } else if (type == 0) { // 头饰
            dressUpList = mHeaddress;
        } else if (type == 1) { // 座驾
            dressUpList = mCars;
        } else if (type == 2) {// 公聊气泡
            dressUpList = mItemBubbles;
        } else if (type == 3) {// 尾灯
            dressUpList = mTaillights;
        } else if (type == 4) {// 入场特效
            dressUpList = mEntrances;
        } else if (type == 5) {// 靓号
            dressUpList = mPretties;
        } else if (type == 9) {// 房间背景
            dressUpList = mBackgrounds;
        } else if (type == 31) {// 公屏浮动框
            dressUpList = mFloatings;
        } else if (type == 20) {// 动态框
            dressUpList = mMomentList;
        } else if (type == 11) {//房间边框
            dressUpList = mRoomFrame;
        } else if (type == 35) {// 声音
            dressUpList = mSound;
        } else if (type == 37) {// 昵称色
            dressUpList = mNameColor;
        } else if (type == 36) {// 个人信息边框
            dressUpList = mProfile;
        }
        if (dressUpList != null) {
            // Calls unSelected on each item before the list is shown, so a list shown again starts
            // with no item selected.
            for (DressUpBean item : dressUpList) {
                item.unSelected();
            }
        }
        if (getView() != null) {
            // The second argument is always the same resource text, whether or not the list is
            // empty.
            getView().showMyDressUpList(dataSort(dressUpList), ResUtils.getText(R.string.W));
        }
    }

    // 更改装扮状态（佩戴或取消）
    public void onChangeDressUpState(final DressUpBean item, boolean isAdd, final int changeId) {
        // The result comes back as raw Json rather than a ServiceResult, so success is judged by
        // its "code" field equal to 200.
        if (dressUpModel != null) {
            RetrofitManager.MyCallBack callBack = new RetrofitManager.MyCallBack<Json>() {
                @Override
                public void onError(Exception e) {
                    if (getView() != null) {
                        getView().onMyDressUpResult(e.getMessage(), 0);
                    }
                }

                @Override
                public void onResponse(Json response) {
                    // A null reply is ignored, and the view gets neither a success nor an error
                    // callback.
                    if (response != null) {
                        int code = response.getInt("code");
                        if (code == 200) {
                            // Asks for fresh user info for the current uid before the view gets
                            // changeId.
                            CoreManager.getCore(IUserCore.class).requestUserInfo(SC.get(IUserService.class).getProfile().getUser().getUid());
                            if (getView() != null) {
                                getView().showMyDressUpId(changeId);
                            }
                        } else {
                            if (getView() != null) {
                                getView().onMyDressUpResult(response.getString("message"), 0);
                            }
                        }
                    }
                }
            };
            // Passes the item's type code, the add flag and changeId to the model; the callback
            // only reads changeId.
            dressUpModel.equipDressUp(item.getType(), isAdd, changeId, callBack);
        }
    }

    // 改变房间背景
    public void equipmentRoomBg(final DressUpBean item, int roomID) {
        if (dressUpModel == null) return;
        // Uses the same Json code check as onChangeDressUpState, but on success it reports the
        // item's bgId instead of a caller-given id.
        RetrofitManager.MyCallBack callBack = new RetrofitManager.MyCallBack<Json>() {
            @Override
            public void onError(Exception e) {
                if (getView() != null) {
                    getView().onMyDressUpResult(e.getMessage(), 0);
                }
            }

            @Override
            public void onResponse(Json response) {
                if (response != null) {
                    int code = response.getInt("code");
                    if (code == 200) {
                        CoreManager.getCore(IUserCore.class).requestUserInfo(SC.get(IUserService.class).getProfile().getUser().getUid());
                        if (getView() != null) {
                            getView().showMyDressUpId(item.getBgId());
                        }
                    } else {
                        if (getView() != null) {
                            getView().onMyDressUpResult(response.getString("message"), 0);
                        }
                    }
                }
            }
        };
        // Sends the item's custom flag and bgId together with roomID; all three come from the item
        // as categorizeDressUps left it.
        dressUpModel.cancelRoomBackground(item.isCustomBg(), item.getBgId(), roomID, callBack);
    }

    /**
     * Sends the pretty id to resetPrettyToken. Success reports 0L to showMyDressUpId, and failures
     * use code 2 in onMyDressUpResult.
     */
    public void equipmentPretty(long prettyId) {
        if (dressUpModel == null) return;
        dressUpModel.resetPrettyToken(prettyId, new RetrofitManager.MyCallBack<ServiceResult<DataNull>>() {
            @Override
            public void onError(Exception e) {
                if (getView() != null) {
                    getView().onMyDressUpResult(e.getMessage(), 2);
                }
            }

            @Override
            public void onResponse(ServiceResult<DataNull> response) {
                if (response.isSuccess()) {
                    if (getView() != null) {
                        // 0L is sent instead of prettyId, so the view gets the same id on success
                        // here and in undoPretty.
                        getView().showMyDressUpId(0L);
                    }
                } else {
                    if (getView() != null) {
                        getView().onMyDressUpResult(response.getMessage(), 2);
                    }
                }
            }
        });
    }

    /**
     * 取消使用靓号
     */
    public void undoPretty() {
        // Works like equipmentPretty but uses code 1 for failures, so the view can tell an undo
        // failure from an equip failure.
        if (dressUpModel == null) return;
        dressUpModel.undoPretty(new RetrofitManager.MyCallBack<ServiceResult<DataNull>>() {

            @Override
            public void onError(Exception e) {
                if (getView() != null) {
                    getView().onMyDressUpResult(e.getMessage(), 1);
                }
            }

            @Override
            public void onResponse(ServiceResult<DataNull> response) {
                if (response.isSuccess()) {
                    if (getView() != null) {
                        getView().showMyDressUpId(0L);
                    }
                } else {
                    if (getView() != null) {
                        getView().onMyDressUpResult(response.getMessage(), 1);
                    }
                }
            }
        });
    }

    /**
     * On success the view gets onMyDressUpEmpty. On a failed reply it gets the server code and
     * message through onMyDressUpFailure. On an exception it gets showMyDressUpMessage, and a null
     * exception shows nothing.
     */
    public void renewSVipPretties(long dressId, int time, final DressUpBean dressUpBean) {
        RetrofitManager.MyCallBack callBack = new RetrofitManager.MyCallBack<ServiceResult<DataNull>>() {
            @Override
            public void onError(Exception e) {
                if (getView() != null && e != null) {
                    getView().showMyDressUpMessage(e.getMessage());
                }
            }

            @Override
            public void onResponse(ServiceResult<DataNull> response) {
                if (response.isSuccess()) {
                    if (getView() != null) {
                        getView().onMyDressUpEmpty();
                    }
                } else {
                    if (getView() != null) {
                        getView().onMyDressUpFailure(response.getCode(), response.getMessage());
                    }
                }
            }
        };
        // The callback is built first but is only sent when the model exists, so with no model
        // nothing is requested and the view gets no callback.
        if (dressUpModel != null) {
            // 房间背景
            if (dressUpBean.getType() == 9) {
                // For type 9 the renewal uses the background's bgId and ignores the dressId
                // argument; every other type sends dressId.
                dressUpModel.renewSvipCustomBackground(dressUpBean.getBgId(), time, callBack);
            } else {
                dressUpModel.renewSvipPretties(dressId, time, callBack);
            }
        }
    }
}

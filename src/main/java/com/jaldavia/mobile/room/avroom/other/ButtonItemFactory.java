/*
 * Builds ButtonItem entries that run a caller's callback when tapped, including a ready-made
 * report entry that opens the web report page. It also has two static report helpers that send
 * default request parameters plus report fields. reportMoment posts and hands the response to the
 * caller's callback. reportUser sends a GET with no callback and then logs an analytics event
 * chosen by the report id. Both helpers show their toast before the request is sent, whatever the
 * outcome.
 */
package com.jaldavia.mobile.room.avroom.other;

import com.base.core.NewUrl;
import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.base.core.WebUrl;
import com.base.core.utils.BellToast;
import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.jaldavia.mobile.common.dialog.report.ReportDialog;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.LogRoomReportAction;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.info.RoomInfo;
import com.jaldavia.service.api.user.IUserService;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.erban.libcommon.widget.ButtonItem;

import java.util.Map;

import android.content.Context;

/**
 * 用于生产各种ButtonItem
 */
public class ButtonItemFactory {

    public interface OnItemClick{
        public void onItemClick();
    }

    /**
     * The callback is wrapped, not run here. It only runs when the ButtonItem's own action fires.
     */
    public static ButtonItem create(String name, OnItemClick click){
        return new ButtonItem(name, ()->{
            runClick(click);
        });
    }

    /**
     * A user's report entry: opens the report page of content type {@code type} for {@code uid},
     * reported from the profile page (position 6, as the profile screen reports).
     */
    public static ButtonItem createReportItem(Context context, String name, int type, long uid, String avatar, String photoIds) {
        return create(name, () -> CommonWebViewActivity.startWithReport(context, WebUrl.getReportContent(type),
                ReportDialog.Companion.simpleReportJson(type, 6, uid, 0)));
    }

    /**
     * Note the mapping: id goes to "reportId" and reportId to "reportType". For example,
     * reportMoment(42, 3, 1, cb) posts reportId=42, reportType=3, type=1.
     */
    public static void reportMoment(long id, int reportId, int type, RetrofitManager.MyCallBack callBack){
        BellToast.showToast(ResUtils.getText(R.string.T));
        Map<String, String> map = ParamUtil.getDefaultParam();
        map.put("reportId", id+"");
        map.put("reportType", reportId+"");
        map.put("type", type + "");
        RetrofitManager.getInstance().post(NewUrl.reportMomentNewUrl(), map,callBack);
    }


    private static void runClick(OnItemClick click) {
        click.onItemClick();
    }

    /**
     * The reported uid is the current room info's uid, or "0" when there is no room info. The
     * caller's mobile number from the profile is sent with the report.
     */
    public static void reportUser(int type, int reportId){
        BellToast.showToast(ResUtils.getText(R.string.R2));
        Map<String, String> map = ParamUtil.getDefaultParam();
        map.put("reportType", reportId+"");
        map.put("type", type + "");
        map.put("phoneNo", SC.get(IUserService.class).getProfile().getUserInfo().getMobile());
        RoomInfo roomInfo = SC.get(IRoomService.class).getRoomSession().getRoomInfo();
        map.put("reportedUid",  roomInfo==null?"0":roomInfo.getUid()+"");
        // No callback is passed, so nothing here reacts to the response. The logging below runs
        // right after the request is sent.
        RetrofitManager.getInstance().get(UriProvider.reportUserUrl(), map,null);
        // Maps reportId to the logged value: 7 gives 1, 1 gives 2, 2 gives 3, 3 gives 4, 4 gives
        // 5. Any other id logs nothing. For example, reportId 2 logs LogRoomReportAction("5", 3).
        if (reportId == 7) {
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100006", JsonParserUtil.toJson(new LogRoomReportAction("5", 1)));
        } else if (reportId == 1) {
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100006", JsonParserUtil.toJson(new LogRoomReportAction("5", 2)));
        } else if (reportId == 2) {
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100006", JsonParserUtil.toJson(new LogRoomReportAction("5", 3)));
        } else if (reportId == 3) {
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100006", JsonParserUtil.toJson(new LogRoomReportAction("5", 4)));
        } else if (reportId == 4) {
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100006", JsonParserUtil.toJson(new LogRoomReportAction("5", 5)));
        }
    }
}

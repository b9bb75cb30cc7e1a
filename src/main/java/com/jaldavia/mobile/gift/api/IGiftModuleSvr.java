/*
 * Declares the gift module's service contract on top of IBaseRoute. It offers view factories that
 * take a BaseViewStub parent, dialogs shown through a FragmentManager, and a shared set of screen
 * points for seats and the boss that gift effects can target.
 */
package com.jaldavia.mobile.gift.api;

import android.content.Context;
import android.graphics.Point;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.base.core.route.IBaseRoute;
import com.jaldavia.service.api.gift.bean.GiftFloatData;
import com.jaldavia.service.api.room.bean.RoomFirstSendGiftAwardInfo;
import com.jaldavia.ui.widget.BaseViewStub;

public interface IGiftModuleSvr extends IBaseRoute {

    //创建礼物条
    View createGiftView(Context context, BaseViewStub parent);

    //创建双人趴礼物条
    View createGiftDoubleView(Context context, BaseViewStub parent);

    //显示礼物面板
    void showGiftDialog(FragmentManager manager, GiftOptions giftOptions);

    //显示礼物大转盘
    void showGiftTreasureDialog(FragmentManager manager, GiftFloatData bundle);

    //显示幸运草
    void showCloverDialog(FragmentManager supportFragmentManager, RoomFirstSendGiftAwardInfo giftInfo);

    /******************   礼物坐标相关   ****************/
    void resetPoint();

    /**
     * Looks up by the same int position that registerChairCoordinate takes, so callers on both
     * sides must agree on the seat numbering.
     */
    Point getChairPoint(int pos);

    void registerChairCoordinate(int pos, Point point);

    void setBossPoint(Point point);

    Point getBossPoint();

}

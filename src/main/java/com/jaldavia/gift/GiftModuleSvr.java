/*
 * Implements the gift module service. It builds gift views into view stubs, opens gift dialogs,
 * and stores screen points for the boss and for each chair so other code can look them up. Chair
 * points stay keyed by index until resetPoint swaps in a new table. Dialog input travels as a
 * Serializable Bundle argument under a fixed key.
 */
package com.jaldavia.gift;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.jaldavia.core.service.AbsXService;
import com.jaldavia.core.service.SC;
import com.jaldavia.gift.dialog.FourLeafCloverDialog;
import com.jaldavia.gift.dialog.GiftDialog;
import com.jaldavia.gift.doubles.GiftDoublesView;
import com.jaldavia.gift.record.GiftRecordDialog;
import com.jaldavia.gift.treasure.GiftTreasureDialog;
import com.jaldavia.mobile.gift.api.GiftOptions;
import com.jaldavia.mobile.gift.api.IGiftModuleSvr;
import com.jaldavia.service.api.gift.bean.GiftFloatData;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.bean.RoomFirstSendGiftAwardInfo;
import com.jaldavia.ui.widget.BaseViewStub;

import java.lang.ref.WeakReference;

public class GiftModuleSvr extends AbsXService implements IGiftModuleSvr {

    /**
     * Maps a chair index to a screen point; registering the same index again replaces the earlier
     * point.
     */
    private SparseArray<Point> mChaiPoints = new SparseArray<>();
    /**
     * Stays null until setBossPoint is called.
     */
    private Point mBossPoint = null;

    @Override
    public void setBossPoint(Point p) {

        mBossPoint = p;

    }

    @Override
    public View createGiftView(Context context, BaseViewStub baseViewStub) {
        // The weak reference is read straight back, so the view gets the context that was passed
        // in.
        WeakReference<Context>  contextWeakReference = new WeakReference<>(context);
        // Without a stub no view is built and null is returned.
        if(baseViewStub != null) {
            GiftView giftView = new GiftView(contextWeakReference.get());
            baseViewStub.setStubView(giftView);
            return giftView;
        }
        return null;
    }

    @Override
    public View createGiftDoubleView(Context context, BaseViewStub baseViewStub) {
        if(baseViewStub != null) {
            GiftDoublesView giftDoublesView = new GiftDoublesView(context);
            baseViewStub.setStubView(giftDoublesView);
            return giftDoublesView;
        }
        return null;
    }

    @Override
    public Point getBossPoint() {
        return mBossPoint;
    }

    @Override
    public void registerChairCoordinate(int i, Point point) {

        mChaiPoints.put(i, point);
    }

    @Override
    public void resetPoint() {

        // Replaces the whole table, so getChairPoint returns null until indexes are registered
        // again.
        mChaiPoints = new SparseArray<>();
    }

    @Override
    public Point getChairPoint(int i) {

        return mChaiPoints.get(i);
    }

    @Override
    public void showCloverDialog(FragmentManager manager, RoomFirstSendGiftAwardInfo info) {
        FourLeafCloverDialog.Companion.show(manager, info);
    }

    @Override
    public void showGiftDialog(FragmentManager manager, GiftOptions options) {
        GiftDialog dialog = new GiftDialog();
        Bundle bundle = new Bundle();
        // The options go in under the key options, and the dialog is added under the tag
        // GiftDialog.
        bundle.putSerializable("options", options);
        dialog.setArguments(bundle);
        dialog.show(manager, "GiftDialog");
    }

    @Override
    public void showGiftTreasureDialog(FragmentManager manager, GiftFloatData data) {
        IRoomService iRoomService =  SC.getService(IRoomService.class);
        // Outside an entered room this call does nothing.
        if(iRoomService.getRoomSession().getRoomEnterInfo().isEnterRoom()) {
            GiftTreasureDialog dialog = new GiftTreasureDialog();
            Bundle bundle = new Bundle();
            bundle.putSerializable("GiftFloatData", data);
            dialog.setArguments(bundle);
            dialog.show(manager, "GiftTreasureDialog");
        }
    }

    public void showGiftRecordDialog(Context context){
        // Returns early when the context is an Activity that is finishing; any other context goes
        // straight to the dialog.
        if (context instanceof Activity && ((Activity) context).isFinishing()){
            return;
        }
        new GiftRecordDialog(context).show();

    }
}

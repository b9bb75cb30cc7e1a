package com.jaldavia.mobile.prize.api;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import com.base.core.route.IBaseRoute;
import com.jaldavia.ui.widget.BaseViewStub;

/**
 * Entry points of the prize module (turntable and wishes) for the room screens.
 */
public interface IPrizeModuleSvr extends IBaseRoute {

    /** Starts creating a turntable game in the current room. */
    void createTurntable(Activity activity);

    /** Shows the dialog that creates a turntable. */
    void showCreateTurntable(Context context);

    /** Shows the turntable settings dialog. */
    void showTurntableSettingDialog(FragmentActivity activity);

    /** Builds the room's turntable view in the given stub. */
    void createTurntableView(Activity activity, BaseViewStub stub);

    /** Shows the room's wish dialog. */
    void showWishDialog(Context context);
}

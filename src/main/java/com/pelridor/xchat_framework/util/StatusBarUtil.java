package com.pelridor.xchat_framework.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.dalvenix.core.util.BaseStatusBarUtil;

/**
 * A transparent view as tall as the status bar, to pad content laid out under it.
 */
public class StatusBarUtil {

    public static View createStatusBarView(Activity activity) {
        View view = new View(activity);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                BaseStatusBarUtil.getStatusBarHeight(activity)));
        return view;
    }
}

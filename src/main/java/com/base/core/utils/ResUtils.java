/*
 * Resolves Android resources through BaseApp's application context and turns lookup failures into
 * fallback values: 0 for colors, dimensions and identifiers, and null for drawables. Identifier
 * lookups build drawable names by joining a prefix with a number or a name. String lookups prefer
 * the top activity on BaseApp.gStack and retry with the application context on failure.
 */
package com.base.core.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import com.base.core.BaseApp;
import com.dalvenix.core.log.L;

/**
 * 获取资源的工具类
 */
public class ResUtils {

    private static final String TAG = "ResUtils";

    /**
     * get color
     */
    public static int getColor(int selector) {
        // A failed lookup gives 0, which callers cannot tell apart from a fully transparent color.
        try {
            return BaseApp.getContext().getResources().getColor(selector);
        } catch (Exception e) {
            e.printStackTrace();
            L.f(TAG, "getColor error: " + e.getMessage());
            return 0;
        }
    }

    /**
     * get dimen
     */
    public static int getDimen(int rid) {
        try {
            return BaseApp.getContext().getResources().getDimensionPixelSize(rid);
        } catch (Exception e) {
            e.printStackTrace();
            L.f(TAG, "getDimen error: " + e.getMessage());
            return 0;
        }
    }

    /**
     * get drawable
     */
    public static Drawable getDrawable(int res) {
        // Callers must handle the null returned on any failure.
        try {
            return BaseApp.getContext().getResources().getDrawable(res);
        } catch (Exception e) {
            e.printStackTrace();
            L.f(TAG, "getDrawable error: " + e.getMessage());
            return null;
        }
    }

    public static int getDrawableId(String preFix, int number) {
        int id = 0;
        try {
            Context context = BaseApp.getContext();
            // For example, preFix "icon" and number 3 look up the drawable icon3 in the app
            // package; 0 means no such drawable exists, and failures here are not logged.
            id = context.getResources().getIdentifier(preFix + number, "drawable", context.getPackageName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * 获取resid
     */
    public static int getResId(int index, String prefix) {
        // The name is the prefix followed by the index despite the parameter order, so (2, "bg_")
        // finds bg_2; the package name comes from BaseApp.gContext.
        try {
            return BaseApp.getContext().getResources().
                    getIdentifier(prefix + index, "drawable", BaseApp.gContext.getPackageName());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 获取resid
     */
    public static int getResId(String name, String prefix) {
        try {
            return BaseApp.getContext().getResources().
                    getIdentifier(prefix + name, "drawable", BaseApp.gContext.getPackageName());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 获取resid
     */
    public static int getResId(String name) {
        try {
            return BaseApp.getContext().getResources().
                    getIdentifier(name, "drawable", BaseApp.gContext.getPackageName());
        } catch (Exception e) {
            return 0;
        }
    }

    public static String getString(int resId) {
        return getString(resId, BaseApp.getContext());
    }

    public static String getString(int resId, Context context) {
        try {
            String string;
            // Uses the top activity's resources when there is one, so that activity's
            // configuration, such as its locale, applies; the passed context is only the fallback.
            if (BaseApp.gStack.getTopActivity() != null) {
                string = BaseApp.gStack.getTopActivity().getResources().getString(resId);
            } else {
                string = context.getResources().getString(resId);
            }

            return string;
        } catch (Exception e) {
            // This retry is not guarded, so an id that exists nowhere still throws from here.
            Resources resources = BaseApp.getContext().getResources();
            String string = resources.getString(resId);
            return string;
        }
    }

    public static String getText(int resId) {
        return getString(resId);
    }
}

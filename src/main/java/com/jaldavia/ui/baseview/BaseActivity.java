/*
 * Base screen that sets up theme, language, orientation and status bar before any content.
 * attachBaseContext wraps the context through LanguageUtil and a themed wrapper. onCreate then
 * sets orientation, styles the status bar and optionally overlays a status view. It sets content
 * from getContentViewId or getContentView, then calls findView, setView and setListener in that
 * order, so subclasses look up views before configuring them.
 */
package com.jaldavia.ui.baseview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;

import com.jaldavia.ui.R;
import com.jaldavia.ui.language.LanguageUtil;
import com.dalvenix.core.util.BaseStatusBarUtil;
import com.dalvenix.core.util.StatusBarUtil;
import com.dalvenix.core.util.SystemBarTintManager;

import java.lang.reflect.Field;

public abstract class BaseActivity extends SupportActivity {
    /** Main-thread handler for the screen's delayed work. */
    protected Handler mHandler = new Handler(Looper.getMainLooper());
    private FrameLayout mFrameLayout;
    private boolean mIsAdd;

    public abstract void findView();

    /**
     * A non-zero layout id takes precedence; with 0, onCreate uses getContentView instead.
     */
    public int getContentViewId() {
        return 0;
    }

    /**
     * The value goes to setRequestedOrientation in onCreate; subclasses override it, and a
     * rejected request is ignored there.
     */
    protected int getOrientation() {
        return 1;
    }

    @Deprecated
    /** Pages answer whether they may be closed by swiping from the edge; the base answers no. */
    public boolean isSwipeBackEnabled() {
        return false;
    }

    public boolean isCanBackDrawView() {
        return false;
    }

    public abstract void setListener();

    public abstract void setView();

    public void addView(int i) {
        // The status view is added only when the passed value is non-zero, and at most once,
        // because mIsAdd blocks repeats.
        if (i != 0 && !this.mIsAdd) {
            this.mFrameLayout = (FrameLayout) ((ViewGroup) getWindow().getDecorView()).findViewById(android.R.id.content);
            this.mIsAdd = true;
            this.mFrameLayout.addView(LayoutInflater.from(this).inflate(R.layout.base_status_view, (ViewGroup) this.mFrameLayout, false));
        }
    }

    public View getContentView() {
        return null;
    }

    @Override
    protected void attachBaseContext(Context context) {
        // The language-wrapped context's configuration is captured once and later copied into any
        // override configuration.
        Context wrapContext = LanguageUtil.INSTANCE.wrapContext(context);
        final Configuration wrapConfiguration = wrapContext.getResources().getConfiguration();
        super.attachBaseContext(new ContextThemeWrapper(wrapContext, R.style.base_activity_theme) {
            // Keeps the language configuration when an override configuration is applied
            @Override
            public void applyOverrideConfiguration(Configuration configuration) {
                if (configuration != null) {
                    // setTo overwrites every field of the incoming configuration, so other
                    // overrides passed here are replaced by the captured one.
                    configuration.setTo(wrapConfiguration);
                }
                super.applyOverrideConfiguration(configuration);
            }
        });
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Orientation request failures are ignored, so the screen keeps its default orientation.
        try {
            setRequestedOrientation(getOrientation());
        } catch (Exception unused) {
        }
        setStatusBar();
        if (statusMode()) {
            // The status bar height acts only as the non-zero trigger for addView; the value
            // itself is not used for sizing.
            addView(BaseStatusBarUtil.getStatusBarHeight(this));
        }
        if (getContentViewId() != 0) {
            setContentView(getContentViewId());
        } else {
            setContentView(getContentView());
        }
        findView();
        setView();
        setListener();
    }

    protected void setStatusBar() {
        try {
            // Any failure in the flag or the reflective field write is swallowed, and styling
            // continues with StatusBarUtil.
            getWindow().addFlags(67108864);
            // Clears the semi-transparent status bar color of the system decor view
            Field declaredField = Class.forName("com.android.internal.policy.DecorView").getDeclaredField("mSemiTransparentStatusBarColor");
            declaredField.setAccessible(true);
            declaredField.setInt(getWindow().getDecorView(), 0);
        } catch (Exception unused) {
        }
        StatusBarUtil.setStatusBarStyle(this);
        SystemBarTintManager systemBarTintManager = new SystemBarTintManager(this);
        systemBarTintManager.setStatusBarTintEnabled(true);
        systemBarTintManager.setNavigationBarTintEnabled(true);
        // The tint is fully transparent, so the tint views enabled above add no color of their
        // own.
        systemBarTintManager.setTintColor(Color.parseColor("#00000000"));
    }

    /**
     * Returning false skips the status overlay in onCreate.
     */
    protected boolean statusMode() {
        return true;
    }
}

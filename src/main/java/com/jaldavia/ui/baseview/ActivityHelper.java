/*
 * Links views and inflation to the hosting activity. getSupportActivity resolves a view's context
 * to a SupportActivity, looking through at most one ContextThemeWrapper layer.
 * installLifecycleFactory sets an inflater factory that lets the AppCompat delegate create
 * standard views. For dotted class names the delegate cannot create, the factory inflates the
 * class directly and hands any IViewLifecycle view's delegate to the given register.
 */
package com.jaldavia.ui.baseview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.LayoutInflaterCompat;
import androidx.core.view.LayoutInflaterFactory;

public class ActivityHelper {
    public static SupportActivity getSupportActivity(View view) {
        Context context = view.getContext();
        if (context instanceof SupportActivity) {
            return (SupportActivity) context;
        }
        // Only one wrapper level is unwrapped; a context nested deeper makes this return null.
        if (!(context instanceof ContextThemeWrapper)) {
            return null;
        }
        Context baseContext = ((ContextThemeWrapper) context).getBaseContext();
        if (baseContext == null || !(baseContext instanceof SupportActivity)) {
            return null;
        }
        return (SupportActivity) baseContext;
    }

    public static void installLifecycleFactory(LayoutInflater layoutInflater, final IViewLifecycleRegister iViewLifecycleRegister) {
        LayoutInflaterCompat.setFactory(layoutInflater, new LayoutInflaterFactory() {
            @Override
            public View onCreateView(View view, String name, Context context, AttributeSet attributeSet) {
                Context baseContext;
                if (context instanceof ContextThemeWrapper) {
                    baseContext = ((ContextThemeWrapper) context).getBaseContext();
                } else {
                    baseContext = context;
                }
                // Returning null from the factory lets the inflater fall back to its default view
                // creation.
                if (!(baseContext instanceof AppCompatActivity)) {
                    return null;
                }
                View createView = ((AppCompatActivity) baseContext).getDelegate().createView(view, name, context, attributeSet);
                // Custom views given by their full class name are inflated here and registered for lifecycle callbacks
                if (createView == null && -1 != name.indexOf('.')) {
                    try {
                        // Failures are swallowed and leave createView null, so the inflater then
                        // tries its own path.
                        createView = layoutInflater.createView(name, null, attributeSet);
                    } catch (Exception unused) {
                    }
                    if (createView != null && createView instanceof IViewLifecycle) {
                        iViewLifecycleRegister.registerLifecycleView(((IViewLifecycle) createView).getLifecycleDelegate());
                    }
                }
                return createView;
            }
        });
    }
}

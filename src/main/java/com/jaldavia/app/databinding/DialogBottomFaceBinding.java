/*
 * Binds a dialog layout made of a RelativeLayout root, a MagicIndicator and a ViewPager. inflate
 * builds the tree and bind collects the pieces. bind throws a NullPointerException with the
 * resource name when either child id is absent.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;

public final class DialogBottomFaceBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    public final MagicIndicator tabIndicator;

    @NonNull
    public final RelativeLayout contentLayout;

    @NonNull
    public final ViewPager contentPager;

    private DialogBottomFaceBinding(@NonNull RelativeLayout rootLayout, @NonNull MagicIndicator tabIndicator,
                                    @NonNull RelativeLayout contentLayout, @NonNull ViewPager contentPager) {
        this.rootLayout = rootLayout;
        this.tabIndicator = tabIndicator;
        this.contentLayout = contentLayout;
        this.contentPager = contentPager;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogBottomFaceBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with attachToParent false is the one combination where no parent is
        // needed, since addView is skipped. The layout params declared on the root are then not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBottomFaceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        View root = inflater.inflate(R.layout.T0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBottomFaceBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.n4;
            MagicIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
            if (tabIndicator == null) {
                break missingId;
            }

            // contentLayout needs no lookup because it is the root itself, so contentLayout and
            // getRoot return the same object. This cast throws ClassCastException if the root is
            // not a RelativeLayout.
            RelativeLayout contentLayout = (RelativeLayout) rootView;

            // Reached only after the indicator was found. id is reassigned here so that a miss
            // reports this id, not the indicator's.
            id = R.id.Pb;
            ViewPager contentPager = ViewBindings.findChildViewById(rootView, id);
            if (contentPager == null) {
                break missingId;
            }

            return new DialogBottomFaceBinding((RelativeLayout) rootView, tabIndicator, contentLayout, contentPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds a reward dialog layout. inflate creates a RelativeLayout root, and bind resolves fourteen
 * child views before calling the private constructor: one LinearLayout, one ImageView and twelve
 * TextViews. Lookups run in a fixed order, and the first absent id ends the search with a
 * NullPointerException carrying that id's resource name. A binding therefore never exists with
 * some views missing. Callers use the public fields directly; the class keeps no state beyond
 * these final references.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.R;

/**
 * Every field is final and assigned once in the constructor, so one binding always refers to the
 * single view tree passed to bind.
 */
public final class DialogCommonActivityRewardBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootLayout;

    /**
     * A LinearLayout found among the root's descendants, distinct from the RelativeLayout root
     * held in rootLayout.
     */
    @NonNull
    public final LinearLayout rewardContainer;

    @NonNull
    public final TextView rewardTitle;

    @NonNull
    public final TextView rewardSubtitle;

    @NonNull
    public final ImageView rewardIcon;

    /**
     * rewardValue1 to rewardValue4 are four separate TextViews, each resolved by its own id.
     * Nothing here treats them as an indexed group.
     */
    @NonNull
    public final TextView rewardValue1;

    @NonNull
    public final TextView rewardValue2;

    @NonNull
    public final TextView rewardValue3;

    @NonNull
    public final TextView rewardValue4;

    /**
     * The six dialog*Tv fields are found by ids whose names match the field names in underscore
     * form. Renaming one of those ids changes the lookup in bind.
     */
    @NonNull
    public final TextView dialogTitleTv;

    @NonNull
    public final TextView dialogTopHintTv;

    @NonNull
    public final TextView dialogContentTv;

    @NonNull
    public final TextView dialogBottomHintTv;

    @NonNull
    public final TextView dialogLeftTv;

    @NonNull
    public final TextView dialogRightTv;

    /**
     * Private, so the only path to an instance is bind, which passes in views it has already
     * checked for null.
     */
    private DialogCommonActivityRewardBinding(@NonNull RelativeLayout rootLayout,
                                              @NonNull LinearLayout rewardContainer,
                                              @NonNull TextView rewardTitle,
                                              @NonNull TextView rewardSubtitle,
                                              @NonNull ImageView rewardIcon,
                                              @NonNull TextView rewardValue1,
                                              @NonNull TextView rewardValue2,
                                              @NonNull TextView rewardValue3,
                                              @NonNull TextView rewardValue4,
                                              @NonNull TextView dialogTitleTv,
                                              @NonNull TextView dialogTopHintTv,
                                              @NonNull TextView dialogContentTv,
                                              @NonNull TextView dialogBottomHintTv,
                                              @NonNull TextView dialogLeftTv,
                                              @NonNull TextView dialogRightTv) {
        this.rootLayout = rootLayout;
        this.rewardContainer = rewardContainer;
        this.rewardTitle = rewardTitle;
        this.rewardSubtitle = rewardSubtitle;
        this.rewardIcon = rewardIcon;
        this.rewardValue1 = rewardValue1;
        this.rewardValue2 = rewardValue2;
        this.rewardValue3 = rewardValue3;
        this.rewardValue4 = rewardValue4;
        this.dialogTitleTv = dialogTitleTv;
        this.dialogTopHintTv = dialogTopHintTv;
        this.dialogContentTv = dialogContentTv;
        this.dialogBottomHintTv = dialogBottomHintTv;
        this.dialogLeftTv = dialogLeftTv;
        this.dialogRightTv = dialogRightTv;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        // Returns the root object that bind received, typed as RelativeLayout rather than the
        // plain View the interface declares.
        return rootLayout;
    }

    @NonNull
    public static DialogCommonActivityRewardBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent with attachToParent false, so addView is never reached and the root
        // has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCommonActivityRewardBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; when attachToParent is true, the root is added by
        // hand instead, which requires a non-null parent.
        View root = inflater.inflate(R.layout.U0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogCommonActivityRewardBinding bind(@NonNull View rootView) {
        // Assigned before each lookup so that the throw below names the view that was actually
        // missing.
        int id;
        // Falling out of this block through any break leads to the exception. The return inside is
        // reached only when all fourteen lookups found a view.
        missingId: {
            id = R.id.Q2;
            LinearLayout rewardContainer = ViewBindings.findChildViewById(rootView, id);
            if (rewardContainer == null) {
                break missingId;
            }

            id = R.id.R2;
            TextView rewardTitle = ViewBindings.findChildViewById(rootView, id);
            if (rewardTitle == null) {
                break missingId;
            }

            id = R.id.T2;
            TextView rewardSubtitle = ViewBindings.findChildViewById(rootView, id);
            if (rewardSubtitle == null) {
                break missingId;
            }

            id = R.id.U2;
            // Must be an ImageView or a subclass. A different view type at this id fails with
            // ClassCastException at this assignment rather than with the missing-view exception.
            ImageView rewardIcon = ViewBindings.findChildViewById(rootView, id);
            if (rewardIcon == null) {
                break missingId;
            }

            id = R.id.V2;
            TextView rewardValue1 = ViewBindings.findChildViewById(rootView, id);
            if (rewardValue1 == null) {
                break missingId;
            }

            id = R.id.W2;
            TextView rewardValue2 = ViewBindings.findChildViewById(rootView, id);
            if (rewardValue2 == null) {
                break missingId;
            }

            id = R.id.X2;
            TextView rewardValue3 = ViewBindings.findChildViewById(rootView, id);
            if (rewardValue3 == null) {
                break missingId;
            }

            id = R.id.Y2;
            TextView rewardValue4 = ViewBindings.findChildViewById(rootView, id);
            if (rewardValue4 == null) {
                break missingId;
            }

            // Order still decides which missing id is reported: if both dialog_title_tv and
            // dialog_right_tv were absent, the message names dialog_title_tv, because the search
            // stops at the first miss.
            id = R.id.dialog_title_tv;
            TextView dialogTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (dialogTitleTv == null) {
                break missingId;
            }

            id = R.id.dialog_top_hint_tv;
            TextView dialogTopHintTv = ViewBindings.findChildViewById(rootView, id);
            if (dialogTopHintTv == null) {
                break missingId;
            }

            id = R.id.dialog_content_tv;
            TextView dialogContentTv = ViewBindings.findChildViewById(rootView, id);
            if (dialogContentTv == null) {
                break missingId;
            }

            id = R.id.dialog_bottom_hint_tv;
            TextView dialogBottomHintTv = ViewBindings.findChildViewById(rootView, id);
            if (dialogBottomHintTv == null) {
                break missingId;
            }

            id = R.id.dialog_left_tv;
            TextView dialogLeftTv = ViewBindings.findChildViewById(rootView, id);
            if (dialogLeftTv == null) {
                break missingId;
            }

            id = R.id.dialog_right_tv;
            TextView dialogRightTv = ViewBindings.findChildViewById(rootView, id);
            if (dialogRightTv == null) {
                break missingId;
            }

            // The RelativeLayout cast happens only after every child was found, so a root of the
            // wrong type fails later than any missing child would.
            return new DialogCommonActivityRewardBinding((RelativeLayout) rootView, rewardContainer, rewardTitle,
                    rewardSubtitle, rewardIcon, rewardValue1, rewardValue2, rewardValue3, rewardValue4,
                    dialogTitleTv, dialogTopHintTv, dialogContentTv, dialogBottomHintTv, dialogLeftTv, dialogRightTv);
        }
        // getResourceName converts the numeric id into its full resource name for the message. The
        // thrown type is NullPointerException regardless of which view was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

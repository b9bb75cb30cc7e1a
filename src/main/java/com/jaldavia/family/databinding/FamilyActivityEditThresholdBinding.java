/*
 * Connects the family_activity_edit_threshold layout, rooted at a ConstraintLayout, to an edit
 * field and two text views, plus an optional save-action view. bind requires three children and
 * throws naming the first one missing; inflate creates the tree and passes it to bind.
 */
package com.jaldavia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.family.R;

public final class FamilyActivityEditThresholdBinding implements ViewBinding {
  /**
   * Found below the root in the constructor without a check, so it is null when the id is absent.
   */
  public final android.widget.TextView familySaveActionTv;
    @NonNull
    public final TextView maxView;
    @NonNull
    public final TextView minView;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final EditText thresholdEdit;

    private FamilyActivityEditThresholdBinding(@NonNull ConstraintLayout constraintLayout, @NonNull EditText editText, @NonNull TextView textView, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.familySaveActionTv = androidx.viewbinding.ViewBindings.findChildViewById(constraintLayout, R.id.family_save_action_tv);
        this.thresholdEdit = editText;
        this.minView = textView;
        this.maxView = textView2;
    }

    @NonNull
    public static FamilyActivityEditThresholdBinding bind(@NonNull View view) {
        // Lookup order is threshold_edit, threshold_min, then action_text; i keeps the current id,
        // so a missing threshold_min is the one named in the exception.
        int i = R.id.threshold_edit;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
        if (editText != null) {
            i = R.id.threshold_min;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.action_text;
                // maxView is filled from the child with id action_text.
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    // The root cast throws ClassCastException unless the top view is a
                    // ConstraintLayout.
                    return new FamilyActivityEditThresholdBinding((ConstraintLayout) view, editText, textView, textView2);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FamilyActivityEditThresholdBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FamilyActivityEditThresholdBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The inflater never attaches; addView runs only when attachToRoot is true and then needs
        // a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.family_activity_edit_threshold, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}

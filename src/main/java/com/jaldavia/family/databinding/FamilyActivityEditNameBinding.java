/*
 * Maps the family_activity_edit_name layout, rooted at a NestedScrollView, to an editable name
 * field and five text views for title, hint, label, value and action. bind requires all six
 * children and throws naming the first one missing; inflate creates the tree and passes it to
 * bind, and getRoot returns the scroll view.
 */
package com.jaldavia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.family.R;

public final class FamilyActivityEditNameBinding implements ViewBinding {
  /**
   * Optional: found below the root in the constructor, and null when the layout lacks
   * family_save_action_tv.
   */
  public final android.widget.TextView familySaveActionTv;
    @NonNull
    public final TextView actionView;
    @NonNull
    public final EditText nameEdit;
    @NonNull
    public final TextView hintView;
    @NonNull
    public final TextView labelView;
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView valueView;

    /**
     * Parameter order follows the lookup order in bind, with the EditText first.
     */
    private FamilyActivityEditNameBinding(@NonNull NestedScrollView nestedScrollView, @NonNull EditText editText, @NonNull TextView textView, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull TextView textView4, @NonNull TextView textView5) {
        this.rootView = nestedScrollView;
        this.familySaveActionTv = androidx.viewbinding.ViewBindings.findChildViewById(nestedScrollView, R.id.family_save_action_tv);
        this.nameEdit = editText;
        this.titleView = textView;
        this.hintView = textView2;
        this.labelView = textView3;
        this.valueView = textView4;
        this.actionView = textView5;
    }

    @NonNull
    public static FamilyActivityEditNameBinding bind(@NonNull View view) {
        // i is updated before each lookup so the exception names the id that failed; for example,
        // if name_label is missing, the lookups for name_value and action_text never run.
        int i = R.id.name_edit;
        EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
        if (editText != null) {
            i = R.id.name_title;
            TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
            if (textView != null) {
                i = R.id.name_hint;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = R.id.name_label;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView3 != null) {
                        i = R.id.name_value;
                        TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                        if (textView4 != null) {
                            // actionView receives the child with id action_text.
                            i = R.id.action_text;
                            TextView textView5 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView5 != null) {
                                // Casting the root throws ClassCastException if the top view is
                                // not a NestedScrollView.
                                return new FamilyActivityEditNameBinding((NestedScrollView) view, editText, textView, textView2, textView3, textView4, textView5);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FamilyActivityEditNameBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with no parent, so the result is unattached and has no parent layout params.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FamilyActivityEditNameBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The inflater never attaches; addView does so only when attachToRoot is true, which then
        // needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.family_activity_edit_name, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }
}

/*
 * Binds the family_activity_edit_declaration layout, rooted at a NestedScrollView, to typed
 * fields: a title, an editable content box, a hint, a count, an image and a submit text. bind
 * requires all six and throws naming the first one absent; inflate creates the tree and passes it
 * to bind.
 */
package com.jaldavia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.family.R;

public final class FamilyActivityEditDeclarationBinding implements ViewBinding {
  /**
   * Looked up below the root in the constructor without a check, so it is null when the layout has
   * no family_save_action_tv.
   */
  public final android.widget.TextView familySaveActionTv;
    @NonNull
    public final EditText contentEdit;
    @NonNull
    public final TextView countView;
    @NonNull
    public final TextView hintView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    private final NestedScrollView rootView;
    @NonNull
    public final TextView submitView;
    @NonNull
    public final TextView titleView;

    /**
     * Apart from the optional save-action lookup, the constructor only stores what bind found.
     */
    private FamilyActivityEditDeclarationBinding(@NonNull NestedScrollView nestedScrollView, @NonNull TextView textView, @NonNull EditText editText, @NonNull TextView textView2, @NonNull TextView textView3, @NonNull ImageView imageView, @NonNull TextView textView4) {
        this.rootView = nestedScrollView;
        this.familySaveActionTv = androidx.viewbinding.ViewBindings.findChildViewById(nestedScrollView, R.id.family_save_action_tv);
        this.titleView = textView;
        this.contentEdit = editText;
        this.hintView = textView2;
        this.countView = textView3;
        this.imageView = imageView;
        this.submitView = textView4;
    }

    @NonNull
    public static FamilyActivityEditDeclarationBinding bind(@NonNull View view) {
        // Lookups run in a fixed order (title, content, hint, count, image, then action_text), and
        // i tracks the current one; for example, a missing declaration_count makes the exception
        // name it.
        int i = R.id.declaration_title;
        TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
        if (textView != null) {
            i = R.id.declaration_content;
            EditText editText = (EditText) ViewBindings.findChildViewById(view, i);
            if (editText != null) {
                i = R.id.declaration_hint;
                TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                if (textView2 != null) {
                    i = R.id.declaration_count;
                    TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                    if (textView3 != null) {
                        i = R.id.declaration_image;
                        ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
                        if (imageView != null) {
                            // submitView receives the child with id action_text.
                            i = R.id.action_text;
                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                            if (textView4 != null) {
                                // The root cast throws ClassCastException if the top view is not a
                                // NestedScrollView.
                                return new FamilyActivityEditDeclarationBinding((NestedScrollView) view, textView, editText, textView2, textView3, imageView, textView4);
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FamilyActivityEditDeclarationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so nothing is attached and no parent layout params apply.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FamilyActivityEditDeclarationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The inflater never attaches; addView attaches afterwards only when asked, so viewGroup
        // must not be null in that case.
        View inflate = layoutInflater.inflate(R.layout.family_activity_edit_declaration, viewGroup, false);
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

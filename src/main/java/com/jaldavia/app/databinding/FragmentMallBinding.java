/*
 * Builds a typed view holder for a mall screen rooted in a ConstraintLayout, exposing four images,
 * three texts, a frame, a MagicIndicator, a LinearLayout and a ViewPager. inflate creates the tree
 * and always finishes in bind. bind looks up all eleven children in a fixed order and throws
 * NullPointerException naming the first one missing. Because of that check, every public field of
 * a returned instance is non-null.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;

public final class FragmentMallBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView imageView1;

    @NonNull
    public final ImageView imageView2;

    @NonNull
    public final ImageView imageView3;

    @NonNull
    public final ImageView imageView4;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    @NonNull
    public final FrameLayout frameLayout;

    @NonNull
    public final MagicIndicator indicator;

    @NonNull
    public final LinearLayout linearLayout;

    @NonNull
    public final ViewPager viewPager;

    /**
     * The parameter order follows the lookup order in bind, not the field order: imageView4 comes
     * after indicator. Several parameters share a type, so swapping two of them would compile but
     * wire the wrong view.
     */
    private FragmentMallBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView imageView1,
            @NonNull ImageView imageView2, @NonNull ImageView imageView3,
            @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3,
            @NonNull FrameLayout frameLayout, @NonNull MagicIndicator indicator,
            @NonNull ImageView imageView4, @NonNull LinearLayout linearLayout,
            @NonNull ViewPager viewPager) {
        this.rootLayout = rootLayout;
        this.imageView1 = imageView1;
        this.imageView2 = imageView2;
        this.imageView3 = imageView3;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.frameLayout = frameLayout;
        this.indicator = indicator;
        this.imageView4 = imageView4;
        this.linearLayout = linearLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and leaves attaching the root to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches; the root is added by hand below so that bind receives the
        // layout root, not the parent. parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.m1, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMallBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Assigning id before each search means that a break leaves it naming the failed view.
            // For example, if the first two images resolve but R.id.o2 does not, the message
            // reports R.id.o2, and the later nine lookups never run.
            id = R.id.h;
            ImageView imageView1 = ViewBindings.findChildViewById(rootView, id);
            if (imageView1 == null) {
                break missingId;
            }

            id = R.id.n2;
            ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
            if (imageView2 == null) {
                break missingId;
            }

            id = R.id.o2;
            ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
            if (imageView3 == null) {
                break missingId;
            }

            id = R.id.l1;
            TextView textView1 = ViewBindings.findChildViewById(rootView, id);
            if (textView1 == null) {
                break missingId;
            }

            id = R.id.A2;
            TextView textView2 = ViewBindings.findChildViewById(rootView, id);
            if (textView2 == null) {
                break missingId;
            }

            id = R.id.B2;
            TextView textView3 = ViewBindings.findChildViewById(rootView, id);
            if (textView3 == null) {
                break missingId;
            }

            id = R.id.A3;
            FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
            if (frameLayout == null) {
                break missingId;
            }

            id = R.id.n4;
            MagicIndicator indicator = ViewBindings.findChildViewById(rootView, id);
            if (indicator == null) {
                break missingId;
            }

            // Although it is the fourth image field, this is the ninth lookup, so reordering these
            // blocks changes which id is reported first when several are missing.
            id = R.id.X4;
            ImageView imageView4 = ViewBindings.findChildViewById(rootView, id);
            if (imageView4 == null) {
                break missingId;
            }

            id = R.id.Q5;
            LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
            if (linearLayout == null) {
                break missingId;
            }

            id = R.id.Ub;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // Casts the given root, so bind throws ClassCastException when rootView is not a
            // ConstraintLayout.
            return new FragmentMallBinding((ConstraintLayout) rootView, imageView1, imageView2,
                    imageView3, textView1, textView2, textView3, frameLayout, indicator, imageView4,
                    linearLayout, viewPager);
        }
        // getResourceName turns the failing numeric id into a "package:type/name" string, and that
        // string is appended to the fixed message prefix.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

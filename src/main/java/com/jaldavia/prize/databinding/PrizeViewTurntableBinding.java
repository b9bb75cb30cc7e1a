/*
 * Wraps an inflated turntable layout and holds typed references to its child views, so callers do
 * not look them up by id themselves. The inflate method creates the layout and hands it to bind,
 * which finds each required child by id in a fixed order. If all of them are found, bind builds
 * the binding; if any is missing, it throws instead. The root view passed to bind must be a
 * FrameLayout, because it is cast to that type and returned from getRoot.
 */
package com.jaldavia.prize.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.jaldavia.prize.R;

/**
 * Every public field is set once in the constructor and never changes. The constructor is private,
 * so a binding can only be built by bind, and bind calls it only after every lookup has returned a
 * non-null view.
 */
public final class PrizeViewTurntableBinding implements ViewBinding {
    /**
     * The view passed to bind, cast to FrameLayout. It is kept privately and exposed only through
     * getRoot.
     */
    @NonNull
    private final FrameLayout rootView;
    /**
     * The clickable button of the turntable layout. Code that uses the binding can attach its own
     * listener to it.
     */
    @NonNull
    public final Button turntableButton;
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final FrameLayout headerLayout;
    @NonNull
    public final FrameLayout turntableLayout;
    @NonNull
    public final FrameLayout wheelLayout;
    @NonNull
    public final ImageView backgroundImage;
    @NonNull
    public final ImageView wheelImage;
    /**
     * Typed as the project's CircleImageView. If the view found under that id is a different
     * class, the cast in bind throws ClassCastException.
     */
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final ImageView pointerImage;
    @NonNull
    public final ImageView resultImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView countText;
    @NonNull
    public final TextView tipsText;

    // Some of the bound views are required but not kept as fields.
    private PrizeViewTurntableBinding(@NonNull FrameLayout rootView, @NonNull Button turntableButton, @NonNull ImageView iconImage, @NonNull LinearLayout contentLayout, @NonNull FrameLayout headerLayout, @NonNull FrameLayout headerContainer, @NonNull FrameLayout turntableLayout, @NonNull FrameLayout wheelLayout, @NonNull ImageView backgroundImage, @NonNull ImageView wheelImage, @NonNull CircleImageView avatarImage, @NonNull ImageView badgeIcon, @NonNull ImageView pointerImage, @NonNull ImageView resultImage, @NonNull LinearLayout infoLayout, @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView countText, @NonNull TextView tipsText, @NonNull FrameLayout winLayout) {
        // Fields are assigned in the same order as the parameters. The parameters that have no
        // matching field are dropped once the constructor returns.
        this.rootView = rootView;
        this.turntableButton = turntableButton;
        this.iconImage = iconImage;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.turntableLayout = turntableLayout;
        this.wheelLayout = wheelLayout;
        this.backgroundImage = backgroundImage;
        this.wheelImage = wheelImage;
        this.avatarImage = avatarImage;
        this.pointerImage = pointerImage;
        this.resultImage = resultImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.countText = countText;
        this.tipsText = tipsText;
    }

    /**
     * Gives back the exact view that bind received. A layout attached by inflate is therefore this
     * same object.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * The lookups nest, each one inside the previous success. The variable i always holds the id
     * that was tried last. For example, if the button and the first image are found but the third
     * lookup returns null, every later lookup is skipped and i still holds that third id when
     * control reaches the throw. Each found view is cast to the type the constructor expects.
     */
    @NonNull
    public static PrizeViewTurntableBinding bind(@NonNull View view) {
        int i = R.id.a;
        Button button = (Button) ViewBindings.findChildViewById(view, i);
        if (button != null) {
            i = R.id.b;
            ImageView imageView = (ImageView) ViewBindings.findChildViewById(view, i);
            if (imageView != null) {
                i = R.id.c;
                LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                if (linearLayout != null) {
                    i = R.id.d;
                    FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(view, i);
                    if (frameLayout != null) {
                        i = R.id.e;
                        FrameLayout frameLayout2 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                        if (frameLayout2 != null) {
                            i = R.id.f;
                            FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                            if (frameLayout3 != null) {
                                i = R.id.g;
                                FrameLayout frameLayout4 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                if (frameLayout4 != null) {
                                    i = R.id.i;
                                    ImageView imageView2 = (ImageView) ViewBindings.findChildViewById(view, i);
                                    if (imageView2 != null) {
                                        i = R.id.s;
                                        ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(view, i);
                                        if (imageView3 != null) {
                                            i = R.id.t;
                                            CircleImageView circleImageView = (CircleImageView) ViewBindings.findChildViewById(view, i);
                                            if (circleImageView != null) {
                                                i = R.id.u;
                                                ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                if (imageView4 != null) {
                                                    i = R.id.v;
                                                    ImageView imageView5 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                    if (imageView5 != null) {
                                                        i = R.id.w;
                                                        ImageView imageView6 = (ImageView) ViewBindings.findChildViewById(view, i);
                                                        if (imageView6 != null) {
                                                            i = R.id.z;
                                                            LinearLayout linearLayout2 = (LinearLayout) ViewBindings.findChildViewById(view, i);
                                                            if (linearLayout2 != null) {
                                                                i = R.id.C;
                                                                TextView textView = (TextView) ViewBindings.findChildViewById(view, i);
                                                                if (textView != null) {
                                                                    i = R.id.D;
                                                                    TextView textView2 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                    if (textView2 != null) {
                                                                        i = R.id.E;
                                                                        TextView textView3 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                        if (textView3 != null) {
                                                                            i = R.id.F;
                                                                            TextView textView4 = (TextView) ViewBindings.findChildViewById(view, i);
                                                                            if (textView4 != null) {
                                                                                i = R.id.I;
                                                                                FrameLayout frameLayout5 = (FrameLayout) ViewBindings.findChildViewById(view, i);
                                                                                if (frameLayout5 != null) {
                                                                                    // This point is reached only when all nineteen child
                                                                                    // lookups have returned non-null views. The order of
                                                                                    // arguments must match the constructor's parameter
                                                                                    // list exactly.
                                                                                    return new PrizeViewTurntableBinding((FrameLayout) view, button, imageView, linearLayout, frameLayout, frameLayout2, frameLayout3, frameLayout4, imageView2, imageView3, circleImageView, imageView4, imageView5, imageView6, linearLayout2, textView, textView2, textView3, textView4, frameLayout5);
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null. The message turns i into its full resource
        // name, which names the first required view that was missing. It uses the view's own
        // Resources for this, so the id must be defined there.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static PrizeViewTurntableBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // The layout is inflated with attachToParent set to false, and then attached by hand only
        // when z is true. This way bind always receives the inflated layout's own root. If z is
        // true, viewGroup must not be null.
        View inflate = layoutInflater.inflate(R.layout.t, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }
}

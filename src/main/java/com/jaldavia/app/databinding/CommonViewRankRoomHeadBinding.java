/*
 * Binds a ranking header layout to typed view references. inflate creates the layout's root view
 * and hands it to bind. bind looks up thirty-three child views by id and passes them, with the
 * root, to the private constructor. A caller gets either a fully populated binding or a
 * NullPointerException naming the first id that could not be found, so a binding with a null field
 * is never built. The root must be a LinearLayout, because bind casts it to that type. After
 * construction the binding only holds references; it keeps no other state and needs no further
 * calls.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.R;
import com.jaldavia.mobile.ui.widget.MarqueeTextView;

/**
 * Every field is final and set once in the constructor, so a binding stays tied to the one view
 * tree it was built from. Binding a fresh inflation means creating a new instance.
 */
public final class CommonViewRankRoomHeadBinding implements ViewBinding {
    /**
     * Returned by getRoot and kept private, so callers reach the root only through the ViewBinding
     * interface, while the child views below are public fields.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * rankImage1 to rankImage8 are eight ImageViews, each found by its own id in bind. The
     * numbering follows the order of the lookups there, not an index the code computes.
     */
    @NonNull
    public final ImageView rankImage1;

    @NonNull
    public final ImageView rankImage2;

    @NonNull
    public final ImageView rankImage3;

    @NonNull
    public final ImageView rankImage4;

    @NonNull
    public final ImageView rankImage5;

    @NonNull
    public final ImageView rankImage6;

    @NonNull
    public final ImageView rankImage7;

    @NonNull
    public final ImageView rankImage8;

    /**
     * Both containers are LinearLayouts found among the root's descendants, so neither can be the
     * root itself.
     */
    @NonNull
    public final LinearLayout leftContainer;

    @NonNull
    public final LinearLayout rightContainer;

    @NonNull
    public final TextView titleText;

    /**
     * nameText1 to nameText3, and nickText1 to nickText3 below, are MarqueeTextViews. The view
     * found at each of their ids must be that class or a subclass.
     */
    @NonNull
    public final MarqueeTextView nameText1;

    @NonNull
    public final MarqueeTextView nameText2;

    @NonNull
    public final MarqueeTextView nameText3;

    /**
     * There are eight value TextViews but only seven rankText fields below. The counts come
     * straight from bind, and nothing in this class pairs them by index.
     */
    @NonNull
    public final TextView valueText1;

    @NonNull
    public final TextView valueText2;

    @NonNull
    public final TextView valueText3;

    @NonNull
    public final TextView valueText4;

    @NonNull
    public final TextView valueText5;

    @NonNull
    public final TextView valueText6;

    @NonNull
    public final TextView valueText7;

    @NonNull
    public final TextView valueText8;

    @NonNull
    public final MarqueeTextView nickText1;

    @NonNull
    public final MarqueeTextView nickText2;

    @NonNull
    public final MarqueeTextView nickText3;

    @NonNull
    public final TextView rankText1;

    @NonNull
    public final TextView rankText2;

    @NonNull
    public final TextView rankText3;

    @NonNull
    public final TextView rankText4;

    @NonNull
    public final TextView rankText5;

    @NonNull
    public final TextView rankText6;

    @NonNull
    public final TextView rankText7;

    /**
     * Typed as plain View, so any view class found at this id is accepted without a cast failure.
     */
    @NonNull
    public final View divider;

    /**
     * Private, so an instance is created only through bind, directly or via inflate. By then every
     * argument has already passed a null check.
     */
    private CommonViewRankRoomHeadBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView rankImage1,
                                          @NonNull ImageView rankImage2, @NonNull ImageView rankImage3,
                                          @NonNull ImageView rankImage4, @NonNull ImageView rankImage5,
                                          @NonNull ImageView rankImage6, @NonNull ImageView rankImage7,
                                          @NonNull ImageView rankImage8, @NonNull LinearLayout leftContainer,
                                          @NonNull LinearLayout rightContainer, @NonNull TextView titleText,
                                          @NonNull MarqueeTextView nameText1, @NonNull MarqueeTextView nameText2,
                                          @NonNull MarqueeTextView nameText3, @NonNull TextView valueText1,
                                          @NonNull TextView valueText2, @NonNull TextView valueText3,
                                          @NonNull TextView valueText4, @NonNull TextView valueText5,
                                          @NonNull TextView valueText6, @NonNull TextView valueText7,
                                          @NonNull TextView valueText8, @NonNull MarqueeTextView nickText1,
                                          @NonNull MarqueeTextView nickText2, @NonNull MarqueeTextView nickText3,
                                          @NonNull TextView rankText1, @NonNull TextView rankText2,
                                          @NonNull TextView rankText3, @NonNull TextView rankText4,
                                          @NonNull TextView rankText5, @NonNull TextView rankText6,
                                          @NonNull TextView rankText7, @NonNull View divider) {
        this.rootLayout = rootLayout;
        this.rankImage1 = rankImage1;
        this.rankImage2 = rankImage2;
        this.rankImage3 = rankImage3;
        this.rankImage4 = rankImage4;
        this.rankImage5 = rankImage5;
        this.rankImage6 = rankImage6;
        this.rankImage7 = rankImage7;
        this.rankImage8 = rankImage8;
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.titleText = titleText;
        this.nameText1 = nameText1;
        this.nameText2 = nameText2;
        this.nameText3 = nameText3;
        this.valueText1 = valueText1;
        this.valueText2 = valueText2;
        this.valueText3 = valueText3;
        this.valueText4 = valueText4;
        this.valueText5 = valueText5;
        this.valueText6 = valueText6;
        this.valueText7 = valueText7;
        this.valueText8 = valueText8;
        this.nickText1 = nickText1;
        this.nickText2 = nickText2;
        this.nickText3 = nickText3;
        this.rankText1 = rankText1;
        this.rankText2 = rankText2;
        this.rankText3 = rankText3;
        this.rankText4 = rankText4;
        this.rankText5 = rankText5;
        this.rankText6 = rankText6;
        this.rankText7 = rankText7;
        this.divider = divider;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with attachToRoot false, so the inflater uses parent only to build the root's
     * layout params, then adds the root itself when attachToParent is true. parent may be null
     * only when attachToParent is false, because addView is called on it otherwise. Every lookup
     * then goes through bind, so inflation and direct binding fail the same way.
     */
    @NonNull
    public static CommonViewRankRoomHeadBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.O0, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Precondition: rootView is this layout's own LinearLayout root, not a parent that contains
     * it, because it is cast directly to LinearLayout when the binding is built.
     */
    @NonNull
    public static CommonViewRankRoomHeadBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up. It is assigned before each lookup, so when a
        // lookup breaks out, the exception after the block reports exactly that id.
        int id;
        // Any break leaves the block and falls through to the throw, while reaching the return
        // inside means all thirty-three lookups succeeded. Lookups run in declaration order and
        // stop at the first miss: if both rankImage3 and divider were absent, only rankImage3's id
        // would be reported.
        missingId: {
            id = R.id.X;
            // findChildViewById searches each child of the root and that child's descendants, so
            // the root's own id is never matched. A root that is not a ViewGroup yields null here
            // and ends in the missing-view exception.
            ImageView rankImage1 = ViewBindings.findChildViewById(rootView, id);
            if (rankImage1 == null) {
                break missingId;
            }

            id = R.id.Y;
            ImageView rankImage2 = ViewBindings.findChildViewById(rootView, id);
            if (rankImage2 == null) {
                break missingId;
            }

            id = R.id.Z;
            ImageView rankImage3 = ViewBindings.findChildViewById(rootView, id);
            if (rankImage3 == null) {
                break missingId;
            }

            id = R.id.a0;
            ImageView rankImage4 = ViewBindings.findChildViewById(rootView, id);
            if (rankImage4 == null) {
                break missingId;
            }

            id = R.id.b0;
            ImageView rankImage5 = ViewBindings.findChildViewById(rootView, id);
            if (rankImage5 == null) {
                break missingId;
            }

            id = R.id.c0;
            ImageView rankImage6 = ViewBindings.findChildViewById(rootView, id);
            if (rankImage6 == null) {
                break missingId;
            }

            id = R.id.d0;
            ImageView rankImage7 = ViewBindings.findChildViewById(rootView, id);
            if (rankImage7 == null) {
                break missingId;
            }

            id = R.id.e0;
            ImageView rankImage8 = ViewBindings.findChildViewById(rootView, id);
            if (rankImage8 == null) {
                break missingId;
            }

            id = R.id.z0;
            // If two descendants share an id, the match under the earliest child of the root wins,
            // because children are searched in order.
            LinearLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
            if (leftContainer == null) {
                break missingId;
            }

            id = R.id.A0;
            LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
            if (rightContainer == null) {
                break missingId;
            }

            id = R.id.r1;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.t1;
            // The generic result is cast to MarqueeTextView at this assignment. A plain TextView
            // at this id would throw ClassCastException here instead of the missing-view
            // exception.
            MarqueeTextView nameText1 = ViewBindings.findChildViewById(rootView, id);
            if (nameText1 == null) {
                break missingId;
            }

            id = R.id.u1;
            MarqueeTextView nameText2 = ViewBindings.findChildViewById(rootView, id);
            if (nameText2 == null) {
                break missingId;
            }

            id = R.id.v1;
            MarqueeTextView nameText3 = ViewBindings.findChildViewById(rootView, id);
            if (nameText3 == null) {
                break missingId;
            }

            id = R.id.w1;
            TextView valueText1 = ViewBindings.findChildViewById(rootView, id);
            if (valueText1 == null) {
                break missingId;
            }

            id = R.id.x1;
            TextView valueText2 = ViewBindings.findChildViewById(rootView, id);
            if (valueText2 == null) {
                break missingId;
            }

            id = R.id.y1;
            TextView valueText3 = ViewBindings.findChildViewById(rootView, id);
            if (valueText3 == null) {
                break missingId;
            }

            id = R.id.z1;
            TextView valueText4 = ViewBindings.findChildViewById(rootView, id);
            if (valueText4 == null) {
                break missingId;
            }

            id = R.id.A1;
            TextView valueText5 = ViewBindings.findChildViewById(rootView, id);
            if (valueText5 == null) {
                break missingId;
            }

            id = R.id.B1;
            TextView valueText6 = ViewBindings.findChildViewById(rootView, id);
            if (valueText6 == null) {
                break missingId;
            }

            id = R.id.C1;
            TextView valueText7 = ViewBindings.findChildViewById(rootView, id);
            if (valueText7 == null) {
                break missingId;
            }

            id = R.id.D1;
            TextView valueText8 = ViewBindings.findChildViewById(rootView, id);
            if (valueText8 == null) {
                break missingId;
            }

            id = R.id.E1;
            MarqueeTextView nickText1 = ViewBindings.findChildViewById(rootView, id);
            if (nickText1 == null) {
                break missingId;
            }

            id = R.id.F1;
            MarqueeTextView nickText2 = ViewBindings.findChildViewById(rootView, id);
            if (nickText2 == null) {
                break missingId;
            }

            id = R.id.G1;
            MarqueeTextView nickText3 = ViewBindings.findChildViewById(rootView, id);
            if (nickText3 == null) {
                break missingId;
            }

            id = R.id.H1;
            TextView rankText1 = ViewBindings.findChildViewById(rootView, id);
            if (rankText1 == null) {
                break missingId;
            }

            id = R.id.I1;
            TextView rankText2 = ViewBindings.findChildViewById(rootView, id);
            if (rankText2 == null) {
                break missingId;
            }

            id = R.id.J1;
            TextView rankText3 = ViewBindings.findChildViewById(rootView, id);
            if (rankText3 == null) {
                break missingId;
            }

            id = R.id.K1;
            TextView rankText4 = ViewBindings.findChildViewById(rootView, id);
            if (rankText4 == null) {
                break missingId;
            }

            id = R.id.L1;
            TextView rankText5 = ViewBindings.findChildViewById(rootView, id);
            if (rankText5 == null) {
                break missingId;
            }

            id = R.id.M1;
            TextView rankText6 = ViewBindings.findChildViewById(rootView, id);
            if (rankText6 == null) {
                break missingId;
            }

            id = R.id.N1;
            TextView rankText7 = ViewBindings.findChildViewById(rootView, id);
            if (rankText7 == null) {
                break missingId;
            }

            id = R.id.Eb;
            // This is the last lookup. When it succeeds no break remains, so control reaches the
            // constructor call.
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            // The root is cast only after every lookup, so a root of the wrong type surfaces as a
            // ClassCastException only once all child ids have been found.
            return new CommonViewRankRoomHeadBinding((LinearLayout) rootView, rankImage1, rankImage2, rankImage3,
                    rankImage4, rankImage5, rankImage6, rankImage7, rankImage8, leftContainer, rightContainer,
                    titleText, nameText1, nameText2, nameText3, valueText1, valueText2, valueText3, valueText4,
                    valueText5, valueText6, valueText7, valueText8, nickText1, nickText2, nickText3, rankText1,
                    rankText2, rankText3, rankText4, rankText5, rankText6, rankText7, divider);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        // The exception type is NullPointerException even though nothing was dereferenced.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

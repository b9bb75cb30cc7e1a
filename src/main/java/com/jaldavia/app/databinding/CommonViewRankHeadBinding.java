/*
 * Holds typed references to thirty-six child views of the common_view_rank_head layout plus its
 * LinearLayout root. inflate creates the tree through a LayoutInflater and hands it to bind; bind
 * also works on a tree inflated elsewhere, and both end in the private constructor, which only
 * stores references. bind checks the ids in the same order as the fields are declared and gives up
 * at the first one it cannot find, so a returned binding never holds a null field. Each call
 * returns a new instance, and nothing is shared between instances.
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
import com.jaldavia.mobile.ui.widget.BaseLevelView;
import com.jaldavia.mobile.ui.widget.MarqueeTextView;

public final class CommonViewRankHeadBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; its declared type is LinearLayout because bind
     * casts the root view to that class, so the layout's top element must be one.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Ten ImageViews follow, imYetAgeOne to imYetAgeTen, each with its own id; code that handles
     * them as a series has to list the fields itself, since the binding offers no array or list of
     * them.
     */
    @NonNull
    public final ImageView imYetAgeOne;

    @NonNull
    public final ImageView imYetAgeTwo;

    @NonNull
    public final ImageView imYetAgeThree;

    @NonNull
    public final ImageView imYetAgeFour;

    @NonNull
    public final ImageView imYetAgeFive;

    @NonNull
    public final ImageView imYetAgeSix;

    @NonNull
    public final ImageView imYetAgeSeven;

    @NonNull
    public final ImageView imYetAgeEight;

    @NonNull
    public final ImageView imYetAgeNine;

    @NonNull
    public final ImageView imYetAgeTen;

    /**
     * llFirst and llSecond are the only LinearLayout children bound here; there is no third one,
     * unlike the three-member groups below.
     */
    @NonNull
    public final LinearLayout llFirst;

    @NonNull
    public final LinearLayout llSecond;

    /**
     * Three BaseLevelView fields; bind only checks that each id is present and of that type, and
     * this class does not configure them.
     */
    @NonNull
    public final BaseLevelView blvAchLevelFirst;

    @NonNull
    public final BaseLevelView blvAchLevelSecond;

    @NonNull
    public final BaseLevelView blvAchLevelThird;

    /**
     * ivMultipleItemTh is the third of this group; its short suffix is also part of its id,
     * iv_multiple_item_th, so the field and id are kept as they stand.
     */
    @NonNull
    public final ImageView ivMultipleItemFirst;

    @NonNull
    public final ImageView ivMultipleItemSecond;

    @NonNull
    public final ImageView ivMultipleItemTh;

    /**
     * tvChatOne is a single TextView with no numbered partners in this binding.
     */
    @NonNull
    public final TextView tvChatOne;

    /**
     * Three MarqueeTextView nickname fields; the field type must match the view class in the
     * layout, or the assignment in bind throws.
     */
    @NonNull
    public final MarqueeTextView tvNickName1;

    @NonNull
    public final MarqueeTextView tvNickName2;

    @NonNull
    public final MarqueeTextView tvNickName3;

    /**
     * Three price TextViews, first to third; like the other view fields they are public and final,
     * so callers can change their content but cannot replace the views.
     */
    @NonNull
    public final TextView tvPriceFirst;

    @NonNull
    public final TextView tvPriceSecond;

    @NonNull
    public final TextView tvPriceThird;

    /**
     * Five thank TextViews, tvThank1 to tvThank5, where most other groups here have three members.
     */
    @NonNull
    public final TextView tvThank1;

    @NonNull
    public final TextView tvThank2;

    @NonNull
    public final TextView tvThank3;

    @NonNull
    public final TextView tvThank4;

    @NonNull
    public final TextView tvThank5;

    /**
     * Three MarqueeTextView title fields, numbered 1 to 3 like the nickname fields rather than
     * first to third like the price fields.
     */
    @NonNull
    public final MarqueeTextView tvTitle1;

    @NonNull
    public final MarqueeTextView tvTitle2;

    @NonNull
    public final MarqueeTextView tvTitle3;

    /**
     * tvZmBc, tvZmBcTwo and tvZmBcTh are named as they stand; the first carries no suffix, and
     * their ids tv_zm_bc, tv_zm_bc_two and tv_zm_bc_th follow the same pattern.
     */
    @NonNull
    public final TextView tvZmBc;

    @NonNull
    public final TextView tvZmBcTwo;

    @NonNull
    public final TextView tvZmBcTh;

    /**
     * Takes the root and thirty-six views in declaration order and stores them; since many
     * parameters share a type, an order mismatch with the call in bind still compiles but puts a
     * view into the wrong field.
     */
    private CommonViewRankHeadBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView imYetAgeOne, @NonNull ImageView imYetAgeTwo,
            @NonNull ImageView imYetAgeThree, @NonNull ImageView imYetAgeFour,
            @NonNull ImageView imYetAgeFive, @NonNull ImageView imYetAgeSix,
            @NonNull ImageView imYetAgeSeven, @NonNull ImageView imYetAgeEight,
            @NonNull ImageView imYetAgeNine, @NonNull ImageView imYetAgeTen,
            @NonNull LinearLayout llFirst, @NonNull LinearLayout llSecond,
            @NonNull BaseLevelView blvAchLevelFirst, @NonNull BaseLevelView blvAchLevelSecond,
            @NonNull BaseLevelView blvAchLevelThird, @NonNull ImageView ivMultipleItemFirst,
            @NonNull ImageView ivMultipleItemSecond, @NonNull ImageView ivMultipleItemTh,
            @NonNull TextView tvChatOne, @NonNull MarqueeTextView tvNickName1,
            @NonNull MarqueeTextView tvNickName2, @NonNull MarqueeTextView tvNickName3,
            @NonNull TextView tvPriceFirst, @NonNull TextView tvPriceSecond,
            @NonNull TextView tvPriceThird, @NonNull TextView tvThank1, @NonNull TextView tvThank2,
            @NonNull TextView tvThank3, @NonNull TextView tvThank4, @NonNull TextView tvThank5,
            @NonNull MarqueeTextView tvTitle1,
            @NonNull MarqueeTextView tvTitle2, @NonNull MarqueeTextView tvTitle3,
            @NonNull TextView tvZmBc, @NonNull TextView tvZmBcTwo, @NonNull TextView tvZmBcTh) {
        this.rootView = rootView;
        this.imYetAgeOne = imYetAgeOne;
        this.imYetAgeTwo = imYetAgeTwo;
        this.imYetAgeThree = imYetAgeThree;
        this.imYetAgeFour = imYetAgeFour;
        this.imYetAgeFive = imYetAgeFive;
        this.imYetAgeSix = imYetAgeSix;
        this.imYetAgeSeven = imYetAgeSeven;
        this.imYetAgeEight = imYetAgeEight;
        this.imYetAgeNine = imYetAgeNine;
        this.imYetAgeTen = imYetAgeTen;
        this.llFirst = llFirst;
        this.llSecond = llSecond;
        this.blvAchLevelFirst = blvAchLevelFirst;
        this.blvAchLevelSecond = blvAchLevelSecond;
        this.blvAchLevelThird = blvAchLevelThird;
        this.ivMultipleItemFirst = ivMultipleItemFirst;
        this.ivMultipleItemSecond = ivMultipleItemSecond;
        this.ivMultipleItemTh = ivMultipleItemTh;
        this.tvChatOne = tvChatOne;
        this.tvNickName1 = tvNickName1;
        this.tvNickName2 = tvNickName2;
        this.tvNickName3 = tvNickName3;
        this.tvPriceFirst = tvPriceFirst;
        this.tvPriceSecond = tvPriceSecond;
        this.tvPriceThird = tvPriceThird;
        this.tvThank1 = tvThank1;
        this.tvThank2 = tvThank2;
        this.tvThank3 = tvThank3;
        this.tvThank4 = tvThank4;
        this.tvThank5 = tvThank5;
        this.tvTitle1 = tvTitle1;
        this.tvTitle2 = tvTitle2;
        this.tvTitle3 = tvTitle3;
        this.tvZmBc = tvZmBc;
        this.tvZmBcTwo = tvZmBcTwo;
        this.tvZmBcTh = tvZmBcTh;
    }

    /**
     * Returns the exact root passed to bind, which is the view inflate adds to parent when
     * attachToParent is true.
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates and binds in one call; passing attachToParent true with a null parent throws a
     * NullPointerException at addView, after inflation has already run.
     */
    @NonNull
    public static CommonViewRankHeadBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching returns the layout's own root rather than parent, which bind
        // requires since it casts that view to LinearLayout; parent is still passed so its layout
        // parameters can be generated.
        View root = inflater.inflate(R.layout.common_view_rank_head, parent, false);
        // Attaching here, after inflation, yields the same tree as attaching during inflation,
        // while root still points at the inflated view.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any tree that contains all thirty-six ids below rootView; a view found under an id
     * but of another class fails with a ClassCastException at the local assignment, not with the
     * missing-view message.
     */
    @NonNull
    public static CommonViewRankHeadBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        // Each failed lookup breaks out of this labelled block to the error path; the block's only
        // normal exit is the return at its end, so code after it runs only on a missing view.
        missingId: {
            id = R.id.im_yet_age_one;
            ImageView imYetAgeOne = ViewBindings.findChildViewById(rootView, id);
            if (imYetAgeOne == null) {
                break missingId;
            }

            id = R.id.im_yet_age_two;
            ImageView imYetAgeTwo = ViewBindings.findChildViewById(rootView, id);
            if (imYetAgeTwo == null) {
                break missingId;
            }

            id = R.id.im_yet_age_three;
            ImageView imYetAgeThree = ViewBindings.findChildViewById(rootView, id);
            if (imYetAgeThree == null) {
                break missingId;
            }

            id = R.id.im_yet_age_four;
            ImageView imYetAgeFour = ViewBindings.findChildViewById(rootView, id);
            if (imYetAgeFour == null) {
                break missingId;
            }

            id = R.id.im_yet_age_five;
            ImageView imYetAgeFive = ViewBindings.findChildViewById(rootView, id);
            if (imYetAgeFive == null) {
                break missingId;
            }

            id = R.id.im_yet_age_six;
            ImageView imYetAgeSix = ViewBindings.findChildViewById(rootView, id);
            if (imYetAgeSix == null) {
                break missingId;
            }

            id = R.id.im_yet_age_seven;
            ImageView imYetAgeSeven = ViewBindings.findChildViewById(rootView, id);
            if (imYetAgeSeven == null) {
                break missingId;
            }

            id = R.id.im_yet_age_eight;
            ImageView imYetAgeEight = ViewBindings.findChildViewById(rootView, id);
            if (imYetAgeEight == null) {
                break missingId;
            }

            id = R.id.im_yet_age_nine;
            ImageView imYetAgeNine = ViewBindings.findChildViewById(rootView, id);
            if (imYetAgeNine == null) {
                break missingId;
            }

            id = R.id.im_yet_age_ten;
            ImageView imYetAgeTen = ViewBindings.findChildViewById(rootView, id);
            if (imYetAgeTen == null) {
                break missingId;
            }

            id = R.id.ll_first;
            LinearLayout llFirst = ViewBindings.findChildViewById(rootView, id);
            if (llFirst == null) {
                break missingId;
            }

            id = R.id.ll_second;
            LinearLayout llSecond = ViewBindings.findChildViewById(rootView, id);
            if (llSecond == null) {
                break missingId;
            }

            id = R.id.blv_ach_level_first;
            BaseLevelView blvAchLevelFirst = ViewBindings.findChildViewById(rootView, id);
            if (blvAchLevelFirst == null) {
                break missingId;
            }

            id = R.id.blv_ach_level_second;
            BaseLevelView blvAchLevelSecond = ViewBindings.findChildViewById(rootView, id);
            if (blvAchLevelSecond == null) {
                break missingId;
            }

            id = R.id.blv_ach_level_third;
            BaseLevelView blvAchLevelThird = ViewBindings.findChildViewById(rootView, id);
            if (blvAchLevelThird == null) {
                break missingId;
            }

            id = R.id.iv_multiple_item_first;
            ImageView ivMultipleItemFirst = ViewBindings.findChildViewById(rootView, id);
            if (ivMultipleItemFirst == null) {
                break missingId;
            }

            id = R.id.iv_multiple_item_second;
            ImageView ivMultipleItemSecond = ViewBindings.findChildViewById(rootView, id);
            if (ivMultipleItemSecond == null) {
                break missingId;
            }

            id = R.id.iv_multiple_item_th;
            ImageView ivMultipleItemTh = ViewBindings.findChildViewById(rootView, id);
            if (ivMultipleItemTh == null) {
                break missingId;
            }

            id = R.id.tv_chat_one;
            TextView tvChatOne = ViewBindings.findChildViewById(rootView, id);
            if (tvChatOne == null) {
                break missingId;
            }

            id = R.id.tv_nick_name1;
            MarqueeTextView tvNickName1 = ViewBindings.findChildViewById(rootView, id);
            if (tvNickName1 == null) {
                break missingId;
            }

            id = R.id.tv_nick_name2;
            MarqueeTextView tvNickName2 = ViewBindings.findChildViewById(rootView, id);
            if (tvNickName2 == null) {
                break missingId;
            }

            id = R.id.tv_nick_name3;
            MarqueeTextView tvNickName3 = ViewBindings.findChildViewById(rootView, id);
            if (tvNickName3 == null) {
                break missingId;
            }

            id = R.id.tv_price_first;
            TextView tvPriceFirst = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceFirst == null) {
                break missingId;
            }

            id = R.id.tv_price_second;
            TextView tvPriceSecond = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceSecond == null) {
                break missingId;
            }

            id = R.id.tv_price_third;
            TextView tvPriceThird = ViewBindings.findChildViewById(rootView, id);
            if (tvPriceThird == null) {
                break missingId;
            }

            id = R.id.tv_thank1;
            TextView tvThank1 = ViewBindings.findChildViewById(rootView, id);
            if (tvThank1 == null) {
                break missingId;
            }

            id = R.id.tv_thank2;
            TextView tvThank2 = ViewBindings.findChildViewById(rootView, id);
            if (tvThank2 == null) {
                break missingId;
            }

            id = R.id.tv_thank3;
            TextView tvThank3 = ViewBindings.findChildViewById(rootView, id);
            if (tvThank3 == null) {
                break missingId;
            }

            id = R.id.tv_thank4;
            TextView tvThank4 = ViewBindings.findChildViewById(rootView, id);
            if (tvThank4 == null) {
                break missingId;
            }

            id = R.id.tv_thank5;
            TextView tvThank5 = ViewBindings.findChildViewById(rootView, id);
            if (tvThank5 == null) {
                break missingId;
            }

            id = R.id.tv_title1;
            MarqueeTextView tvTitle1 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle1 == null) {
                break missingId;
            }

            id = R.id.tv_title2;
            MarqueeTextView tvTitle2 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle2 == null) {
                break missingId;
            }

            id = R.id.tv_title3;
            MarqueeTextView tvTitle3 = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle3 == null) {
                break missingId;
            }

            id = R.id.tv_zm_bc;
            TextView tvZmBc = ViewBindings.findChildViewById(rootView, id);
            if (tvZmBc == null) {
                break missingId;
            }

            id = R.id.tv_zm_bc_two;
            TextView tvZmBcTwo = ViewBindings.findChildViewById(rootView, id);
            if (tvZmBcTwo == null) {
                break missingId;
            }

            id = R.id.tv_zm_bc_th;
            TextView tvZmBcTh = ViewBindings.findChildViewById(rootView, id);
            if (tvZmBcTh == null) {
                break missingId;
            }

            // Runs only once every lookup has returned a view; the cast to LinearLayout comes
            // after all lookups, so a wrong root class is reported only if all thirty-six children
            // exist.
            return new CommonViewRankHeadBinding((LinearLayout) rootView, imYetAgeOne, imYetAgeTwo,
                    imYetAgeThree, imYetAgeFour, imYetAgeFive, imYetAgeSix, imYetAgeSeven,
                    imYetAgeEight, imYetAgeNine, imYetAgeTen, llFirst, llSecond, blvAchLevelFirst,
                    blvAchLevelSecond, blvAchLevelThird, ivMultipleItemFirst, ivMultipleItemSecond,
                    ivMultipleItemTh, tvChatOne, tvNickName1, tvNickName2, tvNickName3, tvPriceFirst,
                    tvPriceSecond, tvPriceThird, tvThank1, tvThank2, tvThank3, tvThank4, tvThank5,
                    tvTitle1, tvTitle2, tvTitle3, tvZmBc, tvZmBcTwo, tvZmBcTh);
        }
        // Names the first missing id; for example, if the ten image views and llFirst are found
        // but ll_second is not, id still holds R.id.ll_second and the message ends with
        // id/ll_second. Later ids are never checked, so one run reports a single gap.
        String missingId = rootView.getResources().getResourceName(id);
        // The failure is a NullPointerException carrying that name, so it must be caught as that
        // type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

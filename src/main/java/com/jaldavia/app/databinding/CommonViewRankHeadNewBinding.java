/*
 * Holds typed references to six child views of the common_view_rank_head_new layout plus its
 * LinearLayout root. inflate inflates the layout and passes the tree to bind, which finds each
 * view in order, throws at the first missing one, and otherwise builds the binding through the
 * private constructor.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.R;

public final class CommonViewRankHeadNewBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout llContribute;

    @NonNull
    public final LinearLayout llFirst;

    @NonNull
    public final TextView tvAudioNumber;

    @NonNull
    public final TextView tvCityRank;

    /**
     * viSelectOne and viSelectTwo are typed as plain View, so any view class under their ids
     * passes bind.
     */
    @NonNull
    public final View viSelectOne;

    @NonNull
    public final View viSelectTwo;

    private CommonViewRankHeadNewBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout llContribute, @NonNull LinearLayout llFirst,
            @NonNull TextView tvAudioNumber, @NonNull TextView tvCityRank,
            @NonNull View viSelectOne, @NonNull View viSelectTwo) {
        this.rootView = rootView;
        this.llContribute = llContribute;
        this.llFirst = llFirst;
        this.tvAudioNumber = tvAudioNumber;
        this.tvCityRank = tvCityRank;
        this.viSelectOne = viSelectOne;
        this.viSelectTwo = viSelectTwo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CommonViewRankHeadNewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so root is the layout's own root, which bind casts to LinearLayout;
        // parent must be non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.common_view_rank_head_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static CommonViewRankHeadNewBinding bind(@NonNull View rootView) {
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId: {
            // Lookup ids differ from some field names: llContribute is found by
            // R.id.im_yet_age_four, llFirst by R.id.ll_second and tvAudioNumber by
            // R.id.tv_chat_one, so changes to the layout must keep the ids used here, not ones
            // read from the field names.
            id = R.id.im_yet_age_four;
            LinearLayout llContribute = ViewBindings.findChildViewById(rootView, id);
            if (llContribute == null) {
                break missingId;
            }

            id = R.id.ll_second;
            LinearLayout llFirst = ViewBindings.findChildViewById(rootView, id);
            if (llFirst == null) {
                break missingId;
            }

            id = R.id.tv_chat_one;
            TextView tvAudioNumber = ViewBindings.findChildViewById(rootView, id);
            if (tvAudioNumber == null) {
                break missingId;
            }

            id = R.id.tv_city_rank;
            TextView tvCityRank = ViewBindings.findChildViewById(rootView, id);
            if (tvCityRank == null) {
                break missingId;
            }

            id = R.id.vi_select_one;
            View viSelectOne = ViewBindings.findChildViewById(rootView, id);
            if (viSelectOne == null) {
                break missingId;
            }

            id = R.id.vi_select_two;
            View viSelectTwo = ViewBindings.findChildViewById(rootView, id);
            if (viSelectTwo == null) {
                break missingId;
            }

            // Reached only after all six views were found; the LinearLayout cast runs last.
            return new CommonViewRankHeadNewBinding((LinearLayout) rootView, llContribute, llFirst,
                    tvAudioNumber, tvCityRank, viSelectOne, viSelectTwo);
        }
        // For example, if only vi_select_two is absent, the first five lookups pass and the
        // message names that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

/*
 * Binds layout R.layout.g0 by wrapping its FrameLayout root and twenty-two required descendant
 * views in one holder. inflate calls inflateWithAttach, which inflates the layout detached, adds
 * it to the parent only when asked, and then always calls bind, so every path runs the same
 * lookups. bind looks the ids up in a fixed order and stops at the first one it cannot find,
 * throwing a NullPointerException that names it. Only when every lookup succeeds does it call the
 * private constructor. All view fields are public and final, so callers read views directly and
 * cannot reassign them.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.jaldavia.mobile.ui.widget.BaseLevelView;
import com.jaldavia.mobile.ui.widget.MarqueeTextView;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.jaldavia.room.R;
import com.jaldavia.room.rank.RankHeadViewTime;

/**
 * 排行榜
 */
public final class RoomDialogFragmentRankBinding implements ViewBinding {
    /**
     * Root of the inflated layout. It is the same object passed to bind, cast to FrameLayout, and
     * callers reach it only through getRoot.
     */
    @NonNull
    private final FrameLayout rootLayout;
    
    /**
     * Each public field below is a descendant of the root found by id in bind. None can be null,
     * because bind throws before construction if any lookup fails.
     */
    @NonNull
    public final MagicIndicator indicator;
    @NonNull
    public final RankHeadViewTime rankHeadView;
    @NonNull
    public final FrameLayout frameContainer;
    @NonNull
    public final CircleImageView avatarView;
    @NonNull
    public final ImageView firstImage;
    @NonNull
    public final ImageView secondImage;
    @NonNull
    public final ImageView thirdImage;
    @NonNull
    public final ImageView fourthImage;
    @NonNull
    public final LinearLayout firstLayout;
    @NonNull
    public final LinearLayout secondLayout;
    @NonNull
    public final LinearLayout thirdLayout;
    @NonNull
    public final BaseLevelView levelView;
    @NonNull
    public final RelativeLayout contentLayout;
    @NonNull
    public final RecyclerView firstRecyclerView;
    @NonNull
    public final RecyclerView secondRecyclerView;
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;
    @NonNull
    public final MarqueeTextView firstMarqueeText;
    @NonNull
    public final MarqueeTextView secondMarqueeText;
    @NonNull
    public final MarqueeTextView thirdMarqueeText;
    
    /**
     * Private, so instances come only from bind, which has already checked every argument for
     * null. The constructor stores the references without checking them again.
     */
    private RoomDialogFragmentRankBinding(@NonNull FrameLayout rootLayout,
                                          @NonNull MagicIndicator indicator,
                                          @NonNull RankHeadViewTime rankHeadView,
                                          @NonNull FrameLayout frameContainer,
                                          @NonNull CircleImageView avatarView,
                                          @NonNull ImageView firstImage,
                                          @NonNull ImageView secondImage,
                                          @NonNull ImageView thirdImage,
                                          @NonNull ImageView fourthImage,
                                          @NonNull LinearLayout firstLayout,
                                          @NonNull LinearLayout secondLayout,
                                          @NonNull LinearLayout thirdLayout,
                                          @NonNull BaseLevelView levelView,
                                          @NonNull RelativeLayout contentLayout,
                                          @NonNull RecyclerView firstRecyclerView,
                                          @NonNull RecyclerView secondRecyclerView,
                                          @NonNull TextView firstText,
                                          @NonNull TextView secondText,
                                          @NonNull TextView thirdText,
                                          @NonNull TextView fourthText,
                                          @NonNull MarqueeTextView firstMarqueeText,
                                          @NonNull MarqueeTextView secondMarqueeText,
                                          @NonNull MarqueeTextView thirdMarqueeText) {
        this.rootLayout = rootLayout;
        this.indicator = indicator;
        this.rankHeadView = rankHeadView;
        this.frameContainer = frameContainer;
        this.avatarView = avatarView;
        this.firstImage = firstImage;
        this.secondImage = secondImage;
        this.thirdImage = thirdImage;
        this.fourthImage = fourthImage;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.levelView = levelView;
        this.contentLayout = contentLayout;
        this.firstRecyclerView = firstRecyclerView;
        this.secondRecyclerView = secondRecyclerView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.firstMarqueeText = firstMarqueeText;
        this.secondMarqueeText = secondMarqueeText;
        this.thirdMarqueeText = thirdMarqueeText;
    }
    
    /**
     * Returns the root as FrameLayout, a narrower type than the View declared by the ViewBinding
     * interface.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootLayout;
    }
    
    /**
     * Passes no parent, so the layout is inflated detached and the caller must add getRoot to a
     * hierarchy itself.
     */
    @NonNull
    public static RoomDialogFragmentRankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWithAttach(inflater, null, false);
    }
    
    /**
     * When attachToParent is true, parent must be non-null, because addView is called on it
     * directly.
     */
    @NonNull
    public static RoomDialogFragmentRankBinding inflateWithAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root rather than the parent, and
        // parent only supplies layout parameters. Attaching is done explicitly below so that bind
        // always receives the layout root.
        View view = inflater.inflate(R.layout.g0, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Every inflation path ends in bind, so a layout that lacks a required id fails here, when
        // the binding is created, rather than later when the view is first used.
        return bind(view);
    }
    
    @NonNull
    public static RoomDialogFragmentRankBinding bind(@NonNull View view) {
        // Holds the id of the lookup in progress. It is declared outside the labeled block so
        // that, after a break, it still names the view that was not found.
        int id;
        // Labeled block used as a single exit for every failed lookup: each break skips the
        // remaining lookups and the return and lands on the throw after the block.
        missingId: {
            id = R.id.s1;
            // ViewBindings.findChildViewById searches the children of view, not view itself, and
            // returns null when nothing has the id. The result is cast to the local's declared
            // type, so a view of another class under this id throws ClassCastException.
            MagicIndicator indicator = ViewBindings.findChildViewById(view, id);
            // The order of these checks decides which id is reported. If s1 and I1 are found but
            // T3 is not, id still holds R.id.T3 when the break runs, and only that id appears in
            // the message even if later ones are missing too.
            if (indicator == null) {
                break missingId;
            }
            
            id = R.id.I1;
            RankHeadViewTime rankHeadView = ViewBindings.findChildViewById(view, id);
            if (rankHeadView == null) {
                break missingId;
            }
            
            id = R.id.T3;
            FrameLayout frameContainer = ViewBindings.findChildViewById(view, id);
            if (frameContainer == null) {
                break missingId;
            }
            
            id = R.id.t7;
            CircleImageView avatarView = ViewBindings.findChildViewById(view, id);
            if (avatarView == null) {
                break missingId;
            }
            
            id = R.id.x7;
            ImageView firstImage = ViewBindings.findChildViewById(view, id);
            if (firstImage == null) {
                break missingId;
            }
            
            id = R.id.y7;
            ImageView secondImage = ViewBindings.findChildViewById(view, id);
            if (secondImage == null) {
                break missingId;
            }
            
            id = R.id.z7;
            ImageView thirdImage = ViewBindings.findChildViewById(view, id);
            if (thirdImage == null) {
                break missingId;
            }

            id = R.id.A7;
            ImageView fourthImage = ViewBindings.findChildViewById(view, id);
            if (fourthImage == null) {
                break missingId;
            }
            
            id = R.id.Z8;
            LinearLayout firstLayout = ViewBindings.findChildViewById(view, id);
            if (firstLayout == null) {
                break missingId;
            }
            
            id = R.id.a9;
            LinearLayout secondLayout = ViewBindings.findChildViewById(view, id);
            if (secondLayout == null) {
                break missingId;
            }
            
            id = R.id.b9;
            LinearLayout thirdLayout = ViewBindings.findChildViewById(view, id);
            if (thirdLayout == null) {
                break missingId;
            }
            
            id = R.id.x9;
            BaseLevelView levelView = ViewBindings.findChildViewById(view, id);
            if (levelView == null) {
                break missingId;
            }
            
            id = R.id.Y9;
            RelativeLayout contentLayout = ViewBindings.findChildViewById(view, id);
            if (contentLayout == null) {
                break missingId;
            }
            
            id = R.id.wa;
            RecyclerView firstRecyclerView = ViewBindings.findChildViewById(view, id);
            if (firstRecyclerView == null) {
                break missingId;
            }
            
            id = R.id.Ca;
            RecyclerView secondRecyclerView = ViewBindings.findChildViewById(view, id);
            if (secondRecyclerView == null) {
                break missingId;
            }
            
            id = R.id.Oe;
            TextView firstText = ViewBindings.findChildViewById(view, id);
            if (firstText == null) {
                break missingId;
            }
            
            id = R.id.Pe;
            TextView secondText = ViewBindings.findChildViewById(view, id);
            if (secondText == null) {
                break missingId;
            }
            
            id = R.id.Qe;
            TextView thirdText = ViewBindings.findChildViewById(view, id);
            if (thirdText == null) {
                break missingId;
            }
            
            id = R.id.Ve;
            TextView fourthText = ViewBindings.findChildViewById(view, id);
            if (fourthText == null) {
                break missingId;
            }
            
            id = R.id.We;
            MarqueeTextView firstMarqueeText = ViewBindings.findChildViewById(view, id);
            if (firstMarqueeText == null) {
                break missingId;
            }
            
            id = R.id.Xe;
            MarqueeTextView secondMarqueeText = ViewBindings.findChildViewById(view, id);
            if (secondMarqueeText == null) {
                break missingId;
            }
            
            id = R.id.Ye;
            MarqueeTextView thirdMarqueeText = ViewBindings.findChildViewById(view, id);
            if (thirdMarqueeText == null) {
                break missingId;
            }
            
            // The cast assumes the bound view is a FrameLayout; any other root type throws
            // ClassCastException here, after all child lookups have succeeded.
            return new RoomDialogFragmentRankBinding((FrameLayout) view, indicator, rankHeadView,
                    frameContainer, avatarView, firstImage,
                    secondImage, thirdImage, fourthImage, firstLayout,
                    secondLayout, thirdLayout, levelView,
                    contentLayout, firstRecyclerView, secondRecyclerView,
                    firstText, secondText, thirdText,
                    fourthText, firstMarqueeText, secondMarqueeText, thirdMarqueeText);
        }
        // Reached only through a break. getResourceName turns the last id tried into its
        // package:type/entry name, so the exception message is readable.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

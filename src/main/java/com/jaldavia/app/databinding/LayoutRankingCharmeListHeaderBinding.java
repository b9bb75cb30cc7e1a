/*
 * Holds the views of a ConstraintLayout header. There are three parallel sets of CircleImageView,
 * ImageView, LevelView and MarqueeTextView, named first, second and third, plus two more
 * MarqueeTextViews, two value TextViews and a LinearLayout. Every reference is a public final
 * field filled once by the private constructor, and getRoot returns the ConstraintLayout. The
 * class has the same fields and types as LayoutRankingRichListHeaderBinding but is a separate
 * type, so edits to one are not carried over to the other.
 */
package com.jaldavia.app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.jaldavia.mobile.ui.widget.LevelView;
import com.jaldavia.mobile.ui.widget.MarqueeTextView;

public final class LayoutRankingCharmeListHeaderBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    /**
     * The first, second and third prefixes each link one avatar, badge, level and name. Keep that
     * pairing when renaming so each set of four still belongs together.
     */
    @NonNull
    public final CircleImageView firstAvatar;

    @NonNull
    public final CircleImageView secondAvatar;

    @NonNull
    public final CircleImageView thirdAvatar;

    @NonNull
    public final ImageView firstBadge;

    @NonNull
    public final ImageView secondBadge;

    @NonNull
    public final ImageView thirdBadge;

    @NonNull
    public final LevelView firstLevel;

    @NonNull
    public final LevelView secondLevel;

    @NonNull
    public final LevelView thirdLevel;

    @NonNull
    public final MarqueeTextView firstNameText;

    @NonNull
    public final MarqueeTextView secondNameText;

    @NonNull
    public final MarqueeTextView thirdNameText;

    /**
     * firstValueText and secondValueText are plain TextViews, while fourthNameText and
     * fifthNameText, declared between them, are marquee texts. Their order differs from the
     * grouped sets above.
     */
    @NonNull
    public final TextView firstValueText;

    @NonNull
    public final MarqueeTextView fourthNameText;

    @NonNull
    public final MarqueeTextView fifthNameText;

    @NonNull
    public final TextView secondValueText;

    @NonNull
    public final LinearLayout listContainer;

    /**
     * Eighteen arguments are assigned by position, and many share a type: three CircleImageViews,
     * three LevelViews and five MarqueeTextViews. Swapped arguments still compile but bind the
     * wrong views.
     */
    private LayoutRankingCharmeListHeaderBinding(
            @NonNull ConstraintLayout rootLayout,
            @NonNull CircleImageView firstAvatar,
            @NonNull CircleImageView secondAvatar,
            @NonNull CircleImageView thirdAvatar,
            @NonNull ImageView firstBadge,
            @NonNull ImageView secondBadge,
            @NonNull ImageView thirdBadge,
            @NonNull LevelView firstLevel,
            @NonNull LevelView secondLevel,
            @NonNull LevelView thirdLevel,
            @NonNull MarqueeTextView firstNameText,
            @NonNull MarqueeTextView secondNameText,
            @NonNull MarqueeTextView thirdNameText,
            @NonNull TextView firstValueText,
            @NonNull MarqueeTextView fourthNameText,
            @NonNull MarqueeTextView fifthNameText,
            @NonNull TextView secondValueText,
            @NonNull LinearLayout listContainer
    ) {
        this.rootLayout = rootLayout;
        this.firstAvatar = firstAvatar;
        this.secondAvatar = secondAvatar;
        this.thirdAvatar = thirdAvatar;
        this.firstBadge = firstBadge;
        this.secondBadge = secondBadge;
        this.thirdBadge = thirdBadge;
        this.firstLevel = firstLevel;
        this.secondLevel = secondLevel;
        this.thirdLevel = thirdLevel;
        this.firstNameText = firstNameText;
        this.secondNameText = secondNameText;
        this.thirdNameText = thirdNameText;
        this.firstValueText = firstValueText;
        this.fourthNameText = fourthNameText;
        this.fifthNameText = fifthNameText;
        this.secondValueText = secondValueText;
        this.listContainer = listContainer;
    }

    @NonNull

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }
}

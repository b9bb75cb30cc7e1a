/*
 * Binds the wallet activity layout to typed, final view references. inflate loads the layout
 * without attaching it, adds it to a parent only on request, and then calls bind. bind finds each
 * required child by resource ID in a fixed order and throws NullPointerException naming the first
 * missing ID. It hands all found views, plus the root cast to LinearLayout, to the private
 * constructor, which stores them and looks up two further entry views itself by searching the
 * root. After that the binding holds no logic, and callers read and change the views through its
 * fields.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.user.R;
import com.youth.banner.Banner;

/**
 * User 模块钱包页 View Binding 类
 */
public final class UserActivityWalletBinding implements ViewBinding {
    /**
     * Root of the bound tree and the value of getRoot. bind obtains it by casting the view it was
     * given, so that view must itself be a LinearLayout; otherwise the cast throws
     * ClassCastException, and only after all child lookups have succeeded.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * These ConstraintLayout fields, like the others, are filled positionally from the constructor
     * call at the end of bind. Many neighbouring parameters share one type, so swapping two
     * arguments there still compiles but silently puts one section's view into another's field.
     * The argument list must therefore match the parameter list line for line.
     */
    @NonNull
    public final ConstraintLayout balanceLayout;

    @NonNull
    public final ConstraintLayout rechargeLayout;

    @NonNull
    public final ConstraintLayout withdrawLayout;

    @NonNull
    public final ConstraintLayout recordLayout;

    @NonNull
    public final ConstraintLayout couponLayout;

    @NonNull
    public final ConstraintLayout inviteLayout;

    /**
     * The ImageView fields from iconHome to iconTip are all required. bind throws before
     * construction if any is absent, so none of them is null on a built binding, and each
     * reference stays fixed for the binding's life.
     */
    @NonNull
    public final ImageView iconHome;

    @NonNull
    public final ImageView iconCard;

    @NonNull
    public final ImageView iconBank;

    @NonNull
    public final ImageView iconWallet;

    @NonNull
    public final ImageView iconCoin;

    @NonNull
    public final ImageView iconGift;

    @NonNull
    public final ImageView iconShare;

    @NonNull
    public final ImageView iconHelp;

    @NonNull
    public final ImageView iconInfo;

    @NonNull
    public final ImageView iconArrow;

    @NonNull
    public final ImageView iconClose;

    @NonNull
    public final ImageView iconBadge;

    @NonNull
    public final ImageView iconNext;

    @NonNull
    public final ImageView iconTip;

    /**
     * Typed as RelativeLayout, so the view under its ID in the layout must be a RelativeLayout or
     * a subclass. Any other class makes bind throw ClassCastException instead of the usual
     * missing-view NullPointerException.
     */
    @NonNull
    public final RelativeLayout headerLayout;

    @NonNull
    public final ConstraintLayout contentLayout;

    /**
     * Uses the BaseToolBar class imported from the shared ui package, so bind's cast needs the
     * layout to declare that class or a subclass under this ID.
     */
    @NonNull
    public final BaseToolBar toolBar;

    /**
     * The TextView fields from titleText to footerText are plain references. Nothing in this class
     * sets their text, so what they show comes from the layout resource or from whoever holds the
     * binding.
     */
    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView balanceText;

    @NonNull
    public final TextView amountText;

    @NonNull
    public final TextView goldText;

    @NonNull
    public final TextView rechargeText;

    @NonNull
    public final TextView withdrawText;

    @NonNull
    public final TextView recordText;

    @NonNull
    public final TextView couponText;

    @NonNull
    public final TextView inviteText;

    @NonNull
    public final TextView tipText;

    @NonNull
    public final TextView noticeText;

    @NonNull
    public final TextView footerText;

    /**
     * A Banner from the com.youth.banner library. bind only finds and casts it, and this class
     * configures nothing on it, leaving all setup to the holder of the binding.
     */
    @NonNull
    public final Banner bannerView;

    @NonNull
    public final ImageView promoIconLeft;

    @NonNull
    public final ImageView promoIconRight;

    @NonNull
    public final TextView promoText;

    /**
     * These are the last two views that bind checks, so a failure for either is reported only
     * after every earlier lookup has passed.
     */
    @NonNull
    public final ConstraintLayout bottomLayoutLeft;

    @NonNull
    public final ConstraintLayout bottomLayoutRight;

    /**
     * Unlike the other public fields, this one and vDiamondRecordEntry are not constructor
     * parameters and are not checked in bind. The constructor finds them with findViewById on
     * rootLayout, which searches the root and all its descendants, and stores the result as a
     * plain View with no cast.
     */
    @NonNull
  public final android.view.View vCoinRecordEntry;

  @NonNull
  public final android.view.View vDiamondRecordEntry;

  /**
   * Private, so within this class an instance is created only by bind, which has already verified
   * every argument. The constructor itself validates nothing and just stores the references.
   */
  private UserActivityWalletBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull ConstraintLayout balanceLayout,
            @NonNull ConstraintLayout rechargeLayout,
            @NonNull ConstraintLayout withdrawLayout,
            @NonNull ConstraintLayout recordLayout,
            @NonNull ConstraintLayout couponLayout,
            @NonNull ConstraintLayout inviteLayout,
            @NonNull ImageView iconHome,

            @NonNull ImageView iconCard,
            @NonNull ImageView iconBank,
            @NonNull ImageView iconWallet,
            @NonNull ImageView iconCoin,
            @NonNull ImageView iconGift,
            @NonNull ImageView iconShare,
            @NonNull ImageView iconHelp,
            @NonNull ImageView iconInfo,
            @NonNull ImageView iconArrow,
            @NonNull ImageView iconClose,
            @NonNull ImageView iconBadge,
            @NonNull ImageView iconNext,
            @NonNull ImageView iconTip,
            @NonNull RelativeLayout headerLayout,
            @NonNull ConstraintLayout contentLayout,
            @NonNull BaseToolBar toolBar,

            @NonNull TextView titleText,
            @NonNull TextView balanceText,
            @NonNull TextView amountText,
            @NonNull TextView goldText,
            @NonNull TextView rechargeText,
            @NonNull TextView withdrawText,
            @NonNull TextView recordText,
            @NonNull TextView couponText,
            @NonNull TextView inviteText,
            @NonNull TextView tipText,
            @NonNull TextView noticeText,
            @NonNull TextView footerText,

            @NonNull Banner bannerView,
            @NonNull ImageView promoIconLeft,
            @NonNull ImageView promoIconRight,
            @NonNull TextView promoText,
            @NonNull ConstraintLayout bottomLayoutLeft,
            @NonNull ConstraintLayout bottomLayoutRight) {
        this.rootLayout = rootLayout;
        // These two lookups depend only on the root parameter, not on any other field, so their
        // place among the assignments does not affect their result.
        this.vCoinRecordEntry = rootLayout.findViewById(R.id.v_coin_record_entry);
        this.vDiamondRecordEntry = rootLayout.findViewById(R.id.v_diamond_record_entry);

        this.balanceLayout = balanceLayout;
        this.rechargeLayout = rechargeLayout;
        this.withdrawLayout = withdrawLayout;
        this.recordLayout = recordLayout;
        this.couponLayout = couponLayout;
        this.inviteLayout = inviteLayout;
        this.iconHome = iconHome;

        this.iconCard = iconCard;
        this.iconBank = iconBank;
        this.iconWallet = iconWallet;
        this.iconCoin = iconCoin;
        this.iconGift = iconGift;
        this.iconShare = iconShare;
        this.iconHelp = iconHelp;
        this.iconInfo = iconInfo;
        this.iconArrow = iconArrow;
        this.iconClose = iconClose;
        this.iconBadge = iconBadge;
        this.iconNext = iconNext;
        this.iconTip = iconTip;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.toolBar = toolBar;

        this.titleText = titleText;
        this.balanceText = balanceText;
        this.amountText = amountText;
        this.goldText = goldText;
        this.rechargeText = rechargeText;
        this.withdrawText = withdrawText;
        this.recordText = recordText;
        this.couponText = couponText;
        this.inviteText = inviteText;
        this.tipText = tipText;
        this.noticeText = noticeText;
        this.footerText = footerText;

        this.bannerView = bannerView;
        this.promoIconLeft = promoIconLeft;
        this.promoIconRight = promoIconRight;
        this.promoText = promoText;
        this.bottomLayoutLeft = bottomLayoutLeft;
        this.bottomLayoutRight = bottomLayoutRight;
    }

    /**
     * 实现 ViewBinding 接口的 getRoot 方法
     * 
     * @return 返回根视图（LinearLayout）
     */
    @Override
    @NonNull
    public LinearLayout getRoot() {
        // Returns the LinearLayout cast in bind: the view that inflate produced, or the one passed
        // to bind directly. Every bound child was found inside it.
        return rootLayout;
    }

    /**
     * 绑定已存在的 View
     * 
     * @param rootView 根视图
     * @return UserActivityWalletBinding 实例
     */
    @NonNull
    public static UserActivityWalletBinding bind(@NonNull View rootView) {
        // A single id variable is reused for every lookup, so each failure branch can pass the ID
        // it just tried to getResourceName for its message.
        int id;

        // Lookups run top to bottom and the first missing view throws at once, so when several are
        // absent the exception names only the earliest in this order.
        // ViewBindings.findChildViewById searches the children of rootView, not rootView itself,
        // and yields null when nothing matches.
        id = R.id.n;
        // The cast is applied before the null check. A null result passes the cast and is caught
        // below, but a found view of another class throws ClassCastException here instead.
        ConstraintLayout balanceLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (balanceLayout == null) {
            // getResourceName converts the numeric ID into its package:type/entry name, so the
            // message identifies the layout entry. It is called only on this failure path.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.p;
        ConstraintLayout rechargeLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (rechargeLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.q;
        ConstraintLayout withdrawLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (withdrawLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.r;
        ConstraintLayout recordLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (recordLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.B;
        ConstraintLayout couponLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (couponLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.C;
        ConstraintLayout inviteLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (inviteLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The ImageView checks below follow the same field order. An ImageView subclass in the
        // layout still passes each cast.
        id = R.id.x1;
        ImageView iconHome = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconHome == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.y1;
        ImageView iconCard = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconCard == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.z1;
        ImageView iconBank = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconBank == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.G1;
        ImageView iconWallet = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconWallet == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.H1;
        ImageView iconCoin = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconCoin == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.g1;
        ImageView iconGift = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconGift == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.h1;
        ImageView iconShare = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconShare == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.P1;
        ImageView iconHelp = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconHelp == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.j1;
        ImageView iconInfo = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconInfo == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.k1;
        ImageView iconArrow = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconArrow == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.Y1;
        ImageView iconClose = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconClose == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.e2;
        ImageView iconBadge = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconBadge == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.l2;
        ImageView iconNext = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconNext == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.o2;
        ImageView iconTip = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (iconTip == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Same lookup, cast and null-check pattern, here with a RelativeLayout cast. Changing this
        // view's class in the layout requires changing this cast and the field type together.
        id = R.id.I3;
        RelativeLayout headerLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (headerLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.P3;
        ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (contentLayout == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // The BaseToolBar cast needs the layout view under this ID to be that class or a subclass.
        id = R.id.q4;
        BaseToolBar toolBar = (BaseToolBar) ViewBindings.findChildViewById(rootView, id);
        if (toolBar == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // TextView lookups follow. Button and EditText extend TextView, so either would still pass
        // these casts.
        id = R.id.d5;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.i5;
        TextView balanceText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (balanceText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.F5;
        TextView amountText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (amountText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.Q5;
        TextView goldText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (goldText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.k6;
        TextView rechargeText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (rechargeText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.l6;
        TextView withdrawText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (withdrawText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.m6;
        TextView recordText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (recordText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.o6;
        TextView couponText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (couponText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.M6;
        TextView inviteText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (inviteText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.N6;
        TextView tipText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (tipText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.O6;
        TextView noticeText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (noticeText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.S4;
        TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (footerText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // This is the one lookup that casts to a third-party class, so a different view class
        // under this ID would fail the cast.
        id = R.id.Q6;
        Banner bannerView = (Banner) ViewBindings.findChildViewById(rootView, id);
        if (bannerView == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.U7;
        ImageView promoIconLeft = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (promoIconLeft == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.q8;
        ImageView promoIconRight = (ImageView) ViewBindings.findChildViewById(rootView, id);
        if (promoIconRight == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.gf;
        TextView promoText = (TextView) ViewBindings.findChildViewById(rootView, id);
        if (promoText == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.gg;
        ConstraintLayout bottomLayoutLeft = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (bottomLayoutLeft == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        id = R.id.jg;
        ConstraintLayout bottomLayoutRight = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
        if (bottomLayoutRight == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
        }

        // Arguments follow the constructor's parameter order exactly. The root is cast to
        // LinearLayout only here, after every child check, so a root of the wrong type is reported
        // as ClassCastException only when all required children were found.
        return new UserActivityWalletBinding(
                (LinearLayout) rootView,
                balanceLayout,
                rechargeLayout,
                withdrawLayout,
                recordLayout,
                couponLayout,
                inviteLayout,
                iconHome,

                iconCard,
                iconBank,
                iconWallet,
                iconCoin,
                iconGift,
                iconShare,
                iconHelp,
                iconInfo,
                iconArrow,
                iconClose,
                iconBadge,
                iconNext,
                iconTip,
                headerLayout,
                contentLayout,
                toolBar,

                titleText,
                balanceText,
                amountText,
                goldText,
                rechargeText,
                withdrawText,
                recordText,
                couponText,
                inviteText,
                tipText,
                noticeText,
                footerText,

                bannerView,
                promoIconLeft,
                promoIconRight,
                promoText,
                bottomLayoutLeft,
                bottomLayoutRight);
    }

    /**
     * 通过 LayoutInflater 创建 UserActivityWalletBinding 实例
     * 
     * @param inflater LayoutInflater 实例，用于加载布局文件
     * @return UserActivityWalletBinding 实例
     */
    @NonNull
    public static UserActivityWalletBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching. The new root therefore gets no parent
        // layout params and belongs to no view group until the caller places it.
        return inflate(inflater, null, false);
    }

    /**
     * 通过 LayoutInflater 和 ViewGroup 创建 UserActivityWalletBinding 实例
     * 
     * @param inflater  LayoutInflater 实例，用于加载布局文件
     * @param parent    父 ViewGroup，用于悬挂新创建的视图
     * @param attachToParent 是否将创建的视图添加到父布局中
     * @return UserActivityWalletBinding 实例
     */
    @NonNull
    public static UserActivityWalletBinding inflate(@NonNull LayoutInflater inflater,
                                    @Nullable ViewGroup parent,
                                    boolean attachToParent) {
        // Inflates with attachToRoot false even when attaching is requested. With true, inflate
        // would return parent rather than the layout root, and bind would then cast and search the
        // wrong view. A non-null parent still supplies layout params for the new root.
        View view = inflater.inflate(R.layout.J, parent, false);
        // When attachToParent is true a non-null parent is required, since addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(view);
        }
        // bind runs after the optional addView, so when attaching is requested the returned fields
        // point to views already inside parent's hierarchy.
        return bind(view);
    }
}

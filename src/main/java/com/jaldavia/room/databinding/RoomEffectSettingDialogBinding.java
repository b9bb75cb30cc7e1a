/*
 * Connects the room_effect_setting_dialog layout to six switch views and its LinearLayout root.
 * inflate builds the tree from that layout and passes it to bind. bind casts the root first, then
 * finds the switches by id in one-to-six order and throws on the first absent one. The root is
 * stored twice, as the private root and as the public container field, so both name the same
 * object.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.mobile.base.view.SlideSwitch;
import com.jaldavia.room.R;

/**
 * 特效设置
 */
public final class RoomEffectSettingDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Same instance as the root, not a child of it; changes made through container act on the view
     * getRoot returns.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final SlideSwitch switchFive;

    @NonNull
    public final SlideSwitch switchFour;

    @NonNull
    public final SlideSwitch switchOne;

    @NonNull
    public final SlideSwitch switchSix;

    @NonNull
    public final SlideSwitch switchThree;

    @NonNull
    public final SlideSwitch switchTwo;

    private RoomEffectSettingDialogBinding(@NonNull LinearLayout rootView,
            @NonNull LinearLayout container, @NonNull SlideSwitch switchOne,
            @NonNull SlideSwitch switchTwo, @NonNull SlideSwitch switchThree,
            @NonNull SlideSwitch switchFour, @NonNull SlideSwitch switchFive,
            @NonNull SlideSwitch switchSix) {
        this.rootView = rootView;
        this.container = container;
        this.switchFive = switchFive;
        this.switchFour = switchFour;
        this.switchOne = switchOne;
        this.switchSix = switchSix;
        this.switchThree = switchThree;
        this.switchTwo = switchTwo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RoomEffectSettingDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomEffectSettingDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.room_effect_setting_dialog, parent, false);
        // Requires a non-null parent when true, because addView is invoked on it without a check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RoomEffectSettingDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This cast runs before any lookup, so a root of another type throws
            // ClassCastException before a missing switch can be reported.
            LinearLayout container = (LinearLayout) rootView;

            id = R.id.effect_switch_one;
            // findChildViewById searches only below the root, and its result is cast to
            // SlideSwitch at this assignment. An id on a view of another type therefore throws
            // ClassCastException rather than breaking out.
            SlideSwitch switchOne = ViewBindings.findChildViewById(rootView, id);
            if (switchOne == null) {
                break missingId;
            }

            id = R.id.effect_switch_two;
            SlideSwitch switchTwo = ViewBindings.findChildViewById(rootView, id);
            if (switchTwo == null) {
                break missingId;
            }

            id = R.id.effect_switch_three;
            SlideSwitch switchThree = ViewBindings.findChildViewById(rootView, id);
            if (switchThree == null) {
                break missingId;
            }

            id = R.id.effect_switch_four;
            SlideSwitch switchFour = ViewBindings.findChildViewById(rootView, id);
            if (switchFour == null) {
                break missingId;
            }

            id = R.id.effect_switch_five;
            SlideSwitch switchFive = ViewBindings.findChildViewById(rootView, id);
            if (switchFive == null) {
                break missingId;
            }

            id = R.id.effect_switch_six;
            SlideSwitch switchSix = ViewBindings.findChildViewById(rootView, id);
            if (switchSix == null) {
                break missingId;
            }

            // container fills both the root and content slots, which is why the two fields end up
            // identical.
            return new RoomEffectSettingDialogBinding(container, container,
                    switchOne, switchTwo, switchThree, switchFour, switchFive, switchSix);
        }
        // For example, with effect_switch_five absent, the first four lookups pass, id holds
        // R.id.effect_switch_five and the exception message carries its resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

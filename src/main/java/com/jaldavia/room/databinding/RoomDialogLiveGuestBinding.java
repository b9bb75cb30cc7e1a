/*
 * Binds the child views of one RelativeLayout-rooted layout to typed final fields, so callers do
 * not have to look the views up themselves. The inflate overloads inflate the layout, optionally
 * attach it to a parent, and pass the root to bind. bind fetches twenty-one required ids in a
 * fixed order and stops at the first one that is absent. On success it hands every view to the
 * private constructor, and on failure it throws with that id's resource name. Each field is
 * assigned once, so a binding stays tied to the view tree it came from.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.room.R;
import com.opensource.svgaplayer.SVGAImageView;

public final class RoomDialogLiveGuestBinding implements ViewBinding {
    /**
     * Field types follow the casts in bind rather than the names: frameLayout holds an ImageView,
     * guestList and nameText hold ListViews, timeText holds a Switch and imageView holds a
     * TextView.
     */
    @NonNull
    public final TextView countText;
    @NonNull
    public final ImageView frameLayout;
    @NonNull
    public final ListView guestList;
    @NonNull
    public final TextView imageView;
    @NonNull
    public final ListView nameText;
    @NonNull
    public final TextView nameText2;
    /**
     * Exposed only through getRoot; its RelativeLayout type rests on the cast that bind performs
     * after all child lookups succeed.
     */
    @NonNull
    private final RelativeLayout rootView;
    @NonNull
    public final TextView statusText;
    /**
     * svgaView and applyAnimView share the SVGAImageView type but come from separate ids, so the
     * layout must contain both.
     */
    @NonNull
    public final SVGAImageView svgaView;
    @NonNull
    public final Switch timeText;
    @NonNull
    public final TextView titleText;
    /**
     * toggle is the second view bind checks, right after the container that is not stored.
     */
    @NonNull
    public final FrameLayout toggle;

    // Views the guest dialog binds (closeButton ... lianMaiSwitch).
    @NonNull
    public final ImageView closeButton;
    /**
     * Typed as plain View, so bind applies no cast and accepts any view class carrying that id.
     */
    @NonNull
    public final View outsideView;
    @NonNull
    public final TextView cancelApplyButton;
    @NonNull
    public final TextView applyButton;
    @NonNull
    public final LinearLayout switchLayout;
    @NonNull
    public final LinearLayout applyingLayout;
    @NonNull
    public final SVGAImageView applyAnimView;
    @NonNull
    public final LinearLayout ownerControlLayout;
    /**
     * Bound by the last of bind's twenty-one lookups, so its absence is reported only after the
     * other twenty views were found.
     */
    @NonNull
    public final Switch lianMaiSwitch;

    // The container is required to be present but is not kept as a field.
    private RoomDialogLiveGuestBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout container, @NonNull FrameLayout toggle, @NonNull ImageView frameLayout, @NonNull ListView guestList, @NonNull ListView nameText, @NonNull SVGAImageView svgaView, @NonNull Switch timeText, @NonNull TextView titleText, @NonNull TextView countText, @NonNull TextView statusText, @NonNull TextView imageView, @NonNull TextView nameText2, @NonNull ImageView closeButton, @NonNull View outsideView, @NonNull TextView cancelApplyButton, @NonNull TextView applyButton, @NonNull LinearLayout switchLayout, @NonNull LinearLayout applyingLayout, @NonNull SVGAImageView applyAnimView, @NonNull LinearLayout ownerControlLayout, @NonNull Switch lianMaiSwitch) {
        // Reached only from bind, which has null-checked each argument; every final field must be
        // assigned here exactly once, so adding a view means adding a field, a parameter and a
        // lookup together.
        this.rootView = rootView;
        this.toggle = toggle;
        this.frameLayout = frameLayout;
        this.guestList = guestList;
        this.nameText = nameText;
        this.svgaView = svgaView;
        this.timeText = timeText;
        this.titleText = titleText;
        this.countText = countText;
        this.statusText = statusText;
        this.imageView = imageView;
        this.nameText2 = nameText2;
        this.closeButton = closeButton;
        this.outsideView = outsideView;
        this.cancelApplyButton = cancelApplyButton;
        this.applyButton = applyButton;
        this.switchLayout = switchLayout;
        this.applyingLayout = applyingLayout;
        this.applyAnimView = applyAnimView;
        this.ownerControlLayout = ownerControlLayout;
        this.lianMaiSwitch = lianMaiSwitch;
    }

    /**
     * Narrows ViewBinding's View return type to RelativeLayout, which holds because bind casts the
     * root before constructing.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }

    /**
     * Uses a null parent and does not attach, so the root gets no layout parameters from a parent
     * and the caller must place it.
     */
    @NonNull
    public static RoomDialogLiveGuestBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RoomDialogLiveGuestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent is passed with attach set to false so the inflater can take layout parameters
        // from it without adding the root; the root is added once, below, and only when asked.
        View root = inflater.inflate(R.layout.E, parent, false);
        // When attachToParent is true, parent must be non-null because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after attaching, so if a required view is absent the root is already inside
        // parent when the exception propagates.
        return bind(root);
    }

    @NonNull
    public static RoomDialogLiveGuestBinding bind(@NonNull View rootView) {
        // id is reassigned before each lookup, so when one returns null, control falls out of the
        // nesting with id still naming that view; if the close button is absent, for example, id
        // equals R.id.room_live_guest_close at the throw.
        int id = R.id.F;
        // findChildViewById yields null when no child view of rootView has the id, and a null here
        // is the only way to reach the throw below.
        FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
        if (container != null) {
            id = R.id.M;
            FrameLayout toggle = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (toggle != null) {
                id = R.id.n0;
                // Each cast assumes the view type the layout uses for that id; a different type
                // there throws ClassCastException instead of the missing-view error.
                ImageView frameLayout = (ImageView) ViewBindings.findChildViewById(rootView, id);
                if (frameLayout != null) {
                    id = R.id.i2;
                    ListView guestList = (ListView) ViewBindings.findChildViewById(rootView, id);
                    if (guestList != null) {
                        id = R.id.V2;
                        ListView nameText = (ListView) ViewBindings.findChildViewById(rootView, id);
                        if (nameText != null) {
                            id = R.id.y3;
                            SVGAImageView svgaView = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
                            if (svgaView != null) {
                                id = R.id.I3;
                                Switch timeText = (Switch) ViewBindings.findChildViewById(rootView, id);
                                if (timeText != null) {
                                    id = R.id.L3;
                                    TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                    if (titleText != null) {
                                        id = R.id.N3;
                                        TextView countText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                        if (countText != null) {
                                            id = R.id.Q3;
                                            TextView statusText = (TextView) ViewBindings.findChildViewById(rootView, id);
                                            if (statusText != null) {
                                                id = R.id.R3;
                                                TextView imageView = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                if (imageView != null) {
                                                    id = R.id.l4;
                                                    TextView nameText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                    if (nameText2 != null) {
                                                        id = R.id.room_live_guest_close;
                                                        ImageView closeButton = (ImageView) ViewBindings.findChildViewById(rootView, id);
                                                        if (closeButton != null) {
                                                            id = R.id.room_live_guest_outside;
                                                            View outsideView = ViewBindings.findChildViewById(rootView, id);
                                                            if (outsideView != null) {
                                                                id = R.id.room_live_guest_cancel_apply;
                                                                TextView cancelApplyButton = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                if (cancelApplyButton != null) {
                                                                    id = R.id.room_live_guest_apply;
                                                                    TextView applyButton = (TextView) ViewBindings.findChildViewById(rootView, id);
                                                                    if (applyButton != null) {
                                                                        id = R.id.room_live_guest_switch_layout;
                                                                        LinearLayout switchLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                        if (switchLayout != null) {
                                                                            id = R.id.room_live_guest_applying_layout;
                                                                            LinearLayout applyingLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                            if (applyingLayout != null) {
                                                                                id = R.id.room_live_guest_apply_anim;
                                                                                SVGAImageView applyAnimView = (SVGAImageView) ViewBindings.findChildViewById(rootView, id);
                                                                                if (applyAnimView != null) {
                                                                                    id = R.id.room_live_guest_owner_control;
                                                                                    LinearLayout ownerControlLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
                                                                                    if (ownerControlLayout != null) {
                                                                                        id = R.id.room_live_guest_switch;
                                                                                        Switch lianMaiSwitch = (Switch) ViewBindings.findChildViewById(rootView, id);
                                                                                        if (lianMaiSwitch != null) {
                                                                                            // The root cast runs only after all child lookups
                                                                                            // pass, so an absent child is reported before a
                                                                                            // non-RelativeLayout root would fail with
                                                                                            // ClassCastException.
                                                                                            return new RoomDialogLiveGuestBinding((RelativeLayout) rootView, container, toggle, frameLayout, guestList, nameText, svgaView, timeText, titleText, countText, statusText, imageView, nameText2, closeButton, outsideView, cancelApplyButton, applyButton, switchLayout, applyingLayout, applyAnimView, ownerControlLayout, lianMaiSwitch);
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
            }
        }
        // getResourceName turns the failing id into its full resource name for the message, and
        // itself throws Resources.NotFoundException if the id has no name.
        String missingId = rootView.getResources().getResourceName(id);
        // The error is unchecked, so neither bind nor inflate declares it; the message is the
        // fixed prefix followed by that resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

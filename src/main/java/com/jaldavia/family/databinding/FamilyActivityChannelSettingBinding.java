/*
 * Binds the family_activity_channel_setting layout, whose root is a NestedScrollView, to typed
 * fields. bind looks up six required children and fails if any is missing; the constructor also
 * looks up three further setting items that may be absent and stay null. inflate builds the view
 * tree and hands it to bind, and getRoot returns the scroll view.
 */
package com.jaldavia.family.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.family.R;
import com.jaldavia.mobile.ui.widget.SettingItemView;
import com.jaldavia.mobile.ui.widget.ToggleView;

public final class FamilyActivityChannelSettingBinding implements ViewBinding {
  /**
   * These three are filled by an unchecked search below the root, so each is null when the layout
   * lacks that id.
   */
  public final com.jaldavia.mobile.ui.widget.SettingItemView familyChannelBannedEntrySI;
  public final com.jaldavia.mobile.ui.widget.SettingItemView familyChannelSpeakModeSI;
  public final com.jaldavia.mobile.ui.widget.SettingItemView familyChannelSettingCleanAllMsgRecordSI;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final SettingItemView settingItemOne;
    @NonNull
    public final SettingItemView settingItemThree;
    @NonNull
    public final SettingItemView settingItemTwo;
    @NonNull
    public final ToggleView toggleOne;
    @NonNull
    public final ToggleView toggleTwo;
    @NonNull
    private final NestedScrollView rootView;

    /**
     * Parameter order differs from field order: the two toggles come between the first and second
     * setting items, matching the lookup order in bind.
     */
    private FamilyActivityChannelSettingBinding(@NonNull NestedScrollView nestedScrollView, @NonNull SettingItemView settingItemView, @NonNull ToggleView toggleView, @NonNull ToggleView toggleView2, @NonNull SettingItemView settingItemView2, @NonNull SettingItemView settingItemView3, @NonNull LinearLayout linearLayout) {
        this.rootView = nestedScrollView;
        // findChildViewById returns null when no child carries the id, and its generic return type
        // lets the result be assigned without a cast.
        this.familyChannelBannedEntrySI = androidx.viewbinding.ViewBindings.findChildViewById(nestedScrollView, R.id.family_channel_banned_entry_si);
        this.familyChannelSpeakModeSI = androidx.viewbinding.ViewBindings.findChildViewById(nestedScrollView, R.id.family_channel_speak_mode_si);
        this.familyChannelSettingCleanAllMsgRecordSI = androidx.viewbinding.ViewBindings.findChildViewById(nestedScrollView, R.id.family_channel_setting_clean_all_msg_record_si);
        this.settingItemOne = settingItemView;
        this.toggleOne = toggleView;
        this.toggleTwo = toggleView2;
        this.settingItemTwo = settingItemView2;
        this.settingItemThree = settingItemView3;
        this.contentLayout = linearLayout;
    }

    @NonNull
    public static FamilyActivityChannelSettingBinding bind(@NonNull View view) {
        // i always holds the id of the lookup in progress, so the exception names the first
        // missing view. For example, if toggle_two is absent, i is R.id.toggle_two and the later
        // ids are never tried.
        int i = R.id.setting_item_one;
        SettingItemView settingItemView = (SettingItemView) ViewBindings.findChildViewById(view, i);
        if (settingItemView != null) {
            i = R.id.toggle_one;
            ToggleView toggleView = (ToggleView) ViewBindings.findChildViewById(view, i);
            if (toggleView != null) {
                i = R.id.toggle_two;
                ToggleView toggleView2 = (ToggleView) ViewBindings.findChildViewById(view, i);
                if (toggleView2 != null) {
                    i = R.id.setting_item_two;
                    SettingItemView settingItemView2 = (SettingItemView) ViewBindings.findChildViewById(view, i);
                    if (settingItemView2 != null) {
                        i = R.id.setting_item_three;
                        SettingItemView settingItemView3 = (SettingItemView) ViewBindings.findChildViewById(view, i);
                        if (settingItemView3 != null) {
                            i = R.id.content_layout;
                            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(view, i);
                            if (linearLayout != null) {
                                // The root cast assumes the top element is a NestedScrollView; any
                                // other type throws ClassCastException.
                                return new FamilyActivityChannelSettingBinding((NestedScrollView) view, settingItemView, toggleView, toggleView2, settingItemView2, settingItemView3, linearLayout);
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the id into its full
        // resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @NonNull
    public static FamilyActivityChannelSettingBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Same as the three-argument form with no parent, so the view gets no parent layout params
        // and is not attached.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FamilyActivityChannelSettingBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // The inflater never attaches here; addView does so only when attachToRoot is true, which
        // then needs a non-null viewGroup.
        View inflate = layoutInflater.inflate(R.layout.family_activity_channel_setting, viewGroup, false);
        if (attachToRoot) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public NestedScrollView getRoot() {
        return this.rootView;
    }
}

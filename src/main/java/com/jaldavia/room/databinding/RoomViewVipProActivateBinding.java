/*
 * Gives typed access to the VIP activation notice views under a LinearLayout root: a renewal text,
 * three images and two texts. The inflate overloads create the tree and pass it to bind. bind
 * looks up each child in order and throws on the first one missing, so a binding exists only when
 * all six views were found.
 */
package com.jaldavia.room.databinding;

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
import com.jaldavia.room.R;

/**
 * Binds layout room_view_vip_pro_activate: a LinearLayout root holding the views its callers touch.
 */
public final class RoomViewVipProActivateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvRenewal;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final ImageView activateIcon;

  @NonNull
  public final ImageView levelIcon;

  @NonNull
  public final TextView nickText;

  @NonNull
  public final TextView durationText;

  private RoomViewVipProActivateBinding(@NonNull LinearLayout rootView, @NonNull TextView tvRenewal, @NonNull ImageView avatar, @NonNull ImageView activateIcon, @NonNull ImageView levelIcon, @NonNull TextView nickText, @NonNull TextView durationText) {
    this.rootView = rootView;
    this.tvRenewal = tvRenewal;
    this.avatar = avatar;
    this.activateIcon = activateIcon;
    this.levelIcon = levelIcon;
    this.nickText = nickText;
    this.durationText = durationText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomViewVipProActivateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomViewVipProActivateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets this layout's root; with attachToParent true the parent
    // must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.room_view_vip_pro_activate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomViewVipProActivateBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before every lookup lets the exception after the block name the missing view.
    missingId: {
      id = R.id.tv_renewal;
      TextView tvRenewal = ViewBindings.findChildViewById(rootView, id);
      if (tvRenewal == null) {
        break missingId;
      }

      // From here the field names drop the vip_activate_ prefix their ids carry: avatar is
      // vip_activate_avatar, levelIcon is vip_activate_level, and so on.
      id = R.id.vip_activate_avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.vip_activate_icon;
      ImageView activateIcon = ViewBindings.findChildViewById(rootView, id);
      if (activateIcon == null) {
        break missingId;
      }

      id = R.id.vip_activate_level;
      ImageView levelIcon = ViewBindings.findChildViewById(rootView, id);
      if (levelIcon == null) {
        break missingId;
      }

      id = R.id.vip_activate_nick;
      TextView nickText = ViewBindings.findChildViewById(rootView, id);
      if (nickText == null) {
        break missingId;
      }

      id = R.id.vip_activate_duration;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; otherwise ClassCastException is thrown
      // after the lookups.
      return new RoomViewVipProActivateBinding((LinearLayout) rootView, tvRenewal, avatar, activateIcon, levelIcon, nickText, durationText);
    }
    // getResourceName turns the int id back into its qualified name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the turntable setting dialog layout, whose LinearLayout root holds a title, three icons,
 * left and right layouts and four labels. inflate expands the layout and hands the root to bind.
 * bind checks the ten child ids in a fixed order and either builds the holder or throws naming the
 * first id it could not find. The holder exposes every checked view except label3 and label4.
 */
package com.jaldavia.prize.databinding;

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

import com.jaldavia.prize.R;

public final class PrizeDialogTurntableSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView ruleIcon;

  @NonNull
  public final ImageView settingIcon;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final LinearLayout layoutLeft;

  @NonNull
  public final LinearLayout layoutRight;

  @NonNull
  public final TextView label1;

  @NonNull
  public final TextView label2;

  /**
   * Takes label3 and label4 as arguments but stores neither, yet bind still requires both to
   * exist.
   */
  private PrizeDialogTurntableSettingBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
      @NonNull ImageView ruleIcon, @NonNull ImageView settingIcon, @NonNull ImageView closeIcon,
      @NonNull LinearLayout layoutLeft, @NonNull LinearLayout layoutRight,
      @NonNull TextView label1, @NonNull TextView label2, @NonNull TextView label3,
      @NonNull TextView label4) {
    this.rootView = rootView;
    this.title = title;
    this.ruleIcon = ruleIcon;
    this.settingIcon = settingIcon;
    this.closeIcon = closeIcon;
    this.layoutLeft = layoutLeft;
    this.layoutRight = layoutRight;
    this.label1 = label1;
    this.label2 = label2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrizeDialogTurntableSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root comes back detached and with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrizeDialogTurntableSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false, so the parent only supplies layout params and attaching
    // follows separately. A true flag with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.prize_dialog_turntable_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrizeDialogTurntableSettingBinding bind(@NonNull View rootView) {
    // The first child view that is missing ends the lookup and its id is reported.
    int id;
    missingId: {
      // Checks run title, rule_icon, setting_icon, close_icon, layout_left, layout_right, then
      // label1 to label4. If close_icon and label4 are both absent, the lookup stops at
      // close_icon, so only close_icon is named.
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.rule_icon;
      ImageView ruleIcon = ViewBindings.findChildViewById(rootView, id);
      if (ruleIcon == null) {
        break missingId;
      }

      id = R.id.setting_icon;
      ImageView settingIcon = ViewBindings.findChildViewById(rootView, id);
      if (settingIcon == null) {
        break missingId;
      }

      id = R.id.close_icon;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.layout_left;
      LinearLayout layoutLeft = ViewBindings.findChildViewById(rootView, id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layout_right;
      LinearLayout layoutRight = ViewBindings.findChildViewById(rootView, id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.label1;
      TextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = R.id.label2;
      TextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = R.id.label3;
      TextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = R.id.label4;
      TextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      // Every found view is non-null here, and the cast requires the root to be a LinearLayout.
      return new PrizeDialogTurntableSettingBinding((LinearLayout) rootView, title, ruleIcon,
          settingIcon, closeIcon, layoutLeft, layoutRight, label1, label2, label3, label4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message uses getResourceName, which gives the id's package:type/entry name rather than
    // the bare number.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

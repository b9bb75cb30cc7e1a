/*
 * Binds the register-age layout to typed references. The required views are a title, an age input,
 * a back icon, age and gender layouts, eleven numbered option texts and five numbered dividers;
 * seven further views are found by the constructor on its own. bind checks the twenty-one required
 * children one at a time in a fixed order and throws a NullPointerException naming the first one
 * absent. When all are present it passes them positionally to the private constructor. The seven
 * extra views, such as the birthday texts and gender rows, are looked up directly on the root and
 * take no part in that check.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.user.R;

public final class UserFragmentRegisterAgeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final EditText ageEditText;

  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final LinearLayout ageLayout;

  @NonNull
  public final LinearLayout genderLayout;

  /**
   * Each numbered option field maps to its own id, option_text1 to option_text11. There is no
   * array, so code that walks the options must name every field.
   */
  @NonNull
  public final TextView optionText1;

  @NonNull
  public final TextView optionText2;

  @NonNull
  public final TextView optionText3;

  @NonNull
  public final TextView optionText4;

  @NonNull
  public final TextView optionText5;

  @NonNull
  public final TextView optionText6;

  @NonNull
  public final TextView optionText7;

  @NonNull
  public final TextView optionText8;

  @NonNull
  public final TextView optionText9;

  @NonNull
  public final TextView optionText10;

  @NonNull
  public final TextView optionText11;

  /**
   * The dividers are held as plain View, so any view class with the matching id is accepted.
   */
  @NonNull
  public final View divider1;

  @NonNull
  public final View divider2;

  @NonNull
  public final View divider3;

  @NonNull
  public final View divider4;

  @NonNull
  public final View divider5;

  /**
   * The fully qualified types name the same TextView, LinearLayout and ImageView classes as the
   * imports.
   */
  @NonNull
  public final android.widget.TextView userTvNext;

  @NonNull
  public final android.widget.TextView userTvBirthdayYearContent;

  @NonNull
  public final android.widget.TextView userTvBirthdayMonthContent;

  @NonNull
  public final android.widget.TextView userTvBirthdayDayContent;

  @NonNull
  public final android.widget.LinearLayout userLlBoy;

  @NonNull
  public final android.widget.LinearLayout userLlGirl;

  @NonNull
  public final android.widget.ImageView userIvMeAvatar;

  /**
   * Twenty-two positional arguments, twelve of them TextViews and five plain Views, so a reordered
   * call still compiles but binds the wrong views; the order must match the call in bind.
   */
  private UserFragmentRegisterAgeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView titleText, @NonNull EditText ageEditText, @NonNull ImageView backIcon,
      @NonNull LinearLayout ageLayout, @NonNull LinearLayout genderLayout,
      @NonNull TextView optionText1, @NonNull TextView optionText2, @NonNull TextView optionText3,
      @NonNull TextView optionText4, @NonNull TextView optionText5, @NonNull TextView optionText6,
      @NonNull TextView optionText7, @NonNull TextView optionText8, @NonNull TextView optionText9,
      @NonNull TextView optionText10, @NonNull TextView optionText11,
      @NonNull View divider1, @NonNull View divider2, @NonNull View divider3,
      @NonNull View divider4, @NonNull View divider5) {
    this.rootView = rootView;
    // These seven use View.findViewById on the root, which can match the root itself, and are set
    // before the checked fields; bind does not require them.
    this.userTvNext = rootView.findViewById(R.id.user_tv_next);
    this.userTvBirthdayYearContent = rootView.findViewById(R.id.user_tv_birthday_year_content);
    this.userTvBirthdayMonthContent = rootView.findViewById(R.id.user_tv_birthday_month_content);
    this.userTvBirthdayDayContent = rootView.findViewById(R.id.user_tv_birthday_day_content);
    this.userLlBoy = rootView.findViewById(R.id.user_ll_boy);
    this.userLlGirl = rootView.findViewById(R.id.user_ll_girl);
    this.userIvMeAvatar = rootView.findViewById(R.id.user_iv_me_avatar);
    this.titleText = titleText;
    this.ageEditText = ageEditText;
    this.backIcon = backIcon;
    this.ageLayout = ageLayout;
    this.genderLayout = genderLayout;
    this.optionText1 = optionText1;
    this.optionText2 = optionText2;
    this.optionText3 = optionText3;
    this.optionText4 = optionText4;
    this.optionText5 = optionText5;
    this.optionText6 = optionText6;
    this.optionText7 = optionText7;
    this.optionText8 = optionText8;
    this.optionText9 = optionText9;
    this.optionText10 = optionText10;
    this.optionText11 = optionText11;
    this.divider1 = divider1;
    this.divider2 = divider2;
    this.divider3 = divider3;
    this.divider4 = divider4;
    this.divider5 = divider5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentRegisterAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params while attachToRoot stays false; attachToParent decides
    // whether addView runs and needs a non-null parent when true.
    View root = inflater.inflate(R.layout.user_fragment_register_age, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentRegisterAgeBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets a single break report the exact failing view, and the
    // fixed order decides which one is named when several are absent.
    missingId: {
      id = R.id.register_age_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.age_edit_text;
      EditText ageEditText = ViewBindings.findChildViewById(rootView, id);
      if (ageEditText == null) {
        break missingId;
      }

      // back_icon is the same id name used in the quick-login binding; lookups search only this
      // root's tree, so the two layouts do not interfere.
      id = R.id.back_icon;
      ImageView backIcon = ViewBindings.findChildViewById(rootView, id);
      if (backIcon == null) {
        break missingId;
      }

      id = R.id.age_layout;
      LinearLayout ageLayout = ViewBindings.findChildViewById(rootView, id);
      if (ageLayout == null) {
        break missingId;
      }

      id = R.id.gender_layout;
      LinearLayout genderLayout = ViewBindings.findChildViewById(rootView, id);
      if (genderLayout == null) {
        break missingId;
      }

      // Option texts are resolved in numeric order, so if option_text4 and option_text9 are both
      // missing, the break happens at 4 and only option_text4 is reported.
      id = R.id.option_text1;
      TextView optionText1 = ViewBindings.findChildViewById(rootView, id);
      if (optionText1 == null) {
        break missingId;
      }

      id = R.id.option_text2;
      TextView optionText2 = ViewBindings.findChildViewById(rootView, id);
      if (optionText2 == null) {
        break missingId;
      }

      id = R.id.option_text3;
      TextView optionText3 = ViewBindings.findChildViewById(rootView, id);
      if (optionText3 == null) {
        break missingId;
      }

      id = R.id.option_text4;
      TextView optionText4 = ViewBindings.findChildViewById(rootView, id);
      if (optionText4 == null) {
        break missingId;
      }

      id = R.id.option_text5;
      TextView optionText5 = ViewBindings.findChildViewById(rootView, id);
      if (optionText5 == null) {
        break missingId;
      }

      id = R.id.option_text6;
      TextView optionText6 = ViewBindings.findChildViewById(rootView, id);
      if (optionText6 == null) {
        break missingId;
      }

      id = R.id.option_text7;
      TextView optionText7 = ViewBindings.findChildViewById(rootView, id);
      if (optionText7 == null) {
        break missingId;
      }

      id = R.id.option_text8;
      TextView optionText8 = ViewBindings.findChildViewById(rootView, id);
      if (optionText8 == null) {
        break missingId;
      }

      id = R.id.option_text9;
      TextView optionText9 = ViewBindings.findChildViewById(rootView, id);
      if (optionText9 == null) {
        break missingId;
      }

      id = R.id.option_text10;
      TextView optionText10 = ViewBindings.findChildViewById(rootView, id);
      if (optionText10 == null) {
        break missingId;
      }

      id = R.id.option_text11;
      TextView optionText11 = ViewBindings.findChildViewById(rootView, id);
      if (optionText11 == null) {
        break missingId;
      }

      // Dividers come after all eleven options, so a missing divider is reported only when every
      // option text was found.
      id = R.id.divider1;
      View divider1 = ViewBindings.findChildViewById(rootView, id);
      if (divider1 == null) {
        break missingId;
      }

      id = R.id.divider2;
      View divider2 = ViewBindings.findChildViewById(rootView, id);
      if (divider2 == null) {
        break missingId;
      }

      id = R.id.divider3;
      View divider3 = ViewBindings.findChildViewById(rootView, id);
      if (divider3 == null) {
        break missingId;
      }

      id = R.id.divider4;
      View divider4 = ViewBindings.findChildViewById(rootView, id);
      if (divider4 == null) {
        break missingId;
      }

      id = R.id.divider5;
      View divider5 = ViewBindings.findChildViewById(rootView, id);
      if (divider5 == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a ConstraintLayout; the
      // arguments follow the constructor's parameter order exactly.
      return new UserFragmentRegisterAgeBinding((ConstraintLayout) rootView, titleText,
          ageEditText, backIcon, ageLayout, genderLayout, optionText1, optionText2, optionText3,
          optionText4, optionText5, optionText6, optionText7, optionText8, optionText9,
          optionText10, optionText11, divider1, divider2, divider3, divider4, divider5);
    }
    // For example, a missing gender_layout breaks after the age layout succeeds, and the message
    // ends with id/gender_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

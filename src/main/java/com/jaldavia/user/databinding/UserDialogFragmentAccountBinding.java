/*
 * Binds the account dialog layout to typed view fields, so callers reach its children without
 * repeated lookups. Callers get an instance from one of the inflate overloads, which inflate the
 * layout and pass its root to bind, or call bind directly on a root that is already inflated. bind
 * looks up each required child by resource id in a fixed order, stops at the first one that is
 * absent, and throws with that id's resource name. Only when every lookup succeeds does it call
 * the private constructor. The constructor stores the views it was given and also looks up six
 * more views itself, starting from the root.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.mobile.ui.common.widget.CircleImageView;
import com.jaldavia.user.R;

/**
 * Every field is final and set once at construction, so a binding reflects the view tree as it was
 * when bind ran and is not updated if children are later replaced.
 */
public final class UserDialogFragmentAccountBinding implements ViewBinding {
  /**
   * Root of the inflated tree and the value getRoot returns; bind supplies it by casting the view
   * it receives to FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView backButton;

  /**
   * This is the same object as rootView, because bind passes the root itself here instead of
   * looking up a child.
   */
  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final LinearLayout nameLayout;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final TextView nicknameLabel;

  @NonNull
  public final TextView genderLabel;

  @NonNull
  public final TextView birthdayLabel;

  @NonNull
  public final TextView regionLabel;

  @NonNull
  public final TextView signatureLabel;

  @NonNull
  public final TextView levelLabel;

  @NonNull
  public final EditText nicknameInput;

  @NonNull
  public final EditText phoneInput;

  @NonNull
  public final EditText emailInput;

  @NonNull
  public final FrameLayout photoFrame;

  @NonNull
  public final FrameLayout badgeFrame;

  @NonNull
  public final FrameLayout vipFrame;

  @NonNull
  public final FrameLayout decorFrame;

  @NonNull
  public final FrameLayout avatarFrame;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView cameraIcon;

  @NonNull
  public final ImageView editIcon;

  @NonNull
  public final LinearLayout bindPhoneRow;

  @NonNull
  public final LinearLayout bindEmailRow;

  @NonNull
  public final LinearLayout passwordRow;

  @NonNull
  public final LinearLayout realNameRow;

  @NonNull
  public final LinearLayout addressRow;

  @NonNull
  public final LinearLayout schoolRow;

  @NonNull
  public final LinearLayout companyRow;

  @NonNull
  public final TextView nicknameValue;

  @NonNull
  public final TextView genderValue;

  @NonNull
  public final TextView birthdayValue;

  @NonNull
  public final TextView regionValue;

  @NonNull
  public final TextView signatureValue;

  @NonNull
  public final TextView levelValue;

  @NonNull
  public final TextView phoneValue;

  @NonNull
  public final TextView emailValue;

  @NonNull
  public final FrameLayout profileFrame1;

  @NonNull
  public final FrameLayout profileFrame2;

  @NonNull
  public final FrameLayout profileFrame3;

  @NonNull
  public final FrameLayout profileFrame4;

  /**
   * This field and the five after it are not checked in bind. The constructor fills them with
   * findViewById on the root, which returns null for an id it cannot find in the subtree, so a
   * layout without one of these ids still binds.
   */
  @NonNull
  public final android.widget.ImageView closeIv;

  /**
   * Typed as plain View, so a caller must cast it before using any subclass method.
   */
  @NonNull
  public final android.view.View bindBackRow;

  @NonNull
  public final android.widget.TextView tvPwdError;

  @NonNull
  public final android.view.View dialogContentV;

  @NonNull
  public final android.view.View emailLayout;

  @NonNull
  public final android.widget.TextView tvPwdErrorRepeat;

  /**
   * Private, so instances come only from bind, which has already resolved or cast every argument
   * before calling it.
   */
  private UserDialogFragmentAccountBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView backButton, @NonNull FrameLayout contentFrame,
      @NonNull LinearLayout nameLayout, @NonNull LinearLayout phoneLayout,
      @NonNull TextView nicknameLabel, @NonNull TextView genderLabel,
      @NonNull TextView birthdayLabel, @NonNull TextView regionLabel,
      @NonNull TextView signatureLabel, @NonNull TextView levelLabel,
      @NonNull EditText nicknameInput, @NonNull EditText phoneInput, @NonNull EditText emailInput,
      @NonNull FrameLayout photoFrame, @NonNull FrameLayout badgeFrame,
      @NonNull FrameLayout vipFrame, @NonNull FrameLayout decorFrame,
      @NonNull FrameLayout avatarFrame, @NonNull CircleImageView avatarImage,
      @NonNull ImageView cameraIcon, @NonNull ImageView editIcon,
      @NonNull LinearLayout bindPhoneRow, @NonNull LinearLayout bindEmailRow,
      @NonNull LinearLayout passwordRow, @NonNull LinearLayout realNameRow,
      @NonNull LinearLayout addressRow, @NonNull LinearLayout schoolRow,
      @NonNull LinearLayout companyRow, @NonNull TextView nicknameValue,
      @NonNull TextView genderValue, @NonNull TextView birthdayValue, @NonNull TextView regionValue,
      @NonNull TextView signatureValue, @NonNull TextView levelValue, @NonNull TextView phoneValue,
      @NonNull TextView emailValue, @NonNull FrameLayout profileFrame1,
      @NonNull FrameLayout profileFrame2, @NonNull FrameLayout profileFrame3,
      @NonNull FrameLayout profileFrame4) {
    this.rootView = rootView;
    // These lookups use the constructor parameter and run for every new instance, each one
    // scanning the root's subtree.
    this.closeIv = rootView.findViewById(R.id.close_iv);
    this.bindBackRow = rootView.findViewById(R.id.bind_back_row);
    this.tvPwdError = rootView.findViewById(R.id.tv_pwd_error);
    this.dialogContentV = rootView.findViewById(R.id.dialog_content_v);
    this.emailLayout = rootView.findViewById(R.id.email_layout);
    this.tvPwdErrorRepeat = rootView.findViewById(R.id.tv_pwd_error_repeat);
    this.backButton = backButton;
    this.contentFrame = contentFrame;
    this.nameLayout = nameLayout;
    this.phoneLayout = phoneLayout;
    this.nicknameLabel = nicknameLabel;
    this.genderLabel = genderLabel;
    this.birthdayLabel = birthdayLabel;
    this.regionLabel = regionLabel;
    this.signatureLabel = signatureLabel;
    this.levelLabel = levelLabel;
    this.nicknameInput = nicknameInput;
    this.phoneInput = phoneInput;
    this.emailInput = emailInput;
    this.photoFrame = photoFrame;
    this.badgeFrame = badgeFrame;
    this.vipFrame = vipFrame;
    this.decorFrame = decorFrame;
    this.avatarFrame = avatarFrame;
    this.avatarImage = avatarImage;
    this.cameraIcon = cameraIcon;
    this.editIcon = editIcon;
    this.bindPhoneRow = bindPhoneRow;
    this.bindEmailRow = bindEmailRow;
    this.passwordRow = passwordRow;
    this.realNameRow = realNameRow;
    this.addressRow = addressRow;
    this.schoolRow = schoolRow;
    this.companyRow = companyRow;
    this.nicknameValue = nicknameValue;
    this.genderValue = genderValue;
    this.birthdayValue = birthdayValue;
    this.regionValue = regionValue;
    this.signatureValue = signatureValue;
    this.levelValue = levelValue;
    this.phoneValue = phoneValue;
    this.emailValue = emailValue;
    this.profileFrame1 = profileFrame1;
    this.profileFrame2 = profileFrame2;
    this.profileFrame3 = profileFrame3;
    this.profileFrame4 = profileFrame4;
  }

  /**
   * Returns the view that was passed to bind, which is also the object held in contentFrame.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and false. With no parent, LayoutInflater builds no layout params for the
   * root, so the root's XML layout attributes take effect only once a container assigns params.
   */
  @NonNull
  public static UserDialogFragmentAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and adds the view afterwards, so bind gets the
   * inflated root and not the parent that attaching inflation returns. When attachToParent is
   * true, parent must be non-null because addView is called on it directly.
   */
  @NonNull
  public static UserDialogFragmentAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent still lets the inflater build layout params that match the parent's type,
    // even though the view is not attached at this step.
    View root = inflater.inflate(R.layout.R, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // This runs after addView, so if bind throws, the root is already attached to parent.
    return bind(root);
  }

  /**
   * Resolves each required child with ViewBindings.findChildViewById in a fixed order and returns
   * a binding only when all of them are found. rootView must be a FrameLayout, because it is cast
   * for both contentFrame and the root field.
   */
  @NonNull
  public static UserDialogFragmentAccountBinding bind(@NonNull View rootView) {
    // Breaks out with id set to the first required view that is missing.
    int id;
    // The block always returns if control reaches its end. The code after the block therefore runs
    // only through a break, and at that point id still holds the id that failed.
    missingId: {
      id = R.id.D;
      // findChildViewById searches below rootView, and the typed assignment casts its result. A
      // view of the wrong class under this id therefore fails with ClassCastException, not with
      // the missing-view exception.
      ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      // No id is looked up for this view. A root that is not a FrameLayout fails here with
      // ClassCastException, after backButton has already been found.
      FrameLayout contentFrame = (FrameLayout) rootView;

      id = R.id.O2;
      LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nameLayout == null) {
        break missingId;
      }

      id = R.id.P2;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = R.id.E4;
      TextView nicknameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nicknameLabel == null) {
        break missingId;
      }

      id = R.id.F4;
      TextView genderLabel = ViewBindings.findChildViewById(rootView, id);
      if (genderLabel == null) {
        break missingId;
      }

      id = R.id.G4;
      TextView birthdayLabel = ViewBindings.findChildViewById(rootView, id);
      if (birthdayLabel == null) {
        break missingId;
      }

      id = R.id.H4;
      TextView regionLabel = ViewBindings.findChildViewById(rootView, id);
      if (regionLabel == null) {
        break missingId;
      }

      id = R.id.e6;
      TextView signatureLabel = ViewBindings.findChildViewById(rootView, id);
      if (signatureLabel == null) {
        break missingId;
      }

      id = R.id.g6;
      TextView levelLabel = ViewBindings.findChildViewById(rootView, id);
      if (levelLabel == null) {
        break missingId;
      }

      id = R.id.m7;
      EditText nicknameInput = ViewBindings.findChildViewById(rootView, id);
      if (nicknameInput == null) {
        break missingId;
      }

      id = R.id.n7;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      id = R.id.q7;
      EditText emailInput = ViewBindings.findChildViewById(rootView, id);
      if (emailInput == null) {
        break missingId;
      }

      id = R.id.t7;
      FrameLayout photoFrame = ViewBindings.findChildViewById(rootView, id);
      if (photoFrame == null) {
        break missingId;
      }

      id = R.id.x7;
      FrameLayout badgeFrame = ViewBindings.findChildViewById(rootView, id);
      if (badgeFrame == null) {
        break missingId;
      }

      id = R.id.y7;
      FrameLayout vipFrame = ViewBindings.findChildViewById(rootView, id);
      if (vipFrame == null) {
        break missingId;
      }

      id = R.id.z7;
      FrameLayout decorFrame = ViewBindings.findChildViewById(rootView, id);
      if (decorFrame == null) {
        break missingId;
      }

      id = R.id.A7;
      FrameLayout avatarFrame = ViewBindings.findChildViewById(rootView, id);
      if (avatarFrame == null) {
        break missingId;
      }

      id = R.id.F7;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.T7;
      ImageView cameraIcon = ViewBindings.findChildViewById(rootView, id);
      if (cameraIcon == null) {
        break missingId;
      }

      id = R.id.a8;
      ImageView editIcon = ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      // Example: if the layout has every view up to editIcon but lacks this id, the break leaves
      // id at R.id.G8 and the exception message names that resource.
      id = R.id.G8;
      LinearLayout bindPhoneRow = ViewBindings.findChildViewById(rootView, id);
      if (bindPhoneRow == null) {
        break missingId;
      }

      id = R.id.H8;
      LinearLayout bindEmailRow = ViewBindings.findChildViewById(rootView, id);
      if (bindEmailRow == null) {
        break missingId;
      }

      id = R.id.I8;
      LinearLayout passwordRow = ViewBindings.findChildViewById(rootView, id);
      if (passwordRow == null) {
        break missingId;
      }

      id = R.id.J8;
      LinearLayout realNameRow = ViewBindings.findChildViewById(rootView, id);
      if (realNameRow == null) {
        break missingId;
      }

      id = R.id.a9;
      LinearLayout addressRow = ViewBindings.findChildViewById(rootView, id);
      if (addressRow == null) {
        break missingId;
      }

      id = R.id.b9;
      LinearLayout schoolRow = ViewBindings.findChildViewById(rootView, id);
      if (schoolRow == null) {
        break missingId;
      }

      id = R.id.c9;
      LinearLayout companyRow = ViewBindings.findChildViewById(rootView, id);
      if (companyRow == null) {
        break missingId;
      }

      id = R.id.G9;
      TextView nicknameValue = ViewBindings.findChildViewById(rootView, id);
      if (nicknameValue == null) {
        break missingId;
      }

      id = R.id.H9;
      TextView genderValue = ViewBindings.findChildViewById(rootView, id);
      if (genderValue == null) {
        break missingId;
      }

      id = R.id.I9;
      TextView birthdayValue = ViewBindings.findChildViewById(rootView, id);
      if (birthdayValue == null) {
        break missingId;
      }

      id = R.id.J9;
      TextView regionValue = ViewBindings.findChildViewById(rootView, id);
      if (regionValue == null) {
        break missingId;
      }

      id = R.id.K9;
      TextView signatureValue = ViewBindings.findChildViewById(rootView, id);
      if (signatureValue == null) {
        break missingId;
      }

      id = R.id.ca;
      TextView levelValue = ViewBindings.findChildViewById(rootView, id);
      if (levelValue == null) {
        break missingId;
      }

      id = R.id.ia;
      TextView phoneValue = ViewBindings.findChildViewById(rootView, id);
      if (phoneValue == null) {
        break missingId;
      }

      id = R.id.Sa;
      TextView emailValue = ViewBindings.findChildViewById(rootView, id);
      if (emailValue == null) {
        break missingId;
      }

      // The four profile frames are checked last. The message names only the earliest missing id,
      // so if several views are missing, the later ones are reported only after the earlier ones
      // are added to the layout.
      id = R.id.rg;
      FrameLayout profileFrame1 = ViewBindings.findChildViewById(rootView, id);
      if (profileFrame1 == null) {
        break missingId;
      }

      id = R.id.sg;
      FrameLayout profileFrame2 = ViewBindings.findChildViewById(rootView, id);
      if (profileFrame2 == null) {
        break missingId;
      }

      id = R.id.tg;
      FrameLayout profileFrame3 = ViewBindings.findChildViewById(rootView, id);
      if (profileFrame3 == null) {
        break missingId;
      }

      id = R.id.ug;
      FrameLayout profileFrame4 = ViewBindings.findChildViewById(rootView, id);
      if (profileFrame4 == null) {
        break missingId;
      }

      // The root is cast again for the rootView field; it is the same object already passed as
      // contentFrame.
      return new UserDialogFragmentAccountBinding((FrameLayout) rootView, backButton, contentFrame,
          nameLayout, phoneLayout, nicknameLabel, genderLabel, birthdayLabel, regionLabel,
          signatureLabel, levelLabel, nicknameInput, phoneInput, emailInput, photoFrame, badgeFrame,
          vipFrame, decorFrame, avatarFrame, avatarImage, cameraIcon, editIcon, bindPhoneRow,
          bindEmailRow, passwordRow, realNameRow, addressRow, schoolRow, companyRow, nicknameValue,
          genderValue, birthdayValue, regionValue, signatureValue, levelValue, phoneValue,
          emailValue, profileFrame1, profileFrame2, profileFrame3, profileFrame4);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message. It
    // throws Resources.NotFoundException instead if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means callers of bind, and of both inflate overloads, never receive a partly
    // filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

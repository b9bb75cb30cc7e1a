/*
 * Provides typed access to the user_activity_device_verification layout, whose LinearLayout root
 * must hold twelve views: six TextViews, a FrameLayout, a nested LinearLayout, a WebView, a
 * BaseToolBar, an EditText and an ImageView. inflate builds the tree and passes its root to bind.
 * bind finds each view by id in a fixed sequence and, only if none is missing, feeds all twelve to
 * the private constructor. A failed lookup ends binding at once with a NullPointerException naming
 * that id.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.user.R;

/**
 * Binds layout user_activity_device_verification: a LinearLayout root holding the views its callers touch.
 */
public final class UserActivityDeviceVerificationBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the same object as the rootView given to bind, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Found under the root by R.id.linear_layout, separately from rootView.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final WebView userWvCaptcha;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final BaseToolBar toolBar;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final EditText codeEditText;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final TextView tvOtherWay;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView textView6;

  /**
   * Parameters, fields and the lookups in bind all share one order. A view added to the layout
   * needs a field, a parameter and a lookup at matching positions to keep the constructor call at
   * the end of bind in line.
   */
  private UserActivityDeviceVerificationBinding(@NonNull LinearLayout rootView, @NonNull TextView textView2, @NonNull FrameLayout frameLayout, @NonNull LinearLayout linearLayout, @NonNull WebView userWvCaptcha, @NonNull TextView textView5, @NonNull BaseToolBar toolBar, @NonNull TextView textView4, @NonNull EditText codeEditText, @NonNull TextView textView3, @NonNull TextView tvOtherWay, @NonNull ImageView imageView, @NonNull TextView textView6) {
    this.rootView = rootView;
    this.textView2 = textView2;
    this.frameLayout = frameLayout;
    this.linearLayout = linearLayout;
    this.userWvCaptcha = userWvCaptcha;
    this.textView5 = textView5;
    this.toolBar = toolBar;
    this.textView4 = textView4;
    this.codeEditText = codeEditText;
    this.textView3 = textView3;
    this.tvOtherWay = tvOtherWay;
    this.imageView = imageView;
    this.textView6 = textView6;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserActivityDeviceVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityDeviceVerificationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout root. With true, the
    // inflater would return parent, and the LinearLayout cast in bind would then apply to the
    // wrong view.
    View root = inflater.inflate(R.layout.user_activity_device_verification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityDeviceVerificationBinding bind(@NonNull View rootView) {
    int id;
    // Twelve lookups run one after another, and each writes its id into id before searching.
    // Breaking out on code_edit_text, for example, leaves that id for the error while the four
    // later ids stay unchecked.
    missingId: {
      id = R.id.text_view2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.user_wv_captcha;
      WebView userWvCaptcha = ViewBindings.findChildViewById(rootView, id);
      if (userWvCaptcha == null) {
        break missingId;
      }

      id = R.id.text_view5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.tool_bar;
      BaseToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.text_view4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.code_edit_text;
      EditText codeEditText = ViewBindings.findChildViewById(rootView, id);
      if (codeEditText == null) {
        break missingId;
      }

      id = R.id.text_view3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.tv_other_way;
      TextView tvOtherWay = ViewBindings.findChildViewById(rootView, id);
      if (tvOtherWay == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.text_view6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      // Only reached when all twelve views were found; the cast assumes the root is a
      // LinearLayout.
      return new UserActivityDeviceVerificationBinding((LinearLayout) rootView, textView2, frameLayout, linearLayout, userWvCaptcha, textView5, toolBar, textView4, codeEditText, textView3, tvOtherWay, imageView, textView6);
    }
    // Runs only after a break, since the success path returns inside the labelled block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

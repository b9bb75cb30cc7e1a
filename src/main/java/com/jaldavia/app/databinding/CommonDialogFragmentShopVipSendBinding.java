/*
 * Wraps a dialog layout with a LinearLayout root and four TextView children held as final fields.
 * Both inflate overloads funnel into bind. bind either returns a binding with every view filled in
 * or throws, naming the first view it could not find.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.app.R;

/**
 * Binds layout common_dialog_fragment_shop_vip_send: a LinearLayout root holding the views its callers touch.
 */
public final class CommonDialogFragmentShopVipSendBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvNobleSend;

  @NonNull
  public final TextView tvGoldSend;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView tvContent;

  /**
   * Only bind calls this, after confirming each of the four views exists.
   */
  private CommonDialogFragmentShopVipSendBinding(@NonNull LinearLayout rootView, @NonNull TextView tvNobleSend, @NonNull TextView tvGoldSend, @NonNull TextView btnCancel, @NonNull TextView tvContent) {
    this.rootView = rootView;
    this.tvNobleSend = tvNobleSend;
    this.tvGoldSend = tvGoldSend;
    this.btnCancel = btnCancel;
    this.tvContent = tvContent;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonDialogFragmentShopVipSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and no container layout params apply.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonDialogFragmentShopVipSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so the returned view is the layout root, which bind needs.
    // The manual addView below dereferences parent, so attachToParent true requires a parent.
    View root = inflater.inflate(R.layout.common_dialog_fragment_shop_vip_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonDialogFragmentShopVipSendBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup control jumps past the return with id still set to that view's id.
    // For example, a missing tv_content reaches the throw only after the three earlier views were
    // found.
    missingId: {
      id = R.id.tv_noble_send;
      TextView tvNobleSend = ViewBindings.findChildViewById(rootView, id);
      if (tvNobleSend == null) {
        break missingId;
      }

      id = R.id.tv_gold_send;
      TextView tvGoldSend = ViewBindings.findChildViewById(rootView, id);
      if (tvGoldSend == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      // The cast to LinearLayout fails with ClassCastException if bind was handed a root of
      // another type.
      return new CommonDialogFragmentShopVipSendBinding((LinearLayout) rootView, tvNobleSend, tvGoldSend, btnCancel, tvContent);
    }
    // Uses the resource name rather than the raw int so the failure names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

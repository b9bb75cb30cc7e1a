/*
 * Binds the views of a layout whose root is a LinearLayout and which holds a Button, a BaseToolBar
 * and twelve EditTexts. The inflate overloads build the view tree and hand it to bind, which looks
 * up all fourteen children by id in a fixed order. bind constructs the binding only if every
 * lookup succeeds; otherwise it throws, naming the first view it could not find. The constructor
 * just stores the views, so each public field points into the bound tree.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.user.R;

public final class UserActivityBankCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BaseToolBar bt;

  @NonNull
  public final Button btnCenterImTips;

  @NonNull
  public final EditText etCardCvv;

  @NonNull
  public final EditText etCardDate2;

  @NonNull
  public final EditText etCardDate6;

  @NonNull
  public final EditText etCardDate7;

  @NonNull
  public final EditText etCardDate8;

  @NonNull
  public final EditText etCardId;

  @NonNull
  public final EditText etCardId2;

  @NonNull
  public final EditText etCardId3;

  @NonNull
  public final EditText etCardId4;

  @NonNull
  public final EditText etCardId5;

  @NonNull
  public final EditText etCardId6;

  @NonNull
  public final EditText etCardId7;

  /**
   * Private so that instances come only from bind, after every field's view has been found.
   */
  private UserActivityBankCardBinding(@NonNull LinearLayout rootView, @NonNull BaseToolBar bt,
      @NonNull Button btnCenterImTips, @NonNull EditText etCardCvv,
      @NonNull EditText etCardDate2, @NonNull EditText etCardDate6,
      @NonNull EditText etCardDate7, @NonNull EditText etCardDate8, @NonNull EditText etCardId,
      @NonNull EditText etCardId2, @NonNull EditText etCardId3, @NonNull EditText etCardId4,
      @NonNull EditText etCardId5, @NonNull EditText etCardId6, @NonNull EditText etCardId7) {
    this.rootView = rootView;
    this.bt = bt;
    this.btnCenterImTips = btnCenterImTips;
    this.etCardCvv = etCardCvv;
    this.etCardDate2 = etCardDate2;
    this.etCardDate6 = etCardDate6;
    this.etCardDate7 = etCardDate7;
    this.etCardDate8 = etCardDate8;
    this.etCardId = etCardId;
    this.etCardId2 = etCardId2;
    this.etCardId3 = etCardId3;
    this.etCardId4 = etCardId4;
    this.etCardId5 = etCardId5;
    this.etCardId6 = etCardId6;
    this.etCardId7 = etCardId7;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no parent-derived layout params.
   */
  @NonNull
  public static UserActivityBankCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserActivityBankCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false returns the new root instead of parent, so bind always receives the layout's
    // own root; attachment, when asked for, is done afterwards by addView, which needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.g, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserActivityBankCardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the failure message can name the missing view.
    int id;
    // The labeled block lets every failed lookup jump to one shared error path; id is assigned
    // before each lookup so that path knows which view was missing.
    missingId: {
      id = R.id.Eb;
      BaseToolBar bt = ViewBindings.findChildViewById(rootView, id);
      if (bt == null) {
        break missingId;
      }

      id = R.id.Lb;
      Button btnCenterImTips = ViewBindings.findChildViewById(rootView, id);
      if (btnCenterImTips == null) {
        break missingId;
      }

      // Lookups follow the declared field order, so a layout lacking several of these views
      // reports only the earliest one in this sequence; e.g. missing both etCardCvv and etCardId7
      // reports the id for etCardCvv.
      id = R.id.Nb;
      EditText etCardCvv = ViewBindings.findChildViewById(rootView, id);
      if (etCardCvv == null) {
        break missingId;
      }

      id = R.id.Ob;
      EditText etCardDate2 = ViewBindings.findChildViewById(rootView, id);
      if (etCardDate2 == null) {
        break missingId;
      }

      id = R.id.Pb;
      EditText etCardDate6 = ViewBindings.findChildViewById(rootView, id);
      if (etCardDate6 == null) {
        break missingId;
      }

      id = R.id.Qb;
      EditText etCardDate7 = ViewBindings.findChildViewById(rootView, id);
      if (etCardDate7 == null) {
        break missingId;
      }

      id = R.id.Rb;
      EditText etCardDate8 = ViewBindings.findChildViewById(rootView, id);
      if (etCardDate8 == null) {
        break missingId;
      }

      id = R.id.Sb;
      EditText etCardId = ViewBindings.findChildViewById(rootView, id);
      if (etCardId == null) {
        break missingId;
      }

      id = R.id.Tb;
      EditText etCardId2 = ViewBindings.findChildViewById(rootView, id);
      if (etCardId2 == null) {
        break missingId;
      }

      id = R.id.Ub;
      EditText etCardId3 = ViewBindings.findChildViewById(rootView, id);
      if (etCardId3 == null) {
        break missingId;
      }

      id = R.id.Vb;
      EditText etCardId4 = ViewBindings.findChildViewById(rootView, id);
      if (etCardId4 == null) {
        break missingId;
      }

      id = R.id.Wb;
      EditText etCardId5 = ViewBindings.findChildViewById(rootView, id);
      if (etCardId5 == null) {
        break missingId;
      }

      id = R.id.Xb;
      EditText etCardId6 = ViewBindings.findChildViewById(rootView, id);
      if (etCardId6 == null) {
        break missingId;
      }

      id = R.id.Yb;
      EditText etCardId7 = ViewBindings.findChildViewById(rootView, id);
      if (etCardId7 == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeed; the cast requires the root to be a
      // LinearLayout.
      return new UserActivityBankCardBinding((LinearLayout) rootView, bt, btnCenterImTips,
          etCardCvv, etCardDate2, etCardDate6, etCardDate7, etCardDate8, etCardId, etCardId2,
          etCardId3, etCardId4, etCardId5, etCardId6, etCardId7);
    }
    // id still holds the lookup that broke out, and getResourceName turns it into the resource
    // name shown in the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

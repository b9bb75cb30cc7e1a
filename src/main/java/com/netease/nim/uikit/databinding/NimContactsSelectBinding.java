/*
 * Binds the nim_contacts_select layout. Its FrameLayout root has these children: an AppBarLayout,
 * a Toolbar, a contact ListView with a letter index and hit-letter views, a HorizontalScrollView,
 * a GridView, a RelativeLayout control row and a Button. inflate builds the tree and delegates to
 * bind. bind looks up ten ids in a fixed order and returns a binding only when all of them are
 * present. Callers reach the views through the public final fields, and getRoot returns the
 * FrameLayout.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.liv.LetterIndexView;

public final class NimContactsSelectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button btnSelect;

  @NonNull
  public final ListView contactListView;

  @NonNull
  public final HorizontalScrollView contactSelectArea;

  @NonNull
  public final GridView contactSelectAreaGrid;

  @NonNull
  public final ImageView imgHitLetter;

  @NonNull
  public final LetterIndexView livIndex;

  @NonNull
  public final RelativeLayout rlCtrl;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView tvHitLetter;

  private NimContactsSelectBinding(@NonNull FrameLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button btnSelect,
      @NonNull ListView contactListView, @NonNull HorizontalScrollView contactSelectArea,
      @NonNull GridView contactSelectAreaGrid, @NonNull ImageView imgHitLetter,
      @NonNull LetterIndexView livIndex, @NonNull RelativeLayout rlCtrl, @NonNull Toolbar toolbar,
      @NonNull TextView tvHitLetter) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.btnSelect = btnSelect;
    this.contactListView = contactListView;
    this.contactSelectArea = contactSelectArea;
    this.contactSelectAreaGrid = contactSelectAreaGrid;
    this.imgHitLetter = imgHitLetter;
    this.livIndex = livIndex;
    this.rlCtrl = rlCtrl;
    this.toolbar = toolbar;
    this.tvHitLetter = tvHitLetter;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NimContactsSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // The root comes back detached, with no parent layout params. It appears on screen only once
    // something adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NimContactsSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflate keeps root as the FrameLayout that bind casts, even when a parent is given.
    // Attaching happens separately, below.
    View root = inflater.inflate(R.layout.nim_contacts_select, parent, false);
    if (attachToParent) {
      // parent is nullable in the signature but must be non-null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NimContactsSelectBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    // The ten lookups run in field order. Each one overwrites id before its search, so a break
    // always leaves the failing id in place.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      // Some ids are camelCase and some snake_case, taken as the layout names them. The Java field
      // names are camelCase either way.
      id = R.id.btnSelect;
      Button btnSelect = ViewBindings.findChildViewById(rootView, id);
      if (btnSelect == null) {
        break missingId;
      }

      id = R.id.contact_list_view;
      ListView contactListView = ViewBindings.findChildViewById(rootView, id);
      if (contactListView == null) {
        break missingId;
      }

      id = R.id.contact_select_area;
      HorizontalScrollView contactSelectArea = ViewBindings.findChildViewById(rootView, id);
      if (contactSelectArea == null) {
        break missingId;
      }

      id = R.id.contact_select_area_grid;
      GridView contactSelectAreaGrid = ViewBindings.findChildViewById(rootView, id);
      if (contactSelectAreaGrid == null) {
        break missingId;
      }

      id = R.id.img_hit_letter;
      ImageView imgHitLetter = ViewBindings.findChildViewById(rootView, id);
      if (imgHitLetter == null) {
        break missingId;
      }

      id = R.id.liv_index;
      LetterIndexView livIndex = ViewBindings.findChildViewById(rootView, id);
      if (livIndex == null) {
        break missingId;
      }

      id = R.id.rlCtrl;
      RelativeLayout rlCtrl = ViewBindings.findChildViewById(rootView, id);
      if (rlCtrl == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.tv_hit_letter;
      TextView tvHitLetter = ViewBindings.findChildViewById(rootView, id);
      if (tvHitLetter == null) {
        break missingId;
      }

      // Reached only when all ten views were found. The cast needs a FrameLayout root, or it
      // throws a ClassCastException.
      return new NimContactsSelectBinding((FrameLayout) rootView, appBarLayout, btnSelect,
          contactListView, contactSelectArea, contactSelectAreaGrid, imgHitLetter, livIndex, rlCtrl,
          toolbar, tvHitLetter);
    }
    // Example: if toolbar and tv_hit_letter are both absent, the search breaks at toolbar, so only
    // the name of R.id.toolbar reaches the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

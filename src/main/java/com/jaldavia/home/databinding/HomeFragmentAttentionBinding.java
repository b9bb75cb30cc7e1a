/*
 * Binds the attention fragment layout: a SmartRefreshLayout root with a header LinearLayout and
 * the attentionList RecyclerView below it. inflate builds the tree and hands it to bind. bind
 * finds the two children by id and uses the root itself as refreshLayout. If either child is
 * missing, bind throws, naming the first one it failed to find.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public final class HomeFragmentAttentionBinding implements ViewBinding {
  @NonNull
  private final SmartRefreshLayout root;

  @NonNull
  public final RecyclerView attentionList;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final LinearLayout headerLayout;

  private HomeFragmentAttentionBinding(@NonNull SmartRefreshLayout root,
      @NonNull RecyclerView attentionList, @NonNull SmartRefreshLayout refreshLayout,
      @NonNull LinearLayout headerLayout) {
    this.root = root;
    this.attentionList = attentionList;
    this.refreshLayout = refreshLayout;
    this.headerLayout = headerLayout;
  }

  @Override
  @NonNull
  public SmartRefreshLayout getRoot() {
    return root;
  }

  @NonNull
  public static HomeFragmentAttentionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeFragmentAttentionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attaching happens below. attachToParent
    // true requires a non-null parent, or addView throws.
    View root = inflater.inflate(R.layout.home_fragment_attention, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeFragmentAttentionBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    missingId: {
      // headerLayout is checked before attentionList. If both are missing, the reported id is
      // headerLayout's.
      id = R.id.headerLayout;
      LinearLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.attentionList;
      RecyclerView attentionList = ViewBindings.findChildViewById(rootView, id);
      if (attentionList == null) {
        break missingId;
      }

      // The root cannot be found by findChildViewById, which looks only below it, so the root is
      // cast instead. refreshLayout and getRoot therefore return the same object, and a
      // non-SmartRefreshLayout root throws ClassCastException.
      SmartRefreshLayout refreshLayout = (SmartRefreshLayout) rootView;

      return new HomeFragmentAttentionBinding((SmartRefreshLayout) rootView, attentionList,
          refreshLayout, headerLayout);
    }
    // id still holds whichever of the two lookups returned null, and it is resolved to its
    // package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

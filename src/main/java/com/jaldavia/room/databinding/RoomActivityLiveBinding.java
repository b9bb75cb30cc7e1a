/*
 * Gathers the views of one layout into a single holder: a tab bar, two view stubs, an edit text,
 * header and bottom areas, a close image and an infinite view pager. inflate builds the tree and
 * delegates to bind, which resolves nine children by id in a fixed order. bind stops at the first
 * child it cannot find and reports that child's resource name in a NullPointerException. The root
 * itself fills two fields, rootView and contentLayout, so both point to one FrameLayout.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.angcyo.tablayout.DslTabLayout;
import com.jaldavia.mobile.ui.infinite.InfiniteViewPager;
import com.jaldavia.room.R;
import com.jaldavia.ui.widget.BaseViewStub;

public final class RoomActivityLiveBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final DslTabLayout tabLayout;

  @NonNull
  public final ImageView image;

  @NonNull
  public final BaseViewStub stub;

  @NonNull
  public final EditText editText;

  @NonNull
  public final FrameLayout bottomLayout;

  /**
   * Not looked up by id. bind assigns the root view cast to FrameLayout, so this field equals the
   * value getRoot returns.
   */
  @NonNull
  public final FrameLayout contentLayout;

  @NonNull
  public final RelativeLayout headerLayout;

  @NonNull
  public final BaseViewStub secondStub;

  @NonNull
  public final ImageView closeImage;

  @NonNull
  public final InfiniteViewPager viewPager;

  private RoomActivityLiveBinding(@NonNull FrameLayout rootView,
      @NonNull DslTabLayout tabLayout, @NonNull ImageView image, @NonNull BaseViewStub stub,
      @NonNull EditText editText, @NonNull FrameLayout bottomLayout,
      @NonNull FrameLayout contentLayout, @NonNull RelativeLayout headerLayout,
      @NonNull BaseViewStub secondStub, @NonNull ImageView closeImage,
      @NonNull InfiniteViewPager viewPager) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.image = image;
    this.stub = stub;
    this.editText = editText;
    this.bottomLayout = bottomLayout;
    this.contentLayout = contentLayout;
    this.headerLayout = headerLayout;
    this.secondStub = secondStub;
    this.closeImage = closeImage;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomActivityLiveBinding inflate(@NonNull LayoutInflater inflater) {
    // For callers that attach the root themselves, since no parent is given and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomActivityLiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the code below so that inflate returns the layout root, not the parent.
    // That way bind receives the view whose children it must search.
    View root = inflater.inflate(R.layout.m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomActivityLiveBinding bind(@NonNull View rootView) {
    // The first required child that cannot be found is reported after the block.
    int id;
    // The lookups run in declaration order. If two of the nine children are missing, only the one
    // checked earlier is reported; for instance, the edit text is reported before the close image.
    missingId: {
      id = R.id.K;
      DslTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.G0;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.r2;
      BaseViewStub stub = ViewBindings.findChildViewById(rootView, id);
      if (stub == null) {
        break missingId;
      }

      id = R.id.kh;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.y3;
      FrameLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // Taken from the root between lookups. The cast does not depend on any id, but a root that
      // is not a FrameLayout makes it throw ClassCastException.
      FrameLayout contentLayout = (FrameLayout) rootView;

      id = R.id.yi;
      RelativeLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.Ra;
      BaseViewStub secondStub = ViewBindings.findChildViewById(rootView, id);
      if (secondStub == null) {
        break missingId;
      }

      id = R.id.dj;
      ImageView closeImage = ViewBindings.findChildViewById(rootView, id);
      if (closeImage == null) {
        break missingId;
      }

      id = R.id.Pg;
      InfiniteViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all nine lookups have returned non-null views.
      return new RoomActivityLiveBinding((FrameLayout) rootView, tabLayout, image, stub, editText,
          bottomLayout, contentLayout, headerLayout, secondStub, closeImage, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

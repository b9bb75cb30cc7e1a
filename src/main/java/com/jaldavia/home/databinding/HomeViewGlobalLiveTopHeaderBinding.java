/*
 * Gives typed access to the R.layout.X1 tree: a banner, two frames, two RecyclerViews, two texts,
 * a trailing TextView and three item views. inflate builds the tree detached, attaches it when
 * asked, and passes it to bind. bind resolves eleven ids in a fixed order and wraps each of the
 * three item views in its own HomeItemGlobalLiveRoomBinding. It either returns a fully populated
 * instance or throws an exception naming the first id it could not find. All fields are final, so
 * a binding keeps pointing at the views it was built from.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;
import com.jaldavia.mobile.ui.widget.Banner;

public final class HomeViewGlobalLiveTopHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final RecyclerView recyclerView2;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final HomeItemGlobalLiveRoomBinding itemFirst;

  @NonNull
  public final TextView textSubTitle;

  @NonNull
  public final HomeItemGlobalLiveRoomBinding itemSecond;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final HomeItemGlobalLiveRoomBinding itemThird;

  @NonNull
  public final TextView moreCountryTv;

  private HomeViewGlobalLiveTopHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull Banner banner, @NonNull FrameLayout frameBottom,
      @NonNull RecyclerView recyclerView2, @NonNull TextView textTitle,
      @NonNull HomeItemGlobalLiveRoomBinding itemFirst, @NonNull TextView textSubTitle,
      @NonNull HomeItemGlobalLiveRoomBinding itemSecond, @NonNull FrameLayout frameTop,
      @NonNull RecyclerView recyclerView, @NonNull HomeItemGlobalLiveRoomBinding itemThird,
      @NonNull TextView moreCountryTv) {
    this.rootView = rootView;
    this.banner = banner;
    this.frameBottom = frameBottom;
    this.recyclerView2 = recyclerView2;
    this.textTitle = textTitle;
    this.itemFirst = itemFirst;
    this.textSubTitle = textSubTitle;
    this.itemSecond = itemSecond;
    this.frameTop = frameTop;
    this.recyclerView = recyclerView;
    this.itemThird = itemThird;
    this.moreCountryTv = moreCountryTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeViewGlobalLiveTopHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated against the parent but not attached. The parent still supplies layout
    // params, and the call returns the new root instead of the parent, which is what bind must
    // receive. If attachToParent is true, parent has to be non-null, because it is used directly
    // for addView.
    View root = inflater.inflate(R.layout.X1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeViewGlobalLiveTopHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Here is a missing-view trace. If the tree lacks R.id.z, banner and frameBottom are found
    // first. id is then set to R.id.z, the lookup returns null, and the break leaves the block
    // with id still equal to R.id.z. getResourceName then turns it into its package:type/entry
    // name for the exception message.
    missingId: {
      id = R.id.e;
      // The variable's type sets the generic return of findChildViewById. A view of some other
      // class at R.id.e therefore fails here with ClassCastException, not with the missing-view
      // exception.
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.w;
      FrameLayout frameBottom = ViewBindings.findChildViewById(rootView, id);
      if (frameBottom == null) {
        break missingId;
      }

      id = R.id.z;
      RecyclerView recyclerView2 = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView2 == null) {
        break missingId;
      }

      id = R.id.A;
      TextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.P;
      // Only the item's root view is fetched here. HomeItemGlobalLiveRoomBinding.bind then
      // resolves that item's own children from this subtree, and it runs before the next id in
      // this method is tried.
      View itemFirst = ViewBindings.findChildViewById(rootView, id);
      if (itemFirst == null) {
        break missingId;
      }
      // The same pattern is repeated for R.id.ta and R.id.Na. As a result itemFirst, itemSecond
      // and itemThird are three separate binding objects of one type, each over a different
      // subtree.
      HomeItemGlobalLiveRoomBinding binditemFirst = HomeItemGlobalLiveRoomBinding.bind(itemFirst);

      id = R.id.t9;
      TextView textSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSubTitle == null) {
        break missingId;
      }

      id = R.id.ta;
      View itemSecond = ViewBindings.findChildViewById(rootView, id);
      if (itemSecond == null) {
        break missingId;
      }
      HomeItemGlobalLiveRoomBinding binditemSecond = HomeItemGlobalLiveRoomBinding.bind(itemSecond);

      id = R.id.Fa;
      FrameLayout frameTop = ViewBindings.findChildViewById(rootView, id);
      if (frameTop == null) {
        break missingId;
      }

      id = R.id.Ja;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.Na;
      View itemThird = ViewBindings.findChildViewById(rootView, id);
      if (itemThird == null) {
        break missingId;
      }
      HomeItemGlobalLiveRoomBinding binditemThird = HomeItemGlobalLiveRoomBinding.bind(itemThird);

      id = R.id.more_country_tv;
      TextView moreCountryTv = ViewBindings.findChildViewById(rootView, id);
      if (moreCountryTv == null) {
        break missingId;
      }

      // Argument order must follow the constructor's parameter list, and here it also matches the
      // lookup order. Several parameters share a type: two TextViews, two RecyclerViews, two
      // FrameLayouts and three item bindings. Swapping two of the same type would still compile
      // but would bind fields to the wrong views. The root must be a LinearLayout for the cast.
      return new HomeViewGlobalLiveTopHeaderBinding((LinearLayout) rootView, banner, frameBottom,
          recyclerView2, textTitle, binditemFirst, textSubTitle, binditemSecond, frameTop,
          recyclerView, binditemThird, moreCountryTv);
    }
    // At this point id is the first id whose lookup returned null, so the message identifies that
    // view by resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

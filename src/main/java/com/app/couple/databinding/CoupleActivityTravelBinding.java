/*
 * Inflates the couple_activity_travel layout and binds its eight required views: the inflate
 * factories build the layout and pass the root to bind. bind looks up each view in turn: the
 * AnimView, the TitleBar, album, rank, the ticket ImageView, start-travel, the travel-count
 * TextView and the travel RecyclerView. It stops at the first one that is missing and throws with
 * that view's resource name, so every field of a built binding is non-null.
 */
package com.app.couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.jaldavia.mobile.base.view.TitleBar;
import com.tencent.qgame.animplayer.AnimView;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.couple.R;

/**
 * Binds layout couple_activity_travel: a LinearLayout root holding the views its callers touch.
 */
public final class CoupleActivityTravelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnimView coupleAnimView;

  @NonNull
  public final TitleBar coupleTitleBar;

  /**
   * coupleAlbum, coupleRank and coupleStartTravel are typed only as View, so reaching subclass
   * methods on them needs a cast.
   */
  @NonNull
  public final View coupleAlbum;

  @NonNull
  public final View coupleRank;

  @NonNull
  public final ImageView coupleIvTicket;

  @NonNull
  public final View coupleStartTravel;

  @NonNull
  public final TextView coupleTvTravelCount;

  @NonNull
  public final RecyclerView coupleRvTravel;

  private CoupleActivityTravelBinding(@NonNull LinearLayout rootView, @NonNull AnimView coupleAnimView, @NonNull TitleBar coupleTitleBar, @NonNull View coupleAlbum, @NonNull View coupleRank, @NonNull ImageView coupleIvTicket, @NonNull View coupleStartTravel, @NonNull TextView coupleTvTravelCount, @NonNull RecyclerView coupleRvTravel) {
    this.rootView = rootView;
    this.coupleAnimView = coupleAnimView;
    this.coupleTitleBar = coupleTitleBar;
    this.coupleAlbum = coupleAlbum;
    this.coupleRank = coupleRank;
    this.coupleIvTicket = coupleIvTicket;
    this.coupleStartTravel = coupleStartTravel;
    this.coupleTvTravelCount = coupleTvTravelCount;
    this.coupleRvTravel = coupleRvTravel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleActivityTravelBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoupleActivityTravelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false takes the parent's layout params without adding the view; the add comes
    // next, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.couple_activity_travel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleActivityTravelBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break out of this block leaves id holding the
    // view that was not found; for example, if couple_rank is missing, the message names
    // couple_rank and the later lookups never run.
    missingId: {
      // findChildViewById searches the root's descendants, so each id must exist somewhere in the
      // inflated layout.
      id = R.id.couple_anim_view;
      AnimView coupleAnimView = ViewBindings.findChildViewById(rootView, id);
      if (coupleAnimView == null) {
        break missingId;
      }

      id = R.id.couple_title_bar;
      TitleBar coupleTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (coupleTitleBar == null) {
        break missingId;
      }

      id = R.id.couple_album;
      View coupleAlbum = ViewBindings.findChildViewById(rootView, id);
      if (coupleAlbum == null) {
        break missingId;
      }

      id = R.id.couple_rank;
      View coupleRank = ViewBindings.findChildViewById(rootView, id);
      if (coupleRank == null) {
        break missingId;
      }

      id = R.id.couple_iv_ticket;
      ImageView coupleIvTicket = ViewBindings.findChildViewById(rootView, id);
      if (coupleIvTicket == null) {
        break missingId;
      }

      id = R.id.couple_start_travel;
      View coupleStartTravel = ViewBindings.findChildViewById(rootView, id);
      if (coupleStartTravel == null) {
        break missingId;
      }

      id = R.id.couple_tv_travel_count;
      TextView coupleTvTravelCount = ViewBindings.findChildViewById(rootView, id);
      if (coupleTvTravelCount == null) {
        break missingId;
      }

      id = R.id.couple_rv_travel;
      RecyclerView coupleRvTravel = ViewBindings.findChildViewById(rootView, id);
      if (coupleRvTravel == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new CoupleActivityTravelBinding((LinearLayout) rootView, coupleAnimView, coupleTitleBar, coupleAlbum, coupleRank, coupleIvTicket, coupleStartTravel, coupleTvTravelCount, coupleRvTravel);
    }
    // getResourceName turns the failed id into its full package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

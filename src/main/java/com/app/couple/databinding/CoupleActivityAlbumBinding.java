/*
 * Inflates the couple_activity_album layout and binds its views: the two c factories inflate it
 * and pass the root to bind. bind looks up b, a TitleBar, then c and d, both RecyclerViews, by id
 * in that order. If any of them is absent, bind throws and names the first missing one, so a built
 * binding never holds a null view.
 */
package com.app.couple.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import com.jaldavia.mobile.base.view.TitleBar;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.app.couple.R;

/**
 * Binds layout couple_activity_album: a LinearLayout root holding the views its callers touch.
 */
public final class CoupleActivityAlbumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar b;

  @NonNull
  public final RecyclerView c;

  @NonNull
  public final RecyclerView d;

  private CoupleActivityAlbumBinding(@NonNull LinearLayout rootView, @NonNull TitleBar b, @NonNull RecyclerView c, @NonNull RecyclerView d) {
    this.rootView = rootView;
    this.b = b;
    this.c = c;
    this.d = d;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoupleActivityAlbumBinding c(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout params from a parent and is not
    // attached.
    return c(inflater, null, false);
  }

  @NonNull
  public static CoupleActivityAlbumBinding c(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false takes the parent's layout params without adding the view; it is added
    // just after, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.couple_activity_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoupleActivityAlbumBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup break out with id still holding the missing view's
    // id, which is then turned into a resource name.
    missingId: {
      id = R.id.b;
      TitleBar b = ViewBindings.findChildViewById(rootView, id);
      if (b == null) {
        break missingId;
      }

      id = R.id.c;
      RecyclerView c = ViewBindings.findChildViewById(rootView, id);
      if (c == null) {
        break missingId;
      }

      id = R.id.d;
      RecyclerView d = ViewBindings.findChildViewById(rootView, id);
      if (d == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new CoupleActivityAlbumBinding((LinearLayout) rootView, b, c, d);
    }
    // getResourceName turns the numeric id into a full package:type/entry name, so the exception
    // message names the view that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the album layout: inflate builds the view tree from R.layout.layout_album and hands its
 * root to bind, which looks up each required child by ID and wraps them, with the root, in one
 * immutable holder. The root must be a FrameLayout, and recyclerViewAlbumLayout is that same root
 * object rather than a separate child. If a required child is absent, bind stops at the first one
 * in its fixed order and throws, naming that ID.
 */
package com.netease.nim.uikit.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.netease.nim.uikit.R;

public final class LayoutAlbumBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flAlbumBottom;

  @NonNull
  public final ProgressBar loadingProgress;

  @NonNull
  public final RecyclerView recyclerViewAlbum;

  /**
   * Same object as rootView, so it and getRoot return one FrameLayout; bind fills it by cast, not
   * by lookup.
   */
  @NonNull
  public final FrameLayout recyclerViewAlbumLayout;

  @NonNull
  public final TextView tvSelectedPicture;

  @NonNull
  public final TextView tvSendPicture;

  private LayoutAlbumBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flAlbumBottom,
      @NonNull ProgressBar loadingProgress, @NonNull RecyclerView recyclerViewAlbum,
      @NonNull FrameLayout recyclerViewAlbumLayout, @NonNull TextView tvSelectedPicture,
      @NonNull TextView tvSendPicture) {
    this.rootView = rootView;
    this.flAlbumBottom = flAlbumBottom;
    this.loadingProgress = loadingProgress;
    this.recyclerViewAlbum = recyclerViewAlbum;
    this.recyclerViewAlbumLayout = recyclerViewAlbumLayout;
    this.tvSelectedPicture = tvSelectedPicture;
    this.tvSendPicture = tvSendPicture;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, so the parent only supplies layout params and bind
    // receives the layout's own root rather than the parent; attaching, when asked, is done by
    // addView.
    View root = inflater.inflate(R.layout.layout_album, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAlbumBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before each lookup so that on a break it still holds the ID that failed.
    // For example, if loading_progress is absent, the error names loading_progress even though
    // fl_album_bottom was found.
    missingId: {
      id = R.id.fl_album_bottom;
      FrameLayout flAlbumBottom = ViewBindings.findChildViewById(rootView, id);
      if (flAlbumBottom == null) {
        break missingId;
      }

      id = R.id.loading_progress;
      ProgressBar loadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (loadingProgress == null) {
        break missingId;
      }

      id = R.id.recycler_view_album;
      RecyclerView recyclerViewAlbum = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewAlbum == null) {
        break missingId;
      }

      // Taken by cast rather than looked up, so it never takes the missing-ID path; a root that is
      // not a FrameLayout throws ClassCastException here.
      FrameLayout recyclerViewAlbumLayout = (FrameLayout) rootView;

      id = R.id.tv_selected_picture;
      TextView tvSelectedPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvSelectedPicture == null) {
        break missingId;
      }

      id = R.id.tv_send_picture;
      TextView tvSendPicture = ViewBindings.findChildViewById(rootView, id);
      if (tvSendPicture == null) {
        break missingId;
      }

      return new LayoutAlbumBinding((FrameLayout) rootView, flAlbumBottom, loadingProgress,
          recyclerViewAlbum, recyclerViewAlbumLayout, tvSelectedPicture, tvSendPicture);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Inflates or wraps room_dialog_fragment_banner and resolves an ImageView, a RoomBackgroundView
 * from the module's widget package, and a RecyclerView into final fields. The inflate overloads
 * create the root and delegate to bind. bind looks the three IDs up in order and builds the
 * binding only when all exist, otherwise throwing a NullPointerException that names the first
 * missing one.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.room.R;
import com.jaldavia.room.widget.RoomBackgroundView;

/**
 * Binds layout room_dialog_fragment_banner: a LinearLayout root holding the views its callers touch.
 */
public final class RoomDialogFragmentBannerBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so a different top-level element in the layout fails with
   * ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final RoomBackgroundView backgroundView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Only bind calls this, after all three views were found.
   */
  private RoomDialogFragmentBannerBinding(@NonNull LinearLayout rootView, @NonNull ImageView closeView, @NonNull RoomBackgroundView backgroundView, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.closeView = closeView;
    this.backgroundView = backgroundView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The no-parent variant: the root is not attached and gets no layout params from a container.
   */
  @NonNull
  public static RoomDialogFragmentBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogFragmentBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the returned view is the new root that bind expects. A non-null
    // parent still generates its layout params.
    View root = inflater.inflate(R.layout.room_dialog_fragment_banner, parent, false);
    // A true flag with a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogFragmentBannerBinding bind(@NonNull View rootView) {
    // Records which ID is being resolved, so the code after the block can report it.
    int id;
    missingId: {
      id = R.id.close_view;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.background_view;
      // The target type RoomBackgroundView fixes what the lookup must return. A view with ID
      // background_view of another class throws ClassCastException.
      RoomBackgroundView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only when close_view, background_view and recycler_view all resolved.
      return new RoomDialogFragmentBannerBinding((LinearLayout) rootView, closeView, backgroundView, recyclerView);
    }
    // If close_view resolves but background_view does not, the message names background_view and
    // recycler_view is never searched for.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

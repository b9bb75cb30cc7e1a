/*
 * Binds the room record tab layout, a FrameLayout root with a recycler list and a description
 * text. Inflate creates the tree and passes it to bind. Bind requires both children and throws
 * naming the first missing one. The constructor separately fetches one more text view by ID, and
 * bind does not check it.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.user.R;

public final class UserFragmentTabRoomRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final RecyclerView recordList;

  /**
   * Resolved in the constructor with findViewById, outside bind's checks, so its absence does not
   * make bind throw.
   */
  @NonNull
  public final android.widget.TextView tvGiftHistoryEmpty;

  private UserFragmentTabRoomRecordBinding(@NonNull FrameLayout rootLayout,
      @NonNull TextView descriptionText, @NonNull RecyclerView recordList) {
    this.rootLayout = rootLayout;
    this.tvGiftHistoryEmpty = rootLayout.findViewById(R.id.tv_gift_history_empty);
    this.descriptionText = descriptionText;
    this.recordList = recordList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static UserFragmentTabRoomRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so bind receives the layout's own root. The optional attach
    // happens afterwards.
    View root = inflater.inflate(R.layout.O0, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentTabRoomRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first missing view.
    int id;
    // The list is checked first, so if both views are absent the message names the list's ID.
    missingId: {
      id = R.id.d4;
      RecyclerView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      id = R.id.u5;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // Reached only when both lookups succeeded. The root cast to FrameLayout happens here.
      return new UserFragmentTabRoomRecordBinding((FrameLayout) rootView, descriptionText,
          recordList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

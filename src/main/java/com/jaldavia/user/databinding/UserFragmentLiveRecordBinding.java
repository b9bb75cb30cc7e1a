/*
 * Inflates or binds the live-record layout root and keeps typed references to three text views and
 * a list view. Both inflate overloads end in bind, which looks up the four children in declaration
 * order. bind either returns an instance with every child set or throws, so no instance ever
 * exists with a missing child.
 */
package com.jaldavia.user.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ListView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.user.R;

/**
 * Binds layout user_fragment_live_record: a LinearLayout root holding the views its callers touch.
 */
public final class UserFragmentLiveRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView diamondsText;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView validText;

  @NonNull
  public final ListView recordList;

  private UserFragmentLiveRecordBinding(@NonNull LinearLayout rootView, @NonNull TextView diamondsText, @NonNull TextView durationText, @NonNull TextView validText, @NonNull ListView recordList) {
    this.rootView = rootView;
    this.diamondsText = diamondsText;
    this.durationText = durationText;
    this.validText = validText;
    this.recordList = recordList;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserFragmentLiveRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attach false, so the returned root has no parent and its root
    // element's layout params are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserFragmentLiveRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.user_fragment_live_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserFragmentLiveRecordBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.diamonds_text;
      TextView diamondsText = ViewBindings.findChildViewById(rootView, id);
      if (diamondsText == null) {
        break missingId;
      }

      id = R.id.duration_text;
      TextView durationText = ViewBindings.findChildViewById(rootView, id);
      if (durationText == null) {
        break missingId;
      }

      id = R.id.valid_text;
      TextView validText = ViewBindings.findChildViewById(rootView, id);
      if (validText == null) {
        break missingId;
      }

      id = R.id.record_list;
      // The generic lookup takes its type, ListView, from the assignment. A view with this id of
      // another class fails here with ClassCastException instead of coming back null.
      ListView recordList = ViewBindings.findChildViewById(rootView, id);
      if (recordList == null) {
        break missingId;
      }

      return new UserFragmentLiveRecordBinding((LinearLayout) rootView, diamondsText, durationText, validText, recordList);
    }
    // Reached only by a break. getResourceName turns the numeric id left in id into its resource
    // name for the message; if only the list is absent, that name ends in id/record_list.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Builds a typed holder for a layout rooted at a FrameLayout that holds a hint TextView, a camera
 * PreviewView and a CircularProgressIndicator. The inflate overloads create the view tree and pass
 * it to bind, which finds the children by ID in a fixed order. If any child is missing, bind
 * throws a NullPointerException that names it. The overlayLayout field is not a child lookup: bind
 * fills it with the root itself.
 */
package com.jaldavia.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.app.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class CommonActivityFaceRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final FrameLayout overlayLayout;

  @NonNull
  public final PreviewView cameraPreview;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  private CommonActivityFaceRecordBinding(@NonNull FrameLayout rootView, @NonNull TextView hintText,
      @NonNull FrameLayout overlayLayout, @NonNull PreviewView cameraPreview,
      @NonNull CircularProgressIndicator progressIndicator) {
    this.rootView = rootView;
    this.hintText = hintText;
    this.overlayLayout = overlayLayout;
    this.cameraPreview = cameraPreview;
    this.progressIndicator = progressIndicator;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CommonActivityFaceRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, giving a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CommonActivityFaceRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, and addView below does the attaching only when asked, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.C, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CommonActivityFaceRecordBinding bind(@NonNull View rootView) {
    // Each lookup breaks out to the error below with the ID of the first missing view.
    int id;
    // id is set just before each lookup, so a break leaves the ID of the first view that was not
    // found, and the remaining lookups are skipped. For example, if the preview view is absent,
    // the progress indicator is never searched.
    missingId: {
      id = R.id.s4;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      // Uses the root itself, so overlayLayout and getRoot return the same object and no null
      // check is needed.
      FrameLayout overlayLayout = (FrameLayout) rootView;

      id = R.id.x7;
      PreviewView cameraPreview = ViewBindings.findChildViewById(rootView, id);
      if (cameraPreview == null) {
        break missingId;
      }

      id = R.id.C7;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      // Reached only after all three child lookups succeed. The cast throws ClassCastException if
      // the root is not a FrameLayout.
      return new CommonActivityFaceRecordBinding((FrameLayout) rootView, hintText, overlayLayout,
          cameraPreview, progressIndicator);
    }
    // Converts the failed ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Wraps the room_dialog_fragment_live_pk_invite layout, exposing layouts, buttons, texts, a
 * ListView and an SVGAImageView beside the LinearLayout root. bind verifies eight child views in
 * order and throws for the first absent one. The constructor then also assigns three further
 * fields, frameLayout, linearLayout2 and textView3, by calling findViewById on the root. Those
 * three are not part of the checked sequence in bind, so their presence does not affect whether
 * binding succeeds.
 */
package com.jaldavia.room.databinding;

import android.widget.FrameLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.widget.ListView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.room.R;
import com.opensource.svgaplayer.SVGAImageView;

/**
 * Binds layout room_dialog_fragment_live_pk_invite: a LinearLayout root holding the views its callers touch.
 */
public final class RoomDialogFragmentLivePkInviteBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final TextView textView3;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final SVGAImageView svgaImageView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final Button button1;

  @NonNull
  public final Button button2;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView2;

  /**
   * Only the eight views found by bind arrive as parameters. The remaining three fields are filled
   * inside the constructor, after the parameters are stored.
   */
  private RoomDialogFragmentLivePkInviteBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout linearLayout3, @NonNull SVGAImageView svgaImageView, @NonNull ListView listView, @NonNull LinearLayout linearLayout1, @NonNull Button button1, @NonNull Button button2, @NonNull TextView textView1, @NonNull TextView textView2) {
    this.rootView = rootView;
    this.linearLayout3 = linearLayout3;
    this.svgaImageView = svgaImageView;
    this.listView = listView;
    this.linearLayout1 = linearLayout1;
    this.button1 = button1;
    this.button2 = button2;
    this.textView1 = textView1;
    this.textView2 = textView2;
    // These use the IDs frame_layout, linear_layout_2 and text_view_3. findViewById searches the
    // whole tree under rootView, including rootView itself, and gives null where no view carries
    // the ID, because no check follows.
    this.frameLayout = rootView.findViewById(R.id.frame_layout);
    this.linearLayout2 = rootView.findViewById(R.id.linear_layout_2);
    this.textView3 = rootView.findViewById(R.id.text_view_3);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomDialogFragmentLivePkInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomDialogFragmentLivePkInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached so that the returned view is this layout's root. Attaching
    // happens afterwards, only when requested, and then requires a non-null parent.
    View root = inflater.inflate(R.layout.room_dialog_fragment_live_pk_invite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomDialogFragmentLivePkInviteBinding bind(@NonNull View rootView) {
    // Eight lookups run in the order linear_layout3, svga_image_view, list_view, linear_layout1,
    // button1, button2, text_view1, text_view2. id records each one before its search, so the
    // exception always names the first ID that failed.
    int id;
    missingId: {
      id = R.id.linear_layout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.svga_image_view;
      SVGAImageView svgaImageView = ViewBindings.findChildViewById(rootView, id);
      if (svgaImageView == null) {
        break missingId;
      }

      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.linear_layout1;
      LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.button1;
      Button button1 = ViewBindings.findChildViewById(rootView, id);
      if (button1 == null) {
        break missingId;
      }

      id = R.id.button2;
      Button button2 = ViewBindings.findChildViewById(rootView, id);
      if (button2 == null) {
        break missingId;
      }

      id = R.id.text_view1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.text_view2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a view with another root type throws ClassCastException
      // here instead of the missing-view error.
      return new RoomDialogFragmentLivePkInviteBinding((LinearLayout) rootView, linearLayout3, svgaImageView, listView, linearLayout1, button1, button2, textView1, textView2);
    }
    // Reached only through a break, with id set to the failed lookup, and turned into its resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

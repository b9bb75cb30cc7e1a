/*
 * Holds typed references to the views of the home_view_moment_head layout, whose root is a
 * FrameLayout. inflate builds that layout and hands its root to bind. bind looks up every required
 * child by ID and passes them all to the private constructor, after which the fields are fixed for
 * the binding's lifetime. If any required child is absent, bind throws a NullPointerException
 * naming that ID rather than returning a partial binding.
 */
package com.jaldavia.home.databinding;

import android.view.LayoutInflater;
import com.jude.rollviewpager.RollPagerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.home.R;

public final class HomeViewMomentHeadBinding implements ViewBinding {
  /**
   * Root returned by getRoot; it is private, so callers reach it only through the ViewBinding
   * contract.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final View content;

  @NonNull
  public final RollPagerView banner;

  @NonNull
  public final FrameLayout header;

  @NonNull
  public final ImageView holiday;

  @NonNull
  public final ImageView imgFace;

  @NonNull
  public final ImageView imgImg;

  @NonNull
  public final ImageView imgSquare;

  @NonNull
  public final ImageView imgText;

  @NonNull
  public final ImageView imgVideo;

  @NonNull
  public final LinearLayout layFace;

  @NonNull
  public final LinearLayout layIntroBg;

  @NonNull
  public final RelativeLayout layReport;

  @NonNull
  public final TextView txtFaceCount;

  @NonNull
  public final TextView txtImgCount;

  @NonNull
  public final TextView txtTextCount;

  @NonNull
  public final TextView txtVoiceCount;

  /**
   * bind looks up these eight views the same way as the others, so each of their IDs must exist in
   * the layout or binding fails.
   */
  @NonNull public final RelativeLayout relativeLayout;
  @NonNull public final FrameLayout frameLayout;
  @NonNull public final TextView textView4;
  @NonNull public final TextView textView2;
  @NonNull public final TextView textView1;
  @NonNull public final ImageView imageView6;
  @NonNull public final ImageView imageView5;
  @NonNull public final ImageView imageView1;

  /**
   * The parameter order differs from the field order, with banner and content last. bind passes
   * arguments by position, so adding or reordering a view means changing both signatures together.
   * Otherwise views of the same type can land in the wrong field.
   */
  private HomeViewMomentHeadBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout header, @NonNull ImageView holiday, @NonNull ImageView imgFace,
      @NonNull ImageView imgImg, @NonNull ImageView imgSquare,
      @NonNull ImageView imgText, @NonNull ImageView imgVideo,
      @NonNull LinearLayout layFace,
      @NonNull LinearLayout layIntroBg, @NonNull RelativeLayout layReport,
      @NonNull TextView txtFaceCount, @NonNull TextView txtImgCount, @NonNull TextView txtTextCount,
      @NonNull TextView txtVoiceCount, @NonNull RelativeLayout relativeLayout, @NonNull FrameLayout frameLayout, @NonNull TextView textView4, @NonNull TextView textView2, @NonNull TextView textView1, @NonNull ImageView imageView6, @NonNull ImageView imageView5, @NonNull ImageView imageView1, @NonNull RollPagerView banner, @NonNull View content) {
    this.content = content;
    this.banner = banner;
    this.rootView = rootView;
    this.header = header;
    this.holiday = holiday;
    this.imgFace = imgFace;
    this.imgImg = imgImg;
    this.imgSquare = imgSquare;
    this.imgText = imgText;
    this.imgVideo = imgVideo;
    this.layFace = layFace;
    this.layIntroBg = layIntroBg;
    this.layReport = layReport;
    this.txtFaceCount = txtFaceCount;
    this.txtImgCount = txtImgCount;
    this.txtTextCount = txtTextCount;
    this.txtVoiceCount = txtVoiceCount;
    this.relativeLayout = relativeLayout;
    this.frameLayout = frameLayout;
    this.textView4 = textView4;
    this.textView2 = textView2;
    this.textView1 = textView1;
    this.imageView6 = imageView6;
    this.imageView5 = imageView5;
    this.imageView1 = imageView1;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout given to the constructor, the same object on every call.
    return rootView;
  }

  @NonNull
  public static HomeViewMomentHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params, then attaches
    // explicitly when asked. With attachToParent true the parent must be non-null, or addView
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.home_view_moment_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Delegates to bind, so a layout missing any required ID fails here too.
    return bind(root);
  }

  @NonNull
  public static HomeViewMomentHeadBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that after a break it still holds the ID of the lookup
    // that failed.
    int id;
    // Each step sets id before its lookup and breaks on null, so the first missing view in this
    // order is the one reported. For example, if imgFace is found but imgImg is not, id ends as
    // R.id.imgImg and the later lookups never run.
    missingId: {
      id = R.id.header;
      FrameLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.holiday;
      ImageView holiday = ViewBindings.findChildViewById(rootView, id);
      if (holiday == null) {
        break missingId;
      }

      id = R.id.imgFace;
      ImageView imgFace = ViewBindings.findChildViewById(rootView, id);
      if (imgFace == null) {
        break missingId;
      }

      id = R.id.imgImg;
      ImageView imgImg = ViewBindings.findChildViewById(rootView, id);
      if (imgImg == null) {
        break missingId;
      }

      id = R.id.imgSquare;
      ImageView imgSquare = ViewBindings.findChildViewById(rootView, id);
      if (imgSquare == null) {
        break missingId;
      }

      id = R.id.imgText;
      ImageView imgText = ViewBindings.findChildViewById(rootView, id);
      if (imgText == null) {
        break missingId;
      }

      id = R.id.imgVideo;
      ImageView imgVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgVideo == null) {
        break missingId;
      }

      id = R.id.layFace;
      LinearLayout layFace = ViewBindings.findChildViewById(rootView, id);
      if (layFace == null) {
        break missingId;
      }

      id = R.id.layIntroBg;
      LinearLayout layIntroBg = ViewBindings.findChildViewById(rootView, id);
      if (layIntroBg == null) {
        break missingId;
      }

      id = R.id.layReport;
      RelativeLayout layReport = ViewBindings.findChildViewById(rootView, id);
      if (layReport == null) {
        break missingId;
      }

      id = R.id.txtFaceCount;
      TextView txtFaceCount = ViewBindings.findChildViewById(rootView, id);
      if (txtFaceCount == null) {
        break missingId;
      }

      id = R.id.txtImgCount;
      TextView txtImgCount = ViewBindings.findChildViewById(rootView, id);
      if (txtImgCount == null) {
        break missingId;
      }

      id = R.id.txtTextCount;
      TextView txtTextCount = ViewBindings.findChildViewById(rootView, id);
      if (txtTextCount == null) {
        break missingId;
      }

      id = R.id.txtVoiceCount;
      TextView txtVoiceCount = ViewBindings.findChildViewById(rootView, id);
      if (txtVoiceCount == null) {
        break missingId;
      }

      // These one-line lookups behave exactly like the expanded ones above: set id, find the view,
      // break on null.
      id = R.id.relativeLayout; RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, id); if (relativeLayout == null) break missingId;
      id = R.id.frameLayout; FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id); if (frameLayout == null) break missingId;
      id = R.id.textView4; TextView textView4 = ViewBindings.findChildViewById(rootView, id); if (textView4 == null) break missingId;
      id = R.id.textView2; TextView textView2 = ViewBindings.findChildViewById(rootView, id); if (textView2 == null) break missingId;
      id = R.id.textView1; TextView textView1 = ViewBindings.findChildViewById(rootView, id); if (textView1 == null) break missingId;
      id = R.id.imageView6; ImageView imageView6 = ViewBindings.findChildViewById(rootView, id); if (imageView6 == null) break missingId;
      id = R.id.imageView5; ImageView imageView5 = ViewBindings.findChildViewById(rootView, id); if (imageView5 == null) break missingId;
      id = R.id.imageView1; ImageView imageView1 = ViewBindings.findChildViewById(rootView, id); if (imageView1 == null) break missingId;

      id = R.id.banner;
      RollPagerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.content;
      View content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, so a root of another type throws ClassCastException even
      // when every child was found.
      return new HomeViewMomentHeadBinding((FrameLayout) rootView, header, holiday, imgFace,
          imgImg, imgSquare, imgText, imgVideo, layFace, layIntroBg, layReport,
          txtFaceCount, txtImgCount, txtTextCount, txtVoiceCount, relativeLayout, frameLayout, textView4, textView2, textView1, imageView6, imageView5, imageView1, banner, content);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its resource name
    // for the message, so this method never returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

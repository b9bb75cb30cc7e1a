/*
 * Wraps the room_view_chair_player layout, whose root is a LinearLayout, in typed references to
 * eighteen child views plus the root. The root is also exposed as content. Callers either call
 * inflate, which builds the view and hands it to bind, or pass an already inflated view straight
 * to bind. bind looks up each required id in a fixed order and stops at the first one it cannot
 * find. So a returned binding has every field set, and a failed bind throws an exception that
 * names the missing id. All fields are final, so the references cannot be reassigned after
 * construction.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldavia.mobile.ui.medal.widget.MedalImageView;
import com.jaldavia.mobile.ui.widget.MyMulTextView;
import com.jaldavia.room.R;
import com.opensource.svgaplayer.SVGAImageView;
import com.tencent.qgame.animplayer.AnimView;

public final class RoomViewChairPlayerBinding implements ViewBinding {
  /**
   * Reached only through getRoot, and it is the same object as content.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final AnimView animView;

  @NonNull
  public final SVGAImageView bubbleSvga;

  /**
   * Not a child lookup: bind fills this with the root view itself, so content and getRoot() refer
   * to the same LinearLayout.
   */
  @NonNull
  public final LinearLayout content;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final MyMulTextView descText;

  @NonNull
  public final SVGAImageView effectSvga;

  @NonNull
  public final SVGAImageView frameSvga;

  @NonNull
  public final SVGAImageView svgaImage;

  @NonNull
  public final MedalImageView iconImage;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView levelImage;

  @NonNull
  public final MyMulTextView nameText;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final ImageView topImage;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final ImageView xbImage;

  @NonNull
  public final ImageView crownImage;

  @NonNull
  public final MedalImageView medalImage;

  /**
   * Takes views already found by bind. Its parameter order differs from the field order, so a new
   * view must be added at matching positions in both this signature and the call in bind.
   */
  private RoomViewChairPlayerBinding(@NonNull LinearLayout rootView, @NonNull ImageView bgImage,
      @NonNull FrameLayout container, @NonNull SVGAImageView bubbleSvga, @NonNull ImageView leftImage,
      @NonNull ImageView levelImage, @NonNull AnimView animView, @NonNull ImageView rightImage,
      @NonNull ImageView topImage, @NonNull MyMulTextView descText, @NonNull MyMulTextView nameText,
      @NonNull TextView valueText, @NonNull MedalImageView iconImage, @NonNull ImageView xbImage,
      @NonNull SVGAImageView effectSvga, @NonNull SVGAImageView frameSvga,
      @NonNull SVGAImageView svgaImage, @NonNull LinearLayout content,
      @NonNull ImageView crownImage, @NonNull MedalImageView medalImage) {
    this.rootView = rootView;
    this.bgImage = bgImage;
    this.container = container;
    this.bubbleSvga = bubbleSvga;
    this.leftImage = leftImage;
    this.levelImage = levelImage;
    this.animView = animView;
    this.rightImage = rightImage;
    this.topImage = topImage;
    this.descText = descText;
    this.nameText = nameText;
    this.valueText = valueText;
    this.iconImage = iconImage;
    this.xbImage = xbImage;
    this.effectSvga = effectSvga;
    this.frameSvga = frameSvga;
    this.svgaImage = svgaImage;
    this.content = content;
    this.crownImage = crownImage;
    this.medalImage = medalImage;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Requires a non-null parent when attachToParent is true, because addView is then called on it
   * directly. The returned binding always comes from bind.
   */
  @NonNull
  public static RoomViewChairPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for the root from it, while false keeps
    // the inflater from attaching the view itself; the addView below is the only attachment.
    View root = inflater.inflate(R.layout.room_view_chair_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first id whose view is absent. It throws
   * ClassCastException if rootView is not a LinearLayout or if a found view has a different type
   * than its variable.
   */
  @NonNull
  public static RoomViewChairPlayerBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    // findChildViewById searches the root's descendants but not the root itself, which is why
    // content is taken from rootView directly. id is reassigned before each lookup so that, when
    // the break is taken, it holds the id that failed.
    missingId: {
      id = R.id.bg_img;
      ImageView bgImage = ViewBindings.findChildViewById(rootView, id);
      if (bgImage == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.bubbleSvga;
      SVGAImageView bubbleSvga = ViewBindings.findChildViewById(rootView, id);
      if (bubbleSvga == null) {
        break missingId;
      }

      id = R.id.left_image;
      ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.level_image;
      ImageView levelImage = ViewBindings.findChildViewById(rootView, id);
      if (levelImage == null) {
        break missingId;
      }

      id = R.id.anim_view;
      AnimView animView = ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.right_image;
      ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.top_image;
      ImageView topImage = ViewBindings.findChildViewById(rootView, id);
      if (topImage == null) {
        break missingId;
      }

      id = R.id.desc_text;
      MyMulTextView descText = ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = R.id.name_text;
      MyMulTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.value_text;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.icon_image;
      MedalImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.xb_img;
      ImageView xbImage = ViewBindings.findChildViewById(rootView, id);
      if (xbImage == null) {
        break missingId;
      }

      id = R.id.effect_svga;
      SVGAImageView effectSvga = ViewBindings.findChildViewById(rootView, id);
      if (effectSvga == null) {
        break missingId;
      }

      id = R.id.frame_svga;
      SVGAImageView frameSvga = ViewBindings.findChildViewById(rootView, id);
      if (frameSvga == null) {
        break missingId;
      }

      id = R.id.svga_image;
      SVGAImageView svgaImage = ViewBindings.findChildViewById(rootView, id);
      if (svgaImage == null) {
        break missingId;
      }

      // No lookup: the root is cast and reused as content. Because this step comes after
      // svga_image, a failure in any earlier lookup means it never runs.
      LinearLayout content = (LinearLayout) rootView;

      id = R.id.crown_image;
      ImageView crownImage = ViewBindings.findChildViewById(rootView, id);
      if (crownImage == null) {
        break missingId;
      }

      id = R.id.medal_image;
      MedalImageView medalImage = ViewBindings.findChildViewById(rootView, id);
      if (medalImage == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups succeeded. rootView is cast once more here for the
      // private root field.
      return new RoomViewChairPlayerBinding((LinearLayout) rootView, bgImage, container, bubbleSvga,
          leftImage, levelImage, animView, rightImage, topImage, descText, nameText, valueText,
          iconImage, xbImage, effectSvga, frameSvga, svgaImage, content, crownImage, medalImage);
    }
    // Example: if crown_image is absent, id still holds R.id.crown_image, and the message ends
    // with that id's full package:type/entry resource name. getResourceName throws
    // Resources.NotFoundException instead if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

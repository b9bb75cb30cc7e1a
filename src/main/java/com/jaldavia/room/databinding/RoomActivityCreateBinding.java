/*
 * Ties layout room_activity_create to typed references for its thirty-three child views: image
 * views, text views, an edit text, linear layouts, a MagicIndicator and a RecyclerView. inflate
 * builds the tree and defers to bind. bind resolves each id in declaration order and stops at the
 * first view it cannot find. Only when every id resolves does it call the private constructor,
 * which stores each view in a public final field. Callers read the fields directly; the binding
 * keeps no state besides these references and the LinearLayout root.
 */
package com.jaldavia.room.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldavia.mobile.ui.widget.magicindicator.MagicIndicator;
import com.jaldavia.room.R;

/**
 * Binds layout room_activity_create: a LinearLayout root holding the views its callers touch.
 */
public final class RoomActivityCreateBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and non-null once bind returns, so callers may use it without null
   * checks for the life of the binding.
   */
  @NonNull
  public final ImageView roomIvClose;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView roomIvCover;

  /**
   * Typed LinearLayout, so whatever the layout declares under room_ll_tag must be a LinearLayout
   * or a subclass of it.
   */
  @NonNull
  public final LinearLayout roomLlTag;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final ImageView roomIvBg;

  /**
   * Five containers with the same LinearLayout type, one per id suffix 5, 9, 12, 15 and 24; the
   * binding treats them alike and gives no meaning to the numbers.
   */
  @NonNull
  public final LinearLayout roomLlType5;

  @NonNull
  public final LinearLayout roomLlType9;

  @NonNull
  public final LinearLayout roomLlType12;

  @NonNull
  public final LinearLayout roomLlType15;

  @NonNull
  public final LinearLayout roomLlType24;

  @NonNull
  public final ImageView roomIvCharm;

  @NonNull
  public final ImageView roomIvCamera;

  @NonNull
  public final ImageView roomIvBeauty;

  @NonNull
  public final ImageView roomIvLiveGo;

  @NonNull
  public final ImageView imageView8;

  /**
   * MagicIndicator comes from the app's own widget package, so the layout must declare that class,
   * or a subclass, under magic_indicator.
   */
  @NonNull
  public final MagicIndicator magicIndicator;

  /**
   * Only a reference is held here; no adapter or layout manager is set by the binding.
   */
  @NonNull
  public final RecyclerView roomRvChair;

  @NonNull
  public final ImageView imageView12;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final ImageView imageView13;

  @NonNull
  public final TextView textView9;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final TextView textView5;

  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final ImageView imageView11;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final LinearLayout linearLayout7;

  @NonNull
  public final TextView textView2;

  @NonNull
  public final ImageView imageView14;

  /**
   * Despite the fl in its name this field is typed LinearLayout, and bind expects exactly that
   * type under room_fl_root.
   */
  @NonNull
  public final LinearLayout roomFlRoot;

  @NonNull
  public final ImageView imageView2;

  /**
   * Arguments follow the same order as the lookups in bind. Since all views share a handful of
   * types, a swapped argument would still compile, so any edit here must keep both lists aligned.
   */
  private RoomActivityCreateBinding(@NonNull LinearLayout rootView, @NonNull ImageView roomIvClose, @NonNull EditText editText, @NonNull ImageView roomIvCover, @NonNull LinearLayout roomLlTag, @NonNull TextView textView4, @NonNull ImageView roomIvBg, @NonNull LinearLayout roomLlType5, @NonNull LinearLayout roomLlType9, @NonNull LinearLayout roomLlType12, @NonNull LinearLayout roomLlType15, @NonNull LinearLayout roomLlType24, @NonNull ImageView roomIvCharm, @NonNull ImageView roomIvCamera, @NonNull ImageView roomIvBeauty, @NonNull ImageView roomIvLiveGo, @NonNull ImageView imageView8, @NonNull MagicIndicator magicIndicator, @NonNull RecyclerView roomRvChair, @NonNull ImageView imageView12, @NonNull TextView textView8, @NonNull ImageView imageView13, @NonNull TextView textView9, @NonNull ImageView imageView9, @NonNull TextView textView5, @NonNull ImageView imageView10, @NonNull TextView textView6, @NonNull ImageView imageView11, @NonNull TextView textView7, @NonNull LinearLayout linearLayout7, @NonNull TextView textView2, @NonNull ImageView imageView14, @NonNull LinearLayout roomFlRoot, @NonNull ImageView imageView2) {
    this.rootView = rootView;
    this.roomIvClose = roomIvClose;
    this.editText = editText;
    this.roomIvCover = roomIvCover;
    this.roomLlTag = roomLlTag;
    this.textView4 = textView4;
    this.roomIvBg = roomIvBg;
    this.roomLlType5 = roomLlType5;
    this.roomLlType9 = roomLlType9;
    this.roomLlType12 = roomLlType12;
    this.roomLlType15 = roomLlType15;
    this.roomLlType24 = roomLlType24;
    this.roomIvCharm = roomIvCharm;
    this.roomIvCamera = roomIvCamera;
    this.roomIvBeauty = roomIvBeauty;
    this.roomIvLiveGo = roomIvLiveGo;
    this.imageView8 = imageView8;
    this.magicIndicator = magicIndicator;
    this.roomRvChair = roomRvChair;
    this.imageView12 = imageView12;
    this.textView8 = textView8;
    this.imageView13 = imageView13;
    this.textView9 = textView9;
    this.imageView9 = imageView9;
    this.textView5 = textView5;
    this.imageView10 = imageView10;
    this.textView6 = textView6;
    this.imageView11 = imageView11;
    this.textView7 = textView7;
    this.linearLayout7 = linearLayout7;
    this.textView2 = textView2;
    this.imageView14 = imageView14;
    this.roomFlRoot = roomFlRoot;
    this.imageView2 = imageView2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoomActivityCreateBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is created without parent LayoutParams and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoomActivityCreateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to resolve the root's layout_ attributes. attachToRoot stays false
    // so the returned view is this layout's root, which bind needs.
    View root = inflater.inflate(R.layout.room_activity_create, parent, false);
    if (attachToParent) {
      // Attaching is done by hand after inflation; a null parent with attachToParent true throws a
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoomActivityCreateBinding bind(@NonNull View rootView) {
    // Holds the id currently being looked up. Because it is assigned before each lookup, it names
    // the missing view when control breaks out of the labeled block.
    int id;
    missingId: {
      // The first lookup that returns null ends the search, so later views are not checked and the
      // error reports only that first gap.
      id = R.id.room_iv_close;
      ImageView roomIvClose = ViewBindings.findChildViewById(rootView, id);
      if (roomIvClose == null) {
        break missingId;
      }

      // Stored as EditText, so the view under edit_text must be an EditText or a subclass, unlike
      // the plain TextView fields below.
      id = R.id.edit_text;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.room_iv_cover;
      ImageView roomIvCover = ViewBindings.findChildViewById(rootView, id);
      if (roomIvCover == null) {
        break missingId;
      }

      id = R.id.room_ll_tag;
      LinearLayout roomLlTag = ViewBindings.findChildViewById(rootView, id);
      if (roomLlTag == null) {
        break missingId;
      }

      id = R.id.text_view4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.room_iv_bg;
      ImageView roomIvBg = ViewBindings.findChildViewById(rootView, id);
      if (roomIvBg == null) {
        break missingId;
      }

      id = R.id.room_ll_type5;
      LinearLayout roomLlType5 = ViewBindings.findChildViewById(rootView, id);
      if (roomLlType5 == null) {
        break missingId;
      }

      id = R.id.room_ll_type9;
      LinearLayout roomLlType9 = ViewBindings.findChildViewById(rootView, id);
      if (roomLlType9 == null) {
        break missingId;
      }

      id = R.id.room_ll_type12;
      LinearLayout roomLlType12 = ViewBindings.findChildViewById(rootView, id);
      if (roomLlType12 == null) {
        break missingId;
      }

      id = R.id.room_ll_type15;
      LinearLayout roomLlType15 = ViewBindings.findChildViewById(rootView, id);
      if (roomLlType15 == null) {
        break missingId;
      }

      id = R.id.room_ll_type24;
      LinearLayout roomLlType24 = ViewBindings.findChildViewById(rootView, id);
      if (roomLlType24 == null) {
        break missingId;
      }

      id = R.id.room_iv_charm;
      ImageView roomIvCharm = ViewBindings.findChildViewById(rootView, id);
      if (roomIvCharm == null) {
        break missingId;
      }

      id = R.id.room_iv_camera;
      ImageView roomIvCamera = ViewBindings.findChildViewById(rootView, id);
      if (roomIvCamera == null) {
        break missingId;
      }

      id = R.id.room_iv_beauty;
      ImageView roomIvBeauty = ViewBindings.findChildViewById(rootView, id);
      if (roomIvBeauty == null) {
        break missingId;
      }

      id = R.id.room_iv_live_go;
      ImageView roomIvLiveGo = ViewBindings.findChildViewById(rootView, id);
      if (roomIvLiveGo == null) {
        break missingId;
      }

      // Ids such as image_view8 through image_view14 and text_view2 through text_view9 are looked
      // up in an order that is not numeric. Each pair is still resolved as it appears in the
      // layout order used here.
      id = R.id.image_view8;
      ImageView imageView8 = ViewBindings.findChildViewById(rootView, id);
      if (imageView8 == null) {
        break missingId;
      }

      // A custom view type; the lookup itself does not check the class, so a wrong type in the
      // layout surfaces as a ClassCastException when the view is assigned.
      id = R.id.magic_indicator;
      MagicIndicator magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.room_rv_chair;
      RecyclerView roomRvChair = ViewBindings.findChildViewById(rootView, id);
      if (roomRvChair == null) {
        break missingId;
      }

      id = R.id.image_view12;
      ImageView imageView12 = ViewBindings.findChildViewById(rootView, id);
      if (imageView12 == null) {
        break missingId;
      }

      id = R.id.text_view8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.image_view13;
      ImageView imageView13 = ViewBindings.findChildViewById(rootView, id);
      if (imageView13 == null) {
        break missingId;
      }

      id = R.id.text_view9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      id = R.id.image_view9;
      ImageView imageView9 = ViewBindings.findChildViewById(rootView, id);
      if (imageView9 == null) {
        break missingId;
      }

      id = R.id.text_view5;
      TextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      id = R.id.image_view10;
      ImageView imageView10 = ViewBindings.findChildViewById(rootView, id);
      if (imageView10 == null) {
        break missingId;
      }

      id = R.id.text_view6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.image_view11;
      ImageView imageView11 = ViewBindings.findChildViewById(rootView, id);
      if (imageView11 == null) {
        break missingId;
      }

      id = R.id.text_view7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // A second plain container besides the room_ll_ ones; it is bound by id like the rest and
      // needs no special handling.
      id = R.id.linear_layout7;
      LinearLayout linearLayout7 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout7 == null) {
        break missingId;
      }

      id = R.id.text_view2;
      TextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.image_view14;
      ImageView imageView14 = ViewBindings.findChildViewById(rootView, id);
      if (imageView14 == null) {
        break missingId;
      }

      // The root is not searched as its own child here, so the view under room_fl_root must be a
      // descendant distinct from rootView.
      id = R.id.room_fl_root;
      LinearLayout roomFlRoot = ViewBindings.findChildViewById(rootView, id);
      if (roomFlRoot == null) {
        break missingId;
      }

      id = R.id.image_view2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      // Reached only after all thirty-three lookups succeed. The cast then requires the root to be
      // a LinearLayout, so a layout whose root changes type fails here even with every child
      // present.
      return new RoomActivityCreateBinding((LinearLayout) rootView, roomIvClose, editText, roomIvCover, roomLlTag, textView4, roomIvBg, roomLlType5, roomLlType9, roomLlType12, roomLlType15, roomLlType24, roomIvCharm, roomIvCamera, roomIvBeauty, roomIvLiveGo, imageView8, magicIndicator, roomRvChair, imageView12, textView8, imageView13, textView9, imageView9, textView5, imageView10, textView6, imageView11, textView7, linearLayout7, textView2, imageView14, roomFlRoot, imageView2);
    }
    // Converts the failing id into its full resource name so the message identifies the view, for
    // example room_iv_close if the very first lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException rather than returning null, so callers
    // never hold a half-filled binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

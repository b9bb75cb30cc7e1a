/*
 * Maps layout resource ids to data-binding classes for five layouts and lists the mappers of other
 * modules. getDataBinder turns a layout id into a small internal code through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag, then builds the matching binding class.
 * getLayoutId goes the other way, from a tag string to a layout id, and convertBrIdToString turns
 * a bindable property id into its name. The two lookup tables and the tag checks must name the
 * same layouts.
 */
package com.jaldavia.app;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaldavia.app.databinding.ActivityForgetPswBindingImpl;
import com.jaldavia.app.databinding.CommonDialogFragmentShopSvipBgUploadBindingImpl;
import com.jaldavia.app.databinding.FragmentCustomBackgroundUploadConfirmBindingImpl;
import com.jaldavia.app.databinding.ListItemFriendBindingImpl;
import com.jaldavia.app.databinding.ListItemShareFansBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal codes start at 1 because SparseIntArray.get returns 0 for an unknown key, so 0 means
   * not handled here.
   */
  private static final int LAYOUT_ACTIVITYFORGETPSW = 1;

  private static final int LAYOUT_COMMONDIALOGFRAGMENTSHOPSVIPBGUPLOAD = 2;

  private static final int LAYOUT_FRAGMENTCUSTOMBACKGROUNDUPLOADCONFIRM = 3;

  private static final int LAYOUT_LISTITEMFRIEND = 4;

  private static final int LAYOUT_LISTITEMSHAREFANS = 5;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    // Each entry ties one layout resource id to one internal code. A layout left out here makes
    // getDataBinder return null for it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.i, LAYOUT_ACTIVITYFORGETPSW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.Q, LAYOUT_COMMONDIALOGFRAGMENTSHOPSVIPBGUPLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.h1, LAYOUT_FRAGMENTCUSTOMBACKGROUNDUPLOADCONFIRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.r2, LAYOUT_LISTITEMFRIEND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.t2, LAYOUT_LISTITEMSHAREFANS);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout id missing from the table yields 0 and falls through to return null.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // Without a tag the layout cannot be checked, so this throws rather than returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYFORGETPSW: {
          // The tag must be exactly this layout's string. For example, a view tagged for
          // list_item_friend but looked up as activity_forget_psw throws IllegalArgumentException
          // instead of binding.
          if("layout/activity_forget_psw_0".equals(tag)) {
            return new ActivityForgetPswBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forget_psw is invalid. Received: " + tag);
        }
        case  LAYOUT_COMMONDIALOGFRAGMENTSHOPSVIPBGUPLOAD: {
          if("layout/common_dialog_fragment_shop_svip_bg_upload_0".equals(tag)) {
            return new CommonDialogFragmentShopSvipBgUploadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for common_dialog_fragment_shop_svip_bg_upload is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCUSTOMBACKGROUNDUPLOADCONFIRM: {
          if("layout/fragment_custom_background_upload_confirm_0".equals(tag)) {
            return new FragmentCustomBackgroundUploadConfirmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_custom_background_upload_confirm is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMFRIEND: {
          if("layout/list_item_friend_0".equals(tag)) {
            return new ListItemFriendBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_friend is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMSHAREFANS: {
          if("layout/list_item_share_fans_0".equals(tag)) {
            return new ListItemShareFansBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_share_fans is invalid. Received: " + tag);
        }
      }
    }
    // Reached for layout ids the lookup table does not contain.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The multi-view form reads only the first view's tag.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No case is listed, so a known layout id with a tagged first view still ends in null.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Gives null for any id that has no name in InnerBrLookup.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each mapper added covers another module's layouts. The initial capacity 13 equals the number
    // of mappers added.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(13);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.base.core.DataBinderMapperImpl());
    result.add(new com.jaldavia.modules.api.DataBinderMapperImpl());
    result.add(new com.jaldavia.service.api.DataBinderMapperImpl());
    result.add(new com.gcssloop.widget.DataBinderMapperImpl());
    result.add(new com.jude.rollviewpager.DataBinderMapperImpl());
    result.add(new com.jzxiang.pickerview.DataBinderMapperImpl());
    result.add(new com.lib.skeleton.DataBinderMapperImpl());
    result.add(new com.lib.zcrop.DataBinderMapperImpl());
    result.add(new com.lihang.DataBinderMapperImpl());
    result.add(new com.dallenex.salib.DataBinderMapperImpl());
    result.add(new com.mobile.videoplayer.DataBinderMapperImpl());
    result.add(new tech.sud.mgp.SudMGPWrapper.DataBinderMapperImpl());
    return result;
  }

  /**
   * Held in a nested class so that its table is built only when convertBrIdToString first touches
   * it.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 stands for all properties, and the other entries map property ids to their names.
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "userInfo");
    }
  }

  /**
   * Built on the first call to getLayoutId. The keys are the same tag strings that getDataBinder
   * checks, and the values are the same layout ids as in INTERNAL_LAYOUT_ID_LOOKUP.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_forget_psw_0", R.layout.i);
      sKeys.put("layout/common_dialog_fragment_shop_svip_bg_upload_0", R.layout.Q);
      sKeys.put("layout/fragment_custom_background_upload_confirm_0", R.layout.h1);
      sKeys.put("layout/list_item_friend_0", R.layout.r2);
      sKeys.put("layout/list_item_share_fans_0", R.layout.t2);
    }
  }
}

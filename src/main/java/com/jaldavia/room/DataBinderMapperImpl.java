/*
 * Maps this module's single data-binding layout to its binding class and chains to the mappers of
 * the libraries it depends on. A layout id is first turned into a local constant through
 * layoutIdMap. The view's root tag must then match the expected tag string, or an exception is
 * thrown. The two inner lookups translate tags to layout ids and binding ids to names.
 */
package com.jaldavia.room;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaldavia.room.databinding.RoomDialogLiveCharmSettingBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ROOMDIALOGLIVECHARMSETTING = 1;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local constants start at 1 and 0 means
   * the layout is not handled here.
   */
  private static final SparseIntArray layoutIdMap = new SparseIntArray(1);

  static {
    layoutIdMap.put(R.layout.r0, LAYOUT_ROOMDIALOGLIVECHARMSETTING);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sixteen mappers are added, which matches the initial capacity of 16.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(16);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.base.core.DataBinderMapperImpl());
    result.add(new com.jaldavia.app.DataBinderMapperImpl());
    result.add(new com.jaldavia.modules.api.DataBinderMapperImpl());
    result.add(new com.jaldavia.service.api.DataBinderMapperImpl());
    result.add(new com.common.fun_game_sdk.DataBinderMapperImpl());
    result.add(new com.gcssloop.widget.DataBinderMapperImpl());
    result.add(new com.jude.rollviewpager.DataBinderMapperImpl());
    result.add(new com.jzxiang.pickerview.DataBinderMapperImpl());
    result.add(new com.lib.skeleton.DataBinderMapperImpl());
    result.add(new com.lib.zcrop.DataBinderMapperImpl());
    result.add(new com.lihang.DataBinderMapperImpl());
    result.add(new com.dallenex.salib.DataBinderMapperImpl());
    result.add(new com.mobile.game.DataBinderMapperImpl());
    result.add(new com.mobile.videoplayer.DataBinderMapperImpl());
    result.add(new tech.sud.mgp.SudMGPWrapper.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A handled layout with no tag on its root view is an error, not a null result.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ROOMDIALOGLIVECHARMSETTING: {
          // Only this exact tag string yields the binding; any other tag throws and reports the
          // value it received.
          if("layout/room_dialog_live_charm_setting_0".equals(tag)) {
            return new RoomDialogLiveCharmSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for room_dialog_live_charm_setting is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays give null. For roots with several views the tag of the first view is
    // still checked, but no binding is returned, even for the handled layout.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIdMap.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // 0 marks a null or unknown tag.
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get yields null for any id other than 0, 1 and 2.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "userInfo");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

    static {
      sKeys.put("layout/room_dialog_live_charm_setting_0", R.layout.r0);
    }
  }
}

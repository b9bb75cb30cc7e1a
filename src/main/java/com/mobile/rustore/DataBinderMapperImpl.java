/*
 * Data-binding mapper for this module that lists fourteen other mappers through
 * collectDependencies and registers no layouts of its own. Both getDataBinder overloads only run a
 * tag check against an empty table and then return null, so no layout here yields a binding.
 * getLayoutId reads an empty tag map and returns 0 for every tag. convertBrIdToString resolves ids
 * 0 to 2 through a nested class that Java initializes on first use.
 */
package com.mobile.rustore;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Empty table, so get(layoutId) gives the default 0 for every id and the tag check never throws.
   */
  private static final SparseIntArray viewTagRequired = new SparseIntArray(0);
  
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 14 matches the fourteen mappers added below, and the list keeps the order of the
    // add calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.base.core.DataBinderMapperImpl());
    result.add(new com.jaldavia.app.DataBinderMapperImpl());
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

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    if (viewTagRequired.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    // No layout is registered here, so every caller gets null once the check passes.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] view,
      int layoutId) {
    // A null or empty array returns null before view[0] is read.
    if (view == null || view.length == 0) return null;
    if (viewTagRequired.get(layoutId) > 0 && view[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same as an unknown tag, since the map below is empty.
    if (tag == null) return 0;
    Integer tmpVal = InnerLayoutIdLookup.layoutIds.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Example: 1 gives "click" and 2 gives "userInfo"; any id outside 0 to 2 gets null from
    // SparseArray.get.
    String tmpVal = InnerBrLookup.brNames.get(localId);
    return tmpVal;
  }
  
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(0);
  }
  private static class InnerBrLookup {
    /**
     * Kept in a nested holder so the table is filled only when convertBrIdToString first reads it.
     */
    static final SparseArray<String> brNames = new SparseArray<String>(3);
      static {
        brNames.put(0, "_all");
      brNames.put(1, "click");
      brNames.put(2, "userInfo");
      }
  }
  
}

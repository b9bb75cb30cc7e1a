/*
 * Serves Android data binding lookups for this module: creating bindings, turning layout tags into
 * ids and binding variable ids into names, and listing the dependent mappers it reports. Both
 * getDataBinder overloads read the same flag table. The two nested holder classes keep the static
 * tables for tag and variable-id queries, and each table loads only when first used.
 */
package com.jaldavia.gift;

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
   * Empty table, so get returns the SparseIntArray default of 0 for every layout id and the tag
   * checks below never run.
   */
  private static final SparseIntArray viewTagFlags = new SparseIntArray(0);

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Fourteen dependent mappers, matching the initial capacity; they are returned in the order
    // added.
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
    int localizedLayoutId = viewTagFlags.get(layoutId);
    // A positive entry would require the view to carry a tag; with the empty table this branch is
    // skipped and null is returned.
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // Null or empty arrays return null before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = viewTagFlags.get(layoutId);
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
    // A null tag and an unknown tag both give 0.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Ids other than 0, 1 and 2 return null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Variable ids 0, 1 and 2 map to the names below, for example 2 gives userInfo.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "userInfo");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Empty map, so getLayoutId returns 0 for every non-null tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}

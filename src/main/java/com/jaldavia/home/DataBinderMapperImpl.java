/*
 * Data binding mapper for the home module that owns no bound layouts. The tag table and the layout
 * lookup are empty, so both getDataBinder overloads return null and getLayoutId returns 0. Actual
 * bindings are found through the mappers returned by collectDependencies, which the data binding
 * runtime also consults. Only the variable-name table has entries.
 */
package com.jaldavia.home;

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
  private static final SparseIntArray tagRequiredViewIds = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a missing key, and the table is empty, so the tag check
    // never fires and null is returned.
    int localizedLayoutId = tagRequiredViewIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Returning early on null or empty input keeps views[0] from being read out of bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = tagRequiredViewIds.get(layoutId);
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
    // A null or unknown tag maps to 0, the value that means no layout.
    if (tag == null) {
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

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 14 equals the number of mappers added below.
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

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(3);

    static {
      // Id 0 is the data binding name for all properties; ids 1 and 2 name bindable variables.
      sKeys.put(0, "_all");
      sKeys.put(1, "click");
      sKeys.put(2, "userInfo");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
  }
}

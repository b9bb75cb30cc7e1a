/*
 * Data-binding mapper for this module that owns no layouts of its own. It lists the mappers of
 * dependent modules and libraries for the framework to consult, and keeps a small table of
 * binding-resource names. Its tables for tag-required layouts and layout tags are empty, so its
 * own getDataBinder and getLayoutId lookups find nothing.
 */
package com.jaldavia.family;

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
     * Empty, so get returns the default 0 for every layout id and the tag checks in getDataBinder
     * never fire.
     */
    private static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    private static class InnerBrLookup {
        /**
         * Index 0 is the data-binding _all entry; ids 1 and 2 map to click and userInfo.
         */
        static final SparseArray<String> brNames = new SparseArray<>(3);

        static {
            brNames.put(0, "_all");
            brNames.put(1, "click");
            brNames.put(2, "userInfo");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }

    @Override // androidx.databinding.DataBinderMapper
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(14);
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

    @Override // androidx.databinding.DataBinderMapper
    public String convertBrIdToString(int localId) {
        // Ids other than 0, 1 and 2 are absent from the SparseArray, which then returns null.
        return InnerBrLookup.brNames.get(localId);
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // With tagRequiredIds empty, this always returns null, whatever the view's tag.
        if (tagRequiredIds.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override // androidx.databinding.DataBinderMapper
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // Null or empty arrays, and every layout id, return null because no layout is marked as
        // requiring a tag.
        if (view == null || view.length == 0 || tagRequiredIds.get(layoutId) <= 0 || view[0].getTag() != null) {
            return null;
        }
        throw new RuntimeException("view must have a tag");
    }

    @Override // androidx.databinding.DataBinderMapper
    public int getLayoutId(String tag) {
        Integer tmpVal;
        // A null tag, or any tag at all since the map is empty, returns 0, which is not a layout
        // id.
        if (tag == null || (tmpVal = InnerLayoutIdLookup.layoutIds.get(tag)) == null) {
            return 0;
        }
        return tmpVal.intValue();
    }
}

/*
 * Supplies data-binding lookups for a module that has no bound layouts of its own. Its layout-id
 * and view-tag tables are empty, so getLayoutId answers 0 for every tag and both getDataBinder
 * overloads end in null. The useful work is in collectDependencies, which returns six other
 * mappers to be searched as well. BR ids resolve through a table with a single entry at 0.
 */
package com.jaldavia.modules.api;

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
     * Nested holder class: the JVM initialises it, and fills brNames, only on the first call to
     * convertBrIdToString.
     */
    private static class InnerBrLookup {
        static final SparseArray<String> brNames = new SparseArray<>(1);
        static {
            brNames.put(0, "_all");
        }
    }

    private static class InnerLayoutIdLookup {
        static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }

    /**
     * Empty, so get returns 0 for every layoutId and the tag checks below never run.
     */
    private static final SparseIntArray viewTagIds = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.base.core.DataBinderMapperImpl());
        result.add(new com.jaldavia.service.api.DataBinderMapperImpl());
        result.add(new com.lib.skeleton.DataBinderMapperImpl());
        result.add(new com.dallenex.salib.DataBinderMapperImpl());
        result.add(new tech.sud.mgp.SudMGPWrapper.DataBinderMapperImpl());
        return result;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId) {
        // SparseIntArray.get yields 0 for an absent key; with no keys the value is always 0, so
        // the branch is skipped.
        int localizedLayoutId = viewTagIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
            int layoutId) {
        // Null or empty input returns before views[0] is read, which would otherwise throw.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = viewTagIds.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gets the same 0 an unknown tag gets, without touching the HashMap.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only id 0 is present; any other id, e.g. 1, returns null.
        return InnerBrLookup.brNames.get(localId);
    }
}

/*
 * Binds list rows through data binding: getItemView inflates each row layout as a binding,
 * createBaseViewHolder wraps the row in a BindingViewHolder that looks that binding up again, and
 * convert sets the row's item on it under the variable id passed to the constructor.
 */
package com.jaldavia.mobile.base.bindadapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * List adapter over data-binding item layouts: each row's binding gets its item under the given
 * binding variable, then convert fills the rest.
 */
public abstract class BaseAdapter<T> extends BaseQuickAdapter<T, BindingViewHolder> {

    private final int mVariableId;

    public BaseAdapter(int layoutResId, int variableId) {
        super(layoutResId);
        mVariableId = variableId;
    }

    @Override
    protected View getItemView(int layoutResId, ViewGroup parent) {
        // Inflated with attachToParent false because the list attaches the row itself; a layout
        // that is not a binding layout gives null, and the library's own inflation is used
        // instead.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), layoutResId, parent, false);
        if (binding == null) {
            return super.getItemView(layoutResId, parent);
        }
        return binding.getRoot();
    }

    @Override
    protected BindingViewHolder createBaseViewHolder(View view) {
        return new BindingViewHolder(view);
    }

    @Override
    protected void convert(BindingViewHolder helper, T item) {
        ViewDataBinding binding = helper.getBinding();
        if (binding != null) {
            // executePendingBindings applies the new item at once rather than on the next frame,
            // so a reused row is not drawn with its previous item's values.
            binding.setVariable(mVariableId, item);
            binding.executePendingBindings();
        }
    }
}

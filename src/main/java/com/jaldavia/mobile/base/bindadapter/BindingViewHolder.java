package com.jaldavia.mobile.base.bindadapter;

import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Row holder that also keeps the data binding of its item layout (none for a view of no binding layout).
 */
public class BindingViewHolder extends BaseViewHolder {

    private final ViewDataBinding mBinding;

    public BindingViewHolder(View view) {
        super(view);
        ViewDataBinding binding = DataBindingUtil.getBinding(view);
        // The list's empty and loading views are no binding layouts (no layout tag): they keep none.
        mBinding = binding != null || !(view.getTag() instanceof String) ? binding : DataBindingUtil.bind(view);
    }

    public ViewDataBinding getBinding() {
        return mBinding;
    }
}

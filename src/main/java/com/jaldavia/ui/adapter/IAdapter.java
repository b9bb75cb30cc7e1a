package com.jaldavia.ui.adapter;

/**
 * Fills one row of a list adapter.
 */
public interface IAdapter<T> {
    void convert(BaseAdapterHelper helper, T item, int position);
}

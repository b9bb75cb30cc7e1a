/*
 * Backs a list view with a private copy of its items: the constructor copies the passed list,
 * replaceItems swaps the contents in place and notifies observers, and getView asks getLayoutId
 * for each row's layout, hands the row helper to the subclass's convert, then attaches the item to
 * the helper.
 */
package com.jaldavia.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds its own copy of the items and builds rows through BaseAdapterHelper with the layout from
 * getLayoutId(); subclasses fill each row in convert.
 */
public abstract class ListAdapter<T> extends BaseAdapter implements IData<T>, IAdapter<T> {
    private List<T> items;
    private int layoutId;

    public List<T> getItems() {
        return this.items;
    }

    public int getLayoutId(T t, int i) {
        return this.layoutId;
    }

    public void replaceItems(List<T> list) {
        // Clears and refills the same list object, so a reference taken earlier from getItems
        // stays current.
        this.items.clear();
        this.items.addAll(list);
        notifyDataSetChanged();
    }

    public ListAdapter(int i) {
        this(i, null);
    }

    public ListAdapter(int i, List<T> list) {
        ArrayList<T> arrayList;
        if (list == null) {
            arrayList = new ArrayList<>();
        } else {
            arrayList = new ArrayList<>(list);
        }
        this.items = arrayList;
        this.layoutId = i;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public T getItem(int i) {
        // Positions past the end yield null rather than throwing, so convert and setItem may
        // receive null; isEnabled disables those positions.
        if (i >= this.items.size()) {
            return null;
        }
        return this.items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        T item = getItem(i);
        BaseAdapterHelper helper = BaseAdapterHelper.get(viewGroup.getContext(), view, viewGroup, getLayoutId(item, i), i);
        convert(helper, item, i);
        helper.setItem(item);
        return helper.getView();
    }

    @Override
    public boolean isEnabled(int i) {
        return i < this.items.size();
    }
}

/*
 * Binds a list of items to rows inflated from a single layout and keeps a scroll flag that each
 * bind passes on. The constructor hooks a scroll listener onto the given list view, and every
 * scroll state change updates the flag. onBindViewHolder then hands the item, its position and
 * that flag to the subclass's convert. setNewData and remove change the backing list and tell the
 * list view which rows changed.
 */
package com.netease.nim.uikit.common.ui.recyclerview.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter over one row layout: each item is bound by convert, which is told whether the list
 * is scrolling (so heavy loads can wait).
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    protected final RecyclerView mRecyclerView;
    protected final int mLayoutResId;
    protected List<T> mData;
    /**
     * True while the list is dragging or settling and false once it is idle; it starts false, so
     * rows bound before any scroll are treated as idle.
     */
    private boolean isScrolling;

    public BaseQuickAdapter(RecyclerView recyclerView, int layoutResId, List<T> data) {
        mRecyclerView = recyclerView;
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<>() : data;
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(@NonNull RecyclerView rv, int newState) {
                    isScrolling = newState != RecyclerView.SCROLL_STATE_IDLE;
                }
            });
        }
    }

    protected abstract void convert(K helper, T item, int position, boolean isScrolling);

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        // A null list becomes an empty one. A given list is kept by reference, so outside changes
        // to it show only after a notify.
        mData = data == null ? new ArrayList<>() : data;
        notifyDataSetChanged();
    }

    public void remove(int position) {
        // An out-of-range position is ignored rather than throwing.
        if (position >= 0 && position < mData.size()) {
            mData.remove(position);
            notifyItemRemoved(position);
        }
    }

    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @SuppressWarnings("unchecked")
    @NonNull
    @Override
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every view type gets the same layout, since viewType is not consulted. Inflating with
        // attach false lets the list view attach the row itself.
        return (K) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull K holder, int position) {
        // Unlike getItem, this indexes without a range check; the list view asks only for
        // positions below getItemCount.
        convert(holder, mData.get(position), position, isScrolling);
    }
}

package com.jaldavia.ui.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder that keeps the item it shows and its position. The adapter calls bindData, which
 * stores the item and then calls bind; a subclass overrides either.
 */
public abstract class AbsBaseViewHolder<T> extends RecyclerView.ViewHolder {
    private T data;
    private int position;

    public AbsBaseViewHolder(View itemView) {
        super(itemView);
    }

    public void bindData(T item) {
        this.data = item;
        bind(item);
    }

    public void bind(T item) {
    }

    public T getData() {
        return data;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Makes the holder of one view type. A factory implements createViewHolder or
     * onCreateViewHolder; create is what the adapter calls.
     */
    public interface ViewHolderFactory<VH extends AbsBaseViewHolder> {
        default VH create(ViewGroup parent) {
            return createViewHolder(parent);
        }

        default VH createViewHolder(ViewGroup parent) {
            return onCreateViewHolder(parent);
        }

        default VH onCreateViewHolder(ViewGroup parent) {
            return null;
        }
    }
}

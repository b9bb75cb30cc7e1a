/*
 * Turns raw touches on a list into row taps and long presses by feeding every intercepted event to
 * a gesture detector. The detector is built on the first event and rebuilt whenever events come
 * from a different list. Both gesture callbacks find the row under the touch point, map it to an
 * adapter position and hand it to the subclass. The listener never claims the touch, so scrolling
 * and the rows' own click handling keep working.
 */
package com.netease.nim.uikit.common.ui.recyclerview.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Taps and long presses on the rows of a RecyclerView, reported with the list's adapter and the
 * row's position (child views report through the item-child callbacks when a subclass routes them).
 */
public abstract class SimpleClickListener<T extends RecyclerView.Adapter> implements RecyclerView.OnItemTouchListener {

    private GestureDetector gestureDetector;
    private RecyclerView recyclerView;

    public abstract void onItemClick(T adapter, View view, int position);

    public abstract void onItemLongClick(T adapter, View view, int position);

    public abstract void onItemChildClick(T adapter, View view, int position);

    public abstract void onItemChildLongClick(T adapter, View view, int position);

    @SuppressWarnings("unchecked")
    private T adapter() {
        // The cast is unchecked, so T must match the adapter actually set on the list.
        return (T) recyclerView.getAdapter();
    }

    private int positionAt(View child) {
        // A touch between rows finds no child and yields NO_POSITION, which both callbacks treat
        // as no row.
        return child == null ? RecyclerView.NO_POSITION : recyclerView.getChildAdapterPosition(child);
    }

    @Override
    public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
        // Rebuilding when rv changes makes the callbacks read rows from the list the event came
        // from.
        if (recyclerView != rv || gestureDetector == null) {
            recyclerView = rv;
            gestureDetector = new GestureDetector(rv.getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(MotionEvent ev) {
                    View child = recyclerView.findChildViewUnder(ev.getX(), ev.getY());
                    int position = positionAt(child);
                    if (position != RecyclerView.NO_POSITION && adapter() != null) {
                        onItemClick(adapter(), child, position);
                        // Returning true tells the detector the tap was used; the touch event
                        // itself is still not intercepted.
                        return true;
                    }
                    return false;
                }

                @Override
                public void onLongPress(MotionEvent ev) {
                    View child = recyclerView.findChildViewUnder(ev.getX(), ev.getY());
                    int position = positionAt(child);
                    if (position != RecyclerView.NO_POSITION && adapter() != null) {
                        onItemLongClick(adapter(), child, position);
                    }
                }
            });
        }
        // Every event goes to the detector, including the down event it needs in order to
        // recognise a later tap or long press.
        gestureDetector.onTouchEvent(e);
        // Returning false leaves the gesture to the list and its rows, so the onTouchEvent below
        // is never called.
        return false;
    }

    @Override
    public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}

/*
 * Base for the data behind a navigator: subclasses give the title count, each title view and the
 * indicator, and callers tell the registered observers about changes through the one shared
 * observable.
 */
package com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;
import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * Supplies a CommonNavigator's titles and indicator; notifyDataSetChanged rebuilds them.
 */
public abstract class CommonNavigatorAdapter {

    /**
     * Holds the observers; registering null or the same observer twice throws, as does
     * unregistering one that was never registered.
     */
    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    public abstract int getCount();

    public abstract IPagerTitleView getTitleView(Context context, int index);

    public abstract IPagerIndicator getIndicator(Context context);

    /**
     * Weight of a title in adjust mode.
     */
    public float getTitleWeight(Context context, int index) {
        // Every title weighs the same unless a subclass overrides this.
        return 1;
    }

    public final void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    public final void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    public final void notifyDataSetChanged() {
        mDataSetObservable.notifyChanged();
    }

    public final void notifyDataSetInvalidated() {
        mDataSetObservable.notifyInvalidated();
    }
}

package com.jaldavia.ui.recyclerview;

import java.util.List;

/**
 * A recycler adapter over a list of items.
 */
public interface IRecyclerView<M> {
    List<M> getData();
}

package com.jaldavia.ui.adapter;

import java.util.List;

/**
 * The items an adapter shows.
 */
public interface IData<T> {
    List<T> getItems();

    void replaceItems(List<T> list);
}

package com.base.core.home;

import java.io.Serializable;

/**
 * One tab of a tab bar: its id and title.
 */
public class TabInfo implements Serializable {
    private final int id;
    private final String name;

    public TabInfo(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}

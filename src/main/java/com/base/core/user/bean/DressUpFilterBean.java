package com.base.core.user.bean;

import java.io.Serializable;

/**
 * One filter of a list: its type (-1 for all) and label.
 */
public class DressUpFilterBean implements Serializable {
    private final int type;
    private final String name;

    public DressUpFilterBean(int type, String name) {
        this.type = type;
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }
}

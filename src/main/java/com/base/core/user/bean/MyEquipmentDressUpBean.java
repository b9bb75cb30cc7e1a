package com.base.core.user.bean;

import java.io.Serializable;

/**
 * One dress-up the user has equipped: its picture and the name of its kind.
 */
public class MyEquipmentDressUpBean implements Serializable {
    private String dressUpUrl;
    private String dressUpTypeName;

    public String getDressUpUrl() {
        return dressUpUrl;
    }

    public void setDressUpUrl(String dressUpUrl) {
        this.dressUpUrl = dressUpUrl;
    }

    public String getDressUpTypeName() {
        return dressUpTypeName;
    }

    public void setDressUpTypeName(String dressUpTypeName) {
        this.dressUpTypeName = dressUpTypeName;
    }
}

/*
 * Represents one room tag as a Serializable holder: id, name, three picture strings (defaultPic,
 * selectedPic and pict) and a selection flag. It has an explicit no-argument constructor, and its
 * accessors store and return fields unchanged; isSelected starts false.
 */
package com.jaldavia.service.api.room.bean;

import com.dalvenix.core.util.DontProguardClass;

import java.io.Serializable;

@DontProguardClass
public class RoomTag implements Serializable {
    private String defaultPic;
    private int id;
    /**
     * Not linked to selectedPic or defaultPic in this class: setting it picks no picture, so the
     * caller must choose between them itself.
     */
    private boolean isSelected;
    private String name;
    private String pict;
    private String selectedPic;

    public RoomTag() {
    }

    public String getDefaultPic() {
        return defaultPic;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPict() {
        return pict;
    }

    public String getSelectedPic() {
        return selectedPic;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDefaultPic(String defaultPic) {
        this.defaultPic = defaultPic;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPict(String pict) {
        this.pict = pict;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSelectedPic(String selectedPic) {
        this.selectedPic = selectedPic;
    }
}

/*
 * Serializable holder for a splash entry: a picture string, a link string and an int type, each
 * with a plain getter and setter that store values without checks.
 */
package com.base.core.initial;

import java.io.Serializable;

public class SplashComponent implements Serializable {

    private String pict;
    private String link;
    private int type;

    public String getLink() {
        return link;
    }

    public String getPict() {
        return pict;
    }

    public int getType() {
        return type;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setPict(String pict) {
        this.pict = pict;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Only pict and link are quoted, so a null string prints as 'null' inside quotes while type
     * prints as a bare number.
     */
    @Override
    public String toString() {
        return "SplashComponent{" +
                "pict='" + pict + '\'' +
                ", link='" + link + '\'' +
                ", type=" + type +
                '}';
    }
}

/*
 * Holds one user photo as an id plus a URL, with a no-argument constructor and a two-argument one
 * that sets both.
 */
package com.base.core.user.bean;

import java.io.Serializable;

public class UserPhoto implements Serializable {

    /**
     * 图片id
     */
    private long pid;

    private String photoUrl;


    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public long getPid() {
        return pid;
    }

    public void setPid(long pid) {
        this.pid = pid;
    }

    @Override
    public String toString() {
        // Example: pid 5 and URL a.jpg print as UserPhoto{pid=5, photoUrl='a.jpg'}; a null URL
        // prints as 'null'.
        return "UserPhoto{" +
                "pid=" + pid +
                ", photoUrl='" + photoUrl + '\'' +
                '}';
    }
    public UserPhoto() {
    }

    public UserPhoto(long pid, String photoUrl) {
        this.pid = pid;
        this.photoUrl = photoUrl;
    }

}

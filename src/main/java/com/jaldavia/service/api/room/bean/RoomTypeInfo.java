/*
 * Holds a room's entry details (room id, owner uid, type, cover, ticket, password and payment
 * flags, plus a free-form extra map) as a serializable bean whose getters and setters check no
 * values.
 */
package com.jaldavia.service.api.room.bean;

import com.dalvenix.core.util.DontProguardClass;

import java.io.Serializable;
import java.util.HashMap;

@DontProguardClass
public class RoomTypeInfo implements Serializable {
    private String cover;
    /**
     * Serializing this bean only works if every value put in this map is itself serializable,
     * since the value type is Object.
     */
    private HashMap<String, Object> extraParams;
    private boolean hasPayment;
    private boolean hasPwd;
    private long roomId;
    private String ticket;
    private int type;
    private long uid;

    public String getCover() {
        return cover;
    }

    /**
     * Hands back the stored map itself rather than a copy, so edits made through the result change
     * this object; it is null until setExtraParams runs.
     */
    public HashMap<String, Object> getExtraParams() {
        return this.extraParams;
    }

    public long getRoomId() {
        return roomId;
    }

    public String getTicket() {
        return ticket;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public boolean isHasPayment() {
        return hasPayment;
    }

    public boolean isHasPwd() {
        return hasPwd;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setExtraParams(HashMap<String, Object> extraParams) {
        this.extraParams = extraParams;
    }

    public void setHasPayment(boolean hasPayment) {
        this.hasPayment = hasPayment;
    }

    public void setHasPwd(boolean hasPwd) {
        this.hasPwd = hasPwd;
    }

    public void setRoomId(long roomId) {
        this.roomId = roomId;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    /**
     * Fields appear in a different order from their declaration, ticket and cover are wrapped in
     * single quotes, and unset references print as null.
     */
    public String toString() {
        return "RoomTypeInfo{hasPwd=" + this.hasPwd + ", roomId=" + this.roomId + ", type=" + this.type + ", uid=" + this.uid + ", ticket='" + this.ticket + '\'' + ", cover='" + this.cover + '\'' + ", hasPayment=" + this.hasPayment + ", extraParams=" + this.extraParams + '}';
    }
}

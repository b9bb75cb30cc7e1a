package com.jaldavia.service.api.room.info;

import com.jaldavia.service.api.room.bean.GiftTreasureRecord;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The session's holder for how the room was entered; the session creates it with the others.
 */
public class RoomEntryInfo implements Serializable {
    /** The room's gift treasure records, filled and sorted by the entrance controller. */
    private final List<GiftTreasureRecord> giftTreasureRecordList = new ArrayList<>();

    public List<GiftTreasureRecord> getGiftTreasureRecordList() {
        return giftTreasureRecordList;
    }
}

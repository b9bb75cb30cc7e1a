package com.jaldavia.service.api.app.notice;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

/**
 * Room entity stored in the table "notice". Column names are fixed by the annotations, not by the
 * field names.
 */
@Entity(tableName = "notice")
public class NoticeInfo implements Serializable {

    /**
     * Room assigns the id on insert when it is 0. A non-zero id is used as given.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "notice_id")
    private long noticeId;

    @ColumnInfo(name = "notice_count")
    private int noticeCount;

    @ColumnInfo(name = "notice_state")
    private int noticeState;

    /**
     * Time is stored as a string, so ordering by this column is textual.
     */
    @ColumnInfo(name = "notice_time")
    private String noticeTime;

    public int getNoticeCount() {
        return noticeCount;
    }

    public long getNoticeId() {
        return noticeId;
    }

    public int getNoticeState() {
        return noticeState;
    }

    public String getNoticeTime() {
        return noticeTime;
    }

    public void setNoticeCount(int noticeCount) {
        this.noticeCount = noticeCount;
    }

    public void setNoticeId(long noticeId) {
        this.noticeId = noticeId;
    }

    public void setNoticeState(int noticeState) {
        this.noticeState = noticeState;
    }

    public void setNoticeTime(String noticeTime) {
        this.noticeTime = noticeTime;
    }
}

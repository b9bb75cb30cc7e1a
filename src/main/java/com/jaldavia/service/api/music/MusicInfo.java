/*
 * Describes one row of the music table for Room, with each field mapped to its named column.
 * IMusicDao_Impl reads the getters when binding statements and fills the setters when reading
 * cursors, and toString lists every field.
 */
package com.jaldavia.service.api.music;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.io.Serializable;

@Entity(tableName = "music")
public class MusicInfo implements Serializable {
    /**
     * With autoGenerate, an id of 0 is inserted as NULL and the database picks the value. The
     * shown insert path does not write the new id back into this object, so it stays 0 after
     * insertion.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "music_id")
    private long musicId;
    @ColumnInfo(name = "music_name")
    private String musicName;
    @ColumnInfo(name = "music_uri")
    private String musicUri;
    @ColumnInfo(name = "year")
    private String year;
    @ColumnInfo(name = "duration")
    private long duration;
    /**
     * Stored as the integer 1 or 0.
     */
    @ColumnInfo(name = "deleted")
    private boolean deleted;
    /**
     * queryLocalMusic selects rows where this is 1; the code gives no other value a meaning.
     */
    @ColumnInfo(name = "music_state")
    private int musicState; //1:local


    public long getMusicId() {
        return musicId;
    }


    public String getMusicName() {
        return musicName;
    }


    public String getMusicUri() {
        return musicUri;
    }


    public String getYear() {
        return year;
    }


    public long getDuration() {
        return duration;
    }


    public boolean isDeleted() {
        return deleted;
    }


    public int getMusicState() {
        return musicState;
    }

    public void setMusicId(long musicId) {
        this.musicId = musicId;
    }


    public void setMusicUri(String musicUri) {
        this.musicUri = musicUri;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }


    public void setYear(String year) {
        this.year = year;
    }


    public void setDuration(long duration) {
        this.duration = duration;
    }


    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }


    public void setMusicState(int musicState) {
        this.musicState = musicState;
    }

    @Override
    public String toString() {
        return "MusicInfo{" +
                "musicId=" + musicId +
                ", musicName='" + musicName + '\'' +
                ", musicUri='" + musicUri + '\'' +
                ", year='" + year + '\'' +
                ", duration=" + duration +
                ", deleted=" + deleted +
                ", musicState=" + musicState +
                '}';
    }
}

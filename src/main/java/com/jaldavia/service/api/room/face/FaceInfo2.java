package com.jaldavia.service.api.room.face;

import java.io.File;
import java.io.Serializable;

/**
 * One face (emoji) of the downloaded face pack: its names, who may use it, its icon frame, its
 * animation frames and repeat, and the result frames (for faces such as dice) with their count and
 * duration. Frame pictures live under the pack's root folder, named by face id and frame index.
 */
public class FaceInfo2 implements Serializable {
    private int id;
    private String nameKey;
    private String cnName;
    private int useLevel;
    private int nobleId;
    private boolean nobleFace;
    private int isMusic;
    private int displayType;
    private int iconImageIndex;
    private int animationIndexStart;
    private int animationIndexEnd;
    private int animationDuration;
    private int repeat;
    private int repeatCount;
    private int resultIndexStart;
    private int resultIndexEnd;
    private int resultCount;
    private int resultDuration;
    private String picturesRootDirectory;

    public int getId() { return id; }
    public String getNameKey() { return nameKey; }
    public String getCNName() { return cnName; }
    public int getUseLevel() { return useLevel; }
    public int getNobleId() { return nobleId; }
    public boolean isNobleFace() { return nobleFace; }
    public int getIsMusic() { return isMusic; }
    public int getDisplayType() { return displayType; }
    public int getIconImageIndex() { return iconImageIndex; }
    public int getAnimationIndexStart() { return animationIndexStart; }
    public int getAnimationIndexEnd() { return animationIndexEnd; }
    public int getAnimationDuration() { return animationDuration; }
    public int getRepeat() { return repeat; }
    public int getRepeatCount() { return repeatCount; }
    public int getResultIndexStart() { return resultIndexStart; }
    public int getResultIndexEnd() { return resultIndexEnd; }
    public int getResultCount() { return resultCount; }
    public int getResultDuration() { return resultDuration; }

    public void setPicturesRootDirectory(String picturesRootDirectory) {
        this.picturesRootDirectory = picturesRootDirectory;
    }

    /** True once the pack's pictures folder is known, so the frames come from the downloaded pack. */
    public boolean isDynamicPath() {
        return picturesRootDirectory != null;
    }

    /** The face's MP4 animation in the pack, named by face id. */
    public String getFaceMp4Path() {
        return picturesRootDirectory + File.separator + id + ".mp4";
    }

    /** The picture file of one frame. */
    public String getFacePath(int index) {
        return picturesRootDirectory + File.separator + id + "_" + index + ".png";
    }
}

/*
 * Holds a room's charm value as a float plus two independent flags, each false until its setter
 * runs.
 */
package com.base.core.bean;

/**
 * RoomCharmInfo<br>
 * 房间魅力值
 */
public class RoomCharmInfo
{

    /**
     * A float keeps only about seven significant digits, so very large charm values lose
     * precision.
     */
    private float value;

    private boolean withHat;

    private boolean hasBomb;

    public float getValue()
    {
        return value;
    }

    public boolean isHasBomb()
    {
        return hasBomb;
    }

    public boolean isWithHat()
    {
        return withHat;
    }

    public void setHasBomb(boolean hasBomb)
    {
        this.hasBomb = hasBomb;
    }

    public void setValue(float value)
    {
        this.value = value;
    }


    public void setWithHat(boolean withHat)
    {
        this.withHat = withHat;
    }
}

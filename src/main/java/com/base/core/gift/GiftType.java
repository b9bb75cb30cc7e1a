/*
 * Int constants in two groups, gold price thresholds and gift kind codes 1 to 5, whose value
 * ranges do not overlap.
 */
package com.base.core.gift;

public class GiftType {

    //金币级别礼物
    public static final int GIFT_TYPE_GOLD_LOW = 10000;  //小于1w
    public static final int GIFT_TYPE_GOLD_MIDDLE = 100000; // 1w-10w
    public static final int GIFT_TYPE_GOLD_HEIGHT = 599999; //10w-60w
    public static final int GIFT_TYPE_GOLD_SPECIAL = 1000000; // 大于60w

    //普通礼物
    public static final int GIFT_TYPE_NORMAL = 1;
    //活动礼物
    public static final int GIFT_TYPE_ACTIVE = 2;
    //游戏礼物
    public static final int GIFT_TYPE_GAME = 3;

    //麦币礼物
    public static final int GIFT_TYPE_MICOIN = 4;

    //魔法礼物
    public static final int GIFT_TYPE_MAGIC = 5;
}

/*
 * Bean of VIP data in public fields; isSVip counts any level above zero as VIP, and isTopLevel is
 * true only when top is exactly 1.
 */
package com.base.core.pay.bean;

import java.io.Serializable;

/**
 * 用户的VIP信息
 */

public class UserSvipInfo implements Serializable {
    public int level;
    public String name;
    public int points;
    public int top;
    public int currentCoins;
    public int nextLevelCoins;
    public int diffPoints;
    public String region;
    public boolean isSVip() {
        return level > 0;
    }

    public boolean isTopLevel() {
        return top == 1;
    }
}

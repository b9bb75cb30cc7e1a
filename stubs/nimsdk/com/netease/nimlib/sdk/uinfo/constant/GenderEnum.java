// Stand-in for the NIM SDK (com.netease.nimlib.sdk): a user's gender and its code (0 unknown, 1 male, 2 female).
package com.netease.nimlib.sdk.uinfo.constant;

public enum GenderEnum {
    UNKNOWN(0),
    MALE(1),
    FEMALE(2);

    private final Integer value;

    GenderEnum(int value) {
        this.value = value;
    }

    public Integer getValue() {
        return value;
    }
}

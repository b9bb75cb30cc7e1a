// Stand-in for the NIM SDK (com.netease.nimlib.sdk): which messages of a team notify.
package com.netease.nimlib.sdk.team.constant;

public enum TeamMessageNotifyTypeEnum {
    All,
    Mute
}

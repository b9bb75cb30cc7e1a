// Stand-in for the NIM SDK (com.netease.nimlib.sdk): the kind of a team notification.
package com.netease.nimlib.sdk.msg.constant;

public enum NotificationType {
    UpdateTeam
}

// Stand-in for the NIM SDK (com.netease.nimlib.sdk): a team (group conversation).
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.team.constant.TeamMessageNotifyTypeEnum;

public interface Team {
    String getId();

    TeamMessageNotifyTypeEnum getMessageNotifyType();

    /** The team's name; null when no team profile is kept. */
    String getName();
}

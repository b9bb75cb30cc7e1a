// Stand-in for the NIM SDK (com.netease.nimlib.sdk): the notification that a team's information changed.
package com.netease.nimlib.sdk.team.model;

import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;

public class UpdateTeamAttachment extends NotificationAttachment {
    public UpdateTeamAttachment() {
        super(NotificationType.UpdateTeam);
    }
}

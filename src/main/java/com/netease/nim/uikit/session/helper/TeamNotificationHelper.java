/*
 * Builds a team notification's line from its attachment: the sender's display name goes into the
 * team update text, and any other notification type gets one fixed notice text.
 */
package com.netease.nim.uikit.session.helper;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.uinfo.UserInfoHelper;
import com.base.core.utils.ResUtils;
import com.netease.nimlib.sdk.msg.attachment.NotificationAttachment;
import com.netease.nimlib.sdk.msg.constant.NotificationType;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;

/**
 * The text a team notification is shown as: who did what to the team.
 */
public final class TeamNotificationHelper {

    private TeamNotificationHelper() {
    }

    public static String getTeamNotificationText(String teamId, String fromAccount, NotificationAttachment attachment) {
        // A null attachment gives an empty line.
        if (attachment == null) {
            return "";
        }
        // The sender is looked up as a P2P user, so this is the user's name, or the account itself
        // when no name is known.
        String who = UserInfoHelper.getUserTitleName(fromAccount, SessionTypeEnum.P2P);
        if (attachment.getType() == NotificationType.UpdateTeam) {
            return String.format(ResUtils.getString(R.string.nim_team_notification_update_team), who);
        }
        return ResUtils.getString(R.string.chat_notice_text);
    }
}

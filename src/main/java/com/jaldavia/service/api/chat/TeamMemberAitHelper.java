/*
 * Tracks @ mentions in team sessions by keeping a list of message UUIDs under the ait key of a
 * RecentContact's extension map. addAitMessages merges messages into that list through
 * addAitMessage, hasAit reports whether the list holds anything, and clearAit sets the key to
 * null. Both writers store the changed map back and persist it with MsgService.updateRecent. Every
 * method ignores sessions whose type is not Team. The class also checks team force-push options
 * against the current user and colours a leading account match red.
 */
package com.jaldavia.service.api.chat;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.user.IUserService;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.MemberPushOption;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TeamMemberAitHelper {
    /**
     * 标记@消息
     * @param extension
     * @param message
     */
    public static void addAitMessage(Map<String, Object> extension, IMMessage message) {

        if (extension == null || message == null || message.getSessionType() != SessionTypeEnum.Team) {
            return;
        }

        // The stored value is cast unchecked. An existing list is extended in place, and a stored
        // value that is not a List throws ClassCastException.
        List<String> uuids = (List<String>) extension.get("ait");
        if (uuids == null) {
            uuids = new ArrayList<>();
        }

        // Each UUID is kept only once, so adding the same message again leaves the list unchanged.
        if (!uuids.contains(message.getUuid())) {
            uuids.add(message.getUuid());
        }

        extension.put("ait", uuids);
    }

    /**
     * 清空@消息
     * @param recentContact
     */
    public static void clearAit(RecentContact recentContact) {
        if (recentContact == null || recentContact.getSessionType() != SessionTypeEnum.Team) {
            return;
        }
        Map<String, Object> extension = recentContact.getExtension();
        if (extension != null) {
            // Stores null instead of removing the key, and hasAit reads a null list as no mention.
            // A null extension is still written back and persisted.
            extension.put("ait", null);
        }
        recentContact.setExtension(extension);
        NIMClient.getService(MsgService.class).updateRecent(recentContact);
    }

    /**
     * 在字符串前面加一个空格
     * @param account
     * @return
     */
    public static String withLeadingSpace(String account) {
        // String concatenation turns a null account into a space followed by the word null.
        return " " + account;
    }

    /**
     * 有没有打@标记
     * @param recentContact
     * @return
     */
    public static boolean hasAit(RecentContact recentContact) {
        if (recentContact == null || recentContact.getSessionType() != SessionTypeEnum.Team) {
            return false;
        }

        Map<String, Object> extension = recentContact.getExtension();
        if (extension == null) {
            return false;
        }

        List<String> uuids = (List<String>) extension.get("ait");
        if (uuids != null && !uuids.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * 是否离线强提醒
     * @param message
     * @return
     */
    public static boolean isForcePushForMe(IMMessage message) {
        if (message == null || message.getSessionType() != SessionTypeEnum.Team) {
            return false;
        }
        final MemberPushOption pushOption = message.getMemberPushOption();
        if (pushOption != null && pushOption.isForcePush()) {
            // A null list means force push to every member. Otherwise the current user's uid must
            // be in the list as a string, so uid 1024 is looked up as "1024".
            if (pushOption.getForcePushList() == null) {
                return true;
            }
            if (pushOption.getForcePushList().contains("" + SC.get(IUserService.class).getProfile().getUserInfo().getUid())) {
                return true;
            }
        }
        return false;
    }

    /**
     * 对消息开头的匹配部分标红
     * @param longAccount
     * @param content
     */
    public static void highlightAt(String longAccount, SpannableString content) {
        if (TextUtils.isEmpty(longAccount) || TextUtils.isEmpty(content)) {
            return;
        }

        // Quoting makes the account match literally, so characters such as . or * are not treated
        // as regex syntax.
        String shortAccount = Pattern.quote(longAccount);
        Pattern pattern = Pattern.compile(shortAccount);
        Matcher matcher = pattern.matcher(content);
        while (matcher.find()) {
            int start = matcher.start();
            // Only a match at index 0 is coloured. For account @Tom and text @Tom hi @Tom, only
            // characters 0 to 4 turn red.
            if (start != 0) {
                continue;
            }
            int end = matcher.end();
            ForegroundColorSpan ns = new ForegroundColorSpan(0xFFFF0000);
            content.setSpan(ns, start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
    }

    /**
     * 最新的@消息加入到recentContact中
     * @param recentContact
     * @param messages
     */
    public static void addAitMessages(RecentContact recentContact, Set<IMMessage> messages) {
        if (recentContact == null || messages == null || recentContact.getSessionType() != SessionTypeEnum.Team) {
            return;
        }
        Map<String, Object> extension = recentContact.getExtension();
        if (extension == null) {
            extension = new HashMap<>();
        }
        for (IMMessage m : messages) {
            addAitMessage(extension, m);
        }
        // The map is stored back and persisted once, after all messages have been added.
        recentContact.setExtension(extension);
        NIMClient.getService(MsgService.class).updateRecent(recentContact);
    }
}

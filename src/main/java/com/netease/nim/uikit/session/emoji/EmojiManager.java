package com.netease.nim.uikit.session.emoji;

import android.content.Context;

import com.netease.nim.uikit.NimUIKit;
import com.netease.nim.uikit.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The chat emoji: each has a tag (the text a message carries, "[smile]") and a code (the emoji
 * character shown for it). The table is the string array nim_emoji_table ("tag code" per item).
 */
public final class EmojiManager {

    private static Map<String, String> codeByTag;
    private static Map<String, String> tagByCode;

    private EmojiManager() {
    }

    private static synchronized void load() {
        if (codeByTag != null) {
            return;
        }
        codeByTag = new LinkedHashMap<>();
        tagByCode = new LinkedHashMap<>();
        Context context = NimUIKit.getContext();
        if (context == null) {
            return;
        }
        for (String item : context.getResources().getStringArray(R.array.nim_emoji_table)) {
            String[] parts = item.trim().split("\\s+", 2);
            if (parts.length == 2) {
                codeByTag.put(parts[0], parts[1]);
                tagByCode.put(parts[1], parts[0]);
            }
        }
    }

    /** The tags in table order (what the emoji panel offers). */
    public static List<String> getTags() {
        load();
        return new ArrayList<>(codeByTag.keySet());
    }

    public static int getDisplayCount() {
        load();
        return codeByTag.size();
    }

    /** Whether the text is exactly one emoji tag, "[name]" or "name". */
    public static boolean isEmojiTag(String text) {
        load();
        if (text == null) {
            return false;
        }
        return codeByTag.containsKey(text) || codeByTag.containsKey("[" + text + "]");
    }

    /** The emoji character of a tag ("[smile]" or "smile"); null for an unknown tag. */
    public static String getCode(String tag) {
        load();
        if (tag == null) {
            return null;
        }
        String code = codeByTag.get(tag);
        return code != null ? code : codeByTag.get("[" + tag + "]");
    }

    /** For the name inside a tag's brackets: the bracketed code "[😀]"; null for an unknown tag. */
    public static String findEmojiByTag(String tag) {
        String code = getCode(tag);
        return code == null ? null : "[" + code + "]";
    }

    /** For an emoji character inside brackets: its tag "[smile]"; null for an unknown code. */
    public static String findEmojiTag(String code) {
        load();
        return code == null ? null : tagByCode.get(code);
    }
}

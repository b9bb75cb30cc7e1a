/*
 * Rewrites each bracketed token in a string, such as [smile], using a lookup through EmojiManager
 * in either direction.
 */
package com.netease.nim.uikit.session.emoji.parse

import android.text.TextUtils
import com.netease.nim.uikit.session.emoji.EmojiManager
import java.util.regex.Pattern

object EmojiParser {

    private fun findMatch(input: String?, replaceBlock: (String) -> String?): String {
        // Null or empty input gives an empty string.
        if (TextUtils.isEmpty(input)) {
            return ""
        }
        return try {
            // The non-greedy group splits "a[x]b[y]" into the separate matches "x" and "y".
            val pattern = Pattern.compile("\\[(.*?)\\]")
            val matcher = pattern.matcher(input)
            val newString = StringBuffer()
            while (matcher.find()) {
                val replaceString = replaceBlock(matcher.group(1))
                // On a null lookup the whole token, brackets included, is copied unchanged by a
                // later append. A result containing $ or \ is read as replacement syntax and may
                // throw, which returns the input unchanged.
                if (replaceString != null) {
                    matcher.appendReplacement(newString, replaceString)
                }
            }
            matcher.appendTail(newString)
            newString.toString()
        } catch (e: Exception) {
            "$input"
        }
    }

    /**
     * 将表情code转换成tag
     */
    fun replaceEmojiCodeToTag(input: String?) = findMatch(input = input) { EmojiManager.findEmojiTag(it) }

    /**
     * 将表情tag转换成code
     */
    fun replaceEmojiTagToCode(input: String?) = findMatch(input = input) { EmojiManager.findEmojiByTag(it) }

}

/*
 * Installs an input filter on an EditText that drops emoji while the current conversation has a
 * disturb entry whose type is not 1, and shows a reminder toast instead. In every other case the
 * input passes through unchanged.
 */
package com.netease.nim.uikit.utils

import android.text.InputFilter
import android.widget.EditText

import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.netease.nim.uikit.R
import com.netease.nim.uikit.session.emoji.EmojiManager
import com.dalvenix.core.log.L

import java.util.regex.Pattern

private const val TAG = "MGIMMsgUtils"

fun EditText.disableEmoji() {
    try {
        // Assigning filters replaces any filters already set on the view.
        filters = arrayOf(InputFilter { source, _, _, _, _, _ ->
            val pt = Pattern.compile(
                "[\uD83C\uDF00-\uD83D\uDDFF" +
                        "\uD83D\uDE00-\uD83D\uDE4F" +
                        "\uD83D\uDE80-\uD83D\uDEFF" +
                        "\u2600-\u26FF" +
                        "\u2700-\u27BF" +
                        "\uD83E\uDD00-\uD83E\uDDFF" +
                        "\uD83D\uDC00-\uD83D\uDDFF" +
                        "\uD83C\uDDE6-\uD83C\uDDFF]+"
            )
            // Returning null keeps the typed text as it is; the "" returned at the end discards
            // it.
            if (pt.matcher(source).find()) {
                //禁用后又私密设置权限
                if (MGIMMsgUtils.hasDisturb() && MGIMMsgUtils.getDisturbType() != 1) {
                    BellToast.showToast(ResUtils.getString(R.string.common_setting_private_permission_remind))
                } else {
                    return@InputFilter null
                }
            } else {
                // Input that the pattern does not match but EmojiManager reports as an emoji tag
                // is held to the same restriction rule.
                if (MGIMMsgUtils.hasDisturb() && MGIMMsgUtils.getDisturbType() != 1 && source != null && EmojiManager.isEmojiTag(source.toString())) {
                    L.d(TAG, "disturb open")
                    BellToast.showToast(ResUtils.getString(R.string.common_setting_private_permission_remind))
                } else {
                    return@InputFilter null
                }
            }
            return@InputFilter ""
        })
    } catch (exp: Exception) {
        exp.printStackTrace()
    }
}

/*
 * Parcelable config holding fifteen bottom-menu icon strings (three per tab, five tabs), a top
 * background LanguageBean and a mutable local flag for whether those icons finished downloading.
 * resetLocalMark writes 0, setBottomIconDownloaded writes 1, and updateLocalMark copies the flag
 * from another instance, so state can carry across configs.
 */
package com.jaldavia.service.api.app

import android.os.Parcelable
import com.base.core.im.custom.bean.message.LanguageBean
import kotlinx.android.parcel.Parcelize

@Parcelize
data class AppHomeIconConfig(
    val bottomDiscover0: String, val bottomDiscover1: String, val bottomDiscover2: String,
    val bottomGame0: String, val bottomGame1: String, val bottomGame2: String,
    val bottomIndex0: String, val bottomIndex1: String, val bottomIndex2: String,
    val bottomMessage0: String, val bottomMessage1: String, val bottomMessage2: String,
    val bottomMine0: String, val bottomMine1: String, val bottomMine2: String,

    // 底部菜单 图标是否全部下载完成，该字段为本地标记字段，非1即0
    internal var localMarkForBottomIconDownloadCompleted: Int,

    val topBgMap: LanguageBean
    ) : Parcelable {

    fun resetLocalMark(){
        localMarkForBottomIconDownloadCompleted = 0
    }

    fun setBottomIconDownloaded(){
        localMarkForBottomIconDownloadCompleted = 1
    }

    /**
     * Only exactly 1 counts as completed; any other stored value reads as not completed.
     */
    fun isBottomIconDownloadCompleted() = localMarkForBottomIconDownloadCompleted == 1


    /**
     * Order is tab by tab, indices 0 to 2 within each, so position 4 maps to bottomGame1.
     */
    fun collectBottomIcons() = mutableListOf<String>().apply {
        add(bottomDiscover0)
        add(bottomDiscover1)
        add(bottomDiscover2)

        add(bottomGame0)
        add(bottomGame1)
        add(bottomGame2)

        add(bottomIndex0)
        add(bottomIndex1)
        add(bottomIndex2)

        add(bottomMessage0)
        add(bottomMessage1)
        add(bottomMessage2)

        add(bottomMine0)
        add(bottomMine1)
        add(bottomMine2)
    }

    fun updateLocalMark(source: AppHomeIconConfig?) {
        // A null source sets the flag to 0 rather than keeping this instance's value.
        this.localMarkForBottomIconDownloadCompleted = source?.localMarkForBottomIconDownloadCompleted ?: 0
    }
}

package com.jaldavia.service.api.room.bean

import android.os.Parcelable
import com.jaldavia.service.api.app.ViewContentInfo
import kotlinx.android.parcel.Parcelize

/**
 * @property schemeRoute 路由.
 * @property content 房内看板(弹窗类)内容信息(首页是弹窗类,后续将会改成view类).
 * @property bubbleUrl 泡泡动画图URL(当:正在语聊房时).
 * @property contents view类内容信息(新版的看板,通过数据进行构造view).
 * @property userUid 当前用户uid.
 * @property bubbleEdgeInsets 泡泡View边缘露出.
 * @property  anchorUid 主播uid.
 * @property  tabs 语聊房类型Tab.
 */
@Parcelize
data class RoomScreen(
    val bubbleEdgeInsets: String,
    val bubbleUrl: String,
    val schemeRoute: String,
    var content: List<ScreenContent>? = null,
    val contents: List<ViewContentInfo>?,
    val anchorUid: Long,
    val userUid: Long,
    val tabs:List<Int>?
): Parcelable {
    //房间类型
    var talkType: Int = 0
    // The chat-row form (talk type 115): background, click route and the view-built content.
    var backgroundUrl: String? = null
    var clickUrl: String? = null
    var viewContentInfos: List<ViewContentInfo>? = null

    /**
     * talkType is declared outside the constructor, so Parcelize does not write it; call this
     * again after unparcelling to restore it.
     */
    fun checkTabsFroTalkType(): Unit {
        val list = tabs
        if (list.isNullOrEmpty()) {
            talkType = 0
            return
        }
        // tabs 含 1 时切换为 1003, 否则保持原值
        val hasGroup = list.contains(1)
        // For example, tabs [2, 1] gives 1003, while [2] leaves the current talkType in place.
        if (hasGroup) {
            talkType = 1003
        }
    }
}

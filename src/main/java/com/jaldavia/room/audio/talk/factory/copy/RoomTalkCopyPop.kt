/*
 * Shows a popup menu of actions for a room chat message and routes each tap. initMenu fills a grid
 * of TalkCropItemAdapter rows: only a delete entry when userId is empty, otherwise copy, two
 * translate entries and delete, plus report and block for other users' messages. A tap copies text
 * to the clipboard, posts a RoomAction or CoreUserEvent through CoreUtils.send, or opens the block
 * dialog, and the popup then dismisses itself.
 */
package com.jaldavia.room.audio.talk.factory.copy

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import com.base.core.user.CoreUserEvent
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.report.BlackListOperateManager
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.ui.widget.RelativePopupWindow
import com.dalvenix.core.CoreUtils

class RoomTalkCopyPop : RelativePopupWindow {

    /**
     * For when only the text is known: userId is null, so initMenu builds the single delete entry,
     * and tapping it sends OnDeleteRoomMsg with a null msgId.
     */
    constructor(context: Context, text: String) : super(context) {
        this.initMenu(
            context,
            text,
            null,
            "",
            0L,
            null,
            false, false, null
        )
    }

    constructor(
        context: Context,
        text: String,
        msgId: String?,
        userId: String?,
        isSelf: Boolean,
        isShowTranslate: Boolean,
        localId: String?,
        nick: String,
        userNo: Long
    ) : super(context) {
        initMenu(context, text, msgId, nick, userNo, userId, isSelf, isShowTranslate, localId)
    }

    /**
     * 初始化菜单
     */
    private fun initMenu(
        context: Context,
        text: String,
        msgId: String?,
        nick: String,
        userNo: Long,
        userId: String?,
        isSelf: Boolean,
        isShowTranslate: Boolean,
        localId: String?
    ) {
        val layoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = layoutInflater.inflate(R.layout.M2, null)
        contentView = view
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(0xffffff))
        val rvContent: RecyclerView = view.findViewById(R.id.Lj)
        val adapter = TalkCropItemAdapter()
        rvContent.adapter = adapter
        val menuItemList: MutableList<TalkCropItemAdapter.MenuItem> =
            ArrayList<TalkCropItemAdapter.MenuItem>()
        // TextUtils.isEmpty treats null and an empty string alike, so both take the delete-only
        // branch.
        if (TextUtils.isEmpty(userId)) {
            //无用户ID时只显示删除
            menuItemList.add(
                TalkCropItemAdapter.MenuItem(
                    context.getString(R.string.W0),
                    R.drawable.S4
                )
            )
        } else {
            menuItemList.add(
                TalkCropItemAdapter.MenuItem(
                    context.getString(R.string.I0),
                    R.drawable.R4
                )
            )
            // Only the title depends on isShowTranslate; the icon stays P, so tapping it sends
            // translate mode 1 in either case.
            val translateResult = ResUtils.getText(
                if (isShowTranslate) R.string.V4 else R.string.l4
            )
            menuItemList.add(
                TalkCropItemAdapter.MenuItem(
                    translateResult,
                    R.drawable.P
                )
            )
            menuItemList.add(
                TalkCropItemAdapter.MenuItem(
                    context.getString(R.string.m4),
                    R.drawable.Q
                )
            )
            menuItemList.add(
                TalkCropItemAdapter.MenuItem(
                    context.getString(R.string.W0),
                    R.drawable.S4
                )
            )
            // Report and block share icon T4, which the click handler tells apart by title.
            if (!isSelf) {
                menuItemList.add(
                    TalkCropItemAdapter.MenuItem(
                        context.getString(R.string.d5),
                        R.drawable.T4
                    )
                )
                menuItemList.add(
                    TalkCropItemAdapter.MenuItem(
                        context.getString(R.string.X0),
                        R.drawable.T4
                    )
                )
            }
        }

        // At most 4 columns: the delete-only menu gets 1, a self menu 4, and another user's 6-item
        // menu 4 columns over two rows.
        val spanCount = if (menuItemList.size < 4) menuItemList.size else 4
        rvContent.layoutManager = GridWrapContentLLManager(rvContent.context, spanCount)
        adapter.setNewData(menuItemList)
        adapter.setOnItemClickListener { _, _, position ->
            val item: TalkCropItemAdapter.MenuItem? = adapter.getItem(position)
            item?.let {
                // Items are matched by drawable id rather than position, because the list's length
                // and order change with userId and isSelf.
                if (R.drawable.R4 == item.icon) {
                    //复制文字到剪贴板
                    val clipData = ClipData.newPlainText(ResUtils.getText(R.string.h5), text)
                    val clipboardManager = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    clipboardManager.setPrimaryClip(clipData)
                    BellToast.showToast(ResUtils.getText(R.string.H0))
                } else if (R.drawable.S4 == item.icon) {
                    //删除文字
                    CoreUtils.send(RoomAction.OnDeleteRoomMsg(msgId))
                } else if (R.drawable.P == item.icon) {
                    //翻译文字
                    CoreUtils.send(RoomAction.OnMessageTranslate(localId, 1))
                } else if (R.drawable.Q == item.icon) {
                    CoreUtils.send(RoomAction.OnMessageTranslate(localId, 2))
                } else if (R.drawable.T4 == item.icon) {
                    // Comparing against the freshly resolved d5 string separates report from
                    // block, since both carry the same icon.
                    if (item.title == context.getString(R.string.d5)) {
                        //举报文字
                        var id = 0L
                        if (userId != null) {
                            try {
                                id = userId.toLong()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        }
                        CoreUtils.send(CoreUserEvent.OnShowReportView(msgId, 2, text, nick, userNo, id))
                    } else {
                        //拉黑文字
                        BlackListOperateManager.showBlackDialogTop(userId)
                    }
                }
                // Runs for every non-null item, including after the block dialog is opened, so the
                // popup closes on any selection.
                dismiss()
            }
        }
    }
}

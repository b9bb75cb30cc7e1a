/*
 * Shows a bottom-anchored dialog that lists report options, and builds the JSON body of a report.
 * The host calls showReportDialog and sets listeners on the instance it returns. The base dialog
 * class then calls getContentView and setView. A tapped row goes through the adapter's click
 * listener to onItemSelected, which forwards the row's type and dismisses the dialog. The
 * companion's report-building functions each pass a chosen set of fields to buildReportJson, where
 * contentType and positionType alone decide which of those fields reach the output.
 */
package com.jaldavia.mobile.common.dialog.report

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.core.utils.ResUtils
import com.jaldavia.app.R
import com.jaldavia.app.databinding.CommonDialogReportBinding
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import org.json.JSONArray
import org.json.JSONObject

/**
 * Bottom-anchored list of report options; picking one passes its type to the selection listener
 * and closes the dialog. Restored by the fragment manager (no options, no listeners), it closes.
 */
class ReportDialog(
    private val title: String = "", private val mData: ArrayList<ReportBean> = ArrayList()
) : MVVMBaseDialogFragment<ReportVM>() {

    /**
     * Called at most once per listener: onDestroy invokes it and then clears it, so setting a new
     * listener is the only way it fires again.
     */
    private var onDestroyListener: (() -> Unit)? = null

    fun setOnDestroyListener(onDestroyListener: (() -> Unit)?) {
        this.onDestroyListener = onDestroyListener
    }

    /**
     * Set to null in onDismiss, so once the dialog is dismissed a late row click forwards nothing.
     */
    private var onTypeSelectedListener: ((Int) -> Unit)? = null
    override fun getContentView(): View {
        // This is the only place binding is assigned, so setView and everything it wires up depend
        // on this having run first; reading the lateinit binding earlier throws.
        binding = CommonDialogReportBinding.inflate(layoutInflater)
        return binding.root
    }

    private lateinit var binding: CommonDialogReportBinding

    fun setOnTypeSelectedListener(onTypeSelectedListener: ((Int) -> Unit)?) {
        this.onTypeSelectedListener = onTypeSelectedListener
    }

    /**
     * Returning true lets the base class apply window settings such as the gravity below.
     */
    override fun isSetWindow(): Boolean {
        return true
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Registration happens before super so that anything super.onViewCreated triggers already
        // sees this instance registered; onDestroy undoes it.
        CoreUtils.register(this)
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onDestroy() {
        // The destroy listener runs after the fragment's own teardown, and unregistering comes
        // last, so the listener can still rely on the registration.
        super.onDestroy()
        onDestroyListener?.invoke()
        onDestroyListener = null
        CoreUtils.unregister(this)
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Clearing the selection listener here, rather than in onDestroy, stops clicks between
        // dismissal and destruction from reaching the host.
        super.onDismiss(dialog)
        onTypeSelectedListener = null
    }

    override fun setView() {
        super.setView()
        // A restored instance was rebuilt without the constructor arguments, so its title is
        // empty, its list is empty and no listeners are set. dismissAllowingStateLoss is used
        // because this can run after the host has saved its state, where a plain dismiss would
        // throw.
        if (isRestoreFromMemory) {
            dismissAllowingStateLoss()
            return
        }
        binding.title.text = title
        binding.image.setOnClickListener { onCancelClick(it) }
        // The adapter is built on the constructor's list as given. Rows come only from what the
        // caller passed in, and an empty list shows an empty dialog.
        adapter = ReportAdapter(mData)
        adapter?.setClickListener { onItemSelected(it) }
        val dimen = ResUtils.getDimen(R.dimen.i)
        // The decoration is added on each setView call, so it is added once per view creation.
        binding.recyclerView.addItemDecoration(SpacesItemDecoration(0, dimen, false, false))
        binding.recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.recyclerView.adapter = adapter
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onItemSelected(type: ReportBean) {
        // The listener is invoked before dismiss, because dismissal clears it in onDismiss.
        L.a(TAG, "type:$type")
        onTypeSelectedListener?.invoke(type.type)
        dismiss()
    }

    /**
     * Null until setView runs, and it stays null on the restore path, which returns early.
     */
    private var adapter: ReportAdapter? = null

    companion object {
        /**
         * Used both as the fragment tag passed to show and as the log tag.
         */
        val TAG: String = ReportDialog::class.java.simpleName

        fun showReportDialog(
            fragmentManager: FragmentManager, title: String, buttons: ArrayList<ReportBean>
        ): ReportDialog {
            // show commits the transaction asynchronously, so the caller can set listeners on the
            // returned instance before any row can be tapped.
            val fragment = ReportDialog(title, buttons)
            fragment.show(fragmentManager, TAG)
            return fragment
        }

        /**
         * @param reportRoomId 被举报房间ID
         * @param reportUid 被举报人ID
         * @param positionType 举报的位置对象类型
         * @param contentType 举报的内容对象类型
         * @return json
         */
        fun simpleReportJson(
            contentType: Int, positionType: Int, reportUid: Long, reportRoomId: Long
        ): String? {
            // Passes no nick or migoId. With contentType 2, for example, extendInfo holds nick ""
            // and migoId 0.
            return buildReportJson(
                contentType = contentType,
                positionType = positionType,
                reportUid = reportUid,
                reportRoomId = reportRoomId,
            )
        }

        /**
         * 举报动态评论
         * @param reportUid 被举报人ID
         * @param dynamicId 动态id
         * @param momentCommentId 被举报的评论ID
         * @param momentCommentContent 被举报的评论内容
         * @param positionType 举报的位置对象类型
         * @param contentType 举报的内容对象类型
         * @param nick 被举报人昵称
         * @param userNo 被举报人靓号
         * @return json
         */
        fun momentCommentReportJson(
            contentType: Int,
            positionType: Int,
            reportUid: Long,
            dynamicId: Long,
            momentCommentContent: String,
            momentCommentId: Long,
            nick: String,
            userNo: Long
        ): String? {
            // The comment's content and id are written only when contentType is 5. With other
            // types, only the common fields and any extendInfo are emitted.
            return buildReportJson(
                contentType = contentType,
                positionType = positionType,
                reportUid = reportUid,
                dynamicId = dynamicId,
                momentCommentContent = momentCommentContent,
                momentCommentId = momentCommentId,
                nick = nick,
                migoId = userNo
            )
        }

        /**
         * 动态举报
         * @param reportUid 被举报人ID
         * @param dynamicId 动态ID
         * @param momentContent 动态内容
         * @param positionType 举报的位置对象类型
         * @param contentType 举报的内容对象类型
         * @param nick 被举报人昵称
         * @param userNo 被举报人靓号
         * @return json
         */
        fun momentReportJson(
            contentType: Int,
            positionType: Int,
            reportUid: Long,
            momentContent: String,
            dynamicId: Long,
            nick: String,
            userNo: Long,
            mediaType: Int,
            mediaUrls: ArrayList<String>?
        ): String? {
            // The moment fields are written only when contentType is 4. mediaType is applied to
            // every URL, so a list of two URLs yields two resourceList entries with the same type.
            return buildReportJson(
                contentType = contentType,
                positionType = positionType,
                reportUid = reportUid,
                dynamicId = dynamicId,
                momentContent = momentContent,
                nick = nick,
                migoId = userNo,
                mediaType = mediaType,
                mediaUrls = mediaUrls
            )
        }

        /**
         * 举报房间内消息
         * @param reportUid 被举报人ID
         * @param reportGroupChat 被举报房间消息
         * @param positionType 举报的位置对象类型
         * @param contentType 举报的内容对象类型
         * @param nick 被举报人昵称
         * @param userNo 被举报人靓号
         * @return json
         */
        fun groupChatReportJson(
            contentType: Int,
            positionType: Int,
            reportUid: Long,
            reportGroupChat: JSONObject,
            nick: String,
            userNo: Long
        ): String? {
            // reportGroupChat is inserted as-is under contentType 8. org.json drops a key whose
            // value is null, so a null object would simply leave it out.
            return buildReportJson(
                contentType = contentType,
                positionType = positionType,
                reportUid = reportUid,
                nick = nick,
                migoId = userNo,
                reportGroupChat = reportGroupChat
            )
        }

        /**
         * @param reportRoomId 被举报房间ID
         * @param reportUid 被举报人ID
         * @param positionType 举报的位置对象类型
         * @param contentType 举报的内容对象类型
         * @param nick 被举报人昵称
         * @param userNo 被举报人靓号
         * @return json
         */
        fun roomReportJson(
            contentType: Int,
            positionType: Int,
            reportUid: Long,
            reportRoomId: Long,
            nick: String,
            userNo: Long
        ): String? {
            // The room id reaches the output only when positionType is 3, 4 or 5, because no
            // contentType branch uses reportRoomId from this call.
            return buildReportJson(
                contentType = contentType,
                positionType = positionType,
                reportUid = reportUid,
                nick = nick,
                migoId = userNo,
                reportRoomId = reportRoomId
            )
        }

        /**
         * 举报房间内消息
         * @param reportRoomId 被举报房间ID
         * @param reportUid 被举报人ID
         * @param screenContent 房间内弹幕
         * @param positionType 举报的位置对象类型
         * @param contentType 举报的内容对象类型
         * @param nick 被举报人昵称
         * @param userNo 被举报人靓号
         * @return json
         */
        fun roomScreenReportJson(
            contentType: Int,
            positionType: Int,
            reportUid: Long,
            reportRoomId: Long,
            screenContent: String,
            nick: String,
            userNo: Long
        ): String? {
            // screenContent and the room id are nested only for contentType 6 or 13. Both branches
            // produce the same two keys under different names.
            return buildReportJson(
                contentType = contentType,
                positionType = positionType,
                reportUid = reportUid,
                nick = nick,
                migoId = userNo,
                reportRoomId = reportRoomId,
                screenContent = screenContent
            )
        }

        /**
         * @param reportRoomId 被举报房间ID
         * @param reportUid 被举报人ID
         * @param positionType 举报的位置对象类型
         * @param contentType 举报的内容对象类型
         * @param nick 被举报人昵称
         * @param userNo 被举报人靓号
         * @return json
         */
        fun roomBehaviorReportJson(
            contentType: Int,
            positionType: Int,
            reportUid: Long,
            nick: String,
            userNo: Long,
            reportRoomId: Long
        ): String? {
            // For contentType 10, this yields reportRoomBehavior with the room id. Its extendInfo
            // then takes roomName, ownerName and ownerId, which this call leaves at "", null and
            // 0.
            return buildReportJson(
                contentType = contentType,
                positionType = positionType,
                reportUid = reportUid,
                nick = nick,
                migoId = userNo,
                reportRoomId = reportRoomId,
            )
        }

        /**
         * 用户间举报消息
         * @param contentType 举报的内容对象类型
         * @param positionType 举报的位置对象类型
         * @param reportUid 被举报人ID
         * @param reportUserChat 用户聊天消息
         * @return json
         */
        fun userChatReportJson(
            contentType: Int, positionType: Int, reportUid: Long, reportUserChat: JSONObject
        ): String? {
            // reportUserChat is written only for contentType 7. That type has no extendInfo
            // branch, so no nick data is added.
            return buildReportJson(
                contentType = contentType,
                positionType = positionType,
                reportUid = reportUid,
                reportUserChat = reportUserChat
            )
        }

        /**
         * 举报房间内消息
         * @param reportRoomId 被举报房间ID
         * @param reportUid 被举报人ID
         * @param screenContent 房间内弹幕
         * @param positionType 举报的位置对象类型
         * @param contentType 举报的内容对象类型
         * @param nick 被举报人昵称
         * @param userNo 被举报人靓号
         * @return json
         */
        fun roomScreenReportCopy(
            contentType: Int,
            positionType: Int,
            reportUid: Long,
            reportRoomId: Long,
            screenContent: String,
            nick: String,
            userNo: Long
        ): String? {
            // Given the same arguments, this produces the same JSON as roomScreenReportJson.
            return buildReportJson(
                contentType = contentType,
                positionType = positionType,
                reportUid = reportUid,
                nick = nick,
                migoId = userNo,
                reportRoomId = reportRoomId,
                screenContent = screenContent
            )
        }

        fun roomNameOwnerReportJson(
            contentType: Int,
            positionType: Int,
            reportUid: Long,
            reportRoomId: Long,
            roomName: String,
            ownerName: String?,
            ownerId: Long
        ): String? {
            // roomName appears only under contentType 9. ownerName and ownerId appear only in the
            // extendInfo for contentType 10, so for any other type these arguments are ignored.
            return buildReportJson(
                contentType = contentType,
                positionType = positionType,
                reportUid = reportUid,
                reportRoomId = reportRoomId,
                roomName = roomName,
                ownerName = ownerName,
                ownerId = ownerId
            )
        }

        /**
         * 举报房间背景
         * @param reportRoomId 被举报房间ID
         * @param reportUid 被举报人ID
         * @param positionType 举报的位置对象类型
         * @param contentType 举报的内容对象类型
         * @param roomCover 被举报房间的背景图Url
         * @return json
         */
        fun roomCoverReportJson(
            contentType: Int,
            positionType: Int,
            reportUid: Long,
            reportRoomId: Long,
            roomCover: String,
            roomCoverId: String
        ): String? {
            // roomCover and roomCoverId are emitted only for contentType 3, together with
            // reportRoomId as roomId.
            return buildReportJson(
                contentType = contentType,
                positionType = positionType,
                reportUid = reportUid,
                reportRoomId = reportRoomId,
                roomCover = roomCover,
                roomCoverId = roomCoverId
            )
        }

        fun roomNameOnlyReportJson(
            contentType: Int,
            positionType: Int,
            reportUid: Long,
            reportRoomId: Long,
            roomName: String
        ): String? {
            // roomName is emitted only for contentType 9, under reportRoomName, together with the
            // room id.
            return buildReportJson(
                contentType = contentType,
                positionType = positionType,
                reportUid = reportUid,
                reportRoomId = reportRoomId,
                roomName = roomName
            )
        }

        /**
         * 用户间举报个人签名
         * @param contentType 举报的内容对象类型
         * @param positionType 举报的位置对象类型
         * @param reportUid 被举报人ID
         * @param reportUserSignature 用户个人签名
         * @return json
         */
        fun userSignatureReportJson(
            contentType: Int,
            positionType: Int,
            reportUid: Long,
            reportUserSignature: JSONObject,
            nick: String,
            userNo: Long
        ): String? {
            // The signature object is inserted unchanged for contentType 12, and nick and migoId
            // go into extendInfo.
            return buildReportJson(
                contentType = contentType,
                positionType = positionType,
                reportUid = reportUid,
                nick = nick,
                migoId = userNo,
                reportUserSignature = reportUserSignature
            )
        }

        private fun buildReportJson(
            contentType: Int,
            positionType: Int,
            reportUid: Long,
            dynamicId: Long = 0,
            momentContent: String = "",
            momentCommentContent: String = "",
            momentCommentId: Long = 0,
            nick: String = "",
            migoId: Long = 0,
            reportRoomId: Long = 0,
            roomName: String = "",
            screenContent: String = "",
            roomCover: String = "",
            roomCoverId: String = "",
            reportGroupChat: JSONObject? = null,
            reportUserChat: JSONObject? = null,
            ownerName: String? = null,
            ownerId: Long = 0,
            mediaType: Int = 0,
            mediaUrls: ArrayList<String>? = null,
            reportUserSignature: JSONObject? = null
        ): String? {
            // Stays null if any step below throws, so a null return means the body could not be
            // built. Callers receive the null through each public wrapper.
            var reportJson: String? = null
            try {
                val reportObject = JSONObject()
                reportObject.put("contentType", contentType)
                reportObject.put("positionType", positionType)
                reportObject.put("reportUid", reportUid)
                // Adds the top-level room id only for these three position types, regardless of
                // contentType.
                if (positionType == 3 || positionType == 4 || positionType == 5) {
                    reportObject.put("reportRoomId", reportRoomId)
                }
                // Adds at most one type-specific payload. Types 1, 11 and any value not listed get
                // none. Example: contentType 6 with reportRoomId 9 and screenContent "hi" adds
                // reportRoomScreen {roomId: 9, screenContent: "hi"}.
                when (contentType) {
                    2 -> reportObject.put(
                        "reportUserNick", JSONObject().apply { put("userNick", nick) })
                    3 -> reportObject.put("reportRoomCover", JSONObject().apply {
                        put("roomCover", roomCover)
                        put("roomCoverId", roomCoverId)
                        put("roomId", reportRoomId)
                    })
                    4 -> reportObject.put("reportMoment", JSONObject().apply {
                        put("momentContent", momentContent)
                        put("momentId", dynamicId)
                        // resourceList is omitted when mediaUrls is null or empty, so a text-only
                        // moment has no empty array.
                        if (mediaUrls?.isNotEmpty() == true) {
                            put("resourceList", JSONArray().apply {
                                for (element in mediaUrls) {
                                    put(JSONObject().apply {
                                        put("type", mediaType)
                                        put("url", element)
                                    })
                                }
                            })
                        }
                    })
                    5 -> reportObject.put("reportMomentComment", JSONObject().apply {
                        put("momentCommentContent", momentCommentContent)
                        put("momentCommentId", momentCommentId)
                        put("momentId", dynamicId)
                    })
                    6 -> reportObject.put("reportRoomScreen", JSONObject().apply {
                        put("roomId", reportRoomId)
                        put("screenContent", screenContent)
                    })
                    7 -> reportObject.put("reportUserChat", reportUserChat)
                    8 -> reportObject.put("reportGroupChat", reportGroupChat)
                    9 -> reportObject.put("reportRoomName", JSONObject().apply {
                        put("roomName", roomName)
                        put("roomId", reportRoomId)
                    })
                    10 -> reportObject.put("reportRoomBehavior", JSONObject().apply {
                        put("roomId", reportRoomId)
                    })
                    12 -> reportObject.put("reportUserSignature", reportUserSignature)
                    13 -> reportObject.put("reportBarrage", JSONObject().apply {
                        put("roomId", reportRoomId)
                        put("screenContent", screenContent)
                    })
                }
                // A second, independent switch on the same contentType. Type 11 gets extendInfo
                // without a payload, and 1, 3, 7 and 9 get none. Continuing the example,
                // contentType 6 with nick "a" and migoId 7 adds extendInfo {nick: "a", migoId: 7}.
                when (contentType) {
                    2, 4, 5, 6, 8, 11, 12, 13 -> reportObject.put(
                        "extendInfo", JSONObject().apply {
                            put("nick", nick)
                            put("migoId", migoId)
                        }
                    )
                    // ownerName is nullable. When it is null, org.json leaves the key out, so
                    // extendInfo holds only roomName and ownerId.
                    10 -> reportObject.put("extendInfo", JSONObject().apply {
                        put("roomName", roomName)
                        put("ownerName", ownerName)
                        put("ownerId", ownerId)
                    })
                }
                reportJson = reportObject.toString()
            } catch (e: Exception) {
                // The exception is only printed and not rethrown, so the method falls through with
                // reportJson still null.
                e.printStackTrace()
            }
            // Logs the result on both paths, including null after a failure.
            L.a(TAG, "reportJson:${reportJson}")
            return reportJson
        }
    }

}

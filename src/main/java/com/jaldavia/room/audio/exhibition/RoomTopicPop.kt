/*
 * Shows the room's playInfo text in a focusable popup and caps its scroll area at 256 dp. The
 * constructor does all the setup through initView. The close button logs an event and then
 * dismisses. The height cap runs one frame later, after the ScrollView has been measured.
 */
package com.jaldavia.room.audio.exhibition

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.jaldavia.core.service.SC
import com.jaldavia.room.R
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.ui.widget.RelativePopupWindow
import com.dalvenix.core.util.DensityUtil
import com.dalvenix.core.util.JsonParserUtil

/**
 * 房间话题
 */
class RoomTopicPop constructor(
    context: Context
) : RelativePopupWindow(context) {

    init {
        initView(context)
    }


    private fun initView(context: Context) {
        // Inflated with a null parent, so the layout root's own layout params are not applied.
        // Width comes from a dimension resource and height wraps the content.
        val contentView: View = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.P2, null)
        setContentView(contentView)
        isFocusable = true
        setBackgroundDrawable(ColorDrawable(0xFFFFFF))
        width = context.resources.getDimensionPixelOffset(R.dimen.g0)
        height = ViewGroup.LayoutParams.WRAP_CONTENT
        val layoutClose: ImageView = contentView.findViewById(R.id.gi)
        layoutClose.setOnClickListener {
            val s =
                SC.getService(IAppSvr::class.java).logCtrl
            s.tryLogEvents("100006", JsonParserUtil.toJson(
                BaseLogAction("9")))
            dismiss()
        }
        val tvInfo: TextView = contentView.findViewById(R.id.Aj)
        val scrollView: ScrollView = contentView.findViewById(R.id.Mi)
        val entranceInfo: String? =
            SC.getService(IRoomService::class.java).roomSession.roomInfo.playInfo
        // A null or empty playInfo leaves the text that the layout already defines.
        if (!TextUtils.isEmpty(entranceInfo)) {
            tvInfo.text = entranceInfo
        }
        // 等 scrollView 布局完成后再限制高度
        scrollView.post { limitScrollHeight(context, scrollView) }
    }

    private fun limitScrollHeight(context: Context?, scrollView: ScrollView) {
        // This only shrinks the view. A ScrollView at or below 256 dp keeps its height, while 300
        // dp of content is cut to 256 dp and scrolls.
        val maxHeight: Int = DensityUtil.dp2px(context, 256.0f)
        if (scrollView.height > maxHeight) {
            val layoutParams = scrollView.layoutParams
            layoutParams.height = maxHeight
            scrollView.setLayoutParams(layoutParams)
        }
    }
}

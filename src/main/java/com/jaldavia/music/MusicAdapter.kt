/*
 * Renders each MusicInfo row with its name, formatted duration and an action icon, and turns icon
 * taps into add or remove calls on IMusicService. The inEditMode flag decides both which icon is
 * drawn and what a tap does, so it should be set before rows are bound. A musicState of 1 marks a
 * track as added and 0 as not added.
 */
package com.jaldavia.music

import android.widget.ImageView
import android.widget.TextView
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.music.IMusicService
import com.jaldavia.service.api.music.MusicInfo
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.util.util.TimeUtils

class MusicAdapter(data: List<MusicInfo>) : BaseQuickAdapter<MusicInfo, BaseViewHolder>(R.layout.music_item, data) {

    /**
     * Set through setEditMode; MusicActivity turns it on right after constructing the adapter.
     */
    private var inEditMode = false

    private fun toggleLocalMusic(info: MusicInfo) {
        // In edit mode a tap clears the state, removes the track from the service and from this
        // list, then redraws. Otherwise only a track at state 0 is added and marked 1; one already
        // at 1 is left alone. Any exception is caught and dropped.
        try {
            if (inEditMode) {
                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100006",
                    JsonParserUtil.toJson(BaseLogAction("45")))

                info.musicState = 0
                SC.get(IMusicService::class.java).removeLocalMusic(info)
                data.remove(info)
                notifyDataSetChanged()
            } else {
                SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100006",
                    JsonParserUtil.toJson(BaseLogAction("46")))

                if (info.musicState == 0) {
                    info.musicState = 1
                    SC.get(IMusicService::class.java).addLocalMusic(info)
                    notifyDataSetChanged()
                }
            }
        } catch (e: Exception) {

        }
    }

    override fun convert(helper: BaseViewHolder, item: MusicInfo) {
        val musicIcon: ImageView = helper.getView(R.id.music_icon)
        val musicName: TextView = helper.getView(R.id.music_name)
        val musicDuration: TextView = helper.getView(R.id.music_duration)

        musicName.text = item.musicName
        musicDuration.text = TimeUtils.formatTime(item.duration, "min:sec");
        // Edit mode takes priority over the added state when picking the icon.
        if (inEditMode) {
            musicIcon.setImageResource(R.drawable.music_ic_remove)
        } else if (item.musicState == 1) {
            musicIcon.setImageResource(R.drawable.music_ic_added)
        } else {
            musicIcon.setImageResource(R.drawable.music_ic_add)
        }
        // The listener is reattached on every bind, so a recycled row acts on the item it now
        // shows.
        musicIcon.setOnClickListener {
            toggleLocalMusic(item)
        }
    }

    fun setEditMode(inEditMode: Boolean) {
        this.inEditMode = inEditMode
    }
}

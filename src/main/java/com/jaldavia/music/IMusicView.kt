/*
 * Callbacks a music screen implements to receive a type and nullable list.
 */
package com.jaldavia.music

import com.jaldavia.service.api.music.MusicInfo

interface IMusicView {

    fun showMusicType(type: Int)

    fun setMusicList(musicList: List<MusicInfo>?)
}

/*
 * Screen callback through which a presenter delivers the local music list, which may be null.
 */
package com.jaldavia.music.local

import com.jaldavia.service.api.music.MusicInfo

interface ILocalView {
    fun showMusicList(list: List<MusicInfo>?)
}

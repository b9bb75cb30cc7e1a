package com.jaldavia.service.api.music

/**
 * Music bus events: the play state changed (type), the saved music list or a scan of the device's
 * music answered.
 */
class MusicEvent {
    class OnMusicPlayChange(val type: Int)

    class OnQueryMusicSuccess(val musicList: List<MusicInfo>?)

    class OnScanMusicSuccess(val musicList: List<MusicInfo>?)
}

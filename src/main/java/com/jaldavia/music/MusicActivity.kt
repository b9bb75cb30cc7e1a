/*
 * Music player screen that lists the tracks found by a local-music query, plays, pauses and skips
 * them through IMusicService, and mirrors the playback state in a details panel. Control goes from
 * the view into MusicPresenter or straight to IMusicService. Results come back through
 * setMusicList and showMusicType, which the presenter calls from music events. Shared state is
 * currentMusic, which decides whether refreshPlayerInfo fills the panel or resets it, and timer,
 * which refreshes the position bar and time labels on each tick while a track plays. Three seek
 * bars share one listener and are told apart by identity: output volume, recording volume and
 * track position.
 */
package com.jaldavia.music

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.SeekBar
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.music.databinding.MusicActivityBinding
import com.jaldavia.music.local.MusicLocalActivity
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.music.IMusicService
import com.jaldavia.service.api.music.MusicInfo
import com.jaldavia.ui.mvp.MVPBaseActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalvenix.core.util.EasyTimer
import com.dalvenix.core.util.JsonParserUtil
import com.dalvenix.core.util.TimeUtil

/**
 * 音乐
 */
public class MusicActivity : MVPBaseActivity<IMusicView, MusicPresenter>(), IMusicView, SeekBar.OnSeekBarChangeListener {

    private lateinit var musicActivityBinding: MusicActivityBinding
    /**
     * Created on the first non-empty list and reused after that; it stays null until a list
     * arrives, which togglePlay treats the same as an empty list.
     */
    private var adapter: MusicAdapter? = null
    /**
     * Track the service reports as current, reread in setView and after each play-change event;
     * null selects the idle layout in refreshPlayerInfo.
     */
    private var currentMusic: MusicInfo? = null
    /**
     * Non-null only between startProgressTimer and stopProgressTimer; stopping discards it, so the
     * next start builds a new one.
     */
    private var timer: EasyTimer? = null

    override fun findView() {

    }

    override fun getContentView(): View {
        musicActivityBinding = MusicActivityBinding.inflate(layoutInflater)
        return musicActivityBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Starts the local-music query after base setup; the list arrives later through
        // setMusicList.
        presenter.queryLocalMusic()
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100006",
            JsonParserUtil.toJson(BaseLogAction("42")))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops ticking so the timer no longer writes into this screen's views once the window is
        // gone.
        stopProgressTimer()
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (seekBar === musicActivityBinding.firstSeekBar) {
            SC.get(IMusicService::class.java).seekVolume(progress)
            musicActivityBinding.fourthText.text = "${progress}%"
        } else if (seekBar == musicActivityBinding.secondSeekBar) {
            // The recording bar shows half the service's range: progress 40 is sent as 80, and
            // setView divides by 2 on the way back, so a stored 150 shows as 75.
            SC.get(IMusicService::class.java).seekRecordingVolume(progress * 2)
            musicActivityBinding.thirdText.text = "${progress}%"
        } else if (seekBar == musicActivityBinding.thirdSeekBar) {
            // Only user drags seek; updateProgress sets this bar every tick, and without the check
            // each tick would seek back to the position it had just read.
            if (fromUser) {
                // Maps the percent to a position in the track: a total of 200000 at progress 25
                // gives 50000.
                val time: Int = SC.get(IMusicService::class.java).musicAllTime * progress / 100
                SC.get(IMusicService::class.java).currentMusicTime = time.toInt()
                setCurrentTimeText(SC.get(IMusicService::class.java).currentMusicTime)
                setTotalTimeText(SC.get(IMusicService::class.java).musicAllTime)
            }
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {

    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {

    }

    override fun setListener() {
        musicActivityBinding.toolBar.setOnLeftImgBtnClickListener {
            onBackClick()
        }
        musicActivityBinding.toolBar.setOnRightImgBtnClickListener {
            openLocalMusic()
        }
        musicActivityBinding.expandButton.setOnClickListener {
            toggleDetailsPanel(it)
        }
        musicActivityBinding.firstImage.setOnClickListener {
            togglePlay(it)
        }
        musicActivityBinding.previousButton.setOnClickListener {
            onPreviousClick(it)
        }
        musicActivityBinding.nextButton.setOnClickListener {
            onNextClick(it)
        }
    }

    override fun setView() {
        musicActivityBinding.firstSeekBar.max = 100
        // The listener is attached before progress is assigned, so a changed value passes through
        // onProgressChanged and fills the percentage label.
        musicActivityBinding.firstSeekBar.setOnSeekBarChangeListener(this)
        musicActivityBinding.firstSeekBar.progress = SC.get(IMusicService::class.java).currentVolume

        musicActivityBinding.thirdSeekBar.max = 100
        musicActivityBinding.thirdSeekBar.setOnSeekBarChangeListener(this)

        musicActivityBinding.secondSeekBar.max = 100
        musicActivityBinding.secondSeekBar.setOnSeekBarChangeListener(this)
        musicActivityBinding.secondSeekBar.progress = SC.get(IMusicService::class.java).currentRecordingVolume / 2

        // Restores the panel for whatever the service is already playing when the screen opens.
        currentMusic = SC.get(IMusicService::class.java).current
        refreshPlayerInfo()
    }

    override fun createPresenter(): MusicPresenter {
        return MusicPresenter()
    }

    override fun setMusicList(list: List<MusicInfo>?) {
        // A null or empty list shows the empty-state layout and hides the list and the player
        // block; otherwise they are shown and the adapter is filled.
        if (list == null || list.isEmpty()) {
            musicActivityBinding.fourthLayout.visibility = View.VISIBLE
            musicActivityBinding.recyclerView.visibility = View.GONE
            musicActivityBinding.thirdLayout.visibility = View.GONE
        } else {
            musicActivityBinding.fourthLayout.visibility = View.GONE
            musicActivityBinding.recyclerView.visibility = View.VISIBLE
            musicActivityBinding.thirdLayout.visibility = View.VISIBLE
            setAdapter(list)
        }
    }

    override fun showMusicType(type: Int) {
        // Type 1 also redraws the rows and expects the adapter to exist already, which holds once
        // a non-empty list has been set; every type then rereads the current track and refreshes
        // the panel.
        if (1 == type) {
            adapter!!.notifyDataSetChanged()
        }
        currentMusic = SC.get(IMusicService::class.java).current
        refreshPlayerInfo()
    }

    /**
     * Idle state: placeholder title, hidden detail panels, both times at zero and no running
     * timer.
     */
    private fun resetPlayerUi() {
        musicActivityBinding.fifthText.text = ResUtils.getText(R.string.music_not_playing)
        musicActivityBinding.firstLayout.visibility = View.GONE
        musicActivityBinding.secondLayout.visibility = View.GONE
        setCurrentTimeText(0)
        setTotalTimeText(0)
        stopProgressTimer()
    }

    private fun onBackClick() {
        finish()
    }

    private fun openLocalMusic() {
        startActivity(Intent(this, MusicLocalActivity::class.java))
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100006",
            JsonParserUtil.toJson(BaseLogAction("43")))
    }

    private fun toggleDetailsPanel(view: View?) {
        // Both detail layouts are shown or hidden together, based on the first one's visibility.
        if (musicActivityBinding.firstLayout.visibility == View.VISIBLE) {
            musicActivityBinding.firstLayout.visibility = View.GONE
            musicActivityBinding.secondLayout.visibility = View.GONE
        } else {
            musicActivityBinding.firstLayout.visibility = View.VISIBLE
            musicActivityBinding.secondLayout.visibility = View.VISIBLE
        }
    }

    private fun togglePlay(view: View?) {
        // 1: playing, 2: paused
        val systemState: Int = SC.get(IMusicService::class.java).getState()
        if (systemState == 1) {
            presenter.pauseMusic()
        } else if (systemState == 2) {
            presenter.resumeMusic()
        } else {
            // When nothing is playing or paused, playback starts from the first row; a negative
            // result from playMusic means it did not start.
            if (adapter != null && adapter!!.data.size > 0) {
                val musicInfo = adapter!!.data[0]
                val flag = presenter.playMusic(musicInfo)
                if (flag < 0) {
                    BellToast.showToast(ResUtils.getText(R.string.music_play_failed))
                }
            } else {
                BellToast.showToast(ResUtils.getText(R.string.music_list_empty))
            }
        }
    }

    private fun onPreviousClick(view: View?) {
        // Skips are ignored when the service reports an empty list; a negative result is passed on
        // as an error code.
        if (!presenter.isEmpty()) {
            val position = SC.get(IMusicService::class.java).playPrevious()
            if (position < 0) {
                showPlayErrorToast(position)
            }
        }
    }

    private fun onNextClick(view: View?) {
        if (!presenter.isEmpty()) {
            val ret = presenter.playNextMusic()
            if (ret < 0) {
                showPlayErrorToast(ret)
            }
        }
    }

    private fun refreshPlayerInfo() {
        if (currentMusic != null) {
            musicActivityBinding.firstLayout.visibility = View.VISIBLE
            musicActivityBinding.secondLayout.visibility = View.VISIBLE
            musicActivityBinding.fifthText.text = currentMusic?.musicName
            // The icon follows service state 1, and startProgressTimer checks the same state,
            // stopping the timer otherwise, so a paused track shows a frozen position.
            if (SC.get(IMusicService::class.java).getState() == 1) {
                musicActivityBinding.firstImage.setImageResource(R.drawable.music_ic_playing)
            } else {
                musicActivityBinding.firstImage.setImageResource(R.drawable.music_ic_not_playing)
            }
            setCurrentTimeText(SC.get(IMusicService::class.java).currentMusicTime)
            setTotalTimeText(SC.get(IMusicService::class.java).musicAllTime)
            startProgressTimer()
        } else {
            resetPlayerUi()
        }
    }

    /**
     * Position as a whole percent, with integer division: 50000 of 200000 gives 25; a total of 0
     * or less yields 0 instead of dividing by zero.
     */
    private fun updateProgress() {
        val currentTime: Int = SC.get(IMusicService::class.java).currentMusicTime
        val totalTime: Int = SC.get(IMusicService::class.java).musicAllTime
        if (totalTime > 0) {
            val progress: Int = currentTime * 100 / totalTime
            musicActivityBinding.thirdSeekBar.progress = progress
        } else {
            musicActivityBinding.thirdSeekBar.progress = 0
        }
    }

    private fun setCurrentTimeText(time: Int) {
        musicActivityBinding.secondText.text = TimeUtil.formatTime(time.toLong())
    }

    private fun setTotalTimeText(time: Int) {
        musicActivityBinding.firstText.text = TimeUtil.formatTime(time.toLong())
    }

    private fun showPlayErrorToast(ret: Int) {
        // Code -3 gets the empty-list message; every other code gets the generic failure message.
        if (ret == -3) {
            BellToast.showToast(ResUtils.getText(R.string.music_list_empty))
        } else {
            BellToast.showToast(ResUtils.getText(R.string.music_play_failed))
        }
    }

    private fun startProgressTimer() {
        // Runs only while the state is 1; a timer that is already running is left alone, so
        // repeated refreshes neither restart it nor stack tasks.
        if (SC.get(IMusicService::class.java).getState() == 1) {
            if (timer == null) {
                timer = EasyTimer()
            }
            if (timer!!.isRunning()) {
                return
            }
            timer!!.setInterval(1000)
            timer!!.setTask { onTimerTick() }
            timer!!.start()
        } else {
            stopProgressTimer()
        }
    }

    /**
     * 计时器
     */
    private fun onTimerTick() {
        // Each tick moves the position bar and rewrites both time labels from the service.
        updateProgress()
        setCurrentTimeText(SC.get(IMusicService::class.java).currentMusicTime)
        setTotalTimeText(SC.get(IMusicService::class.java).musicAllTime)
    }

    private fun stopProgressTimer() {
        if (timer != null) {
            timer?.stop()
            timer = null
        }
    }

    private fun setAdapter(list: List<MusicInfo>) {
        // The first call builds the adapter in edit mode, so rows show remove icons, and wires a
        // vertical layout and row clicks; later calls only swap the data into the same adapter.
        if (adapter == null) {
            adapter = MusicAdapter(list).apply {
                setEditMode(true)
            }
            val manager: LinearLayoutManager = WrapContentLLManager(this)
            manager.orientation = LinearLayoutManager.VERTICAL;
            musicActivityBinding.recyclerView.layoutManager = manager
            musicActivityBinding.recyclerView.adapter = adapter
            adapter!!.setOnItemClickListener { adapter, view, position ->
                onItemClick(adapter, view, position)
            }
        } else {
            adapter?.setNewData(list)
        }
    }

    /**
     * 点击播放音乐序列事件
     */
    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // Reads the row from the activity's own adapter at the clicked position and asks the
        // presenter to play it.
        val musicInfo = this.adapter!!.data[position]
        presenter.playMusic(musicInfo)
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100006",
            JsonParserUtil.toJson(BaseLogAction("44")))
    }

}

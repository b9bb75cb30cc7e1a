/*
 * Shows a slide-in music panel that mirrors the music service and forwards the user's input to it.
 * It reflects the track name, the play and pause icon, the volume and recording sliders, the
 * progress bar and the times, and sends button and slider input to IMusicService. An
 * OnShowMusicView event slides the panel in from the left. A tap outside the panel, or a jump to
 * the music page, slides it back out. While the service reports state 1, an EasyTimer ticks every
 * second to move the progress bar. The view joins the event bus when it is built, leaves it on
 * detach through release, and joins again on reattach.
 */
package com.jaldavia.mobile.room.audio.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.base.core.utils.BellToast;
import com.base.core.utils.ResUtils;
import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.music.api.IMusicModulesSvr;
import com.jaldavia.mobile.room.audio.MusicAction;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil;
import com.jaldavia.service.api.music.IMusicService;
import com.jaldavia.service.api.music.MusicEvent;
import com.jaldavia.service.api.music.MusicInfo;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.util.DensityUtil;
import com.dalvenix.core.util.EasyTimer;
import com.dalvenix.core.util.TimeUtil;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 音乐播放器view
 */
public class MusicPlayerView extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener {

    private View rootContainer;

    private LinearLayout panelLayout;

    private View musicEntryView;

    private TextView volumeText;

    private TextView recordingText;

    private SeekBar volumeSeekBar;

    private SeekBar recordingSeekBar;

    private ImageView forwardButton;

    private ImageView playButton;

    private ImageView nextButton;

    private SeekBar progressSeekBar;

    private TextView totalTimeText;

    private TextView currentTimeText;

    private TextView musicNameText;

    /**
     * The progress timer is null whenever it is not ticking, because stopTimer drops it. The next
     * start therefore builds a new one.
     */
    private EasyTimer progressTimer;

    /**
     * Records whether the view is on the event bus, so onAttachedToWindow does not register it a
     * second time after initView.
     */
    private boolean registered;

    /**
     * Registers on the bus, inflates the layout into this view and wires the listeners.
     * refreshState must come last because it needs every view to be found first.
     */
    private void initView() {
        CoreUtils.register(this);
        registered = true;
        LayoutInflater.from(getContext()).inflate(R.layout.view_music_player, this, true);
        rootContainer = findViewById(R.id.root_container);
        rootContainer.setOnClickListener(this);
        // The root container stays unclickable until the panel is shown, so taps pass through it
        // while the panel is hidden.
        rootContainer.setClickable(false);

        panelLayout = findViewById(R.id.panel_layout);
        // The panel gets a click listener but has no branch in onClick, so taps inside it are
        // consumed and do nothing.
        panelLayout.setOnClickListener(this);

        musicEntryView = findViewById(R.id.music_entry);
        musicEntryView.setOnClickListener(this);

        volumeText = findViewById(R.id.volume_text);
        recordingText = findViewById(R.id.recording_text);

        volumeSeekBar = findViewById(R.id.volume_seek_bar);
        recordingSeekBar = findViewById(R.id.recording_seek_bar);

        // All three bars run from 0 to 100, so their progress values are read as percentages.
        volumeSeekBar.setMax(100);
        volumeSeekBar.setOnSeekBarChangeListener(this);
        recordingSeekBar.setMax(100);
        recordingSeekBar.setOnSeekBarChangeListener(this);

        playButton = findViewById(R.id.play_button);
        currentTimeText = findViewById(R.id.current_time_text);
        totalTimeText = findViewById(R.id.total_time_text);
        progressSeekBar = findViewById(R.id.progress_seek_bar);

        progressSeekBar.setMax(100);
        progressSeekBar.setOnSeekBarChangeListener(this);

        playButton.setOnClickListener(this);

        musicNameText = findViewById(R.id.music_name_text);

        nextButton = findViewById(R.id.next_button);
        nextButton.setOnClickListener(this);

        forwardButton = findViewById(R.id.forward_button);
        forwardButton.setOnClickListener(this);

        refreshState();
    }

    public MusicPlayerView(Context context) {
        super(context);
        initView();
    }

    public MusicPlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public MusicPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Returns the inner container rather than the window's root view, so callers get this widget's
     * own top view.
     */
    @Override
    public View getRootView() {
        return rootContainer;
    }

    public void onReset() {

    }

    /** The room screen pauses the progress ticks while it is in the background. */
    public void pause() {
        stopTimer();
    }

    /** Ticks again if the music service is playing. */
    public void resume() {
        startTimerIfPlaying();
    }

    /**
     * Once released, the view gets no events and no ticks until it is attached again.
     */
    public void release() {
        CoreUtils.unregister(this);
        registered = false;
        stopTimer();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.root_container) {
            rootContainer.setClickable(false);
            hidePanel();
        } else if (id == R.id.music_entry) {
            SC.get(IMusicModulesSvr.class).starMusicView(getContext());
            hidePanel();
        } else if (id == R.id.play_button) {
            // When the queue is empty, the play, next and previous buttons all open the music page
            // instead.
            if (!SC.get(IMusicService.class).isEmpty()) {
                int state = SC.get(IMusicService.class).getState();
                if (state == 1) {
                    SC.get(IMusicService.class).pause();
                } else if (state == 2) {
                    SC.get(IMusicService.class).resume();
                } else {
                    // In any state other than 1 or 2, the button starts the next track. A negative
                    // code shows a toast through showPlayError.
                    int code = SC.get(IMusicService.class).playNext();
                    if (code < 0) {
                        showPlayError(code);
                    }
                }
            } else {
                SC.get(IMusicModulesSvr.class).starMusicView(getContext());
                hidePanel();
            }
        } else if (id == R.id.next_button) {
            if (!SC.get(IMusicService.class).isEmpty()) {
                int code = SC.get(IMusicService.class).playNext();
                if (code < 0) {
                    showPlayError(code);
                }
            } else {
                SC.get(IMusicModulesSvr.class).starMusicView(getContext());
                hidePanel();
            }
        } else if (id == R.id.forward_button) {
            if (!SC.get(IMusicService.class).isEmpty()) {
                int code = SC.get(IMusicService.class).playPrevious();
                if (code < 0) {
                    showPlayError(code);
                }
            } else {
                SC.get(IMusicModulesSvr.class).starMusicView(getContext());
                hidePanel();
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // onDetachedFromWindow released the view, so a reattached view must register again to get
        // events.
        if (!registered) {
            CoreUtils.register(this);
            registered = true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        release();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMusicPlayChange(MusicEvent.OnMusicPlayChange event) {
        refreshState();
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // refreshState's setProgress calls also run this method, so the shown volumes are written
        // back to the service. The recording value round-trips through halving: a service value of
        // 81 shows as 40 and is written back as 80.
        if (seekBar == volumeSeekBar) {
            SC.get(IMusicService.class).seekVolume(progress);
            volumeText.setText(progress + "%");
        } else if (seekBar == recordingSeekBar) {
            // recording volume is shown at half scale
            SC.get(IMusicService.class).seekRecordingVolume(progress * 2);
            recordingText.setText(progress + "%");
        } else if (seekBar == progressSeekBar) {
            // Only a user's drag seeks. The timer's setProgress calls come through with fromUser
            // false and must not move the playback position.
            if (fromUser) {
                CoreUtils.runInMainThread(() -> seekToPercent(progress));
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShowMusicView(MusicAction.OnShowMusicView event) {
        rootContainer.setClickable(true);
        refreshState();
        showPanel();
    }

    private void seekToPercent(int progress) {
        // Example: a total time of 200000 at progress 25 gives 200000 * 25 / 100 = 50000. The
        // shown time is then read back from the service rather than taken from this computed
        // value.
        int time = (int) ((SC.get(IMusicService.class).getMusicAllTime() * progress) / 100);
        SC.get(IMusicService.class).setCurrentMusicTime(time);
        setCurrentTime(SC.get(IMusicService.class).getCurrentMusicTime());
    }

    /**
     * Computes the percentage by integer division: 45000 of 180000 gives 25. A total of zero or
     * less sets the bar to 0 and avoids dividing by zero.
     */
    private void updateProgress() {
        int curTime = SC.get(IMusicService.class).getCurrentMusicTime();
        int allTime = SC.get(IMusicService.class).getMusicAllTime();
        if (allTime > 0) {
            int percent = (curTime * 100) / allTime;
            progressSeekBar.setProgress(percent);
        } else {
            progressSeekBar.setProgress(0);
        }
    }

    /**
     * Runs on each timer tick. It moves the bar through a post to the main thread, then sets the
     * current time text.
     */
    private void onProgressTick() {
        updateProgressOnMainThread();
        setCurrentTime(SC.get(IMusicService.class).getCurrentMusicTime());
    }

    private void updateTotalTime() {
        setAllTime(SC.get(IMusicService.class).getMusicAllTime());
    }

    private void prepareAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.music_player_anim);
        animation.setInterpolator(new LinearInterpolator());
    }

    private void updateProgressOnMainThread() {
        CoreUtils.runInMainThread(() -> updateProgress());
    }

    /**
     * Slides the panel from fully off-screen on the left to the offset worked out from 35dp, after
     * a 150 ms delay. The panel becomes visible and is refreshed when the animation starts.
     */
    private void showPanel() {
        float scale = getContext().getResources().getDisplayMetrics().density;
        ObjectAnimator transAnim = ObjectAnimator.ofFloat(panelLayout, "translationX", -UIUtil.getScreenWidth(getContext()), DensityUtil.dip2px(getContext(), 35.0F) - scale * 35.0F);
        transAnim.setDuration(150L);
        transAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        transAnim.setStartDelay(150L);
        transAnim.start();
        transAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                panelLayout.setVisibility(View.VISIBLE);
                refreshState();
            }
        });
    }

    private void showPlayError(int code) {
        // A code of -3 shows the unavailable message; any other failing code shows the generic
        // play-failed message.
        if (code == -3) {
            BellToast.showToast(ResUtils.getText(R.string.music_play_unavailable));
        } else {
            BellToast.showToast(ResUtils.getText(R.string.music_play_failed));
        }
    }

    /**
     * Only state 1 keeps the timer; every other state stops and drops it. An already running timer
     * is left alone, so repeated refreshes do not restart it.
     */
    private void startTimerIfPlaying() {
        int state = SC.get(IMusicService.class).getState();
        if (state == 1) {
            if (progressTimer == null) {
                progressTimer = new EasyTimer();
            }
            if (progressTimer.isRunning()) {
                return;
            }
            progressTimer.setInterval(1000);
            progressTimer.setTask(() -> onProgressTick());
            progressTimer.start();
        } else {
            stopTimer();
        }
    }

    private void setAllTime(final int time) {
        totalTimeText.setText(TimeUtil.formatTime(time));
    }

    private void setCurrentTime(final int time) {
        currentTimeText.setText(TimeUtil.formatTime(time));
    }

    private void stopTimer() {
        if (progressTimer != null) {
            progressTimer.stop();
            progressTimer = null;
        }
    }

    /**
     * Reads everything from the service on each call: on init, on play-state events and when the
     * panel is shown. It ends by starting or stopping the timer, so ticking follows the current
     * play state.
     */
    private void refreshState() {
        volumeSeekBar.setProgress(SC.get(IMusicService.class).getCurrentVolume());
        recordingSeekBar.setProgress(SC.get(IMusicService.class).getCurrentRecordingVolume() / 2);
        MusicInfo musicInfo = SC.get(IMusicService.class).getCurrent();
        if (musicInfo != null) {
            try {
                musicNameText.setText(musicInfo.getMusicName());
            } catch (Exception ex) { /* ignore */ }
            if (SC.get(IMusicService.class).getState() == 1) {
                playButton.setImageResource(R.drawable.ic_music_pause);
            } else {
                playButton.setImageResource(R.drawable.ic_music_play);
            }
            prepareAnimation();
            setCurrentTime(SC.get(IMusicService.class).getCurrentMusicTime());
            CoreUtils.runInMainThread(() -> updateTotalTime());
        } else {
            musicNameText.setText(ResUtils.getText(R.string.music_none_playing));
            playButton.setImageResource(R.drawable.ic_music_play);
            setCurrentTime(0);
            setAllTime(0);
        }
        startTimerIfPlaying();
    }

    /**
     * Slides the panel back off-screen to the left. Making the root unclickable first lets taps
     * pass through during the animation. When the animation ends, the panel is set to GONE and the
     * timer is stopped, so a hidden panel does not tick even while music plays.
     */
    public void hidePanel() {
        float scale = getContext().getResources().getDisplayMetrics().density;
        rootContainer.setClickable(false);
        ObjectAnimator transAnim = ObjectAnimator.ofFloat(panelLayout, "translationX", DensityUtil.dip2px(getContext(), 35.0F) - scale * 35.0F, -UIUtil.getScreenWidth(getContext()));
        transAnim.setDuration(150L);
        transAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        transAnim.setStartDelay(150L);
        transAnim.start();
        transAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                panelLayout.setVisibility(GONE);
                stopTimer();
            }
        });
    }
}

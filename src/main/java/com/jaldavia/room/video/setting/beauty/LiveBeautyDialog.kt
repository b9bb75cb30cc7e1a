/*
 * Bottom-anchored dialog for tuning Agora beauty effects during a live stream. It keeps one
 * BeautyOptions object as the current state. Each control changes that object, pushes it through
 * LiveBeautyPresenter to the live service, and writes the matching integer into the Config store,
 * so initBeautyValues can restore it the next time the dialog opens. Three seek bars map 0–100
 * onto 0.0–1.0, and three layouts pick contrast level 0, 1 or 2, whose frame gets the selected
 * background.
 */
package com.jaldavia.room.video.setting.beauty

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import com.base.core.BaseApp
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.databinding.RoomDialogLiveBeautyBinding
import com.jaldavia.ui.mvp.MVPBaseDialog
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.Config
import io.agora.rtc.video.BeautyOptions

/**
 * 直播间设置通用美颜配置面板
 */
class LiveBeautyDialog protected constructor() : MVPBaseDialog<IBeautyView, LiveBeautyPresenter>(null), IBeautyView {

    private lateinit var mBinding: RoomDialogLiveBeautyBinding

    /**
     * This object is shared and changed in place by every listener. Agora's constructor order is
     * contrast level, lightening, smoothness, redness, so the default is contrast 1 with all three
     * levels at 0.5.
     */
    private var beautyOptions: BeautyOptions = BeautyOptions(1, .5f, .5f, .5f)
    /**
     * This initial value is replaced by the stored contrast level (default 1) in initBeautyValues.
     */
    private var contrastLevel: Int = 0

    override fun createContentView(): View {
        mBinding = RoomDialogLiveBeautyBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun findView() {

    }

    override fun setView() {

    }

    override fun setListener() {
        // Android calls this only when the dialog is cancelled, not when dismiss() is called
        // directly.
        setOnCancelListener {
            CoreUtils.send(RoomAction.OnBeautyDialogDismiss())
        }

        // Reset replaces the shared options with a fresh object, so later seek-bar edits change
        // the new instance. setProgress(50) fires a bar's listener only if its progress actually
        // changes. That listener then stores the level and pushes the options again.
        mBinding.rightIcon.setOnClickListener { //重置
            beautyOptions = BeautyOptions(1, .5f, .5f, .5f)
            contrastLevel = 1
            presenter.setBeautyEffectOptions(true, beautyOptions)
            highlightContrastLevel1()
            Config.getInstance(context, "MIGO").setInt("lighteningContrastLevel", contrastLevel)
            mBinding.ruddySeekBar.setProgress(50)
            mBinding.smoothSeekBar.setProgress(50)
            mBinding.whitenSeekBar.setProgress(50)

        }

        //按下时临时关闭美颜，松开后恢复
        mBinding.leftIcon.setOnTouchListener { v, event ->
            when (event.action) {
                // While the icon is pressed, a temporary all-zero object is applied and
                // beautyOptions stays untouched, so ACTION_UP can restore it. Returning true
                // consumes the gesture, so this view keeps receiving the later events.
                MotionEvent.ACTION_DOWN -> {
                    presenter.setBeautyEffectOptions(true, BeautyOptions(1, .0f, .0f, .0f))
                }

                MotionEvent.ACTION_UP -> {
                    presenter.setBeautyEffectOptions(true, beautyOptions)
                }
            }
            true
        }

        mBinding.ruddySeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Progress maps linearly, so 50 becomes 0.5f. This bar stores under
                // lighteningLevel, the key initBeautyValues reads back into ruddySeekBar.
                beautyOptions.lighteningLevel = progress / 100f
                presenter.setBeautyEffectOptions(true, beautyOptions)
                Config.getInstance(context, "MIGO").setInt("lighteningLevel", progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}

        })

        mBinding.smoothSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                beautyOptions.smoothnessLevel = progress / 100f
                presenter.setBeautyEffectOptions(true, beautyOptions)
                Config.getInstance(context, "MIGO").setInt("smoothnessLevel", progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        mBinding.whitenSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Stored under rednessLevel, the key initBeautyValues reads back into
                // whitenSeekBar.
                beautyOptions.rednessLevel = progress / 100f
                presenter.setBeautyEffectOptions(true, beautyOptions)
                Config.getInstance(context, "MIGO").setInt("rednessLevel", progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {}

            override fun onStopTrackingTouch(seekBar: SeekBar?) {}

        })

        mBinding.filterLayout.setOnClickListener {
            // Picking the level that is already selected returns early, so there is no engine call
            // and no write. presetLayout and styleLayout do the same for 1 and 2.
            if (contrastLevel == 0) return@setOnClickListener
            contrastLevel = 0
            beautyOptions.lighteningContrastLevel = contrastLevel
            presenter.setBeautyEffectOptions(true, beautyOptions)
            highlightContrastLevel0()
            Config.getInstance(context, "MIGO").setInt("lighteningContrastLevel", contrastLevel)
        }

        mBinding.presetLayout.setOnClickListener {
            if (contrastLevel == 1) return@setOnClickListener
            contrastLevel = 1
            beautyOptions.lighteningContrastLevel = contrastLevel
            presenter.setBeautyEffectOptions(true, beautyOptions)
            highlightContrastLevel1()
            Config.getInstance(context, "MIGO").setInt("lighteningContrastLevel", contrastLevel)
        }

        mBinding.styleLayout.setOnClickListener {
            if (contrastLevel == 2) return@setOnClickListener
            contrastLevel = 2
            beautyOptions.lighteningContrastLevel = contrastLevel
            presenter.setBeautyEffectOptions(true, beautyOptions)
            highlightContrastLevel2()
            Config.getInstance(context, "MIGO").setInt("lighteningContrastLevel", contrastLevel)
        }
    }

    /**
     * Restores saved state, with missing keys defaulting to 50 for each bar and 1 for contrast.
     * Each setProgress that changes a bar fires its listener, which pushes the options and
     * rewrites the same stored value. The final push applies the contrast level once all three
     * levels are set. mBinding must already be inflated, or the lateinit access throws.
     */
    private fun initBeautyValues() {
        val ruddyLevel = Config.getInstance(context, "MIGO").getInt("lighteningLevel", 50)
        val smoothLevel = Config.getInstance(context, "MIGO").getInt("smoothnessLevel", 50)
        val whitenLevel = Config.getInstance(context, "MIGO").getInt("rednessLevel", 50)
        val contrastLevel = Config.getInstance(context, "MIGO").getInt("lighteningContrastLevel", 1)
        this.contrastLevel = contrastLevel
        mBinding.ruddySeekBar.setProgress(ruddyLevel)
        mBinding.smoothSeekBar.setProgress(smoothLevel)
        mBinding.whitenSeekBar.setProgress(whitenLevel)
        // Any stored value other than 0 or 1 highlights the level-2 frame, but it still reaches
        // the engine unchanged.
        when (contrastLevel) {
            0 -> highlightContrastLevel0()
            1 -> highlightContrastLevel1()
            else -> highlightContrastLevel2()
        }
        with(beautyOptions) {
            lighteningContrastLevel = contrastLevel
            presenter.setBeautyEffectOptions(true, this)
        }
    }

    /**
     * Level 0 marks smoothFrame as selected and the other two frames as unselected. Levels 1 and 2
     * do the same for ruddyFrame and whitenFrame.
     */
    private fun highlightContrastLevel0() {
        mBinding.smoothFrame.setBackgroundResource(R.drawable.room_bg_beauty_selected)
        mBinding.ruddyFrame.setBackgroundResource(R.drawable.room_bg_beauty_unselected)
        mBinding.whitenFrame.setBackgroundResource(R.drawable.room_bg_beauty_unselected)
    }

    private fun highlightContrastLevel1() {
        mBinding.smoothFrame.setBackgroundResource(R.drawable.room_bg_beauty_unselected)
        mBinding.ruddyFrame.setBackgroundResource(R.drawable.room_bg_beauty_selected)
        mBinding.whitenFrame.setBackgroundResource(R.drawable.room_bg_beauty_unselected)
    }

    private fun highlightContrastLevel2() {
        mBinding.smoothFrame.setBackgroundResource(R.drawable.room_bg_beauty_unselected)
        mBinding.ruddyFrame.setBackgroundResource(R.drawable.room_bg_beauty_unselected)
        mBinding.whitenFrame.setBackgroundResource(R.drawable.room_bg_beauty_selected)
    }

    override fun createPresenter(): LiveBeautyPresenter = LiveBeautyPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        if (window != null) {
            //1、调整整体大小及对齐方式
            val attributes = window.attributes
            attributes.gravity = Gravity.BOTTOM
            attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT

            window.attributes = attributes
            //2、解决灰度问题

            window.setDimAmount(0f)
            //3、去掉原Window的默认背景
            val transparent = ContextCompat.getColor(BaseApp.gContext, android.R.color.transparent)
            // Together with setDimAmount(0f), this leaves the video behind the panel undimmed and
            // shows only the layout's own background.
            val colorDrawable = ColorDrawable(transparent)
            window.setBackgroundDrawable(colorDrawable)
        }
        // Runs after the window setup and pushes the restored options straight to the engine, so
        // presenter and mBinding must be ready.
        initBeautyValues()
    }
}

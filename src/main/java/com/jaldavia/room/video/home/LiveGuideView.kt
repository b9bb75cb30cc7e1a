/*
 * Shows a full-screen tap-through guide over a live room: each tap on the view advances guideStep
 * and swaps which of four stacked layouts is visible, ending by hiding the whole view. Before the
 * first tap, callers position the highlight through updateLayout, usually via onChairChange, which
 * places viewH and the seat preview modeItemView from the seat geometry they pass in. The gift
 * layout also plays an SVGA animation decoded from assets into svgaImageView. guideStep is the
 * shared state: once it is above zero, updateLayout ignores further seat changes.
 */
package com.jaldavia.room.video.home

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.base.core.language.LanguageHelper
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.mobile.ui.common.permission.StatusBarCompat
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomLiveGuideBinding
import com.jaldavia.service.api.room.RoomEvent
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.dalvenix.core.log.L

class LiveGuideView : FrameLayout {

    /**
     * All three constructors run setupView, so the guide is inflated and reset whether the view is
     * built in code or from XML.
     */
    constructor(context: Context) : super(context) {
        setupView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setupView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        setupView(context)
    }

    private lateinit var binding: RoomLiveGuideBinding

    // Current step of the tap-through guide
    private var guideStep = 0

    /**
     * Compared with 2 when updateLayout picks the hint text.
     */
    private var guideType = -1

    /**
     * Inflates the guide into this FrameLayout and registers the tap handler on the view itself,
     * so a tap anywhere on it advances the guide.
     */
    private fun setupView(context: Context) {
        binding = RoomLiveGuideBinding.inflate(LayoutInflater.from(context), this, true).apply {
            this@LiveGuideView.onSingleClick {
                // Steps run 0 to 1 to 2 to 3: each tap hides the current layout and shows the
                // next; from step 3 on, a tap hides the whole guide and guideStep stays at 3.
                when (guideStep) {
                    0 -> {
                        guideStep = 1
                        setBottomVisible(View.GONE)
                        playGiftAnimation(View.VISIBLE)
                    }

                    1 -> {
                        guideStep = 2
                        playGiftAnimation(View.GONE)
                        // setSvgaVisible pauses svgaImageView before thirdLayout is shown, so the
                        // gift animation stops when its layout goes away.
                        setSvgaVisible(View.VISIBLE)
                    }

                    2 -> {
                        guideStep = 3
                        setSvgaVisible(View.GONE)
                        setHintVisible(View.VISIBLE)
                    }

                    else -> {
                        visibility = View.GONE
                    }
                }
            }
        }
        // Starts with all four layouts hidden; in Arabic, setBottomVisible applies only GONE, so
        // firstLayout keeps its inflated visibility there. playGiftAnimation(INVISIBLE) still
        // decodes and starts the gift animation, just behind a hidden layout.
        setBottomVisible(View.INVISIBLE)
        playGiftAnimation(View.INVISIBLE)
        setSvgaVisible(View.INVISIBLE)
        setHintVisible(View.INVISIBLE)
    }

    /**
     * In Arabic only GONE is applied, so the VISIBLE that updateLayout sets on firstLayout stands
     * until the first tap; other languages take any value.
     */
    private fun setBottomVisible(visible: Int) {
        val isAr = LanguageHelper.isAr
        if (isAr) {
            if (visible == GONE) {
                binding.firstLayout.visibility = visible
            }
        } else {
            binding.firstLayout.visibility = visible
        }

    }

    /**
     * Sets secondLayout's visibility and, on every call, decodes room_gift_page.svga from assets
     * with a new parser; when decoding completes the entity is loaded into svgaImageView and
     * played, and decode errors are ignored, leaving the view empty.
     */
    private fun playGiftAnimation(visible: Int) {
        binding.secondLayout.visibility = visible
        val parser = SVGAParser.shareParser()
        val context = binding.svgaImageView.context
        val anim = SVGAParser(context)
        val tmpFileName = "room_gift_page.svga"
        anim.decodeFromAssets(tmpFileName, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                binding.svgaImageView.setVideoItem(videoItem)
                binding.svgaImageView.startAnimation()
            }

            override fun onError() {}
        })
    }

    private fun setSvgaVisible(visible: Int) {
        binding.svgaImageView.pauseAnimation()
        binding.thirdLayout.visibility = visible
    }

    private fun setHintVisible(visible: Int) {
        binding.fourthLayout.visibility = visible
    }

    /**
     * Positions the highlight for the seat layout of a given mic type; it only runs while
     * guideStep is 0, so the layout is fixed once the user starts tapping.
     */
    fun updateLayout(type: Int, marginLeft: Int, marginTop: Int, width: Int, height: Int) {
        if (guideStep > 0) return
        L.info(TAG, "type:${type}")
        val layoutParams = binding.viewH.layoutParams as ConstraintLayout.LayoutParams
        val modeItemParams = binding.modeItemView.layoutParams as ConstraintLayout.LayoutParams
        // Type 0 is treated as 2. Type 2 is laid out whatever the width, other types only when a
        // nonzero width is given, e.g. type 9 with width 0 is skipped entirely.
        val micType = if (0 == type) 2 else type
        if (micType == 2 || width != 0) {
            binding.viewH.visibility = View.VISIBLE
            when (micType) {
                // For types 0 and 2 the seat preview stays invisible and viewK is shown; outside
                // Arabic viewH is placed below viewK and pinned to the parent's end with margin P,
                // while in Arabic its params are left as they were.
                0, 2 -> {
                    val isAr = LanguageHelper.isAr
                    if (isAr) {
                        binding.modeItemView.visibility = View.INVISIBLE
                        binding.firstLayout.visibility = View.VISIBLE
                        binding.viewK.visibility = View.VISIBLE

                        if (guideType == 2) {
                            binding.textViewM.text = ResUtils.getText(R.string.T1)
                        } else {
                            binding.textViewM.text = ResUtils.getText(R.string.T1)
                        }
                    } else {
                        binding.firstLayout.visibility = View.VISIBLE
                        layoutParams.apply {
                            topToBottom = binding.viewK.id
                            topMargin = ResUtils.getDimen(R.dimen.V0)
                            endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                            marginEnd = ResUtils.getDimen(R.dimen.P)
                        }

                        binding.viewK.visibility = View.VISIBLE
                        binding.modeItemView.visibility = View.INVISIBLE

                        if (guideType == 2) {
                            binding.textViewM.text = ResUtils.getText(R.string.T1)
                        } else {
                            binding.textViewM.text = ResUtils.getText(R.string.T1)
                        }
                    }
                }
                // For 5, 9 and 12 the preview modeItemView is sized and placed over the seat from
                // the given geometry and set up with applyMicTypeLayout, and viewK is hidden.
                5, 9, 12 -> {
                    binding.firstLayout.visibility = View.VISIBLE

                    val isAr = LanguageHelper.isAr
                    if (isAr) {
                        modeItemParams.width = width
                        modeItemParams.height = height
                        // marginTop is reduced by the status bar height, e.g. 300 with a 24 px
                        // status bar gives a top margin of 276.
                        modeItemParams.topMargin = marginTop - StatusBarCompat.getStatusBarHeight(context)
                        modeItemParams.marginStart = marginLeft

                        layoutParams.apply {
                            topMargin = ResUtils.getDimen(R.dimen.V0)
                            topToBottom = binding.modeItemView.id
                            endToEnd = binding.modeItemView.id
                            // viewH's end is aligned with modeItemView's end and pulled in by half
                            // the width minus V0: for width 200 it sits 100 minus V0 px in from
                            // the item's end, i.e. V0 px from its center toward the end side.
                            marginEnd = (width / 2) - ResUtils.getDimen(R.dimen.V0)
                        }

                        binding.viewK.visibility = View.INVISIBLE
                        binding.modeItemView.visibility = View.VISIBLE
                        binding.modeItemView.applyMicTypeLayout(micType)
                    } else {

                        modeItemParams.width = width
                        modeItemParams.height = height
                        modeItemParams.topMargin = marginTop - StatusBarCompat.getStatusBarHeight(context)
                        modeItemParams.marginStart = marginLeft
                        layoutParams.apply {
                            topMargin = ResUtils.getDimen(R.dimen.V0)
                            topToBottom = binding.modeItemView.id
                            endToEnd = binding.modeItemView.id
                            marginEnd = (width / 2) - ResUtils.getDimen(R.dimen.V0)
                        }

                        binding.viewK.visibility = View.INVISIBLE
                        binding.modeItemView.visibility = View.VISIBLE
                        binding.modeItemView.applyMicTypeLayout(micType)
                    }
                }
            }
            // Reassigning the params, even for types no branch matched, makes the views lay out
            // again with the edited values.
            binding.viewH.layoutParams = layoutParams
            binding.modeItemView.layoutParams = modeItemParams
        }

    }

    /**
     * Forwards the seat geometry carried by the event to updateLayout.
     */
    fun onChairChange(micViewInfo: RoomEvent.OnLiveGuideChairChange) {
        updateLayout(micViewInfo.micType, micViewInfo.marginLeft, micViewInfo.marginTop, micViewInfo.width, micViewInfo.height)
    }

    private var guideState = 0

    fun setGuideState(guideState: Int) {
        L.info(TAG, "guideState:${guideState}")
        this.guideState = guideState
    }

    companion object {
        private const val TAG = "LiveGuideView"
    }
}

/*
 * Shows a row of identity badges for a user: medal, charm level, experience level and gender, each
 * an ImageView appended to an inflated inner layout. Every badge carries a fixed tag, and a second
 * request for the same tag is ignored. So each badge appears at most once, in the order its setter
 * is first called. Sizes are in dp, with -1 meaning wrap content. init must have run with a
 * non-null context before any badge method, because it sets the context and the inner layout.
 */
package com.jaldavia.mobile.ui.widget.useridentitylist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.jaldavia.app.R
import com.jaldavia.mobile.ktx.getDrawableResId
import com.jaldavia.mobile.meadl.MedalLevelUtil
import com.jaldavia.mobile.utils.DisplayUtil

class UserIdentityListView : LinearLayout {
    private lateinit var mContext: Context
    private lateinit var mRoomLayout: LinearLayout
    /**
     * -1 is a sentinel for wrap content; any other value is a size in dp. Only the medal size can
     * be changed, through showMedalWithSize.
     */
    private var genderWidth: Float = -1F
    private var genderHeight: Float = -1F
    private var experienceWidth: Float = -1F
    private var experienceHeight: Float = -1F
    private var charmWidth: Float = -1F
    private var charmHeight: Float = -1F
    private var medalWidth: Float = -1F
    private var medalHeight: Float = -1F

    constructor(context: Context?) : super(context) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        init(context)
    }

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int
    ) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context)
    }

    /**
     * Each dimension of -1 stays WRAP_CONTENT; any other value is converted from dp to pixels.
     * Every icon gets a 5 dp end margin and is appended to the end of the inner row before the
     * caller sets its image.
     */
    private fun createIcon(tag: String, width: Float, height: Float): ImageView {
        val imageView = ImageView(mContext)
        val ww = if (width == -1F) ViewGroup.LayoutParams.WRAP_CONTENT
        else DisplayUtil.dpToPx(mContext, width)
        val hh = if (height == -1F) ViewGroup.LayoutParams.WRAP_CONTENT
        else DisplayUtil.dpToPx(mContext, height)
        val lp = LayoutParams(ww, hh).apply {
            marginEnd = DisplayUtil.dpToPx(mContext, 5F)
        }
        imageView.layoutParams = lp
        imageView.tag = tag
        mRoomLayout.addView(imageView)
        return imageView
    }

    /**
     * This tag lookup is what makes each badge setter add its icon only once.
     */
    private fun hasTagView(tag: String): Boolean {
        val imageView = mRoomLayout.findViewWithTag<ImageView>(tag)
        if (imageView != null) {
            return true
        }
        return false
    }

    /**
     * Inflating with this view as root attaches the layout, so the inner row is found inside it. A
     * null context returns early and leaves the lateinit fields unset.
     */
    fun init(_context: Context?) {
        if (_context == null) {
            return
        }
        mContext = _context
        val view = LayoutInflater.from(_context).inflate(R.layout.R0, this)
        mRoomLayout = view.findViewById(R.id.v6)
    }

    fun showMedal(level: Int, vipProLv: Int) {
        if (hasTagView("medalLevel")) {
            return
        }

        // Either value being at least 1 is enough to show a medal.
        if (level < 1 && vipProLv < 1) {
            return
        }
        val imageView = createIcon("medalLevel", medalWidth, medalHeight)
        imageView.setImageResource(MedalLevelUtil.getLevelIconRes(level, vipProLv, 2))
    }

    /**
     * The new size stays set for later showMedal calls. If a medal is already shown, it is not
     * resized.
     */
    fun showMedalWithSize(level: Int, vipProLv: Int, width: Float, height: Float) {
        medalWidth = width
        medalHeight = height
        showMedal(level, vipProLv)
    }

    fun setCharmLevel(level: Int) {
        if (hasTagView("charmLevel")) {
            return
        }
        if (level < 1) {
            return
        }
        var newLevel = level
        // Levels above 100 use the level 100 icon; for example, 150 looks up
        // common_icon_charm_100.
        if (newLevel > 100) {
            newLevel = 100
        }
        val localName = "common_icon_charm_" + newLevel
        val resId: Int = resources.getIdentifier(localName, "drawable", mContext.packageName)
        val charmLevelView = createIcon("charmLevel", charmWidth, charmHeight)
        charmLevelView.setBackgroundResource(resId)
    }

    fun setExperienceLevel(level: Int) {
        if (hasTagView("experienceLevel")) {
            return
        }
        if (level <= 0) {
            return
        }
        var newLevel = level
        // Capped at 220; for example, 300 looks up common_icon_level_220.
        if (newLevel > 220) {
            newLevel = 220
        }
        val resId = context.getDrawableResId("common_icon_level_" + newLevel)
        val experienceLevelView = createIcon("experienceLevel", experienceWidth, experienceHeight)
        experienceLevelView.setBackgroundResource(resId)
    }

    fun setGender(gender: Int) {
        if (hasTagView("gender")) {
            return
        }
        val genderRes: Int =
            if (gender == 1) {
                R.drawable.C
            } else if (gender == 2) {
                R.drawable.D
            } else {
                -1
            }
        // The icon is added even when gender is neither 1 nor 2, and it is left without an image.
        // It still takes the tag, so later setGender calls do nothing.
        val genderView = createIcon("gender", genderWidth, genderHeight)
        if (genderRes != -1) {
            genderView.setImageResource(genderRes)
        }
    }


}

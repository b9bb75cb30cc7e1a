/*
 * Shows either a nickname row or a fan row, using views from a binding inflated into this frame
 * layout. Every constructor inflates that binding, and each show call hides the other row before
 * filling its own, so the last call decides what is visible. The fan level's icon and background
 * are looked up by drawable name: a prefix plus the level, clamped to 1..10.
 */
package com.jaldavia.mobile.fans

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.base.core.BaseApp
import com.jaldavia.app.databinding.CommonViewFansBinding
import com.jaldavia.ui.baseview.BaseFrameLayout
import com.dalvenix.core.log.L

class FansView : BaseFrameLayout {
    /**
     * Assigned in every constructor through initBinding. A new constructor that skips that call
     * makes any show call throw.
     */
    private lateinit var mBinding: CommonViewFansBinding

    constructor(context: Context?) : super(context) {
        initBinding(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initBinding(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initBinding(context)
    }

    private fun initBinding(context: Context?) {
        mBinding = CommonViewFansBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * 显示昵称
     * @param nick
     */
    fun showNickname(nick: String?) {
        mBinding.secondItem.visibility = View.GONE
        mBinding.firstItem.visibility = View.VISIBLE
        // A null or empty nick leaves the text from any earlier call in place.
        if (!TextUtils.isEmpty(nick)) {
            mBinding.firstText.text = nick
        }
    }

    /**
     * Clamps the level to 1..10 and returns the id of the drawable named prefix plus that number,
     * so level 0 gives prefix1 and level 15 gives prefix10. getIdentifier returns 0 when no such
     * drawable exists, and the catch also returns 0.
     */
    private fun getLevelResId(levelIndex: Int, prefix: String): Int {
        var levelIndex = levelIndex
        if (levelIndex < 1) {
            levelIndex = 1
        }
        return try {
            if (levelIndex > 10) {
                levelIndex = 10
            }
            val resId = BaseApp
                .getContext().getResources().getIdentifier(
                    prefix + levelIndex,
                    "drawable",
                    BaseApp.getContext().getPackageName()
                )
            resId
        } catch (e: Exception) {
            L.g("MedalLevelUtil", "getHighRes exception: ", e)
            0
        }
    }

    /**
     * 显示粉丝信息
     * @param level
     * @param nick
     * @param memberLevel
     */
    fun showFans(level: Int, nick: String?, memberLevel: Int) {
        mBinding.secondItem.visibility = View.VISIBLE
        mBinding.firstItem.visibility = View.GONE
        mBinding.secondText.text = memberLevel.toString()
        if (!TextUtils.isEmpty(nick)) {
            mBinding.thirdText.text = nick
        }
        mBinding.iconImage.setImageResource(getLevelResId(level, "common_icon_fans_level_"))
        mBinding.thirdItem.setBackgroundResource(getLevelResId(level, "common_bg_fans_level_"))
    }
}

/*
 * Shows one avatar for a couple relation: the other party's picture plus a level decoration picked
 * from the relation's top level, either a static background image or an SVGA animation from
 * assets. Callers pass the relation and the viewer's id to setCpInfo, which may run repeatedly on
 * the same view. Each call first hides both decoration views so nothing from an earlier relation
 * stays visible.
 */
package com.jaldavia.mobile.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.base.core.Constants
import com.base.core.utils.toGrey
import com.base.core.utils.vg
import com.jaldavia.app.R
import com.jaldavia.app.databinding.CommonViewCpAvatarBinding
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.SvgaUtil
import com.jaldavia.service.api.couple.CpRelation
import com.jaldavia.ui.baseview.BaseFrameLayout

class CpAvatarView : BaseFrameLayout {

    /**
     * Set by initView, which every constructor calls, so it is ready before setCpInfo can run.
     */
    private lateinit var mBinding: CommonViewCpAvatarBinding

    constructor(context: Context?) : super(context) {
        initView(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initView(context, null)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context,
        attrs,
        defStyle
    ) {
        initView(context, attrs, defStyle)
    }

    private fun initView(context: Context?, attrs: AttributeSet? = null, defStyle: Int = 0) {
        mBinding = CommonViewCpAvatarBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setCpInfo(cpInfo: CpRelation, curUid: Long) {
        // In audit mode the call changes nothing, so visibility and images stay as the previous
        // call left them.
        if (Constants.isAuditMode()) {
            return
        }
        // A relationId of zero or below counts as no relation; then both decoration views stay
        // hidden and no avatar is loaded.
        val isCp = cpInfo.relationId > 0
        vg(isCp)
        mBinding.apply {
            decorImage.visibility = View.GONE
            effectView.visibility = View.GONE
            if (isCp) {

                decorImage.setBackgroundResource(R.drawable.s)

                // Loads the avatar of whichever side is not the viewer: with curUid 10 and
                // userFrom.uid 10 the userTo avatar is shown, otherwise the userFrom one.
                if (cpInfo.userFrom.uid != curUid) {
                    ImageLoadUtils.loadDefaultImage(context, cpInfo.userFrom.avatar, avatarImage)
                } else {
                    ImageLoadUtils.loadDefaultImage(context, cpInfo.userTo.avatar, avatarImage)
                }
                //屏蔽时加灰
                if (cpInfo.frozen == 1) {
                    avatarFrame.toGrey()
                    // Level bands are up to 3, 4–5, 6–7 and 8 or more, so a levelTop of 6 takes
                    // the third branch and zero or negative levels fall into the first; a frozen
                    // relation gets a static image in every band.
                    if (cpInfo.levelTop <= 3) {
                        decorImage.visibility = View.VISIBLE
                        decorImage.setBackgroundResource(R.drawable.v)
                    } else if (cpInfo.levelTop <= 5) {
                        decorImage.visibility = View.VISIBLE
                        decorImage.setBackgroundResource(R.drawable.u)
                    } else if (cpInfo.levelTop <= 7) {
                        decorImage.visibility = View.VISIBLE
                        decorImage.setBackgroundResource(R.drawable.t)
                    } else {
                        decorImage.visibility = View.VISIBLE
                        decorImage.setBackgroundResource(R.drawable.w)
                    }
                } else {
                    // Unfrozen: the lower two bands still use static images, but levels 6 and
                    // above play an animation in effectView instead of decorImage.
                    avatarFrame.setLayerType(View.LAYER_TYPE_NONE, null)
                    if (cpInfo.levelTop <= 3) {
                        decorImage.visibility = View.VISIBLE
                        decorImage.setBackgroundResource(R.drawable.v)
                    } else if (cpInfo.levelTop <= 5) {
                        decorImage.visibility = View.VISIBLE
                        decorImage.setBackgroundResource(R.drawable.u)
                    } else if (cpInfo.levelTop <= 7) {
                        effectView.visibility = View.VISIBLE
                        SvgaUtil.drawSvgaEffectByAssets(
                            "common_cp_level_bc.svga",
                            effectView
                        )
                    } else {
                        effectView.visibility = View.VISIBLE
                        SvgaUtil.drawSvgaEffectByAssets(
                            "common_cp_level_sa.svga",
                            effectView
                        )
                    }
                }
            }
        }
    }
}

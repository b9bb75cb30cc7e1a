/*
 * Shows a reward dialog with a title, two hint lines, content text, up to two action buttons and
 * an optional image. The setters only store values, and onCreate reads them all once, so they must
 * be called before the dialog is first created. Empty text hides its view. The button layout
 * changes depending on whether both buttons have text. Each button dismisses the dialog and then,
 * if its action string is non-empty, passes that string to RouterManager.routeTo.
 */
package com.jaldavia.mobile.ui.widget.dialog

import android.content.Context
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.appcompat.app.AppCompatDialog
import com.base.core.utils.ResUtils
import com.base.core.utils.lp
import com.base.core.utils.vg
import com.jaldavia.app.R
import com.jaldavia.app.databinding.DialogCommonActivityRewardBinding
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.UIUtil
import com.jaldavia.mobile.utils.ImageLoadUtils

class CommonActivityRewardDialog(context: Context): AppCompatDialog(context) {


    /**
     * The binding is inflated with no parent when the dialog is constructed, and its root is
     * attached later by setContentView in onCreate.
     */
    private val mBinding = DialogCommonActivityRewardBinding.inflate(LayoutInflater.from(context))

    private var title: String? = null

    /**
     * Like the other setters, this only stores the value; calling it after onCreate has run does
     * not update the shown view.
     */
    fun setDialogTitle(title: String?) {
        this.title = title
    }

    private var topHint: String? = null

    fun setTopHint(msg: String?) {
        this.topHint = msg
    }

    private var content: String? = null

    fun setContent(content: String?) {
        this.content = content
    }

    private var bottomHint: String? = null

    fun setBottomHint(msg: String?) {
        this.bottomHint = msg
    }

    private var leftText: String? = null

    fun setLeftText(txt: String?) {
        this.leftText = txt
    }

    private var leftAction: String? = null

    fun setLeftAction(action: String?) {
        this.leftAction = action
    }

    private var rightText: String? = null

    fun setRightText(txt: String?) {
        this.rightText = txt
    }

    private var rightAction: String? = null

    fun setRightAction(action: String?) {
        this.rightAction = action
    }

    private var imageUrl: String? =  null

    fun setImageUrl(url: String?) {
        this.imageUrl = url
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        window?.run {
            setDimAmount(0.6f)
            setBackgroundDrawableResource(android.R.color.transparent)
            attributes?.run {
                // The window width is the screen width minus R.dimen.z in pixels, which leaves a
                // margin on each side.
                width = UIUtil.getScreenWidth(getContext()) - getDimenPx(R.dimen.z)
            }
        }

        val hasLeft = !leftText.isNullOrEmpty()
        val hasRight = !rightText.isNullOrEmpty()
        // needSpan is true only when both buttons have text; for example, leftText "OK" with
        // rightText null gives false.
        val needSpan = hasLeft && hasRight
        mBinding.dialogTitleTv.run {
            bindText(this, title)
        }
        mBinding.dialogTopHintTv.run {
            bindText(this, topHint)
        }
        mBinding.dialogContentTv.run {
            bindText(this, content)
        }

        mBinding.dialogBottomHintTv.run {
            bindText(this, bottomHint)
        }

        mBinding.dialogLeftTv.run {
            bindText(this, leftText)
        }

        mBinding.dialogRightTv.run {
            bindText(this, rightText)
        }

        // lp() may return null, in which case no margin is set; the gap after the left button is
        // added only when both buttons are present.
        mBinding.dialogLeftTv.lp()?.run {
            marginEnd = if (needSpan) {
                getDimenPx(R.dimen.i)
            } else {
                0
            }
        }

        // The horizontal padding of the container is R.dimen.i when both buttons are shown and
        // R.dimen.a0 otherwise.
        val padding = if (needSpan) {
            getDimenPx(R.dimen.i)
        } else {
            getDimenPx(R.dimen.a0)
        }
        mBinding.rewardContainer.setPadding(padding, 0, padding, 0)

        val hasImage = !imageUrl.isNullOrEmpty()
        // rewardIcon is accessed with a safe call, so nothing is loaded if the binding holds null;
        // the image is loaded only for a non-empty URL.
        mBinding.rewardIcon?.run {
            vg(hasImage)
            if (hasImage) {
                ImageLoadUtils.loadImageAuto(this@CommonActivityRewardDialog.context, imageUrl, this)
            }
        }
        // Without an image, the content text uses the pixel size from R.dimen.r0 and the color
        // R.color.h.
        if (!hasImage) {
            mBinding.dialogContentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimenPx(R.dimen.r0).toFloat())
            context?.run {
                mBinding.dialogContentTv.setTextColor(resources.getColor(R.color.h))
            }
        }

        setActionClick(mBinding.dialogLeftTv, leftAction)
        setActionClick(mBinding.dialogRightTv, rightAction)
    }

    /**
     * The text is assigned only when it is non-empty, so null or "" leaves the view's earlier text
     * as it was and only passes false to vg.
     */
    private fun bindText(tv: TextView, txt: String?) {
        val isEmpty = txt.isNullOrEmpty()
        tv.vg(!isEmpty)
        if (!isEmpty) {
            tv.text = txt
        }
    }

    /**
     * The dialog is dismissed before routing, so a null or empty action simply closes it.
     */
    private fun setActionClick(tvAction: TextView, action: String?) {
        tvAction.setOnClickListener {
            this.dismiss()
            if (action.isNullOrEmpty()) {
                return@setOnClickListener
            }
            RouterManager.routeTo(action)
        }
    }

    /**
     * The dimension resource is read through ResUtils.getDimen and used as an integer pixel value.
     */
    private fun getDimenPx(@DimenRes dimen: Int): Int {
        return ResUtils.getDimen(dimen)
    }
}

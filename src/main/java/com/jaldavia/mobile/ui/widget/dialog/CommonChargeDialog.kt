/*
 * Shows a dimmed dialog containing one image, sized from optional width and height strings given
 * in dp. Any missing or unparsable value falls back to R.dimen.L for width or R.dimen.M for
 * height. Tapping the image routes to the stored route. The setters must be called before
 * onCreate, which reads them once.
 */
package com.jaldavia.mobile.ui.widget.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.DimenRes
import androidx.appcompat.app.AppCompatDialog
import com.base.core.BaseApp
import com.base.core.utils.ResUtils
import com.jaldavia.app.R
import com.jaldavia.app.databinding.CommonDialogChargeBinding
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.utils.DisplayUtil
import com.jaldavia.mobile.utils.ImageLoadUtils

class CommonChargeDialog(context: Context): AppCompatDialog(context) {

    private var imageUrl: String? = null

    fun setImageUrl(url: String?) {
        imageUrl = url
    }

    private var route: String? = null

    fun setRoute(url: String?) {
        route = url
    }

    private var width: String? = null

    fun setWidth(wid :String?) {
        this.width = wid
    }

    private var height: String? = null

    fun setHeight(hei :String?) {
        this.height = hei
    }


    private val mBinding = CommonDialogChargeBinding.inflate(LayoutInflater.from(context))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(mBinding.root)
        window?.run {
            setDimAmount(0.6f)
            setBackgroundDrawableResource(android.R.color.transparent)
        }
        var param =  mBinding.imageView.layoutParams as FrameLayout.LayoutParams
        // The width string must be a plain integer in dp. For example, "300" is converted through
        // dpToPxPreferResource, while "300dp" throws during toInt and is caught, so R.dimen.L is
        // used instead.
        if (width != null ) {
            try {
                param.width = DisplayUtil.dpToPxPreferResource(BaseApp.gContext, width!!.toInt())
            } catch (e: Exception) {
                param.width = getDimenPx(R.dimen.L)
            }

        } else{
            param.width = getDimenPx(R.dimen.L)
        }
        // Height follows the same rules as width, with R.dimen.M as the fallback.
        if (height != null ) {
            try {
                param.height = DisplayUtil.dpToPxPreferResource(BaseApp.gContext, height!!.toInt())
            } catch (e: Exception) {
                param.height = getDimenPx(R.dimen.M)
            }
        } else{
            param.height = getDimenPx(R.dimen.M)
        }
        // The modified params are reassigned so the view picks up the new size.
        mBinding.imageView.layoutParams = param
        ImageLoadUtils.loadImageWithPlaceholder(context, imageUrl, mBinding.imageView, R.drawable.e)

        // A null route makes the tap do nothing, and a tap never dismisses the dialog.
        mBinding.imageView.setOnClickListener {
            route?.run {
                RouterManager.routeTo(route!!)
            }
        }
    }

    private fun getDimenPx(@DimenRes dimen: Int): Int {
        return ResUtils.getDimen(dimen)
    }


}

/*
 * Centered dialog built from an AlertInfo that show() puts into the fragment arguments. setView
 * reads it back and fills the body by type: type 1 shows content text, and type 2 fills the list
 * adapter. Titles and button labels come from the same object. Confirm reports true and the cancel
 * text reports false through the result callback, then both dismiss. The close image dismisses
 * without calling the callback.
 */
package com.jaldavia.mobile.ui.web.alert

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.app.R
import com.jaldavia.app.databinding.CommonDialogWebAlertBinding
import com.jaldavia.mobile.ui.widget.UrlImageSpan
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.pelridor.xchat_framework.util.ScreenUtil

class WebAlertDialog : BaseDialogFragment() {

    private lateinit var binding: CommonDialogWebAlertBinding
    private var resultCallback: ((leftButtonClick: Boolean) -> Unit)? = null

    fun setResultCallback(resultCallback: ((leftButtonClick: Boolean) -> Unit)?) {
        this.resultCallback = resultCallback
    }

    override fun getContentView(): View {
        binding = CommonDialogWebAlertBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun getWidth(): Int {
        // Width is the screen width minus the dp_48 dimension, leaving a margin across both sides.
        return ScreenUtil.screenWidth - ResUtils.getDimen(R.dimen.dp_48)
    }

    override fun initBefore() {
        super.initBefore()
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the caller's lambda so the destroyed dialog no longer references it.
        resultCallback = null
    }

    override fun setView() {
        super.setView()

        // Set before reading arguments so the cast in the type 2 branch finds this adapter.
        binding.recyclerView.adapter = AlertContentListAdapter()

        // as? gives null when the argument is missing or of another type; the views then keep
        // their layout defaults, but the click handlers below are still attached.
        val alertInfo = arguments?.getSerializable("alertInfo") as? AlertInfo
        if (alertInfo != null) {
            // 1: text content, 2: item list
            when (alertInfo.type) {
                1 -> {
                    binding.textTwo.visibility = View.VISIBLE
                    try {
                        setContentText(alertInfo)
                    } catch (e: Exception) {
                    }
                }
                2 -> {
                    // INVISIBLE, unlike GONE, keeps the text view's space in the layout.
                    binding.textTwo.visibility = View.INVISIBLE
                    binding.recyclerView.visibility = View.VISIBLE
                    val adapter = binding.recyclerView.adapter as AlertContentListAdapter
                    adapter.setNewData(alertInfo.contentList)
                }
                else -> binding.textTwo.visibility = View.VISIBLE
            }
            binding.textOne.visibility = if (alertInfo.title.isNullOrEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            binding.textOne.text = alertInfo.title
            binding.textThree.text = alertInfo.cancelButtonTitle
            binding.confirmButton.text = alertInfo.confirmButtonTitle
        }

        binding.image.setOnClickListener {
            dismissAllowingStateLoss()
        }

        binding.confirmButton.onSingleClick {
            resultCallback?.invoke(true)
            dismissAllowingStateLoss()
        }
        binding.textThree.onSingleClick {
            resultCallback?.invoke(false)
            dismissAllowingStateLoss()
        }
    }

    private fun setContentText(alertInfo: AlertInfo) {
        val imgInsertUrls = alertInfo.imgInsertUrls
        // With no placeholder map, the content is shown as plain text.
        if (imgInsertUrls.isNullOrEmpty()) {
            binding.textTwo.text = alertInfo.content
            return
        }
        val stringBuilder = SpannableStringBuilder(alertInfo.content)
        imgInsertUrls.forEach {
            insertImageSpan(stringBuilder, it.key, it.value)
        }
        binding.textTwo.text = stringBuilder
    }

    private fun insertImageSpan(
        stringBuilder: SpannableStringBuilder,
        index: String,
        imgUrl: String
    ) {
        val indexOf = stringBuilder.indexOf(index)
        // A key that does not occur in the text is skipped.
        if (indexOf < 0) {
            return
        }
        stringBuilder.replace(
            indexOf,
            indexOf + index.length,
            ""
        )
        // The object replacement character gives the span exactly one character to cover, which
        // matches the indexOf to indexOf + 1 range below.
        stringBuilder.insert(indexOf, "\uFFFC")
        val imageSpan = UrlImageSpan(
            binding.textTwo.context, imgUrl, binding.textTwo
        )
        // The image is drawn at a fixed size of 20 by 12 from the dp dimensions, whatever the
        // image's own size.
        imageSpan.setFixedWidth(ResUtils.getDimen(R.dimen.dp_20).toInt())
        imageSpan.setFixedHeight(ResUtils.getDimen(R.dimen.dp_12).toInt())
        // EXCLUSIVE_EXCLUSIVE keeps text inserted next to the image out of the span.
        stringBuilder.setSpan(imageSpan, indexOf, indexOf + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    companion object {
        fun show(fragmentManager: FragmentManager, alertInfo: AlertInfo): WebAlertDialog {
            val dialog = WebAlertDialog()
            dialog.arguments = bundleOf("alertInfo" to alertInfo)
            // The class's simple name is used as the fragment tag.
            dialog.show(fragmentManager, WebAlertDialog::class.simpleName)
            return dialog
        }
    }

}

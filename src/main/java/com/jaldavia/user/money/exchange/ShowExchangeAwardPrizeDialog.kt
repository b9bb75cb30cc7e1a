/*
 * Shows a list of ExchangeAwardPrize entries in a dialog fragment with a close icon and a confirm
 * text, and both simply dismiss it. newInstance stores the list as a serializable argument under
 * "data". onCreateView inflates the binding and styles the window, and onViewCreated reads the
 * argument back to fill a vertical list through an inline adapter. If the argument is missing or
 * is not an ArrayList, the list gets no adapter, but both buttons still work.
 */
package com.jaldavia.user.money.exchange

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.core.utils.onSingleClick
import com.base.core.utils.vg
import com.jaldavia.mobile.base.fragment.BaseDialogFragment
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.user.bean.ExchangeAwardPrize
import com.jaldavia.user.R
import com.jaldavia.user.R.id as ViewId
import com.jaldavia.user.databinding.UserDialogShowExcAwardPrizeBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.util.ArrayList

class ShowExchangeAwardPrizeDialog: BaseDialogFragment() {

    /**
     * Set in onCreateView, which runs before onViewCreated reads it.
     */
    private lateinit var binding: UserDialogShowExcAwardPrizeBinding

    private fun onCloseClick(v: View) {
        dismiss()
    }

    private fun onConfirmClick(v: View) {
        dismiss()
    }

    /**
     * Inflates the layout against the window's content view without attaching it, then makes the
     * window transparent, centred and dimmed to half strength.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val dialog = dialog
        dialog?.window?.apply {
            binding = UserDialogShowExcAwardPrizeBinding.inflate(
                LayoutInflater.from(this@ShowExchangeAwardPrizeDialog.context), findViewById(android.R.id.content), false
            )
            // 用户不能通过点击外部,按返回键取消
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setGravity(Gravity.CENTER)
            setDimAmount(0.5f)
            isCancelable = false
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The argument comes back as a plain object, so it is checked as an ArrayList before being
        // cast to the prize type.
        arguments?.get("data")?.let { content ->
            if (content is ArrayList<*>) {
                val list = content as ArrayList<ExchangeAwardPrize>
                binding.prizeList.layoutManager = LinearLayoutManager(context)
                binding.prizeList.adapter = object : BaseQuickAdapter<ExchangeAwardPrize, BaseViewHolder>(R.layout.h0, list) {
                    override fun convert(helper: BaseViewHolder?, item: ExchangeAwardPrize?) {
                        helper?.apply {
                            item?.apply {
                                ImageLoadUtils.loadImageAuto(this@ShowExchangeAwardPrizeDialog.context, itemImage, getView<ImageView>(ViewId.n3))
                                // Only these item types show their count
                                var itemVisible = false
                                // For example, itemType 5 shows the count, while 3 or 10 leave
                                // itemVisible false.
                                when (itemType) {
                                    1, 2, 5, 6, 7, 8, 9, 11 -> {
                                        itemVisible = true
                                    }
                                }
                                val iconLayout = getView<View>(ViewId.n4)
                                val iconNumber = getView<TextView>(ViewId.K)
                                val iconImage = getView<ImageView>(ViewId.H)
                                // Type 10 gets drawable F and every other type gets k, no matter
                                // whether the count is shown.
                                iconImage?.setImageResource(if (itemType == 10) R.drawable.F else R.drawable.k)
                                // The count layout and its number get the same flag through vg,
                                // and the number text is filled in even when the flag is false.
                                iconLayout?.vg(itemVisible)
                                iconNumber?.vg(itemVisible)
                                iconNumber?.text = itemNum.toString()
                                // The price is shown for every item, whatever its type.
                                getView<TextView>(ViewId.I)?.text = price.toString()
                            }
                        }
                    }
                }
            }
        }
        // Both handlers are passed by function reference to onSingleClick, and both only dismiss.
        binding.closeIv.onSingleClick(cb = ::onCloseClick)
        binding.confirmTv.onSingleClick(cb = ::onConfirmClick)
    }

    companion object {
        /**
         * Takes an ArrayList so the value can go into the Bundle with putSerializable and match
         * the ArrayList check in onViewCreated.
         */
        fun newInstance(data: ArrayList<ExchangeAwardPrize>): ShowExchangeAwardPrizeDialog {
            val args = Bundle()
            args.putSerializable("data", data)
            val fragment = ShowExchangeAwardPrizeDialog()
            fragment.arguments = args
            return fragment
        }
    }
}

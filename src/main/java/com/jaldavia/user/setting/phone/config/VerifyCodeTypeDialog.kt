/*
 * Lets the user pick how a verification code is delivered, WhatsApp (2), SMS (1) or email (3),
 * from a horizontal list in a centered dialog. show() either answers at once, when auto send is on
 * and exactly one type is offered, or passes the types and the auto-send flag to a new dialog
 * through its arguments. Picking a row stores in Config whether WhatsApp was chosen, calls
 * onTypeSelected, also calls onAutoSend when auto send is on, and closes the dialog.
 */
package com.jaldavia.user.setting.phone.config

import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.base.core.BaseApp
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserDialogVerifyCodeTypeBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalvenix.core.util.Config
import com.pelridor.xchat_framework.util.ScreenUtil
import java.io.Serializable

class VerifyCodeTypeDialog : BaseDialogFragment() {
    companion object {
        /**
         * The listener is kept in a field rather than in the arguments, so only instances created
         * here have one.
         */
        fun show(fragmentManager: FragmentManager, types: List<Int>?, onTypeSelectListener: OnTypeSelectListener, isAutoSend: Boolean) {
            // A single available type with auto send skips the dialog
            if (isAutoSend && (types?.size ?: 0) == 1) {
                val type = types?.first() ?: 2
                onTypeSelectListener.onTypeSelected(type)
                onTypeSelectListener.onAutoSend(type)
                return
            }

            val dialog = VerifyCodeTypeDialog()
            dialog.listener = onTypeSelectListener
            // setView reads types back with getIntegerArrayList; a null list leaves the dialog
            // with no rows.
            dialog.arguments = bundleOf("key_type" to types, "auto_send" to isAutoSend)
            dialog.show(fragmentManager, VerifyCodeTypeDialog::class.java.simpleName)
        }
    }

    private lateinit var binding: UserDialogVerifyCodeTypeBinding
    private var listener: OnTypeSelectListener? = null

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so the dialog no longer holds the caller once its view is gone; any later
        // callback becomes a no-op.
        listener = null
    }

    override fun getContentView(): View {
        binding = UserDialogVerifyCodeTypeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun getWidth(): Int {
        // Screen width minus the horizontal dialog margin on both sides.
        return ScreenUtil.screenWidth - ResUtils.getDimen(R.dimen.dialog_horizontal_margin) * 2
    }

    override fun initBefore() {
        super.initBefore()
    }

    override fun setView() {
        super.setView()

        val isAutoSend = arguments?.getBoolean("auto_send", false) ?: false

        binding.ivClose.onSingleClick {
            dismissAllowingStateLoss()
        }

        // Sized so three rows fit across: with a 1000 px width and 40 px padding, each row is 320
        // px wide.
        val itemWidth = (getWidth() - ResUtils.getDimen(R.dimen.verify_type_list_padding)) / 3
        binding.typeList.layoutManager = LinearLayoutManager(binding.typeList.context, RecyclerView.HORIZONTAL, false)
        val adapter = object : BaseQuickAdapter<Item, BaseViewHolder>(R.layout.user_item_verify_code_type) {
            override fun convert(holder: BaseViewHolder, type: Item) {
                holder.itemView.layoutParams.width = itemWidth

                holder.setText(R.id.tv_type_title, type.title)
                holder.setImageResource(R.id.iv_type_icon, type.icon)
                // The tag icon is shown only on the WhatsApp row.
                holder.setVisible(R.id.iv_type_tag, type.icon == R.drawable.ic_verify_code_whatsapp)
            }
        }
        binding.typeList.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            // A null item or an unknown sentType does nothing and leaves the dialog open.
            when (item?.sentType) {
                2 -> {
                    // The flag is true only for WhatsApp; SMS and email both set it back to false.
                    Config.getInstance(BaseApp.gContext)
                        .setBoolean("ems_type_whatsapp", true)
                    listener?.onTypeSelected(2)
                    if (isAutoSend) {
                        listener?.onAutoSend(2)
                    }
                    dismissAllowingStateLoss()
                }
                1 -> {
                    Config.getInstance(BaseApp.gContext)
                        .setBoolean("ems_type_whatsapp", false)
                    listener?.onTypeSelected(1)
                    if (isAutoSend) {
                        listener?.onAutoSend(1)
                    }
                    dismissAllowingStateLoss()
                }
                3 -> {
                    Config.getInstance(BaseApp.gContext)
                        .setBoolean("ems_type_whatsapp", false)
                    listener?.onTypeSelected(3)
                    if (isAutoSend) {
                        listener?.onAutoSend(3)
                    }
                    dismissAllowingStateLoss()
                }
                else -> {}
            }
        }
        val types = arguments?.getIntegerArrayList("key_type")

        types?.let { integers ->
            val items = mutableListOf<Item>()
            integers.forEach { type ->
                val item = when (type) {
                    2 -> {
                        Item(R.string.verify_code_type_whatsapp, R.drawable.ic_verify_code_whatsapp, 2)
                    }

                    1 -> {
                        Item(R.string.verify_code_type_sms, R.drawable.ic_verify_code_sms, 1)
                    }

                    3 -> {
                        Item(R.string.verify_code_type_email, R.drawable.ic_verify_code_email, 3)
                    }

                    else -> {
                        // Unknown type codes are dropped, so the list can have fewer rows than the
                        // types passed in.
                        null
                    }
                }
                item?.let { items.add(it) }
            }
            adapter.setNewData(items)
        }
    }

    /**
     * title and icon are resource ids, and sentType is the code passed back to the listener.
     */
    class Item(val title: Int, val icon: Int, val sentType: Int) : Serializable

    interface OnTypeSelectListener {
        fun onTypeSelected(type: Int)

        /**
         * Called after onTypeSelected, and only when auto send was requested.
         */
        fun onAutoSend(type: Int)
    }
}

/*
 * Shows a live room's ticket prices as a list with a header entry, the preset tickets from the
 * presenter and one editable custom entry, and lets the user pick one. onCreate restores the last
 * saved value and type from user storage and asks the presenter for presets. The presenter then
 * calls showTicketList, which builds the rows. Row clicks update ticketValue and ticketType, which
 * drive each row's selection mark. The confirm text either saves the choice locally and posts a
 * preset-finished event (preset mode) or sends it through the presenter, whose updateTicket
 * callback saves and dismisses. Custom text is committed on focus loss, on an editor action and
 * when the soft keyboard closes.
 */
package com.jaldavia.room.video.ticket

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.core.utils.keyboard.SoftKeyboardStateHelper
import com.base.core.utils.onSingleClick
import com.jaldavia.mobile.ui.decoration.SpacesItemDecoration
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomDialogLiveSetTicketBinding
import com.jaldavia.service.api.LocalStorageManager
import com.jaldavia.service.api.room.RoomTicketPresetFinishedEvent
import com.jaldavia.service.api.room.bean.LiveTicket
import com.jaldavia.ui.BaseToast
import com.jaldavia.ui.mvp.MVPBaseDialog
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.LimitClickUtils

class LiveSetTicketDialog(private val c: Context, private val isPresetMode: Boolean = false, private val roomId: Long = 0L) : MVPBaseDialog<ITicketView, LiveSetTicketPresenter>(c), ITicketView {

    private lateinit var binding: RoomDialogLiveSetTicketBinding
    /**
     * The item types also serve as the saved ticket type. The header row carries ticket 0, so
     * picking it gives type 0 with value 0.
     */
    private val headerItemType = 0
    private val presetItemType = 1
    private val customItemType = 2

    /**
     * The current selection. A row shows as selected only when both value and type match, so a
     * preset and a custom entry with the same amount are told apart by type.
     */
    private var ticketType = headerItemType
    private var ticketValue = 0L

    private var adapter: BaseQuickAdapter<LiveTicket, BaseViewHolder>? = null
    private var keyboardStateHelper: SoftKeyboardStateHelper? = null
    private val limitClickUtils = LimitClickUtils()

    override fun bindListeners() {
        // The rule dialog replaces this one on screen, and this dialog reappears when the rule
        // dialog is dismissed.
        binding.roomTicketRuleIv.onSingleClick {
            val dialog = LiveTicketRuleDialog(context, true)
            dialog.show()
            hide()
            dialog.setOnDismissListener { show() }
        }

        binding.roomTIcketChargeRecordTv.onSingleClick {
            if (c is FragmentActivity) {
                val fragmentManager = c.supportFragmentManager
                if (fragmentManager != null) {
                    val dialog = LiveTicketChargeRecordDialog(roomId)
                    dialog.setDismissListener { show() }
                    dialog.show(fragmentManager, "LiveTicketChargeRecordDialog")
                    hide()
                }
            }
        }

        binding.secondText.setOnClickListener {
            // Taps that LimitClickUtils reports as fast within 800 ms are ignored.
            if (limitClickUtils.isFastClick(binding.secondText, 800)) return@setOnClickListener

            if (isPresetMode) {
                // A custom ticket must lie within [2000, 100000000)
                if (ticketType == customItemType && (2000 > ticketValue || ticketValue >= 100000000)) {
                    BellToast.showToast(ResUtils.getString(R.string.v4))
                    return@setOnClickListener
                }

                // Only the custom type is range-checked, so choosing the header saves value 0 with
                // type 0. These are the keys onCreate reads back.
                LocalStorageManager.putUserLong("keyVideoTicketValue", ticketValue)
                LocalStorageManager.putUserInt("keyVideoTicketType", ticketType)
                CoreUtils.send(RoomTicketPresetFinishedEvent(ticketValue))

                dismiss()
            } else {
                // Nothing is saved here. Saving and dismissing wait for the presenter's
                // updateTicket callback.
                presenter.setLiveTicket(ticketValue, ticketType)
            }
        }

        binding.icon.setOnClickListener {
            dismiss()
        }
    }

    override fun bindKeyListener() {
        val rootView = window?.decorView ?: return
        // Kept in a field so onStop can recycle it.
        keyboardStateHelper = SoftKeyboardStateHelper(rootView, ResUtils.getDimen(R.dimen.d), false).apply {
            listenState { isOpen, keyboardHeight ->
                // When the keyboard closes, commit the typed value of the custom entry
                if (!isOpen) {
                    // The custom entry is the last item because showTicketList appends it last.
                    val ticket = adapter?.data?.lastOrNull()
                    if (ticket != null) {
                        try {
                            // The entry's ticket, and the selected value if custom is selected,
                            // are cleared first, so invalid or unparseable text leaves them at 0.
                            // For example, typing 1500 leaves 0 and shows the range toast, while
                            // typing 5000 sets both to 5000.
                            ticket.ticket = 0
                            if (ticketType == customItemType) {
                                this@LiveSetTicketDialog.ticketValue = 0
                            }
                            val ticketValue = ticket.localCustomRecord.toLong()
                            if (2000 <= ticketValue && ticketValue < 100000000) {
                                ticket.ticket = ticketValue
                                if (ticketType == customItemType) {
                                    this@LiveSetTicketDialog.ticketValue = ticketValue
                                }
                            } else {
                                BaseToast.i(ResUtils.getString(R.string.v4))
                                // Rebinds the rows so the selection marks reflect the cleared
                                // value.
                                adapter?.notifyDataSetChanged()
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                            L.f("LiveSetTicketDialog", "parseLong error: ${ticket.localCustomRecord}")
                        }
                    }
                }

            }
        }
    }

    override fun showTicketList(ticketListSrc: List<LiveTicket>) {
        // Header entry, then the preset tickets, then the custom entry
        val ticketList = mutableListOf<LiveTicket>()
        // A placeholder row whose ticket is 0.
        ticketList.add(LiveTicket(0L, 0, 0L, 0, 0L, headerItemType))
        ticketListSrc.forEach {
            it.localType = presetItemType
            ticketList.add(it)
        }
        // Takes the restored value only when custom is the selected type, so its selection mark
        // matches after a reopen.
        ticketList.add(LiveTicket(0L, 0, 0L, 0, 0L, customItemType).apply {
            if(ticketType == customItemType) {
                this.ticket = ticketValue
            }
        })

        // The first call creates the adapter and sets up the RecyclerView. Later calls only swap
        // in the new list.
        if (adapter == null) {
            adapter = object : BaseMultiItemQuickAdapter<LiveTicket, BaseViewHolder>(ticketList) {
                init {
                    addItemType(headerItemType, R.layout.X1)
                    addItemType(presetItemType, R.layout.Y1)
                    addItemType(customItemType, R.layout.W1)
                }

                override fun convert(helper: BaseViewHolder?, item: LiveTicket?) {
                    val itemType = item?.itemType
                    if (itemType == presetItemType) {
                        helper?.setText(R.id.Dd, item?.ticket.toString())
                    } else if (itemType == customItemType && helper != null && item != null) {
                        val et = helper.getView<EditText>(R.id.ib)
                        if (et != null) {
                            et.setOnFocusChangeListener { _, hasFocus ->
                                L.d("onFocusChange: $hasFocus")
                                // Losing focus commits the typed text.
                                if (!hasFocus) {
                                    saveTicketInput(et, item)
                                }
                            }

                            et.setOnEditorActionListener { _, _, _ ->
                                saveTicketInput(et, item)
                                // Returning false leaves the editor action to its default
                                // handling.
                                false
                            }

                            (et.getTag(R.id.ib) as? TextWatcher)?.let { et.removeTextChangedListener(it) }
                            // Rows are recycled, so the watcher kept in the view tag is removed
                            // before this one is attached. Otherwise older watchers would keep
                            // writing into other items.
                            val watcher = object : TextWatcher {
                                override fun afterTextChanged(s: Editable?) {
                                    // Only the raw text is kept here. Parsing and range checks
                                    // happen on commit.
                                    item.localCustomRecord = et.text.toString()
                                }

                                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                                }

                                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                                }

                            }
                            et.setTag(R.id.ib, watcher)
                            et.addTextChangedListener(watcher)
                        }
                    }

                    // Marked only when both the item's ticket and its type equal the current
                    // selection.
                    helper?.getView<ImageView>(R.id.x6)?.isSelected = (item != null && ticketValue == item.ticket && (itemType != null && ticketType == itemType))

                    helper?.itemView?.setOnClickListener {
                        // Clicking the custom row selects whatever ticket it last committed, or 0
                        // if none.
                        ticketValue = item?.ticket ?: 0L
                        ticketType = item?.itemType ?: headerItemType
                        // Rebinds every row so that each selection mark is refreshed.
                        notifyDataSetChanged()
                    }
                }

                // Unlike the keyboard-close path, out-of-range text is cleared and the item's
                // ticket is left unchanged; non-numeric text is only logged. For example,
                // 150000000 clears the field and shows the range toast.
                private fun saveTicketInput(et: EditText, item: LiveTicket) {
                    try {
                        val ticketValue = et.text.toString().toLong()
                        if (2000 <= ticketValue && ticketValue < 100000000) {
                            item.ticket = ticketValue
                            if (ticketType == customItemType) {
                                this@LiveSetTicketDialog.ticketValue = ticketValue
                            }
                        } else {
                            et.setText("")

                            BellToast.showToast(ResUtils.getString(R.string.v4))
                        }
                    } catch (e: NumberFormatException) {
                        L.f("LiveSetTicketDialog", "NumberFormatException: ${et.text}")
                    }
                }
            }

            binding.list.apply {
                layoutManager = LinearLayoutManager(this@LiveSetTicketDialog.context)
                addItemDecoration(SpacesItemDecoration(ResUtils.getDimen(R.dimen.V0), false))
                adapter = this@LiveSetTicketDialog.adapter
            }
        } else {
            adapter?.setNewData(ticketList)
        }
    }

    override fun createPresenter(): LiveSetTicketPresenter {
        return LiveSetTicketPresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With nothing saved, this falls back to value 0 and the header type.
        ticketValue = LocalStorageManager.getUserLong("keyVideoTicketValue", 0)
        ticketType = LocalStorageManager.getUserInt("keyVideoTicketType", headerItemType)

        // The list appears only once the presenter calls showTicketList.
        presenter.queryLiveTicket()
    }

    override fun onStop() {
        super.onStop()
        // Released on stop. A new helper exists only after bindKeyListener runs again.
        keyboardStateHelper?.recycle()
        keyboardStateHelper = null
    }

    override fun updateTicket(ticketValut: Long, ticketType: Int) {
        // Saves this dialog's own ticketValue and ticketType under the keys onCreate reads, then
        // closes.
        LocalStorageManager.putUserLong("keyVideoTicketValue", ticketValue)
        LocalStorageManager.putUserInt("keyVideoTicketType", this@LiveSetTicketDialog.ticketType)

        dismiss()
    }

    override fun initData() {

    }

    override fun createContentView(): View {
        // binding is set here and must exist before any listener or list code reads it.
        return RoomDialogLiveSetTicketBinding.inflate(layoutInflater).also {
            binding = it
        }.root
    }
}

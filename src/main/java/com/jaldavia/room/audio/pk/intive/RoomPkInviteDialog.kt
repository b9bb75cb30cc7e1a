/*
 * A bottom-anchored dialog for finding a room and inviting it to a PK through the shared RoomPkVM.
 * A search, started by the search button or the Enter key, first empties the list and disables the
 * invite button, then asks the view model. The matching LiveDataBus result is shown as a one-row
 * list when its uid is positive. The invite button sends an invite for the first listed row, and
 * the dialog closes on the close button, a successful invite or a PK start.
 */
package com.jaldavia.room.audio.pk.intive

import android.text.TextUtils
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.core.BaseApp
import com.base.core.base.LiveDataBus
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.room.R
import com.jaldavia.room.audio.pk.RoomPkVM
import com.jaldavia.room.databinding.RoomDialogFragmentPkInviteBinding
import com.jaldavia.service.api.room.bean.RoomSearchPk
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.dalvenix.core.util.ImeUtil
import com.pelridor.xchat_framework.util.ListUtils

class RoomPkInviteDialog : MVVMBaseDialogFragment<RoomPkVM>() {

    private lateinit var binding: RoomDialogFragmentPkInviteBinding
    private var adapter: RoomInviteAdapter? = null

    override fun getContentView(): View {
        binding = RoomDialogFragmentPkInviteBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getHeight(): Int {
        // The dimension is in pixels, and toInt truncates the fraction, e.g. 400.7 becomes 400.
        return BaseApp.gContext.resources.getDimension(R.dimen.pk_invite_dialog_height).toInt()
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initDataObserver() {
        super.initDataObserver()
        LiveDataBus.with("ROOM_SEARCH_PK_SUCCESS", RoomSearchPk::class.java).observe(this) {
            searchResult(it)
        }
        LiveDataBus.with("ROOM_AUDIO_INVITE_PK_SUCCESS").observe(this) {
            invitePkSuccess(it)
        }
        LiveDataBus.with("ROOM_PK_START").observe(this) {
            pkSuccess(it)
        }
    }

    override fun setListener() {
        super.setListener()
        binding.imageView.setOnClickListener {
            dismissOnCloseClick(it)
        }
        binding.textView1.setOnClickListener {
            onInviteClick(it)
        }
        binding.textView2.setOnClickListener {
            onSearchClick(it)
        }
        binding.editText.setOnKeyListener { v, keyCode, event ->
            onSearchKey(v, keyCode, event)
        }
    }

    private fun invitePkSuccess(it: Any?) {
        dismissAllowingStateLoss()
    }

    private fun pkSuccess(it: Any?) {
        dismissAllowingStateLoss()
    }

    private fun searchResult(it: RoomSearchPk) {
        it.apply {
            // A result with uid of zero or less is dropped, so the list stays empty and invite
            // stays disabled from the search that preceded it.
            if (uid > 0) {
                val list = ArrayList<RoomSearchPk>()
                list.add(this)
                setAdapter(list)
            }
        }
    }

    private fun dismissOnCloseClick(v: View) {
        dismissAllowingStateLoss()
    }

    private fun onInviteClick(v: View) {
        inviteFirstMatch()
    }

    private fun onSearchClick(v: View) {
        val key = binding.editText.text.toString().trim()
        search(key)
    }

    private fun onSearchKey(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // Only the Enter key's release starts a search and is consumed; its press and every other
        // key return false, so the field handles them normally.
        if (keyCode == KeyEvent.KEYCODE_ENTER) {
            if (event.action == KeyEvent.ACTION_UP) {
                val content = binding.editText.text.toString().trim()
                search(content)
                return true
            }
        }
        return false
    }

    private fun setAdapter(list: MutableList<RoomSearchPk>) {
        hideKeyboard()
        // An empty list never creates the adapter, so until a first non-empty result arrives the
        // adapter stays null and inviteFirstMatch does nothing.
        if (ListUtils.isEmpty(list)) {
            binding.recyclerView.visibility = View.GONE
            binding.textView1.isEnabled = false
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.textView1.isEnabled = true
            if (adapter == null) {
                adapter = RoomInviteAdapter(list)
                binding.recyclerView.layoutManager =
                    WrapContentLLManager(requireContext(), LinearLayoutManager.VERTICAL, false)
                binding.recyclerView.adapter = adapter
            } else
                adapter?.setNewData(list)
        }
    }

    private fun inviteFirstMatch() {
        adapter?.let {
            if (!ListUtils.isEmpty(it.data)) {
                val pk = it.data[0]
                // Targets the first row only; the list holds at most one row, since searchResult
                // wraps a single item.
                mViewModel.sendPkInvite(0, 1, pk.uid)
            }
        }
    }

    private fun search(key: String) {
        if (!TextUtils.isEmpty(key)) {
            // Clearing first stops an earlier result from being invited while the new search is
            // pending.
            setAdapter(mutableListOf())
            mViewModel.searchRoom(key)
        } else
            hideKeyboard()
    }

    private fun hideKeyboard() {
        ImeUtil.hideSoftInput(context, binding.editText)
    }

}

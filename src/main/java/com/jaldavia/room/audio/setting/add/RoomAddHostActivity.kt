/*
 * Searches room users and assigns them the role given by the "type" intent extra. Pressing Enter
 * shows a progress dialog and asks RoomSettingVM to search. The result comes back on the
 * LiveDataBus keys ROOM_SEARCH_SUCCESS or ROOM_SEARCH_FAILED, which dismiss the dialog and either
 * fill the list or show secondLayout. Tapping a row not yet added requests that user's role and
 * remembers the uid. A later RoomEvent.OnSetAdminSuccess then marks the matching row as added.
 */
package com.jaldavia.room.audio.setting.add

import android.content.Intent
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.core.base.LiveDataBus
import com.base.core.utils.ResUtils
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.mobile.common.dialog.BaseProgressDialog
import com.jaldavia.room.R
import com.jaldavia.room.audio.setting.host.HostAdapter
import com.jaldavia.room.audio.setting.host.RoomSettingVM
import com.jaldavia.room.audio.setting.record.RoomRoleRecordActivity
import com.jaldavia.room.databinding.RoomActivityAddHostBinding
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.RoomPlayer
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.dalvenix.core.CoreUtils
import com.pelridor.xchat_framework.util.ListUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 功能描述：搜索用户并添加房间角色界面
 */
class RoomAddHostActivity: MVVMBaseActivity<RoomSettingVM>() {

    private lateinit var binding: RoomActivityAddHostBinding
    /**
     * Role type from the "type" extra, 0 when absent. It picks the screen texts and is sent with
     * both the search and the role request.
     */
    private var type = 0
    private var adapter: HostAdapter? = null
    private var progressDialog: BaseProgressDialog? = null
    /**
     * Uid of the latest role request. onSetAdminSuccess matches rows against it, so only the most
     * recent request's row is marked added.
     */
    private var uid = 0L

    override fun getContentView(): View {
        binding = RoomActivityAddHostBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun findView() {
        // Paired with CoreUtils.unregister in onDestroy and onDetachedFromWindow, around the
        // @Subscribe handler below.
        CoreUtils.register(this)
    }

    override fun initDataObserver() {
        super.initDataObserver()

        type = intent.getIntExtra("type", 0)

        // The success payload is untyped. A list goes to the adapter, and anything else hides the
        // list and shows secondLayout.
        LiveDataBus.with("ROOM_SEARCH_SUCCESS", Any::class.java).observe(this) {
            dismissProgress()
            if (it is MutableList<*>) {
                setAdapter(it as MutableList<RoomPlayer>)
            } else {
                binding.recyclerView.visibility = View.GONE
                binding.secondLayout.visibility = View.VISIBLE
            }
        }
        // The failure text is not used. The screen only switches to secondLayout.
        LiveDataBus.with("ROOM_SEARCH_FAILED", String::class.java).observe(this) {
            dismissProgress()
            binding.recyclerView.visibility = View.GONE
            binding.secondLayout.visibility = View.VISIBLE
        }
    }

    override fun setView() {
        type = intent.getIntExtra("type", 0)
        // Type 2 has its own toolbar, title and action texts. Every other type uses the second set
        // with an empty action text.
        if (type == 2) {
            binding.toolBar.setTitle(ResUtils.getString(R.string.H))
            binding.titleText.text = ResUtils.getText(R.string.u2)
            binding.actionText.text = ResUtils.getText(R.string.v1)
        } else {
            binding.toolBar.setTitle(ResUtils.getString(R.string.F))
            binding.titleText.text = ResUtils.getText(R.string.s2)
            binding.actionText.text = ""
        }
    }

    override fun setListener() {
        binding.toolBar.setOnLeftImgBtnClickListener { finish() }

        binding.subtitleText.setOnClickListener { openRoleRecord() }
        binding.hintText.setOnClickListener { openRoleRecord() }

        // Enter is consumed only when the trimmed input is not empty. Empty input returns false
        // and leaves the key to normal handling.
        binding.hostInput.setOnKeyListener { _, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                if (!TextUtils.isEmpty(getSearchText())) {
                    // Only the down event starts a search, so one Enter press sends one request
                    // even though its up event is consumed too.
                    if (event.action == KeyEvent.ACTION_DOWN) {
                        showProgress()

                        mViewModel.searchRoomUsers(getSearchText(), type)
                    }
                    return@setOnKeyListener true
                }
            }
            return@setOnKeyListener false
        }

    }

    private fun setAdapter(list: MutableList<RoomPlayer>) {
        val isNull = ListUtils.a(list)
        if (isNull) {
            binding.recyclerView.visibility = View.GONE
            binding.secondLayout.visibility = View.VISIBLE
        } else {
            binding.recyclerView.visibility = View.VISIBLE
            binding.secondLayout.visibility = View.GONE

            // Repeats setView's type-based title choice once results are shown.
            if (type == 2) {
                binding.titleText.text = ResUtils.getText(R.string.u2)
            } else {
                binding.titleText.text = ResUtils.getText(R.string.s2)
            }
        }

        // The adapter and RecyclerView setup run only for the first result. Later searches go
        // through setNewData, which also receives an empty list, so old rows are cleared.
        if (adapter == null) {
            adapter = HostAdapter(list)
            adapter?.setAddMode(true)

            val linearLayoutManager = WrapContentLLManager(this, LinearLayoutManager.VERTICAL)
            binding.recyclerView.layoutManager = linearLayoutManager
            binding.recyclerView.itemAnimator = null
            //设置缓存view的个数
            binding.recyclerView.setItemViewCacheSize(10)
            binding.recyclerView.isDrawingCacheEnabled = true
            binding.recyclerView.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH
            // 如果 Item 高度固定
            binding.recyclerView.setHasFixedSize(true)
            binding.recyclerView.adapter = adapter

            // In add mode this callback requests the role. Rows already marked added are skipped,
            // so the same user is not requested twice.
            adapter?.setOnDeleteListener(object : HostAdapter.OnDeleteListener {
                override fun onDelete(item: RoomPlayer) {
                    if (!item.added) {
                        // Saved before the request so the success event can find this row.
                        uid = item.uid
                        mViewModel.setUserRole(item.uid, type)
                    }
                }
            })
        } else {
            adapter!!.setNewData(list)
        }
    }

    private fun getSearchText() = binding.hostInput.text.toString().trim()

    private fun showProgress() {
        if (progressDialog == null) {
            progressDialog = BaseProgressDialog(this)
        }
        progressDialog?.show()
    }

    private fun dismissProgress() {
        progressDialog?.dismiss()
    }

    // 打开对应角色的记录页面
    private fun openRoleRecord() {
        val intent = Intent(this, RoomRoleRecordActivity::class.java)
        intent.putExtra("type", type)
        startActivity(intent)
    }

    /**
     * The event's contents are unused, and the saved uid decides which row changes. The loop stops
     * at the first match and redraws the whole list. Example: after tapping uid 42, the event sets
     * added on that row, and a second tap on it then does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSetAdminSuccess(setAdminSuccess: RoomEvent.OnSetAdminSuccess?) {
        adapter?.let {
            if (!ListUtils.a(adapter?.data)) {
                for (item in it.data) {
                    if (item.uid == uid) {
                        item.added = true
                        it.notifyDataSetChanged()
                        break
                    }
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        CoreUtils.unregister(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        CoreUtils.unregister(this)
    }
}

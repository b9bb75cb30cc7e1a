/*
 * Lists the user's devices vertically, opens a detail screen on tap, and drops an entry when that
 * screen reports a deletion. initDataObserver requests the list and observes deviceList. The first
 * emission builds the adapter and later ones replace its data. Removal messages arrive on the
 * "USER_DEVICE_DELETE" bus key, which UserDeviceDetailActivity posts to after a successful delete.
 */
package com.jaldavia.user.setting.bind.device

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.base.core.base.LiveDataBus
import com.jaldavia.mobile.base.WrapContentLLManager
import com.jaldavia.service.api.user.bean.UserDeviceInfo
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.jaldavia.user.databinding.UserActivityDeviceBinding
import com.jaldavia.user.setting.bind.UserBindVM
import com.pelridor.xchat_framework.util.ListUtils
import kotlin.jvm.JvmStatic

class UserDeviceActivity : MVVMBaseActivity<UserBindVM>() {

    private var binding: UserActivityDeviceBinding? = null
    private var adapter: UserDeviceAdapter? = null

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, UserDeviceActivity::class.java))
        }
    }

    override fun getContentView(): View {
        binding = UserActivityDeviceBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun findView() {

    }

    override fun setView() {

    }

    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.queryDeviceList()
        mViewModel.deviceList.observe(this) {
            // Throws if a null list is emitted.
            setAdapter(it!!)
        }
        // Removal matches by UserDeviceInfo equality; if no element matches, the list is unchanged
        // but the adapter is still notified.
        LiveDataBus.with("USER_DEVICE_DELETE", UserDeviceInfo::class.java)
            .observe(this) {
                adapter?.let { it1 ->
                    if (ListUtils.isEmpty(it1.data)) {
                        return@observe
                    }
                    it1.data.remove(it)
                    it1.notifyDataSetChanged()
                }
            }
    }

    private fun setAdapter(devices: List<UserDeviceInfo>) {
        // The layout manager and click listener are set up once; later emissions only swap the
        // data.
        if (adapter == null) {
            val deviceAdapter = UserDeviceAdapter(devices)
            adapter = deviceAdapter
            binding!!.recyclerView.layoutManager = WrapContentLLManager(this, RecyclerView.VERTICAL)
            binding!!.recyclerView.adapter = deviceAdapter
            deviceAdapter.setOnItemClickListener { adapter, view, position ->
                val item = adapter.data[position] as UserDeviceInfo
                startActivity(Intent(this, UserDeviceDetailActivity::class.java).apply {
                    // Passed under "UserDeviceInfo", the key UserDeviceDetailActivity reads with
                    // getSerializableExtra.
                    putExtra("UserDeviceInfo", item)
                })
            }
        } else {
            adapter!!.setNewData(devices)
        }
    }

    override fun setListener() {
        binding!!.toolBar.setOnLeftImgBtnClickListener {
            onBackPressed()
        }
    }
}

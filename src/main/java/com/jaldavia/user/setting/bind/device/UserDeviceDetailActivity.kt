/*
 * Shows one device's model and OS and offers deletion unless it is the current device. A delete
 * tap logs an event, requires a bound mobile number, and asks the view model to check the device.
 * If mobileLack fires, the phone integrity page opens. An "ACTION_DELETE_DEVICE" bus message then
 * starts the actual delete behind a progress dialog. On deleteResult the device is posted to
 * "USER_DEVICE_DELETE" so the list screen drops it, a toast is shown and the page closes.
 */
package com.jaldavia.user.setting.bind.device

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.base.core.base.LiveDataBus
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.common.dialog.BaseProgressDialog
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.user.bean.UserDeviceInfo
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserActivityDeviceDetailBinding
import com.jaldavia.user.setting.bind.UserBindVM
import com.dalvenix.core.CoreUtils
import java.util.LinkedHashMap

class UserDeviceDetailActivity : MVVMBaseActivity<UserBindVM>() {
    private var deviceInfo: UserDeviceInfo? = null
    private var binding: UserActivityDeviceDetailBinding? = null
    private var progressDialog: BaseProgressDialog? = null

    /**
     * Created lazily; the deleteResult observer dismisses through the field, so it does nothing if
     * the dialog was never made.
     */
    private fun getProgressDialog(): BaseProgressDialog? {
        if (progressDialog == null) {
            progressDialog = BaseProgressDialog(this)
        }
        return progressDialog
    }

    override fun getContentView(): View {
        binding = UserActivityDeviceDetailBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun findView() {

    }

    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.deleteResult.observe(this) {
            progressDialog?.dismiss()
            if (deviceInfo != null) {
                LiveDataBus.with("USER_DEVICE_DELETE").postValue(deviceInfo)
            }
            BellToast.showToast(ResUtils.getText(R.string.i0))
            finish()
        }
        mViewModel.mobileLack.observe(this) {
            RouterManager.openPage(
                "/USER/phone_mobile_integrity"
            ) { bundle ->
                bundle.put("obj", it)
            }
        }
        // Runs after 200 ms on mHandler; nothing happens if mHandler or deviceInfo is null.
        LiveDataBus.with("ACTION_DELETE_DEVICE").observe(this) {
            mHandler?.postDelayed({
                deviceInfo?.apply {
                    getProgressDialog()?.show()
                    // The 99 tag comes back as apiCode in onError, which then shows the message.
                    mViewModel.deleteDevice(id, 99)
                }
            }, 200)
        }
    }

    override fun setView() {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister call in onDestroy.
        CoreUtils.register(this)
        // The cast to a non-null type throws if the extra is missing, so the extra must always be
        // supplied.
        deviceInfo = intent.getSerializableExtra("UserDeviceInfo") as UserDeviceInfo
        deviceInfo?.let {
            binding!!.textView1.text = it.model
            // For example, os "Android" and osVersion "13" give "Android 13".
            binding!!.textView2.text = "${it.os} ${it.osVersion}"
        }
        // Hidden only when isCurrent() is true; it stays visible if deviceInfo is null.
        binding!!.userTvDelete.setVisibility(if (deviceInfo?.isCurrent() == true) View.GONE else View.VISIBLE)
    }

    override fun onDestroy() {
        CoreUtils.unregister(this)
        super.onDestroy()
    }

    override fun setListener() {
        binding!!.toolBar.setOnLeftImgBtnClickListener {
            finish()
        }
        binding!!.userTvDelete.setOnClickListener {
            SC.get(IAppSvr::class.java).logCtrl.logEventMap(
                "100005",
                LinkedHashMap<String, Any>().apply {
                    put("action", 271)
                }
            )
            // A null or empty mobile number stops here with a toast, before any request.
            if (TextUtils.isEmpty(mViewModel.currentUser.mobile)) {
                BellToast.showToast(ResUtils.getText(R.string.d0))
                return@setOnClickListener
            }
            // Falls back to id 0 when deviceInfo is null.
            mViewModel.checkDelDevice(deviceInfo?.id ?: 0)
        }
    }

    override fun onDismissLoading() {
        super.onDismissLoading()
        // getProgressDialog creates the dialog if needed before dismissing it.
        getProgressDialog()?.dismiss()
    }

    override fun onError(apiCode: Int, msg: String, code: Int) {
        super.onError(apiCode, msg, code)
        // 99 tags the delete request started above
        if (apiCode == 99) {
            BellToast.showToast(msg)
        }
    }
}

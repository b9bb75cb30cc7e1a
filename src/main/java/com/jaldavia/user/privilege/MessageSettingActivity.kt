/*
 * Lets the user pick no-disturb types from five fixed entries and save them. initData fills one
 * districts list that the adapter and this activity share and that is also passed to the view
 * model. It then observes site info and save status and starts loading site info. Loaded types
 * mark entries as chosen. Taps toggle entries under a rule that type 1 and the other types exclude
 * each other. Save calls saveNoDisturb, and the status that comes back either closes the screen or
 * opens a dialog fragment resolved through the router.
 */
package com.jaldavia.user.privilege

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.base.core.WebUrl
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.base.core.utils.setMargin
import com.jaldavia.mobile.base.activity.AbsActivity
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.widget.marqueeview.Utils
import com.jaldavia.service.api.user.bean.DistrictBean
import com.jaldavia.service.api.user.bean.DisturbSiteInfo
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserActivityMessageSettingBinding
import com.dalvenix.core.log.L
import java.util.ArrayList
import java.util.HashMap

private const val TAG = "MessageSettingActivity"

class MessageSettingActivity : AbsActivity<MessageSettingViewModel, UserActivityMessageSettingBinding>(UserActivityMessageSettingBinding::inflate) {

    private val districts = arrayListOf<DistrictBean>()
    private var adapter: MessageSetAdapter? = null

    override fun setView() {
        val toolbar = binding.toolBar
        toolbar.setOnBackBtnListener { onBackClick(it) }
        toolbar.tvRightTitle.setBackgroundResource(R.drawable.user_save_btn_normal_bg)
        toolbar.tvRightTitle.gravity = Gravity.CENTER
        // New layout params replace the old ones, pinning the save title to the toolbar's end,
        // centred vertically, at wrap-content size.
        toolbar.tvRightTitle.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            addRule(RelativeLayout.ALIGN_PARENT_END)
            addRule(RelativeLayout.CENTER_VERTICAL)
        }
        toolbar.tvRightTitle.setMargin(0, 0, ResUtils.getDimen(R.dimen.user_save_btn_margin_end), 0)
        toolbar.tvRightTitle.setPadding(
            ResUtils.getDimen(R.dimen.user_save_btn_padding_horizontal),
            ResUtils.getDimen(R.dimen.user_save_btn_padding_top),
            ResUtils.getDimen(R.dimen.user_save_btn_padding_horizontal),
            ResUtils.getDimen(R.dimen.user_save_btn_padding_bottom)
        )
        toolbar.tvRightTitle.onSingleClick { onSaveClick(it) }
    }

    override fun initData() {
        // The view model gets districts before it is filled, so it sees the five entries only if
        // it keeps this same list.
        mViewModel.setDistricts(districts)

        binding.recyclerView.apply {
            // The entry at index k has type k+1, and setChooseType relies on that when it maps a
            // type to an index.
            districts.add(DistrictBean(1, false, ResUtils.getString(R.string.user_no_disturb_type_1)))
            districts.add(DistrictBean(2, false, ResUtils.getString(R.string.user_no_disturb_type_2)))
            districts.add(DistrictBean(3, false, ResUtils.getString(R.string.user_no_disturb_type_3)))
            districts.add(DistrictBean(4, false, ResUtils.getString(R.string.user_no_disturb_type_4)))
            districts.add(DistrictBean(5, false, ResUtils.getString(R.string.user_no_disturb_type_5)))

            layoutManager = LinearLayoutManager(context)
            this@MessageSettingActivity.adapter = MessageSetAdapter(districts).apply {
                setItemClickListener { onItemClick(it) }
            }
            this.adapter = this@MessageSettingActivity.adapter
        }

        mViewModel.apply {
            // The observers are registered before loadSiteInfo, so the loaded results reach
            // onHaveDistricts and onBack.
            siteInfoLiveData.observe(this@MessageSettingActivity) { onHaveDistricts(it) }
            statusLiveData.observe(this@MessageSettingActivity) { onBack(it) }
            loadSiteInfo()
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    private fun onSaveClick(view: View) {
        L.a(TAG, "save")
        mViewModel.saveNoDisturb()
    }

    private fun onItemClick(bean: DistrictBean) {
        // Example: with types 2 and 3 chosen, tapping type 1 chooses it and clears 2 and 3. With
        // type 1 chosen, tapping 3 chooses 3 and clears 1. Unchoosing an entry clears nothing
        // else.
        bean.choose = !bean.choose

        // Type 1 and the other types exclude each other
        if (bean.noDisturbType == 1) {
            if (bean.choose) {
                for (tmp in districts) {
                    if (1 != tmp.noDisturbType) {
                        tmp.choose = false
                    }
                }
            }
        } else {
            if (bean.choose) {
                for (tmp in districts) {
                    if (tmp.noDisturbType == 1) {
                        tmp.choose = false
                    }
                }
            }
        }

        // The whole list is refreshed because one tap can change several rows.
        adapter?.notifyDataSetChanged()

        // Any tap gives the save button its active look; no shown code sets it back.
        changeSaveBtnBg()
    }

    private fun onBack(integer: Int?) {
        integer?.let {
            // Null and any status other than 1 or 2 are ignored.
            when (it) {
                1 -> finish()
                2 -> showGameDialog()
            }
        }
    }

    private fun onHaveDistricts(siteInfo: DisturbSiteInfo?) {
        L.a(TAG, siteInfo.toString())
        val noDisturbType = siteInfo?.noDisturbType
        noDisturbType?.let {
            // An empty list leaves every entry unchosen.
            if (it.size > 0) {
                setChooseType(it)
            }
        }
    }

    private fun setChooseType(types: ArrayList<Int>) {
        types.forEach {
            // A type t marks index t-1, so type 3 marks index 2. Types greater than districts.size
            // are skipped. This code only sets entries to chosen and never clears them.
            if (it - 1 < districts.size) districts[it - 1].choose = true
        }
        adapter?.notifyDataSetChanged()
    }

    private fun changeSaveBtnBg() {
        binding.toolBar.tvRightTitle.setBackgroundResource(R.drawable.user_save_btn_active_bg)
        binding.toolBar.setRightBtnTitleColor(ResUtils.getColor(R.color.user_save_btn_active_text))
    }

    private fun showGameDialog() {
        val params = HashMap<String?, Any?>()
        // The dialog is asked for half the screen height.
        params["height"] = Utils.getScreenHeight(this) / 2
        params["url"] = WebUrl.getSvipUrlHalfScreen()

        val fragment = RouterManager.resolveFragment(
            "/MGGlobal/GameFragmentDialog", params
        )
        // Nothing is shown if the router does not return a DialogFragment.
        if (fragment is DialogFragment) {
            fragment.show(supportFragmentManager, "RoomGameDialogFragment")
        }
    }
}

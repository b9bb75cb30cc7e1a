/*
 * Edits the minimum level needed to join a family. The router injects the family id and current
 * level, and the edit box is prefilled with that level. Save sends the typed text to the view
 * model as type 5 with no confirmation step. A toolbar right button opens the family edit-record
 * page for the same family id. When the modify result emits, the activity returns RESULT_OK and
 * finishes.
 */
package com.jaldavia.family.home.edit

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.utils.BellToast
import com.base.core.utils.onSingleClick
import com.jaldavia.family.FamilyVM
import com.jaldavia.family.R
import com.jaldavia.family.databinding.FamilyActivityEditThresholdBinding
import com.jaldavia.mobile.base.activity.BaseCommonTitleActivity
import com.jaldavia.mobile.router.RouterManager
import kotlin.jvm.JvmField

@Route(path = "/MGFamily/FamilyEditThreshold")
class FamilyEditThresholdActivity : BaseCommonTitleActivity<FamilyVM>() {

    private val TAG = "FamilyEditThresholdActi"

    private lateinit var mBinding: FamilyActivityEditThresholdBinding

    @JvmField
    @Autowired(name = "familyInternalId")
    var familyInternalId = 0L

    /**
     * It defaults to 0, so a missing extra prefills the box with "0".
     */
    @JvmField
    @Autowired(name = "level")
    var level: Int = 0

    override fun getTitleText(): String {
        return getString(R.string.family_edit_threshold_title)
    }

    override fun getPageView(): View? {
        mBinding = FamilyActivityEditThresholdBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.getModifyResult().observe(this) {
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun setListener() {
        super.setListener()
        // The click handler is set here and the button's image in setView, so both must run for
        // the record button to look and work right.
        getToolBar()?.setOnRightImgBtnClickListener {
            openRecordPage()
        }
        mBinding.familySaveActionTv.onSingleClick {
            val content = mBinding.thresholdEdit.text?.toString()
            // Blank input is rejected with a toast; any other text is passed as typed, as a
            // string.
            if (content.isNullOrBlank()) {
                BellToast.showToast("empty join level")
                return@onSingleClick
            }
            // Type 5: join level threshold
            mViewModel.modifyFamilyInfo(
                getEmptyApiCode(),
                familyInternalId,
                5,
                content
            )
        }
    }

    override fun setView() {
        super.setView()
        getToolBar()?.setRightBtnImage(R.drawable.family_ic_edit_record)
        mBinding.thresholdEdit.setText(level.toString())
    }

    private fun openRecordPage() {
        // The map key matches the Autowired name, so the record page receives the same family id.
        RouterManager.openPage("/MGFamily/FamilyEditInfoRecord") { map ->
            map["familyInternalId"] = familyInternalId
        }
    }
}

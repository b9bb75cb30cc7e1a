/*
 * Lets the user rename a family. The router injects the family id and current name, and the screen
 * prefills an edit box with that name. As the user types, the text is mirrored into a hint view
 * and a byte counter. Saving asks for confirmation, then calls the view model's modifyFamilyInfo
 * with type 2. When the view model's modify result emits, the activity returns RESULT_OK and
 * closes. mBinding is assigned only in getPageView, so setView and setListener rely on it having
 * run first, or the lateinit access throws.
 */
package com.jaldavia.family.home.edit

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.utils.ResUtils
import com.base.core.utils.StrUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.family.FamilyVM
import com.jaldavia.family.R
import com.jaldavia.family.databinding.FamilyActivityEditNameBinding
import com.jaldavia.mobile.base.activity.BaseCommonTitleActivity
import com.jaldavia.mobile.common.dialog.BaseCommonDialog
import kotlin.jvm.JvmField
import sj.keyboard.utils.EmoticonsKeyboardUtils
import java.util.Locale

@Route(path = "/MGFamily/FamilyEditName")
class FamilyEditNameActivity: BaseCommonTitleActivity<FamilyVM>(){

    private lateinit var mBinding: FamilyActivityEditNameBinding

    @JvmField
    @Autowired(name = "familyInternalId")
    var familyInternalId = 0L

    /**
     * Current family name from the "name" extra; it defaults to an empty string, which leaves the
     * save button disabled until the user types.
     */
    @JvmField
    @Autowired(name = "name")
    var name = ""


    override fun getTitleText(): String {
        return getString(R.string.family_edit_name_title)
    }

    override fun getPageView(): View? {
        mBinding = FamilyActivityEditNameBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // Any emission is taken as success whatever its value, so the caller only sees RESULT_OK
        // and this page closes.
        mViewModel.getModifyResult().observe(this){
            setResult(RESULT_OK)
            finish()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun setListener() {
        super.setListener()
        // Touching outside the input closes the soft keyboard
        mBinding.root.setOnTouchListener { v, event ->
            if (v !is EditText) {
                EmoticonsKeyboardUtils.closeSoftKeyboard(mBinding.nameEdit.context)
                true
            } else {
                false
            }
        }

        mBinding.nameEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Runs after every edit, keeping the hint text, the counter and the save button's
            // enabled state in step with the box.
            override fun afterTextChanged(s: Editable?) {
                val content = s?.toString()
                mBinding.hintView.text = content
                updateCounter(content)
            }
        })
        mBinding.familySaveActionTv.onSingleClick {
            val content = mBinding.nameEdit.text?.toString()
            // Null, empty or whitespace-only names are dropped silently here, with no dialog and
            // no request.
            if(content.isNullOrBlank()) return@onSingleClick
            val dialog = BaseCommonDialog.Builder(this).apply {
                setDialogCancelable(false)
                setContent(getString(R.string.family_edit_name_confirm))
                // The request is sent only from the dialog's right button and uses the text
                // captured when save was tapped.
                setRightClickListener {
                    // Type 2: family name
                    mViewModel.modifyFamilyInfo(getEmptyApiCode(), familyInternalId, 2,content)
                }
            }.build()
            dialog.show()
        }
    }


    override fun setView() {
        super.setView()

        mBinding.hintView.text = name
        mBinding.nameEdit.setText(name)
        // Called directly so the counter and button match the prefilled name even if the text
        // watcher is not yet attached when setText runs.
        updateCounter(mBinding.nameEdit.text?.toString())
        mBinding.labelView.text = "${ResUtils.getString(R.string.family_name_rule_1)}\n" +
                "${ResUtils.getString(R.string.family_name_rule_2)}\n" +
                "${ResUtils.getString(R.string.family_name_rule_3)}\n" +
                ResUtils.getString(R.string.family_name_rule_4)
    }

    // Shows the GBK byte length of the name and enables saving when it is not empty
    private fun updateCounter(content: String?) {
        // Locale.ENGLISH keeps the digits ASCII on any device locale; for example "ab" would show
        // "2/20" if each ASCII character counts as one GBK byte.
        mBinding.titleView.text = String.format(Locale.ENGLISH,"%s/20",StrUtils.getStrGbkByteLen(content))
        mBinding.familySaveActionTv.isEnabled = !StrUtils.isEmpty(content)
    }
}

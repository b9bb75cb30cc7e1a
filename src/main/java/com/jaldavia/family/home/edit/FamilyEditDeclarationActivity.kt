/*
 * Shows one of two family text fields, chosen by page 0 or 1, and lets the user edit and save it
 * only when type is 1 or 2. setView fills in the title, hint, description and counter for the page
 * and loads the routed content. setListener wires up three things: a text watcher that keeps the
 * counter current, the toolbar button that opens the record list, and the save action. Save calls
 * mViewModel.modifyFamilyInfo, and any emission from getModifyResult closes the page with
 * RESULT_OK. binding is assigned only in getPageView, so every other method assumes that call has
 * already run.
 */
package com.jaldavia.family.home.edit

import android.app.Activity
import android.text.Editable
import android.text.TextWatcher
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.utils.onSingleClick
import com.base.core.utils.vg
import com.jaldavia.family.FamilyVM
import com.jaldavia.family.R
import com.jaldavia.family.databinding.FamilyActivityEditDeclarationBinding
import com.jaldavia.mobile.base.activity.BaseCommonTitleActivity
import com.jaldavia.mobile.router.RouterManager

import java.util.Locale

@Route(path = "/MGFamily/FamilyEditDeclaration")
class FamilyEditDeclarationActivity : BaseCommonTitleActivity<FamilyVM>() {

    /**
     * 页面模式：0 或 1，决定文案、字数上限和修改类型
     */
    @JvmField
    @Autowired(name = "page")
    var page = 0

    /**
     * Family id from the route, sent with the save request and passed on to the record page.
     */
    @JvmField
    @Autowired(name = "familyInternalId")
    var familyInternalId = 0L

    /**
     * 1、2 可编辑，其他只读
     */
    @JvmField
    @Autowired(name = "type")
    var type = 0

    /**
     * Initial text that setView puts into the edit box and uses for the first counter value.
     */
    @JvmField
    @Autowired(name = "content")
    var content = ""

    /**
     * Assigned in getPageView; touching it earlier throws because it is lateinit.
     */
    private lateinit var binding: FamilyActivityEditDeclarationBinding

    /**
     * Gates the save button, the counter, the description views, the record button and input
     * focus.
     */
    private fun isEditable(): Boolean {
        return type == 1 || type == 2
    }

    private fun updateCounter(content: String?) {
        // The limit is only displayed; the count is the raw string length, so 42 characters on
        // page 0 shows "42/100".
        val limit = if (page == 0) 100 else 500
        val count = content?.length ?: 0
        binding.hintView.text = String.format(Locale.ENGLISH, "%s/$limit", count)
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // Any emitted value counts as success, so the caller gets RESULT_OK and this page closes.
        mViewModel.getModifyResult().observe(this) {
            // 修改结果
            setResult(Activity.RESULT_OK)
            finish()
        }
    }

    override fun setListener() {
        super.setListener()
        // The record button is also given its image only when editable, so read-only pages get
        // neither.
        if (isEditable()) {
            getToolBar()?.setOnRightImgBtnClickListener {
                // 跳转记录
                RouterManager.openPage("/MGFamily/FamilyEditInfoRecord") {
                    it.put("familyInternalId", familyInternalId)
                }
            }
        }

        binding.contentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            // Recomputed after every edit, so the counter follows typing, pasting and setText
            // alike.
            override fun afterTextChanged(et: Editable?) {
                updateCounter(et?.toString())
            }
        })
        binding.familySaveActionTv.onSingleClick {
            // A null editor text is sent as an empty string, not skipped.
            val text = binding.contentEdit.text?.toString() ?: ""
            // Page 0 maps to modify type 3 and page 1 to type 4, the same codes the record list
            // labels with these pages' titles; any other page gives null and nothing is sent.
            val modifyType = when (page) {
                0 -> {
                    3
                }

                1 -> {
                    4
                }

                else -> null
            }
            if (modifyType != null) {
                mViewModel.modifyFamilyInfo(
                    getEmptyApiCode(),
                    familyInternalId,
                    modifyType,
                    text
                )
            }
        }
    }

    override fun setView() {
        super.setView()
        if (isEditable()) {
            getToolBar()?.setRightBtnImage(R.drawable.r)
        }
        // Defaults for a page outside 0 and 1: that page keeps the page-0 title and hint but gets
        // an empty description.
        var title = getString(R.string.R)
        var hint = getString(R.string.e0)
        var desTitle = ""
        var des = ""
        var limitHint = ""
        when (page) {
            0 -> {
                title = getString(R.string.R)
                hint = getString(R.string.e0)
                desTitle = getString(R.string.K)
                des = "${getString(R.string.H)}\n${getString(R.string.I)}\n${getString(R.string.J)}"
                limitHint = "0/100"
            }

            1 -> {
                title = getString(R.string.Q)
                hint = getString(R.string.d0)
                desTitle = getString(R.string.j)
                des = "${getString(R.string.g)}\n${getString(R.string.h)}\n${getString(R.string.i)}"
                limitHint = "0/500"
            }
        }
        getToolBar()?.tvTitle?.text = title
        binding.contentEdit.hint = hint
        binding.titleView.text = desTitle
        binding.countView.text = des
        binding.familySaveActionTv.vg(isEditable())
        binding.hintView.vg(isEditable())
        // updateCounter below immediately replaces this with the real count of content.
        binding.hintView.text = limitHint
        binding.contentEdit.setText(content)
        updateCounter(content)

        binding.titleView.vg(isEditable())
        binding.imageView.vg(isEditable())
        binding.countView.vg(isEditable())
        // Read-only mode keeps the text visible but prevents focus, so the keyboard cannot open.
        if (!isEditable()) {
            // 只读时输入框不可获取焦点
            binding.contentEdit.isFocusable = false
            binding.contentEdit.isFocusableInTouchMode = false
        }
    }

    override fun getPageView(): View {
        binding = FamilyActivityEditDeclarationBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getTitleText(): String = getString(R.string.R)
}

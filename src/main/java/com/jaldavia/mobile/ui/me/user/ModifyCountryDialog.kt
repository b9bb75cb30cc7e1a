/*
 * Bottom-anchored dialog that lets the user pick one country from a grid of recommended countries
 * and an alphabetical grid of all countries, then reports the choice. Callers create it through
 * show() and attach listeners to the returned instance; setView sorts the full list, marks the
 * starting selection, then builds both grids. Each entry's choose flag drives highlighting, while
 * selectedShortName and selectedFullName hold what confirm reports; save() and selectCountry are
 * the only places that write them. A click on either grid goes through selectCountry, which
 * re-marks both lists and refreshes both adapters.
 */
package com.jaldavia.mobile.ui.me.user

import android.content.DialogInterface
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.fragment.app.FragmentManager
import com.base.core.BaseApp
import com.base.core.utils.ResUtils
import com.jaldavia.app.R
import com.jaldavia.app.databinding.CommonDialogFragmentModifyCountryBinding
import com.jaldavia.mobile.base.GridTopWrapContentLLManager
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.mobile.ui.me.user.adapter.ModifyCountryAdapter
import com.jaldavia.service.api.user.bean.AllCountry
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.dalvenix.core.log.L
import com.dalvenix.core.util.DensityUtil
import com.pelridor.xchat_framework.util.ScreenUtil
import java.util.Locale

/**
 * 编辑国家信息
 * Restored by the fragment manager (its lists and listeners not kept), it closes.
 */
class ModifyCountryDialog(
    private var allCountries: List<AllCountry> = emptyList(),
    private val recommendCountries: List<AllCountry>? = null,
    private var defaultSelected: String? = null
) : BaseDialogFragment() {

    companion object {
        private val TAG: String = ModifyCountryDialog::class.java.simpleName

        fun getDialogTag(): String = TAG

        /**
         * Builds the dialog from the given lists and shows it under the shared tag; listeners are
         * not constructor arguments, so they must be set on the returned dialog.
         */
        fun show(
            fragmentManager: FragmentManager,
            allCountries: List<AllCountry>,
            recommendCountries: List<AllCountry>?,
            defaultSelected: String?
        ): ModifyCountryDialog {
            val dialog = ModifyCountryDialog(allCountries, recommendCountries, defaultSelected)
            dialog.show(fragmentManager, getDialogTag())
            return dialog
        }
    }

    private lateinit var binding: CommonDialogFragmentModifyCountryBinding

    /**
     * Both stay empty until an entry is saved or clicked, and onConfirmClick sends them as they
     * are, so confirming with nothing selected sends the same empty pair as cancel.
     */
    private var selectedShortName: String = ""
    private var selectedFullName: String = ""
    /**
     * Receives the confirm result and also the cancel result, which it gets as two empty strings.
     */
    private var onConfirm: ((shortName: String, fullName: String) -> Unit)? = null
    private var onDismissCallback: (() -> Unit)? = null
    private var allCountryAdapter: ModifyCountryAdapter? = null
    private var recommendAdapter: ModifyCountryAdapter? = null

    fun setOnConfirmListener(listener: ((shortName: String, fullName: String) -> Unit)?) {
        onConfirm = listener
    }

    fun setOnDismissListener(listener: (() -> Unit)?) {
        onDismissCallback = listener
    }

    override fun isSetWindow(): Boolean = true

    override fun getContentView(): View {
        binding = CommonDialogFragmentModifyCountryBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getGravity(): Int = Gravity.BOTTOM
    /**
     * Dialog width is the screen width minus the R.dimen.i margin on each side.
     */
    override fun getWidth(): Int = ScreenUtil.screenWidth - ResUtils.getDimen(R.dimen.i) * 2

    override fun initBefore() {
        super.initBefore()
    }

    override fun setView() {
        super.setView()
        if (isRestoreFromMemory) {
            dismissAllowingStateLoss()
            return
        }
        // view is the cancel button and view2 the confirm button.
        binding.view.setOnClickListener(::onCancelClick)
        binding.view2.setOnClickListener(::onConfirmClick)

        // handle allCountries
        allCountries = allCountries.sortedBy { it.fullName.lowercase(Locale.ROOT) }
        //统一默认选择的地区,只有一个地区能选中
        applyDefaultSelection()

        // Selection is applied before the adapters exist so their first bind shows the marked
        // entry; the sort above also comes first because click positions index the sorted list.
        setupRecommendList()
        setupAllCountryList()
    }

    // 统一默认选择
    private fun applyDefaultSelection() {

        // Becomes true at the first shortName match in allCountries; after that the loop no longer
        // sets choose, so later entries keep whatever flag they had.
        var isSomeSelected = false

        if (!TextUtils.isEmpty(defaultSelected)) {

            this@ModifyCountryDialog.allCountries.forEach {

                val isSame = it.shortName == defaultSelected

                if (!isSomeSelected) {
                    it.choose = isSame
                    if (it.choose) {
                        it.save()
                    }
                    isSomeSelected = isSame
                }
            }

            // The recommended list is marked against the same default, separately from the
            // full-list match above.
            recommendCountries?.forEach {

                it.choose = it.shortName == defaultSelected

                if (it.choose) {

                    it.save()

                }

            }
        }


        // 如果都没有选中
        if (!isSomeSelected) {

            // 选中第一个推荐的地区
            if (!recommendCountries.isNullOrEmpty()) {

                // No match in the full list, so the first recommendation wins. For example,
                // default "X" missing and recommendations [Y, Z] selects Y and rewrites
                // defaultSelected, so the final pass below also marks Y in allCountries.
                defaultSelected = recommendCountries[0].shortName

                recommendCountries[0].choose = true

                recommendCountries[0].save()

            } else {
                // 重新匹配一下
                allCountries.forEach {

                    // With no recommendations and an empty default, this pass clears every flag
                    // and nothing is selected.
                    it.choose = it.shortName == defaultSelected

                    if (it.choose) {

                        it.save()

                    }

                }
            }

        }

        // Final pass re-marks allCountries against the possibly rewritten default; because it runs
        // last, its save() overrides whatever the recommended pass saved.
        if (!TextUtils.isEmpty(defaultSelected)) {

            allCountries.forEach {

                it.choose = it.shortName == defaultSelected

                if (it.choose) {

                    it.save()

                }

            }
        }

    }

    private fun setupAllCountryList() {

        // The adapter gets the same sorted list instance that onAllCountryClick indexes, so
        // positions line up.
        allCountryAdapter = ModifyCountryAdapter(allCountries).apply {
            setOnItemClickListener(::onAllCountryClick)
        }

        // Two-column grid, with 6dp and 10dp spacing passed to the decoration.
        binding.recyclerView.layoutManager = GridTopWrapContentLLManager(context, 2)
        binding.recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                DensityUtil.dip2px(BaseApp.gContext, 6F),
                DensityUtil.dip2px(BaseApp.gContext, 10F),
                false
            )
        )
        binding.recyclerView.adapter = allCountryAdapter
    }

    private fun onAllCountryClick(view: View) {
        // The clicked view's tag holds the position, which is an index into the sorted
        // allCountries.
        val position = view.tag as Int
        L.info(TAG, "position:$position")
        val item = allCountries[position]
        selectCountry(item)
    }

    // 数据保存
    private fun AllCountry.save() {

        // Copies this entry into the dialog's selection fields, so when several entries are saved
        // the last one wins.
        this@ModifyCountryDialog.selectedShortName = this.shortName
        this@ModifyCountryDialog.selectedFullName = this.fullName

    }


    private fun setupRecommendList() {
        try {
            // Without recommendations or a context, this returns early and recommendAdapter stays
            // null; selectCountry only calls it through a safe call.
            val localRecommend = recommendCountries ?: return
            val context = this.context ?: return
            // Lists of 0–2 entries keep the layout's own height, lists of 3–4 use R.dimen.o0, and
            // longer lists use R.dimen.m.
            if (localRecommend.size in 3..4) {
                val layoutParams = binding.recyclerView2.layoutParams
                layoutParams.height = context.resources.getDimension(R.dimen.o0).toInt()
                binding.recyclerView2.layoutParams = layoutParams
            } else if (localRecommend.size > 4) {
                val layoutParams = binding.recyclerView2.layoutParams
                layoutParams.height = context.resources.getDimension(R.dimen.m).toInt()
                binding.recyclerView2.layoutParams = layoutParams
            }
            recommendAdapter = ModifyCountryAdapter(localRecommend).apply {
                setOnItemClickListener {
                    onRecommendCountryClick(localRecommend, it)
                }
            }
            binding.recyclerView2.layoutManager = GridTopWrapContentLLManager(context, 2)
            binding.recyclerView2.addItemDecoration(
                GridSpacingItemDecoration(
                    DensityUtil.dip2px(BaseApp.gContext, 6F),
                    DensityUtil.dip2px(BaseApp.gContext, 10F),
                    false
                )
            )
            binding.recyclerView2.adapter = recommendAdapter
        } catch (e: Exception) {
            // Any failure while building the recommended grid is only printed and does not stop
            // the dialog.
            e.printStackTrace()
        }
    }

    private fun onRecommendCountryClick(list: List<AllCountry>, view: View) {
        val position = view.tag as Int
        L.info(TAG, "position:$position")
        val item = list[position]
        selectCountry(item)
    }

    private fun selectCountry(model: AllCountry) {
        // Clicking the entry that is already chosen does nothing, so the adapters are not
        // refreshed for no change.
        if (model.choose) {
            return
        }

        selectedFullName = model.fullName
        selectedShortName = model.shortName
        // Matching is by fullName, so a country listed in both grids is highlighted in both and
        // every other entry is cleared.
        allCountries.forEach { item ->
            item.choose = item.fullName == model.fullName
        }
        recommendCountries?.forEach { item ->
            item.choose = item.fullName == model.fullName
        }
        // A full refresh is used because any number of rows in either list may have changed.
        allCountryAdapter?.notifyDataSetChanged()
        recommendAdapter?.notifyDataSetChanged()
    }

    private fun onCancelClick(view: View) {
        // Cancel goes through the confirm listener with an empty pair, so callers must treat an
        // empty shortName as no choice.
        onConfirm?.invoke("", "")
        dismiss()
    }

    private fun onConfirmClick(view: View) {
        onConfirm?.invoke(selectedShortName, selectedFullName)
        dismiss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
        // Cleared after the first call so the callback runs at most once for this instance.
        onDismissCallback = null
    }
}

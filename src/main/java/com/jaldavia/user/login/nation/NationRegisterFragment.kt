/*
 * Runs the country-selection step of registration. It loads country data through the view model,
 * shows a two-column recommended list and a sorted two-column full list, and keeps one chosen
 * country across both lists. The view model's countryInfoLiveData is the shared state:
 * selectCountry sets the choose flag on entries in both lists and stores the name and short code
 * in the view model, and saveRegisterInfo copies those into the registration info. The side index
 * bar scrolls the full list to the first country that starts with the touched letter and shows a
 * floating hint, which hides 200 ms after the index goes negative.
 */
package com.jaldavia.user.login.nation

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.base.core.BaseApp
import com.base.core.utils.onSingleClick
import com.jaldavia.mobile.base.GridTopWrapContentLLManager
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.base.fragment.AbsFragment
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.service.api.user.bean.AllCountry
import com.jaldavia.service.api.user.bean.CountryInfo
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserFragmentNationBinding
import com.jaldavia.user.login.LoginAction
import com.jaldavia.user.login.age.AgeSexRegisterFragment
import com.jaldavia.user.login.register.RegisterFragment
import com.jaldavia.user.login.register.RegisterInfoUtils
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.DensityUtil

/**
 * 国家选择界面
 */
class NationRegisterFragment : AbsFragment<NationViewModel, UserFragmentNationBinding>(UserFragmentNationBinding::inflate) {

    companion object companion {
        val TAG: String = NationRegisterFragment::class.java.simpleName
        fun getTag(): String = TAG

        /**
         * The arguments set here are later passed to mViewModel.initFromArguments in
         * bindAllCountries, which decides whether a preset country overrides the default choice.
         */
        fun newInstance(from: String?): NationRegisterFragment {
            val fragment = NationRegisterFragment()
            val args = Bundle()
            args.putString("login_from", from)
            fragment.arguments = args
            return fragment
        }
    }


    /**
     * Both adapters stay null until their list is bound, so selectCountry refreshes them through
     * safe calls and skips any list that was never shown.
     */
    private var countryAdapter: NationListAdapter? = null
    private var recommendAdapter: NationListAdapter? = null

    /**
     * One shared Runnable instance is kept so that removeCallbacks can cancel a pending hide
     * before a new one is posted or the hint is shown again.
     */
    private val hideIndexHintRunnable = Runnable { hideIndexHint() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        CoreUtils.register(this)

        mViewModel.reportCountryAction(22, "注册流程第二步页面", 1)
    }

    override fun onDestroy() {
        super.onDestroy()
        CoreUtils.unregister(this)
    }

    /**
     * Saving here as well as in onPause matters because a fragment hidden by a show/hide
     * transaction gets onHiddenChanged without necessarily being paused.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        L.info(RegisterFragment.TAG, "onHiddenChanged")
        if (hidden) {
            saveRegisterInfo()
        }
    }

    override fun onPause() {
        super.onPause()
        L.info(TAG, "onPause")
        saveRegisterInfo()
    }

    override fun initData() {
    }

    override fun setView() {
        binding.userTvNext.onSingleClick { onNextClick(it) }

        binding.textView6.text = getString(R.string.user_nation_title) + "🌍"

        binding.sideBar.setOnStrSelectCallBack { index, selectStr, step ->
            onIndexChanged(index, selectStr, step)
        }

        // The observer is registered before loadCountryInfo runs, so the loaded value reaches
        // onCountryInfoChanged.
        mViewModel.countryInfoLiveData.observe(this) { onCountryInfoChanged(it) }
        mViewModel.loadCountryInfo()
    }

    /**
     * This reads the same list that onCountryInfoChanged sorted in place and handed to the
     * adapter, so index i here is also the adapter position. For example, with "b" and the list
     * [Albania, Belgium, Brazil], it scrolls to position 1. If no name matches, nothing scrolls.
     */
    private fun scrollToLetter(index: String) {
        val countryInfo = mViewModel.countryInfoLiveData.value
        if (countryInfo == null) {
            return
        }
        val allCountries = countryInfo.allCountries ?: return
        val size = allCountries.size
        for (i in 0 until size) {
            // This finds the first country, in sorted order, whose name starts with the index text,
            // ignoring case.
            if (allCountries[i].fullName.lowercase().startsWith(index.lowercase())) {
                binding.recyclerView.smoothScrollToPosition(i)
                return
            }
        }
    }

    private fun onNextClick(view: View) {
        Log.d(AgeSexRegisterFragment.TAG, "next")
        // The selection is saved before the report is sent and the page is switched, so the next
        // page reads up-to-date country values.
        saveRegisterInfo()
        mViewModel.reportCountryAction(23, "注册流程第二步页面-下一步按钮", 2, mViewModel.selectedCountry)
        CoreUtils.send(LoginAction.OnSwitchPage(13))
    }

    private fun onIndexChanged(
        oldIndex: Int, selectStr: String?, step: Float,
    ) {
        L.info(TAG, "index:$oldIndex selectStr:$selectStr")
        // A non-negative index moves and shows the hint over the touched letter. A negative index
        // only schedules the hint to hide.
        if (oldIndex >= 0) {
            mHandler.removeCallbacks(hideIndexHintRunnable)
            val layoutParams = binding.textView2.layoutParams as ConstraintLayout.LayoutParams
            val offsetHeight = resources.getDimension(com.jaldavia.app.R.dimen.index_hint_top_margin)
            // The hint sits at the base margin plus one step per index. For example, a 40 px
            // margin, a step of 20 and index 3 give a topMargin of 100.
            layoutParams.topMargin = (offsetHeight + step * oldIndex).toInt()
            binding.textView2.layoutParams = layoutParams
            binding.textView2.visibility = View.VISIBLE
            binding.textView2.text = selectStr

            // This throws if the side bar reports a non-negative index with a null string.
            scrollToLetter(selectStr!!)
        } else {
            mHandler.removeCallbacks(hideIndexHintRunnable)
            // Removing the pending hide before posting means repeated negative callbacks leave
            // only one hide, which runs 200 ms after the last of them.
            mHandler.postDelayed(hideIndexHintRunnable, 200)
        }
    }

    private fun hideIndexHint() {
        binding.textView2.visibility = View.GONE
    }

    private fun onCountryInfoChanged(countryInfo: CountryInfo) {
        // With no countries at all, the page is skipped by sending the same page switch that the
        // Next button sends.
        if (countryInfo.allCountries.isNullOrEmpty()) {
            CoreUtils.send(LoginAction.OnSwitchPage(13))
        } else {
            // The recommended list is bound before sorting; only allCountries is reordered.
            bindRecommendCountries(countryInfo.recommendCountries)

            // 先排序
            countryInfo.allCountries =
                countryInfo.allCountries?.sortedWith(compareBy { it.fullName.lowercase() })?.toMutableList()
            bindAllCountries(countryInfo.allCountries)
        }
    }


    private fun bindAllCountries(list: List<AllCountry>?) {
        if (!list.isNullOrEmpty()) {
            val layoutManager = GridTopWrapContentLLManager(context, 2)
            binding.recyclerView.layoutManager = layoutManager
            binding.recyclerView.addItemDecoration(GridSpacingItemDecoration(
                DensityUtil.dip2px(BaseApp.gContext, 6f),
                DensityUtil.dip2px(BaseApp.gContext, 10f),
                false
            ))
            countryAdapter = NationListAdapter(list)
            countryAdapter?.setOnItemClickListener { view -> onAllCountryClick(list, view) }
            binding.recyclerView.adapter = countryAdapter
        }
        // 如果参数中没有指定国家，则选中默认国家
        val defaultCountryAtEmail = mViewModel.initFromArguments(arguments)
        if (TextUtils.isEmpty(defaultCountryAtEmail)) {
            var selectedCountry: AllCountry? = null
            var isChoose = false
            val defaultSelected = mViewModel.countryInfoLiveData.value?.defaultSelected
            mViewModel.countryInfoLiveData.value?.allCountries?.let { allCountries ->
                for (country in allCountries) {
                    val chooseThis = country.shortName == defaultSelected
                    // isChoose keeps only the first country whose shortName equals
                    // defaultSelected; later matches are ignored.
                    if (!isChoose && chooseThis) {
                        isChoose = true
                        selectedCountry = country
                    }
                }
            }

            // 如果没有默认选中的则选择推荐列表第一个，否则选择全部列表第一个
            if (!isChoose) {
                val recommendCountries =
                    mViewModel.countryInfoLiveData.value?.recommendCountries
                selectedCountry = if (!recommendCountries.isNullOrEmpty()) {
                    recommendCountries[0]
                } else {
                    val all =
                        mViewModel.countryInfoLiveData.value?.allCountries
                    if (!all.isNullOrEmpty()) {
                        all[0]
                    } else {
                        null
                    }
                }
            }
            // If both lists are empty, selectedCountry stays null and nothing is selected.
            selectedCountry?.let { selectCountry(it) }
        } else {
            mViewModel.countryInfoLiveData.value?.allCountries?.let { allCountries ->
                for (country in allCountries) {
                    // The match is an exact, case-sensitive fullName comparison. If nothing
                    // matches, no country is selected.
                    if (country.fullName == defaultCountryAtEmail) {
                        selectCountry(country)
                    }
                }
            }
        }
    }

    /**
     * 全部国家列表点击
     */
    private fun onAllCountryClick(
        list: List<AllCountry>,
        view: View,
    ) {
        // The position comes from the clicked view's tag and indexes the same sorted list the
        // adapter was built from. A tag that is not an Int makes this cast throw.
        val position = view.tag as Int
        L.debug(TAG, "position:$position")
        val allCountry = list[position]
        // 上报国家选择点击
        mViewModel.reportCountryAction(67, "注册流程第二步页面-国家选择点击", 2, allCountry.fullName)

        selectCountry(allCountry)
    }

    private fun bindRecommendCountries(list: List<AllCountry>?) {
        try {
            // If the fragment has no context, the recommended list is left unbound.
            val context = context ?: return
            if (list == null || list.isEmpty()) {
                return
            }
            // The list height depends on the item count: 1 or 2 items keep the layout's height, 3
            // or 4 use the small dimension, and 5 or more use the large one. For example, 6 items
            // make 3 rows in two columns and get the large height.
            when (list.size) {
                in 3..4 -> {
                    val layoutParams = binding.secondRecyclerView.layoutParams
                    layoutParams.height =
                        context.resources.getDimension(com.jaldavia.app.R.dimen.recommend_list_height_small).toInt()
                    binding.secondRecyclerView.layoutParams = layoutParams
                }

                in 5..Int.MAX_VALUE -> {
                    val layoutParams = binding.secondRecyclerView.layoutParams
                    layoutParams.height =
                        context.resources.getDimension(com.jaldavia.app.R.dimen.recommend_list_height_large).toInt()
                    binding.secondRecyclerView.layoutParams = layoutParams
                }
            }
            // 每行2列
            val layoutManager = GridWrapContentLLManager(context, 2)
            binding.secondRecyclerView.layoutManager = layoutManager
            binding.secondRecyclerView.addItemDecoration(GridSpacingItemDecoration(
                DensityUtil.dip2px(BaseApp.gContext, 6f),
                DensityUtil.dip2px(BaseApp.gContext, 10f),
                false
            ))
            recommendAdapter = NationListAdapter(list)
            recommendAdapter?.setOnItemClickListener { view -> onRecommendCountryClick(list, view) }
            binding.secondRecyclerView.adapter = recommendAdapter
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 推荐国家列表点击
     */
    private fun onRecommendCountryClick(
        list: List<AllCountry>,
        view: View,
    ) {
        // The lookup works as in onAllCountryClick, but against the recommended list.
        val position = view.tag as Int
        L.debug(TAG, "position:$position")
        val allCountry = list[position]
        // 上报国家选择点击
        mViewModel.reportCountryAction(67, "注册流程第二步页面-国家选择点击", 2, allCountry.fullName)

        selectCountry(allCountry)
    }

    private fun selectCountry(allCountry: AllCountry) {
        // Clicking the country that is already chosen does nothing, including no refresh.
        if (allCountry.choose) return
        mViewModel.selectedCountry = allCountry.fullName
        mViewModel.countryCode = allCountry.shortName
        L.info(TAG, "shortName:${mViewModel.countryCode} fullName:${mViewModel.selectedCountry}")
        // The choose flag is matched by fullName in both lists, so a country that appears in both
        // the recommended and the full list shows as chosen in each, and every other entry is
        // cleared.
        mViewModel.countryInfoLiveData.value?.allCountries?.forEach {
            it.choose = it.fullName == allCountry.fullName
        }
        mViewModel.countryInfoLiveData.value?.recommendCountries?.forEach {
            it.choose = it.fullName == allCountry.fullName
        }
        countryAdapter?.notifyDataSetChanged()
        recommendAdapter?.notifyDataSetChanged()
    }


    private fun saveRegisterInfo() {
        // If there is no registration info object, nothing is saved and the selection stays only
        // in the view model.
        RegisterInfoUtils.getRegisterInfo()?.let {
            it.fullName = mViewModel.selectedCountry
            it.shortName = mViewModel.countryCode
        }
    }
}

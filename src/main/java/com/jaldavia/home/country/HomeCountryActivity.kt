/*
 * Shows a list of countries the user can pick from and saves the pick. The list is first filled
 * from a per-user JSON cache, then refreshed from the server through HomeCountryVM.countries.
 * Tapping an unselected row marks it as the only selected one, records its code and asks the view
 * model to save it. When saveResult fires, the activity re-caches the list, refreshes home data,
 * updates the profile, broadcasts the change and closes.
 */
package com.jaldavia.home.country

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.jaldavia.core.service.SC
import com.jaldavia.home.HomeAction
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeActivityCountryBinding
import com.jaldavia.mobile.game.GameWebView
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.home.bean.HomeCountry
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.adapter.BaseAdapterHelper
import com.jaldavia.ui.adapter.ListAdapter
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.JsonParserUtil
import com.dalvenix.core.util.LimitClickUtils

@Route(path = "/MGHome/CountryList")
class HomeCountryActivity : MVVMBaseActivity<HomeCountryVM>() {
    private lateinit var binding: HomeActivityCountryBinding
    private var adapter: ListAdapter<HomeCountry>? = null
    /**
     * Code of the last tapped country, set in saveSelectedCountry and read when saveResult arrives
     * to update the profile signature.
     */
    private var country: String = ""
    /**
     * One limiter shared by every row, always with the key "helper.view", so a tap on any row
     * within 1000 ms of the previous one is ignored.
     */
    private val clickUtils = LimitClickUtils()

    companion object {}

    override fun getContentView(): View {
        binding = HomeActivityCountryBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun findView() {

    }

    override fun setView() {

    }

    override fun initDataObserver() {
        super.initDataObserver()
        // The cache key is "countryData" plus the user's uid, so each user has a separate cache;
        // the empty default means no cache and the parse is skipped.
        val cacheCountriesString = Config.getInstance(this, "MIGO")
            .getString(
                "countryData" + SC.getService(IUserService::class.java).profile.userInfo.uid,
                ""
            )
        if (!TextUtils.isEmpty(cacheCountriesString)) {
            val cacheCountries = JsonParserUtil.parseJsonList(
                cacheCountriesString,
                HomeCountry::class.java
            )
            setAdapter(cacheCountries)
        }
        // The request starts before the observer is attached; LiveData still hands the latest
        // value to an observer once it becomes active.
        mViewModel.loadCountries()
        mViewModel.countries.observe(this) { it ->
            if (it.size > 0) {
                cacheCountries(it)
                setAdapter(it)
            }
        }
        mViewModel.saveResult.observe(this) {
            // The adapter items already carry the updated hasBeenSet flags, so the next visit
            // shows the new pick straight from the cache.
            cacheCountries(adapter?.items)
            mViewModel.refreshHomeData()
            GameWebView.release()
            //页面国家切换
            SC.getService(IUserService::class.java).profile.setSignature(this.country)
            CoreUtils.send(HomeAction.OnHomeCountryChange())
            //进行接口请求更新
            SC.getService(IAppSvr::class.java).configCtrl.queryBannerInfo(9, 0L, false)
            // Finishing is posted to the handler, so it runs after this observer returns; the two
            // requests below are still issued.
            mHandler.post {
                finish()
            }
            SC.getService(IAppSvr::class.java).configCtrl.updateLanguage(null)
            SC.getService(IUserService::class.java).mgr.queryUserType()
        }
    }

    override fun setListener() {
        binding.toolBar.setOnLeftImgBtnClickListener {
            finish()
        }
    }

    private fun setAdapter(countries: List<HomeCountry>) {
        // The adapter is built only on the first call; later calls, such as server data after
        // cached data, only swap its items.
        if (null == adapter) {
            adapter = object : ListAdapter<HomeCountry>(
                R.layout.home_item_country, countries
            ) {
                override fun convert(helper: BaseAdapterHelper, item: HomeCountry, pos: Int) {
                    val countryText = helper.getView<TextView>(R.id.tv_country)
                    countryText.text = item.abbreviation
                    val countrySelectView = helper.getView<ImageView>(R.id.iv_country_select)
                    countrySelectView.isSelected = item.hasBeenSet
                    helper.view.setOnClickListener {
                        //点击设置国家
                        if (clickUtils.isFastClick("helper.view", 1000))
                            return@setOnClickListener
                        // A tap on the already selected row does nothing; otherwise only items
                        // equal to the tapped one keep hasBeenSet true.
                        if (!item.hasBeenSet) {
                            adapter?.items?.forEach {
                                it.hasBeenSet = it == item
                            }
                            adapter?.notifyDataSetChanged()
                            this@HomeCountryActivity.saveSelectedCountry(item.country)
                        }
                    }
                }
            }
            binding.listView.adapter = adapter
        } else
            adapter?.replaceItems(countries)
    }

    /**
     * 保存选择的国家成功展示的国家信息
     */
    private fun saveSelectedCountry(country: String) {
        SC.getService(IAppSvr::class.java).logCtrl.tryLogEvents(
            "100002",
            JsonParserUtil.toJson(BaseLogAction("35"))
        )
        this.country = country
        // The pick is also stored in the default config under "select_country_region-" plus uid
        // before the server save is requested.
        Config.getDefault(this).setString(
            "select_country_region-" + SC.getService(
                IUserService::class.java
            ).profile.userInfo.uid,
            this.country
        )
        mViewModel.saveCountry(country)
    }

    private fun cacheCountries(countries: List<HomeCountry>?) {
        val jsonData = JsonParserUtil.toJson(countries)
        // The cache is written only when serialization gives a non-empty string.
        if (!TextUtils.isEmpty(jsonData)) {
            Config.getInstance(this, "MIGO").setString(
                "countryData" + SC.getService(
                    IUserService::class.java
                ).profile.userInfo.uid, jsonData
            )
        }
    }
}

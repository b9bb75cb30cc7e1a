/*
 * Shows a country/region list and hands the tapped entry's code back to the login flow. start()
 * puts an integer "type" extra on the intent. initDataObserver reads that extra, asks
 * UserCountryVM to load codes for it, and observes its countries LiveData, which builds a fresh
 * adapter for each list it emits. Tapping a row sends LoginAction.OnCountrySelected with that
 * row's code through CoreUtils.send and then closes the screen.
 */
package com.jaldavia.user.login.country

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.TextView
import com.jaldavia.service.api.user.bean.CountryBean
import com.jaldavia.ui.adapter.BaseAdapterHelper
import com.jaldavia.ui.adapter.ListAdapter
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserActivityCountryCodeBinding
import com.jaldavia.user.login.LoginAction
import com.dalvenix.core.CoreUtils

/**
 *  描述：国家/地区
 */
class UserCountryCodeActivity : MVVMBaseActivity<UserCountryVM>() {

    /**
     * Null until getContentView inflates it; setListener and setAdapter dereference it with !!, so
     * calling either one earlier throws.
     */
    private var binding: UserActivityCountryCodeBinding? = null

    companion object {

        /**
         * Lets Java callers write UserCountryCodeActivity.start(...) without going through
         * Companion.
         */
        @JvmStatic
        fun start(context: Context, type: Int) {
            val intent = Intent(context, UserCountryCodeActivity::class.java)
            intent.putExtra("type", type)
            context.startActivity(intent)
        }

    }

    override fun findView() {

    }

    override fun setView() {}

    override fun setListener() {
        binding!!.toolBar.setOnLeftImgBtnClickListener { finish() }
    }

    override fun getContentView(): View {
       binding = UserActivityCountryCodeBinding.inflate(layoutInflater)
       return binding!!.root
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // Falls back to 1 when the starting intent carries no "type" extra.
        val type = intent.getIntExtra("type", 1)
        mViewModel.queryAgency(type)
        // The !! throws if the LiveData ever emits null.
        mViewModel.countries.observe(this) { setAdapter(it!!) }
    }

    private fun setAdapter(list: List<CountryBean>) {
        // A new adapter is built for every emission and replaces the previous one on the list.
        val adapter = object : ListAdapter<CountryBean>(R.layout.user_item_country_code, list) {
            override fun convert(helper: BaseAdapterHelper, item: CountryBean, pos: Int) {
                val nameView = helper.getView(R.id.tv_country_name) as TextView
                val codeView = helper.getView(R.id.tv_country_code) as TextView
                nameView.text = item.getEn()
                codeView.text = item.getCode()
                helper.getItemView().setOnClickListener {
                    // Each row's listener captures that row's item, so the code sent always
                    // matches the tapped row.
                    CoreUtils.send(LoginAction.OnCountrySelected(item.getCode()))
                    finish()
                }
            }
        }
        binding!!.listView.adapter = adapter
    }

}

/*
 * Screen that hosts HomeActiveFragment in the fragment container and sends the toolbar's left
 * button to the back action; it loads no data itself.
 */
package com.jaldavia.home.moment.active

import com.jaldavia.home.HomeVM
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeActivityActiveBinding
import com.jaldavia.mobile.base.activity.AbsActivity

class HomeActiveActivity : AbsActivity<HomeVM, HomeActivityActiveBinding>(
        HomeActivityActiveBinding::inflate) {
    override fun initData() {}
    override fun setView() {
        // The fragment is tagged with its simple class name so it can be looked up by tag later.
        supportFragmentManager.beginTransaction()
                .add(R.id.fragment_container, HomeActiveFragment(), HomeActiveFragment::class.simpleName)
                .commit()
        binding.toolBar.setOnLeftImgBtnClickListener { onBackPressed() }
    }

}

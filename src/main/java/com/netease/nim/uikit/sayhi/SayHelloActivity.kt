/*
 * Hosts the say-hello message list, a SayHelloListFragment found by the fragment_message id, and
 * forwards the back and clean toolbar taps to it. On finish it first detaches that fragment's
 * refresh observers, then posts true on REFRESH_MESSAGE_LIST_EVENT, then closes.
 */
package com.netease.nim.uikit.sayhi

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.base.LiveDataBus
import com.base.core.utils.onSingleClick
import com.jaldavia.ui.baseview.BaseActivity
import com.netease.nim.uikit.R
import com.netease.nim.uikit.databinding.NimMessageSayHiListActivityBinding

@Route(path = "/MGIM/ImMessageSayHiList")
class SayHelloActivity : BaseActivity() {

    private lateinit var binding: NimMessageSayHiListActivityBinding

    override fun findView() {

    }

    override fun finish() {
        (supportFragmentManager.findFragmentById(R.id.fragment_message) as? SayHelloListFragment)?.removeBusEvent()
        LiveDataBus.with("REFRESH_MESSAGE_LIST_EVENT").postValue(true)
        super.finish()
    }

    override fun getContentView(): View {
        // setView reads binding, so it works only after this has run.
        binding = NimMessageSayHiListActivityBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun setListener() {

    }

    override fun setView() {
        binding.ivGoBack.onSingleClick {
            onBackPressed()
        }

        // The safe cast makes the tap do nothing if the container holds no SayHelloListFragment.
        binding.ivMsgClean.onSingleClick {
            (supportFragmentManager.findFragmentById(R.id.fragment_message) as? SayHelloListFragment)?.cleanAllUnread()
        }
    }

}

/*
 * Shows the statistics of a finished live session and, for anchors who are not yet certified, an
 * authentication button that unlocks at a diamond-income threshold. Data arrives from two places.
 * It is read on creation from the finish data cached in the room service's basic manager, and
 * LiveDataPresenter also pushes it through showLiveFinishData. The close image only finishes the
 * screen. The enabled auth button opens the authentication web page and then finishes.
 */
package com.jaldavia.room.video.data

import android.os.Bundle
import android.os.PersistableBundle
import android.view.View
import com.base.core.WebUrl
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomActivityLiveDataBinding
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.bean.LiveFinishData
import com.jaldavia.ui.mvp.MVPBaseActivity

class LiveDataActivity : MVPBaseActivity<IDataView, LiveDataPresenter>(), IDataView {

    private lateinit var viewBinding: RoomActivityLiveDataBinding

    override fun getContentView(): View {
        viewBinding = RoomActivityLiveDataBinding.inflate(layoutInflater)
        return viewBinding.root
    }

    override fun findView() {}

    /**
     * The cached finish data is read again after the null check, so it is shown only when the
     * manager already holds a value.
     */
    override fun onCreate(savedInstanceState: Bundle?, persistentState: PersistableBundle?) {
        super.onCreate(savedInstanceState, persistentState)

        if (SC.get(IRoomService::class.java).roomBasicMgr.liveFinishData != null) {
            val data = SC.get(IRoomService::class.java).roomBasicMgr.liveFinishData
            showLiveFinishData(data)
        }
    }

    override fun setView() {}

    override fun setListener() {
        viewBinding.image.setOnClickListener {
            finish()
        }
        viewBinding.text2.setOnClickListener {
            CommonWebViewActivity.start(this, WebUrl.getLiveAuthUrl())
            finish()
        }
    }

    override fun createPresenter(): LiveDataPresenter = LiveDataPresenter()

    /**
     * Fills the four counters first, then returns early for certified anchors, so the auth panel
     * stays hidden and the button's state is left untouched.
     */
    override fun showLiveFinishData(data: LiveFinishData) {
        viewBinding.run {
            text1.text = data.audience.toString()
            text4.text = data.fans.toString()
            text5.text = data.diamondIncome.toString()
            text6.text = getString(R.string.room_live_duration, data.liveDuration)
            if (data.hasAnchorCertified) {
                rightLayout.visibility = View.GONE
                return
            }
            rightLayout.visibility = View.VISIBLE
            // The button enables at 2000 diamonds or more. For example, 2000 gets the enabled
            // style and accepts clicks, while 1999 is greyed out and ignores clicks.
            if (data.diamondIncome >= 2000) {
                text2.setTextColor(resources.getColor(R.color.room_auth_button_enabled_text))
                text2.setBackgroundResource(R.drawable.room_auth_button_enabled_bg)
                text2.isEnabled = true
            } else {
                text2.setTextColor(resources.getColor(R.color.room_auth_button_disabled_text))
                text2.setBackgroundResource(R.drawable.room_auth_button_disabled_bg)
                text2.isEnabled = false
            }
        }
    }
}

/*
 * Bottom-anchored dialog that lists room entertainment entries in a grid and sends a tap on each
 * entry to the matching screen. On creation the owner sees only the single local entry that
 * LiveGamePresenter.data builds. Other users first see any games cached in the room enter info,
 * then ask the presenter to query again, and the fresh list comes back through showGames. Each
 * call to setAdapter builds a new adapter and swaps it into the grid, and every tap dismisses the
 * dialog after dispatching.
 */
package com.jaldavia.room.video.game

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonAction
import com.jaldavia.mobile.prize.api.IPrizeModuleSvr
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomDialogLiveFunctionBinding
import com.jaldavia.service.api.prize.IPrizeService
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.info.GameBean
import com.jaldavia.ui.adapter.BaseAdapterHelper
import com.jaldavia.ui.adapter.ListAdapter
import com.jaldavia.ui.mvp.MVPBaseDialog
import com.dalvenix.core.CoreUtils

class LiveGameDialog(context: Context) : MVPBaseDialog<IGameView, LiveGamePresenter>(context), IGameView {


    private lateinit var binding: RoomDialogLiveFunctionBinding

    override fun findView() {

    }

    override fun setListener() {
        //关闭
        binding.iconView.setOnClickListener { view -> onCloseClick(view) }
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    override fun setView() {

    }

    override fun getContentView(): View {
        // The lateinit binding is only assigned here, so any use of binding before this call
        // throws.
        binding = RoomDialogLiveFunctionBinding.inflate(layoutInflater)
        return binding.getRoot()
    }

    override fun createPresenter(): LiveGamePresenter {
        return LiveGamePresenter()
    }

    override fun showGames(gameBeans: List<GameBean>) {
        setAdapter(gameBeans)
    }

    private fun setAdapter(list: List<GameBean>?) {
        // A fresh adapter is built on every call instead of updating the old one, so a query
        // result fully replaces the cached list shown earlier.
        val mAdapter = object : ListAdapter<GameBean>(R.layout.room_item_live_game, list) {
            override fun convert(helper: BaseAdapterHelper, bean: GameBean?, position: Int) {
                if (bean == null) {
                    return
                }
                val imageView = helper.getView(R.id.iv_game_icon) as ImageView
                val textView = helper.getView(R.id.tv_game_name) as TextView
                // Id 999 marks the entry built locally in LiveGamePresenter.data, which carries a
                // drawable resource instead of an icon URL.
                if (bean.getId() == 999) {
                    //游戏玩法详情写死
                    imageView.setImageResource(bean.getResId())
                } else {
                    ImageLoadUtils.loadImage(imageView.getContext(), bean.getGameIcon(), imageView)
                }
                textView.setText(bean.getGameName())
                helper.getItemView().setOnClickListener { v: View? ->
                    if (bean.getId() == 999) {
                        // If a turntable already exists or is running, owner and guest alike just
                        // reopen its view and clear the shrink flag; only an owner with no
                        // turntable is sent to creation.
                        if (SC.get(IPrizeService::class.java).getTurntableCtrl().getBean().isRunning || SC.get(IPrizeService::class.java).getTurntableCtrl().getBean().isCreate) {
                            CoreUtils.send(CommonAction.OnShowTurntableView())
                            SC.get(IPrizeService::class.java).getTurntableCtrl().getBean().isShrink = false
                        } else {
                            if (SC.get(IRoomService::class.java).getRoomSession().getMasterInfo().isRoomOwner()) {
                                // 我是房主
                                SC.get(IPrizeModuleSvr::class.java).showCreateTurntable(this@LiveGameDialog.getContext())
                            } else {
                                //我是非房主
                                CoreUtils.send(CommonAction.OnShowTurntableView())
                                SC.get(IPrizeService::class.java).getTurntableCtrl().getBean().isShrink = false
                            }
                        }
                    } else {
                        // Entries other than 999 dispatch on their route: the fixed MGRoomOpenBox
                        // route posts a wish event, and any other route is opened as a URL in the
                        // web view.
                        if ("MGRoomOpenBox" == bean.getGameRoute()) {
                            //心愿
                            CoreUtils.send(RoomEvent.OnShowWishView())
                        } else {
                            CommonWebViewActivity.start(this@LiveGameDialog.getContext(), bean.getGameRoute())
                        }
                    }
                    // Runs after every branch, so the dialog closes once any tap has been
                    // dispatched.
                    dismiss()
                }
            }
        }
        binding.gridView.setAdapter(mAdapter)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //去掉间隙
        val window = getWindow()
        if (window != null) {
            // Anchors the window to the bottom edge at full screen width, with a height that fits
            // the content.
            val params = window.getAttributes()
            params.gravity = Gravity.BOTTOM
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            //设置dialog的宽、高
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window.setAttributes(params)
        }
        // An owner gets only the local turntable entry and no query. A guest first sees the cached
        // games, when that list is non-null and non-empty, so the grid is not blank while
        // queryRoomGame runs.
        if (mPresenter.isRoomOwner()) {
            setAdapter(mPresenter.data)
        } else {
            if (mPresenter.getRoomEnterInfo().getGameBeans() != null && mPresenter.getRoomEnterInfo().getGameBeans().size > 0) {
                setAdapter(mPresenter.getRoomEnterInfo().getGameBeans())
            }
            //更新游戏数据
            mPresenter.queryRoomGame()
        }
    }
}

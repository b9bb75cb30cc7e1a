/*
 * Bottom dialog that lists room games in a grid and sends each tap to opening a game, the wish
 * view or a web page. It is the view half of a pair with LiveGamePresenter. The room owner sees
 * games built locally from the game controller. Other users first see the session's cached list,
 * then whatever the presenter pushes back through showGames once queryRoomGame completes. Every
 * tap dismisses the dialog after acting.
 */
package com.jaldavia.room.video.feedback.game

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.databinding.RoomDialogLiveFunctionBinding
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.info.GameBean
import com.jaldavia.ui.adapter.BaseAdapterHelper
import com.jaldavia.ui.adapter.ListAdapter
import com.jaldavia.ui.mvp.MVPBaseDialog
import com.dalvenix.core.CoreUtils

class LiveGameDialog(context: Context) : MVPBaseDialog<IGameView?, LiveGamePresenter>(context),
    IGameView {

    private lateinit var mBinding: RoomDialogLiveFunctionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pins the dialog to the bottom edge at full width, with height following the content.
        if (window != null) {
            val localLayoutParams = window!!.attributes
            localLayoutParams.gravity = Gravity.BOTTOM
            localLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            localLayoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            window!!.attributes = localLayoutParams
        }

        // The owner's list comes from getData, where every bean has id -1, so taps on it take the
        // open-game branch below.
        if (presenter.isRoomOwner()) {
            setAdapter(presenter.getData())
        } else {
            // A missing or empty cached list is skipped, leaving the grid without an adapter until
            // the server reply arrives.
            if (presenter.getRoomEnterInfo()
                    .getGameBeans() != null && presenter.getRoomEnterInfo().getGameBeans().size > 0
            ) {
                setAdapter(presenter.getRoomEnterInfo().getGameBeans())
            }
        }
        // Always refreshes from the server. For non-owners the presenter's success handler then
        // replaces the adapter set above.
        presenter.queryRoomGame()
    }

    /**
     * Reads mBinding, so createView must have run first, or the lateinit access throws; each call
     * replaces any earlier adapter.
     */
    private fun setAdapter(list: List<GameBean>) {
        val adapter: ListAdapter<GameBean> = object : ListAdapter<GameBean>(
            R.layout.room_item_live_game,
            list
        ) {

            override fun convert(helper: BaseAdapterHelper, item: GameBean?, position: Int) {
                if (item == null) return
                val icon = helper.getView<ImageView>(R.id.iv_game_icon)
                val title = helper.getView<TextView>(R.id.tv_game_name)

                // A bean with id 999 shows a bundled drawable from resId, while every other bean
                // loads gameIcon from its URL.
                if (item.id == 999) {
                    icon.setImageResource(item.resId)
                } else {
                    ImageLoadUtils.loadImageAuto(icon.context, item.gameIcon, icon)
                }
                title.text = item.gameName
                helper.getView().setOnClickListener(View.OnClickListener { v ->
                    onGameItemClick(item, this@LiveGameDialog, v)
                })
            }

            private fun onGameItemClick(gameBean: GameBean, dialog: LiveGameDialog, v: View) {
                // Negative ids mark beans from getData, whose item holds the game to open; the
                // progress action is sent before the open request.
                if (gameBean.id < 0) {
                    CoreUtils.send(RoomAction.OnShowProcess())
                    presenter.sendGameMsg(gameBean.item)
                } else if ("MGRoomOpenBox" == gameBean.gameRoute) {
                    CoreUtils.send(RoomEvent.OnShowWishView())
                } else {
                    // Any other route is handed to the web view activity as the page to load.
                    CommonWebViewActivity.start(dialog.context, gameBean.gameRoute)
                }
                dialog.dismiss()
            }
        }
        mBinding.gridView.adapter = adapter
    }

    override fun initData() {

    }

    override fun bindListeners() {
        mBinding.iconView.setOnClickListener { onCloseClick(this@LiveGameDialog, it) }
    }

    private fun onCloseClick(
        dialog: LiveGameDialog,
        view: View
    ) {
        dialog.dismiss()
    }

    override fun initView() {

    }

    override fun createView(): View {
        mBinding = RoomDialogLiveFunctionBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun createPresenter(): LiveGamePresenter {
        return LiveGamePresenter()
    }

    override fun showGames(gameBeans: List<GameBean>) {
        // Ignored for the owner, so the list set in onCreate is kept.
        if (presenter.isRoomOwner()) return
        setAdapter(gameBeans)
    }

}

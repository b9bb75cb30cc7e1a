/*
 * Shows a lucky-gift broadcast. updateView puts the sender's name and avatar on the right, the
 * receiver's on the left, the gift image in two places and the coin count, then binds a click on
 * contentFrame. The click goes to onLuckyClick, which compares the current room with the gift's
 * room. It then shows a toast, asks for confirmation first, or calls
 * CommonConstant.exitRoomWithParams with the sender's uid at once.
 */
package com.jaldavia.mobile.app

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.app.R
import com.jaldavia.app.databinding.CommonViewLuckyGiftBinding
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.gift.bean.GiftLucky
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.ui.baseview.BaseFrameLayout

class AppLuckyView : BaseFrameLayout {
    constructor(context: Context?) : super(context) {
        initBinding(context)
    }

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        initBinding(context)
    }

    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context, attrs, defStyle
    ) {
        initBinding(context)
    }

    private lateinit var mBinding: CommonViewLuckyGiftBinding

    private fun initBinding(context: Context?) {
        mBinding = CommonViewLuckyGiftBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun updateView(lucky: GiftLucky) {

        mBinding.rightName.text = lucky.sendNick
        mBinding.leftName.text = lucky.receiveNick

        // The same giftUrl feeds both backgroundImage and cornerImage.
        ImageLoadUtils.loadDefaultImage(context, lucky.giftUrl, mBinding.backgroundImage)
        ImageLoadUtils.loadDefaultImage(context, lucky.giftUrl, mBinding.cornerImage)
        ImageLoadUtils.loadDefaultImage(context, lucky.sendAvatar, mBinding.rightAvatar)
        ImageLoadUtils.loadDefaultImage(context, lucky.receiveAvatar, mBinding.leftAvatar)

        mBinding.countText.text = lucky.obtainCoins.toString()
        // The listener is replaced on every updateView, so the click uses the latest lucky.
        mBinding.contentFrame.setOnClickListener {
            onLuckyClick(lucky, it)
        }
    }

    companion object {
        private fun onLuckyClick(
            lucky: GiftLucky,
            view: View
        ) {
            val room = SC.get(IRoomService::class.java)
            val info = room.roomSession.roomInfo
            // The roomId > 0 check stops a zero id from counting as the same room when the gift's
            // roomId is also 0.
            if (info.roomId > 0 && info.roomId == lucky.roomId) {
                // 同一房间
                BellToast.showToast(ResUtils.getText(R.string.already_in_room))
            } else {
                /**
                 * 判断是否有房间
                 */
                if (info.roomId > 0 && info.isAudioRoom) {
                    // 存在房间
                    BaseDialog(
                        view.context,
                        ResUtils.getText(R.string.exit_room_tips),
                        object : BaseDialog.OnDialogClickListener {
                            // The dialog appears only when an audio room with a positive id is
                            // open; a non-audio room or no room skips it and calls
                            // exitRoomWithParams directly with the same sendUid and enter_scene
                            // map. Only OK goes on, and onCancel does nothing.
                            override fun onOk() {
                                CommonConstant.exitRoomWithParams(
                                    lucky.sendUid,
                                    HashMap<String, Any>().apply {
                                        put("enter_scene", "礼物飘屏")
                                    }
                                )
                            }

                            override fun onCancel() {
                            }
                        }).show()
                } else {
                    // 去往房间
                    CommonConstant.exitRoomWithParams(
                        lucky.sendUid,
                        HashMap<String, Any>().apply {
                            put("enter_scene", "礼物飘屏")
                        }
                    )
                }
            }
        }
    }
}

/*
 * Shows a recommended room's host, title and audience count from a RecommendRoomRsp passed in the
 * intent. It then enters that room automatically after a five-second countdown, unless the user
 * leaves first. enterRoom builds a RoomTicket from the response and hands it to IRoomModulesSvr.
 * For live rooms the screen closes at once; for other types it stays until the event bus delivers
 * OnEnterRoomSuccess. The openingProfile flag, shared between the avatar handler and the
 * countdown, stops the automatic entry once the user heads for the host's profile.
 */
package com.jaldavia.room.recommend

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.base.RecommendRoomRsp
import com.base.core.utils.onSingleClick
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomActivityRecommendBinding
import com.jaldavia.service.api.room.RoomConstants
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.session.RoomTicket
import com.jaldavia.ui.baseview.BaseActivity
import com.dalvenix.core.CoreUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/MGRoomROOM/RecommendRoom")
class RoomRecommendActivity : BaseActivity() {

    private lateinit var binding: RoomActivityRecommendBinding
    private var recommendRsp: RecommendRoomRsp? = null
    /**
     * Set once the user heads to the host's profile; the countdown checks it before calling
     * enterRoom.
     */
    private var openingProfile = false

    private fun onAvatarClick(view: View) {
        // Returns without navigating when the response, its master info or the uid is missing, so
        // a tap on an incomplete recommendation does nothing.
        val masterId = recommendRsp?.masterInfo?.uid ?: return
        recommendRsp?.masterInfo?.apply {
            openingProfile = true
            RouterManager.openPage("/MGMine/PersonalSpace") { map ->
                map["uid"] = masterId.toLong()
            }
            // Finishing also cancels the countdown coroutine, because it runs in lifecycleScope.
            finish()
        }
    }

    private fun onNickNameClick(view: View) {
        binding.c.performClick()
    }

    private fun onFollowClick(view: View) {
        binding.c.performClick()
    }

    private fun onGoClick(view: View) {
        enterRoom()
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    override fun getContentView(): View {
        // 注册 event bus
        CoreUtils.register(this)
        binding = RoomActivityRecommendBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in getContentView, so the activity gets no room events
        // after it is destroyed.
        CoreUtils.unregister(this)
    }

    override fun findView() {
    }

    override fun setView() {
        // as? yields null for a missing or differently typed extra. The views then keep their
        // layout values while the click handlers and countdown are still set up, and enterRoom
        // does nothing without a response.
        val rsp = intent.getSerializableExtra("content") as? RecommendRoomRsp
        rsp?.let {
            recommendRsp = it
            // 观众数
            binding.l.text = (it.recommendRoom?.onlineNum ?: 0).toString()
            // 主播头像
            val avatar = it.masterInfo?.avatar
            ImageLoadUtils.loadDefaultImage(this, avatar, binding.c)
            // 房间标题
            binding.o.text = it.recommendRoom?.title
            // isFollowed 是否已关注
            val isFollowed = it.masterInfo?.isFollow()?:false
            //关注状态
            binding.b.visibility = if (isFollowed) View.GONE else View.VISIBLE
            // 关注状态文本
            binding.i.text = if (isFollowed) {
                getString(R.string.J1)
            } else {
                getString(R.string.g1)
            }
        }
        // 点头像跳转到个人主页
        binding.c.onSingleClick { onAvatarClick(it) }
        // 点昵称跳转到个人主页
        binding.m.onSingleClick { onNickNameClick(it) }
        // 点关注同样触发头像点击
        binding.i.onSingleClick { onFollowClick(it) }
        // 加载gif
        ImageLoadUtils.loadGifResource(this, R.drawable.h, binding.e)
        // 去看看
        binding.j.onSingleClick { onGoClick(it) }
        // 返回
        binding.h.onSingleClick { onBackClick(it) }
        val second = 5
        // 开始倒计时
        binding.j.text = resources.getString(R.string.z, second)

        // Trace with second = 5: each of the five iterations waits one second and decrements s, so
        // the label reads 4, 3, 2, 1, 0. On the fifth pass, about five seconds in, s reaches 0 and
        // enterRoom runs unless openingProfile is set. If the activity is destroyed first,
        // lifecycleScope cancels the loop.
        lifecycleScope.launch {
            var s = second
            repeat(second) {
                delay(1000L)
                s--

                binding.j.text = resources.getString(R.string.z, s)

                if (s == 0 && !openingProfile) {
                    enterRoom()
                }
            }
        }

    }

    override fun setListener() {
    }

    /**
     * 进房成功
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEnterRoomSuccess(change: RoomEvent.OnEnterRoomSuccess) {
        // 进房成功时销毁页面
        finish()
    }

    private fun enterRoom() {
        recommendRsp?.recommendRoom?.apply {
            // A null uid or roomId is sent as 0. A null type is stored as 0 in the ticket, but the
            // comparison below uses type unchanged.
            val id = uid ?: 0L
            val rid = roomId ?: 0L
            val ticket = RoomTicket()
            ticket.roomType = type ?: 0
            ticket.roomUid = id
            ticket.roomId = rid
            // Only this branch finishes right away; the audio path leaves the activity open until
            // onEnterRoomSuccess closes it.
            if (type == RoomConstants.startLevel) {
                SC.get(IRoomModulesSvr::class.java)
                    .enterLiveRoom(this@RoomRecommendActivity, ticket)
                finish()
            } else {
                SC.get(IRoomModulesSvr::class.java)
                    .enterAudioRoom(this@RoomRecommendActivity, ticket)
            }
        }
    }
}

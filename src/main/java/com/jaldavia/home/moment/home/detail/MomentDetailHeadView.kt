/*
 * Renders the header of a moment's detail screen from a HomeDynamics: author info, levels and
 * medal, text, attachments, praise state, room entry and comment count. The binding is inflated in
 * init and attached to this view, so it exists before any public method runs. bindDynamic fills
 * every view and wires click handlers that live in the companion and call services such as the
 * moment manager, the praise core and the room service. setPraiseState, setCommentNum and
 * hideFollowButton can each update one part of the header later without rebinding the whole
 * dynamic.
 */
package com.jaldavia.home.moment.home.detail

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import com.base.core.BaseApp
import com.base.core.praise.IPraiseCore
import com.base.core.user.bean.UserPhoto
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.home.HomeAction
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeViewMomentDetailHeadBinding
import com.jaldavia.home.moment.home.MomentPhotoAdapter
import com.jaldavia.mobile.CommonConstant
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.meadl.MedalLevelUtil
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.mobile.ui.me.user.activity.ShowPhotoActivity
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.home.IHomeService
import com.jaldavia.service.api.home.bean.Attachment
import com.jaldavia.service.api.home.bean.HomeDynamics
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.baseview.BaseFrameLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.DensityUtil
import com.pelridor.xchat_framework.coremanager.CoreManager

class MomentDetailHeadView(context: Context?) : BaseFrameLayout(context) {
    private lateinit var binding: HomeViewMomentDetailHeadBinding

    init {
        initBinding(context)
    }

    private fun initBinding(context: Context?) {
        binding = HomeViewMomentDetailHeadBinding.inflate(LayoutInflater.from(context), this, true)
    }

    /**
     * Lays out two or more attachments in a three-column grid with 2dp and 3dp spacing. Tapping
     * item p opens the photo viewer at index p of the same list.
     */
    private fun setPhotoAdapter(list: MutableList<Attachment>) {
        val adapter = MomentPhotoAdapter(list)
        val manager = GridWrapContentLLManager(binding.imageList.context, 3)
        binding.imageList.addItemDecoration(GridSpacingItemDecoration(DensityUtil.dip2px(BaseApp.gContext, 2f), DensityUtil.dip2px(BaseApp.gContext, 3f), false))
        binding.imageList.layoutManager = manager
        binding.imageList.adapter = adapter

        adapter.setOnItemClickListener { a, v, p ->
            onPhotoItemClick(this, list, a, v, p)
        }
    }

    /**
     * Each attachment becomes a UserPhoto with id 0 and its url. ShowPhotoActivity receives the
     * whole list plus the starting position, so the viewer can page through every attachment.
     */
    private fun showPhotos(position: Int, list: List<Attachment>) {
        val photoList = ArrayList<UserPhoto>()
        for (item in list) {
            photoList.add(UserPhoto(0, item.url))
        }
        context.startActivity(Intent(context, ShowPhotoActivity::class.java).apply {
            putExtra("position", position)
            putExtra("photoList", photoList)
        })
    }

    /**
     * Writes the bare count into nameText and the count followed by a string resource into
     * timeText. For example, 3 gives "3" and "3 " plus that text.
     */
    fun setCommentNum(count: Int) {
        binding.nameText.text = count.toString()
        binding.timeText.text = "${count} ${ResUtils.getText(R.string.g)}"
    }

    fun bindDynamic(dynamic: HomeDynamics) {
        // sexIcon acts as the praise button for the dynamic, and setPraiseState sets its icon.
        // frameImage shares, avatarImage opens the author's profile, and actionButton praises the
        // author through IPraiseCore.
        binding.sexIcon.setOnClickListener { praiseDynamic(dynamic, it) }
        binding.frameImage.setOnClickListener { shareDynamic(dynamic, it) }
        binding.avatarImage.setOnClickListener { openUserProfile(dynamic, this, it) }
        binding.actionButton.setOnClickListener { praiseUser(dynamic, it) }

        ImageLoadUtils.loadImage(context, dynamic.avatar, binding.avatarImage)
        binding.commentCountText.text = dynamic.nick
        binding.shareCountText.text = DateUtils.getRelativeTimeSpanString(dynamic.releaseTime).toString()
        binding.vipIcon.isSelected = dynamic.gender == 2
        binding.levelView.setExperLevel(dynamic.experLevel)
        binding.levelView.setCharmLevel(dynamic.charmLevel)
        // The medal icon appears only for a positive nobleLevel. Zero or below hides it.
        if (dynamic.nobleLevel > 0) {
            binding.decorImage.setImageResource(MedalLevelUtil.getMedalIconRes(dynamic.nobleLevel))
            binding.decorImage.visibility = View.VISIBLE
        } else {
            binding.decorImage.visibility = View.GONE
        }
        // The follow button shows only when the viewer does not already follow the author and the
        // author's uid differs from the signed-in user's uid.
        if (dynamic.isHasFollow) {
            //已经关注
            binding.actionButton.visibility = View.GONE
        } else {
            //是否是自己
            if (dynamic.uid == SC.get(IUserService::class.java).getProfile().getUserInfo().uid) {
                binding.actionButton.visibility = View.GONE
            } else {
                binding.actionButton.visibility = View.VISIBLE
            }
        }
        if (TextUtils.isEmpty(dynamic.content)) {
            binding.contentText.visibility = View.GONE
        } else {
            binding.contentText.visibility = View.VISIBLE
            binding.contentText.setText(dynamic.content)
        }
        // One attachment shows as a single image, and tapping it opens the viewer at index 0. Two
        // or more attachments use the grid instead. Null or empty hides both views.
        if (dynamic.attachments != null && dynamic.attachments.size > 0) {
            if (dynamic.attachments.size == 1) {
                binding.backGroundImage.visibility = View.VISIBLE
                binding.imageList.visibility = View.GONE
                ImageLoadUtils.loadImage(context, dynamic.attachments.get(0).url, binding.backGroundImage)
                binding.backGroundImage.setOnClickListener { showAttachments(this, dynamic, it) }
            } else {
                binding.backGroundImage.visibility = View.GONE
                binding.imageList.visibility = View.VISIBLE
                setPhotoAdapter(dynamic.attachments)
            }
        } else {
            binding.backGroundImage.visibility = View.GONE
            binding.imageList.visibility = View.GONE
        }
        // Shows the current praise count and icon without reporting any event.
        setPraiseState(dynamic.isHasPraise, dynamic.praiseNum)
        // The room entry shows only when isHasRoom is set. A tap on it does nothing unless roomUid
        // is positive.
        if (dynamic.isHasRoom) {
            binding.infoLayout.visibility = View.VISIBLE
            ImageLoadUtils.loadResource(context, R.drawable.f, binding.medalIcon)
            binding.infoLayout.setOnClickListener { openRoom(dynamic, it) }
        } else {
            binding.infoLayout.visibility = View.GONE
        }

        setCommentNum(dynamic.commentNum)
    }

    /**
     * Sets the count text, color and icon from the given values alone, so it can refresh the
     * praise display without a full bindDynamic.
     */
    fun setPraiseState(hasPraise: Boolean, praiseNum: Int) {
        binding.likeCountText.text = praiseNum.toString()
        if (hasPraise) {
            binding.likeCountText.setTextColor(resources.getColor(R.color.h));
            binding.sexIcon.setImageResource(R.drawable.o)
        } else {
            binding.likeCountText.setTextColor(resources.getColor(R.color.d));
            binding.sexIcon.setImageResource(R.drawable.n)
        }
    }

    fun hideFollowButton() {
        if (binding.actionButton != null) {
            binding.actionButton.visibility = View.GONE
        }
    }

    companion object {
        private fun onPhotoItemClick(headView: MomentDetailHeadView, list: List<Attachment>, a: BaseQuickAdapter<*, *>, v: View, p: Int) {
            headView.showPhotos(p, list)
        }

        private fun showAttachments(headView: MomentDetailHeadView, dynamic: HomeDynamics, it: View?) {
            headView.showPhotos(0, dynamic.attachments)
        }

        private fun openUserProfile(dynamic: HomeDynamics, headView: MomentDetailHeadView, view: View) {
            SC.get(IUserModuleSvr::class.java).showUserInfo(headView.context, dynamic.uid)
        }

        /**
         * The join is recorded with the "MomentDetail" source before the room is entered.
         */
        private fun openRoom(dynamic: HomeDynamics, view: View) {
            if (dynamic.roomUid > 0) {
                SC.get(IAppSvr::class.java).metricsCtrl.recordJoinRoom(dynamic.roomUid, "MomentDetail")
                SC.get(IRoomService::class.java).roomBasicMgr.enterRoom(dynamic.roomUid)
            }
        }

        /**
         * Sends an OnShareDynamic action carrying the dynamic's id through CoreUtils.send.
         */
        private fun shareDynamic(dynamic: HomeDynamics, view: View) {
            CoreUtils.send(HomeAction.OnShareDynamic(dynamic.dynamicId))
        }

        /**
         * The "MomentGiveALike" event is logged only when the dynamic is not yet praised, which is
         * when the tap adds a praise. The request sends 2 when the dynamic is already praised,
         * otherwise 1. Nothing here changes dynamic or the views.
         */
        private fun praiseDynamic(dynamic: HomeDynamics, view: View) {
            if (!dynamic.isHasPraise) {
                SC.get(IAppSvr::class.java).firebaseCollector.logEvent("MomentGiveALike")
            }
            SC.get(IHomeService::class.java).getMomentMgr().likeDynamic(dynamic.dynamicId, if (dynamic.isHasPraise) 2 else 1)
        }

        private fun praiseUser(dynamic: HomeDynamics, view: View) {
            CoreManager.getCore(IPraiseCore::class.java).praise(dynamic.uid, dynamic.nick)
        }

    }
}

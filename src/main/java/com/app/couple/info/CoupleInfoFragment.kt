/*
 * Shows the relation card and friend-relation grid for the user whose uid arrives in the arguments
 * under "uid". initDataObserver asks CoupleVM for that user's info and relations, and the
 * observers pass the results to bindRelation and updateFriends. bindRelation stores relationId,
 * which gates the relation-space and keepsake actions. updateFriends rebuilds relationDetails,
 * which the grid's click handler indexes by position. Most actions branch on whether the signed-in
 * uid equals coupleUid, meaning the viewer is looking at their own profile or at someone else's.
 */
package com.app.couple.info

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.app.couple.CoupleVM
import com.app.couple.FriendsAdapter
import com.app.couple.R
import com.app.couple.databinding.CoupleFragmentInfoBinding
import com.app.couple.invite.AddFriendsDialog
import com.app.couple.invite.ChooseRelationDialog
import com.app.couple.invite.SelectFriendsDialog
import com.base.core.BaseApp
import com.base.core.Constants
import com.base.core.WebUrl
import com.base.core.user.bean.UserInfo
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.base.core.utils.toGrey
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.couple.api.ICoupleModuleSvr
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.ui.widget.marqueeview.Utils
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.couple.CpRelation
import com.jaldavia.service.api.couple.FriendVo
import com.jaldavia.service.api.couple.RelationDetails
import com.jaldavia.service.api.home.HomeEvent
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvvm.MVVMBaseFragment
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.Config
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CoupleInfoFragment: MVVMBaseFragment<CoupleVM>() {
    private var userInfo: UserInfo? = null
    /**
     * Uid of the shown user, read from the arguments. It stays 0 until initDataObserver runs, and
     * onCoupleChange skips its refresh while it is 0.
     */
    private var coupleUid: Long = 0
    /**
     * Set only by bindRelation when the relation id is positive. While it stays 0,
     * openRelationSpace and openKeepsakeDialog do nothing.
     */
    private var relationId: Long = 0
    private var friendsAdapter: FriendsAdapter? = null
    /**
     * Same list instance that updateFriends hands to the adapter, so click positions index it
     * directly.
     */
    private var relationDetails: MutableList<RelationDetails>? = null
    /**
     * -1 means no price has been received yet. A type-3 tile opens AddFriendsDialog only once
     * updateFriends has stored a value above -1.
     */
    private var slotPrice: Int =-1

    private var _binding: CoupleFragmentInfoBinding? = null
    /**
     * Throws NullPointerException if read before getContentView assigns _binding.
     */
    private val binding get() = _binding!!

    override fun getContentView(): View {
        _binding = CoupleFragmentInfoBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setView() {

    }

    override fun setListener() {
        binding.flMyCPLv.onSingleClick {
            openRelationSpace()
        }

        binding.flMyCpAdd.onSingleClick {
            openInviteDialog()
        }

        // The check reads coupleUid once, when listeners are set, so the gift click is wired only
        // if coupleUid already holds the viewer's own uid at that moment.
        if (SC.get(IUserService::class.java).profile.userInfo.uid == coupleUid){
            binding.ivGift.onSingleClick {
                openKeepsakeDialog()
            }
        }

        // Creates relationDetails and friendsAdapter. Until this runs, the safe calls in
        // updateFriends leave both null and the grid receives no data.
        initAdapter()
    }

    /**
     * 初始化适配器
     */
    private fun initAdapter() {
        // 创建GridLayoutManager实例，每行显示3个项目
        val layoutManager = GridLayoutManager(binding.rvFriends.context, 3)
        // 设置RecyclerView的布局管理器
        binding.rvFriends.layoutManager = layoutManager
        // 实例化适配器friendsAdapter，用于管理RecyclerView的数据展示
        relationDetails = mutableListOf()
        friendsAdapter = FriendsAdapter().also {
            it.bindToRecyclerView(binding.rvFriends)
        }

        val space= ResUtils.getDimen(com.base.core.R.dimen.qb_px_5)
        // 设置RecyclerView的Item间距，第一行顶部不留间距
        binding.rvFriends.addItemDecoration(object : RecyclerView.ItemDecoration(){
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // The grid has 3 columns, so positions 0–2 form the first row and get no top gap.
                // For example, position 3 gets top = space and bottom = space.
                outRect.top= if (parent.getChildAdapterPosition(view)<=2) 0 else space
                outRect.bottom =space
            }
        })

        // Item type decides the action: 2 is the add tile, 3 is the expand tile, 1 is an existing
        // relation.
        friendsAdapter?.setOnItemClickListener { adapter, _, position ->
            when (relationDetails?.get(position)?.type) {
                2 -> { // 添加按钮
                    // 打开邀请列表
                    ChooseRelationDialog().apply {
                        val bundle = Bundle()
                        val selfUid = SC.get(IUserService::class.java).profile.userInfo.uid
                        // On the viewer's own profile the dialog gets uid 0 and location 1.
                        // Otherwise it gets the shown uid and location 2.
                        if(selfUid == coupleUid) {
                            bundle.putLong("uid",0)
                            bundle.putInt("location", 1)
                        } else {
                            bundle.putLong("uid", coupleUid)
                            bundle.putInt("location", 2)
                        }
                        bundle.putInt("relationType",Constants.RELATION_20)
                        arguments = bundle
                    }.show(childFragmentManager,"ChooseRelationDialog")
                    mViewModel.logCoupleShow(1)
                }
                3->{
                     if(slotPrice>-1){
                         val dialog=AddFriendsDialog()
                         dialog.arguments=Bundle().apply {
                             putInt("slotPrice",slotPrice)
                         }
                         dialog.show(childFragmentManager,"AddFriendsDialog")
                     }
                }
                1->{
                    // Inside run, relationId and relationType resolve against the clicked item's
                    // members first, then the fragment's fields. The URL gets toUid appended only
                    // when the shown user is someone other than the viewer.
                    friendsAdapter?.data?.get(position)?.run {
                        if (relationId > 0) {
                            var url = "${WebUrl.getRelationSpace()}/${relationId}?relationType=${relationType}"
                            if (SC.get(IUserService::class.java).profile.userInfo.uid != coupleUid) {
                                url = "$url&toUid=$coupleUid"
                            }
                            CommonWebViewActivity.start(binding.flMyCPLv.context, url)
                        }
                    }
                }
            }

        }
    }

    override fun initDataObserver() {
        super.initDataObserver()
        arguments?.apply {
            coupleUid = getLong("uid")
            // Both results arrive asynchronously through the observers below.
            mViewModel.queryRelationsForHome(coupleUid)
            mViewModel.loadUserInfo(coupleUid)
        }

        mViewModel.userInfo.observe(this){
            userInfo = it
            ImageLoadUtils.loadAvatarSmall(context, it.avatar, binding.ivAvatar)
        }

        mViewModel.homeRelations.observe(this){
            // The !! throws if homeRelations ever emits null.
            bindRelation(it!!.cpRelation)
            updateFriends(it.friendVo)
        }
    }

    /**
     * Delivered on the main thread only while the fragment is registered, which happens between
     * findView and onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCoupleChange(success: HomeEvent.OnCoupleChange) {
        if(coupleUid>0) {
            mViewModel.queryRelationsForHome(coupleUid)
        }
    }

    override fun findView() {
        CoreUtils.register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        CoreUtils.unregister(this)
    }

    /**
     * A member whose uid equals coupleUid goes on the left, and the other party on the right.
     */
    private fun bindMember(isLeft:Boolean,headPic: String?, nick: String?) {
        if (isLeft){
            bindLeftMember(headPic,nick)
        }else{
            bindRightMember(headPic,nick)
        }
    }

    private fun bindLeftMember(headPic: String?, nick: String?) {
        ImageLoadUtils.loadAvatarSmall(context, headPic, binding.ivLeftAvatar)
        binding.tvLeftNick.setTextContent(nick)
    }
    private fun bindRightMember(headPic: String?, nick: String?) {
        ImageLoadUtils.loadAvatarSmall(context, headPic, binding.ivRightAvatar)
        binding.tvRightNick.setText(nick)
    }

    /**
     * Example: 2 relations with limitSlots 3 gives the count text "（2/3）" and a list of the 2
     * relations plus a type-2 add tile. With 3 of 3, a type-3 expand tile is appended only if
     * canExpand() is true; otherwise no extra tile appears.
     */
    private fun updateFriends(friendVo: FriendVo) {
        //更新数量
        relationDetails?.clear()
        binding.tvFriendCount.setText("（${friendVo.relationDetails.size}/${friendVo.limitSlots}）")
        slotPrice = friendVo.slotPrice
        val sortKey= "RELATION_SORT_KEY"+SC.get(IUserService::class.java).profile.userInfo.uid
        Config.getInstance(BaseApp.gContext).getString(sortKey, "")
        friendVo.relationDetails.forEach {
            // friend is whichever side of the relation is not the shown user.
            it.friend = (if(it.userFrom?.uid == coupleUid) it.userTo else it.userFrom)
        }
        relationDetails?.addAll(friendVo.relationDetails)
        if (friendVo.relationDetails.size < friendVo.limitSlots) {
            relationDetails?.add(
                RelationDetails(
                    type = 2
                )
            )
        } else {
            if (friendVo.canExpand()) {
                relationDetails?.add(
                    RelationDetails(
                        type = 3
                    )
                )
            }
        }
        relationDetails?.let {
            // replaceData receives the same list the click handler reads, so adapter positions and
            // relationDetails indices stay aligned.
            friendsAdapter?.replaceData(it)
        }

    }

    /**
     * Both branches use RELATION_CP. Your own profile opens SelectFriendsDialog at location 1 and
     * logs the show. Another user's profile delegates to ICoupleModuleSvr with that uid and
     * location 2.
     */
    private fun openInviteDialog() {
        val selfUid = SC.get(IUserService::class.java).profile.userInfo.uid
        var relationType: Int
        if(selfUid == coupleUid){
             relationType = Constants.RELATION_CP
            SelectFriendsDialog().apply {
                arguments = Bundle().apply {
                    putInt("location",1)
                    putInt("relationType",relationType)
                }
            }.show(childFragmentManager,"SelectFriendsDialog")
            mViewModel.logCoupleShow(1)
        } else {
             relationType=Constants.RELATION_CP
            SC.get(ICoupleModuleSvr::class.java).showInviteDialog(coupleUid, 2,relationType,childFragmentManager)
        }
    }

    /**
     * Needs a known relationId and a FragmentActivity on top of the stack. The route receives the
     * screen height and the keepsake URL. Nothing is shown if the resolved fragment is not a
     * DialogFragment.
     */
    private fun openKeepsakeDialog() {
        if(relationId > 0) {
            BaseApp.gStack.topActivity?.run {
                if(this is FragmentActivity) {
                    var params = mutableMapOf<String, Any?>(
                        "height" to Utils.getScreenHeight(this),
                        "url" to "${WebUrl.getKeepsake()}/$relationId?autoRemove=1"
                    )
                    var fragment =
                        RouterManager.instance.resolveFragment("/MGGlobal/GameFragmentDialog", params)
                    if(fragment is DialogFragment) {
                        (fragment as DialogFragment).show(supportFragmentManager, "RoomGameDialogFragment")
                    }
                }

            }
        }
    }

    private fun openRelationSpace() {
        if(relationId > 0) {
            // Your own profile gets the bare URL. Another user's profile adds ?toUid=coupleUid.
            var url = "${WebUrl.getRelationSpace()}/$relationId"
            if (SC.get(IUserService::class.java).profile.userInfo.uid != coupleUid) {
                url += "?toUid=$coupleUid"
            }
            CommonWebViewActivity.start(binding.flMyCPLv.context, url)
        }
    }

    /**
     * A positive relationId shows the level card with a "（1/1）" count. Otherwise the add tile is
     * shown with a "（0/1）" count.
     */
    private fun bindRelation(relation: CpRelation) {
        if (relation.relationId>0){
            binding.tvCpCount.setText("（1/1）")
            relationId = relation.relationId
            if (!TextUtils.isEmpty(relation.nick))
                binding.tvCpName.setText(relation.nick)
            relation.userFrom.run {
                bindMember(this.uid == coupleUid, this.avatar, this.nick)
            }
            relation.userTo.run {
                bindMember(this.uid == coupleUid, this.avatar, this.nick)
            }

            // The viewer's own profile uses the self placeholder and anyone else's uses the other
            // one. The gift image, when present, loads over that placeholder.
            var defaultRes =  R.drawable.couple_gift_default_self
            if (SC.get(IUserService::class.java).profile.userInfo.uid == coupleUid) {
                defaultRes =  R.drawable.couple_gift_default_self
            } else {
                defaultRes =  R.drawable.couple_gift_default_other
            }

            binding.ivGift.setImageResource(defaultRes)
            //礼物纪念头像
            relation.tokenGift?.let { ImageLoadUtils.loadImageWithPlaceholder(context,it,binding.ivGift,defaultRes) }

            val levelRes =  intArrayOf(
                R.drawable.couple_cp_level_bg_1, R.drawable.couple_cp_level_bg_2, R.drawable.couple_cp_level_bg_3,
                R.drawable.couple_cp_level_bg_4, R.drawable.couple_cp_level_bg_5, R.drawable.couple_cp_level_bg_6,
                R.drawable.couple_cp_level_bg_7, R.drawable.couple_cp_level_bg_8, R.drawable.couple_cp_level_bg_9
            )
            // levelTop is clamped to an index from 0 to 8 into levelRes. For example, levelTop 0
            // gives index 0, 5 gives 4, and 12 gives 8.
            var level = relation.levelTop - 1
            if(level < 0) level = 0 else if(level > 8) level = 8

            binding.flMyCPLv.setBackgroundResource(levelRes[level]);
            var flTopLp = binding.tvCpName.layoutParams as FrameLayout.LayoutParams
            var flMidLp = binding.flMyCPLv.layoutParams as LinearLayout.LayoutParams
            // Index 4 only moves the name down. Indexes 6 and 7 use a higher name margin and their
            // own taller heights. Index 8 and above use the high margin with the normal height.
            when (level) {
                0,1,2,3,5->{
                    flTopLp.topMargin = ResUtils.getDimen(R.dimen.couple_cp_name_margin_top)
                    flMidLp.height =  ResUtils.getDimen(R.dimen.couple_cp_level_height)
                }
                4->{
                    flTopLp.topMargin = ResUtils.getDimen(R.dimen.couple_cp_name_margin_top_lv5)
                    flMidLp.height =  ResUtils.getDimen(R.dimen.couple_cp_level_height)
                }
                6->{
                    flTopLp.topMargin = ResUtils.getDimen(R.dimen.couple_cp_name_margin_top_high)
                    flMidLp.height =  ResUtils.getDimen(R.dimen.couple_cp_level_height_lv7)
                }
                7->{
                    flTopLp.topMargin = ResUtils.getDimen(R.dimen.couple_cp_name_margin_top_high)
                    flMidLp.height =  ResUtils.getDimen(R.dimen.couple_cp_level_height_lv8)
                }
                else->{
                    flTopLp.topMargin = ResUtils.getDimen(R.dimen.couple_cp_name_margin_top_high)
                    flMidLp.height =  ResUtils.getDimen(R.dimen.couple_cp_level_height)
                }
            }
            // Assigning the params back through setLayoutParams requests a relayout, so the new
            // margin and height take effect.
            binding.tvCpName.layoutParams = flTopLp
            binding.flMyCPLv.layoutParams = flMidLp

            var string = "${relation.togetherDays} ${ResUtils.getText(R.string.couple_together_days)}"
            binding.tvTogetherDays.setText(string)
            binding.flMyCpAdd.visibility = View.GONE
            binding.flMyCPLv.visibility = View.VISIBLE
            binding.tvLevel.setText("Lv${relation.level} ")
            // A frozen value of 1 greys the card. Any other value resets the card's layer type to
            // none without a paint.
            if (relation.frozen == 1) {
               binding.flMyCPLv.toGrey()
            } else {
               binding.flMyCPLv.setLayerType(View.LAYER_TYPE_NONE, null)
            }
        } else {
            binding.tvCpCount.setText("（0/1）")
            binding.flMyCpAdd.visibility = View.VISIBLE
            binding.flMyCPLv.visibility = View.GONE
        }
    }

}

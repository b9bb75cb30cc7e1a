/*
 * Runs the PK invitation dialog in a mode taken from the "type" argument. Mode 1 loads invitable
 * users and duration choices; mode 2 opens straight into the waiting view. Tapping a user's action
 * calls initiateFriendPk with the chosen minutes converted to seconds. On success it sets the
 * session's video PK invited flag, posts RoomAction.OnPkInvite and switches to the waiting view
 * with an SVGA animation. Cancelling clears that flag and dismisses. Event-bus messages for PK
 * start or rejection also close the dialog.
 */
package com.jaldavia.room.video.pk.invite

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.base.core.BaseApp
import com.base.core.base.LiveDataBus
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.databinding.RoomDialogFragmentLivePkInviteBinding
import com.jaldavia.room.video.pk.LivePkVM
import com.jaldavia.room.video.pk.record.LivePkRecordDialogFragment
import com.jaldavia.service.api.connect.ConnectEvent
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.bean.LivePkUser
import com.jaldavia.ui.adapter.BaseAdapterHelper
import com.jaldavia.ui.adapter.ListAdapter
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class LivePkInviteDialogFragment : MVVMBaseDialogFragment<LivePkVM>() {
    
    private var binding: RoomDialogFragmentLivePkInviteBinding? = null
    /**
     * 1 means invite list and 2 means waiting view. With any other value, including the default 0,
     * setView changes nothing and no queries are made.
     */
    private var type = 0
    /**
     * The duration in minutes used for invites. It stays 3 until options arrive, is then set to
     * the first option, and is multiplied by 60 when sent.
     */
    private var selectedMinutes = 3
    
    override fun getContentView(): View {
        binding = RoomDialogFragmentLivePkInviteBinding.inflate(layoutInflater)
        return binding!!.root
    }
    
    override fun initDataObserver() {
        // Only the invite-list mode fetches users and duration options; the waiting mode only
        // observes.
        if (type == 1) {
            mViewModel.queryPkInvite()
            mViewModel.queryDurationOptions()
        }
        
        mViewModel.getInviteUsers().observe(this) { users ->
            setAdapter(users)
        }
        
        // A successful invite marks the session as invited and broadcasts OnPkInvite so other room
        // code can react, then shows the waiting view.
        mViewModel.getFriendPkResult().observe(this) {
            SC.get(IRoomService::class.java).getRoomSession().getVideoPkInfo().isInvited = true
            CoreUtils.send(RoomAction.OnPkInvite())
            showWaitingState()
        }
        
        // A successful cancel resets the invited flag, broadcasts the same action and closes the
        // dialog.
        mViewModel.getCancelPkResult().observe(this) {
            SC.get(IRoomService::class.java).getRoomSession().getVideoPkInfo().isInvited = false
            CoreUtils.send(RoomAction.OnPkInvite())
            dismissAllowingStateLoss()
        }
        
        // A "live_invite_pk" message on the bus also switches the dialog to the waiting view.
        LiveDataBus.with("live_invite_pk").observe(this) {
            showWaitingState()
        }
        
        mViewModel.getDurationOptions().observe(this) { options ->
            buildMinuteOptions(options)
        }
    }
    
    /**
     * A null or empty list leaves the current children untouched. Otherwise the row is cleared and
     * rebuilt with one TextView per option, the first one preselected. For example, [3, 5, 10]
     * gives three views with end margins on the first two, and selectedMinutes becomes 3.
     */
    private fun buildMinuteOptions(options: List<Number>?) {
        val resources = mActivity?.applicationContext?.resources
        options?.takeIf { it.isNotEmpty() }?.apply {
            binding!!.linearLayout3.removeAllViews()
            forEachIndexed { index, item ->
                val minute = item.toInt()
                val view = TextView(mActivity)
                val params = LinearLayout.LayoutParams(
                    resources?.getDimension(R.dimen.room_pk_duration_width)?.toInt() ?: 0,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // The end margin goes only between items, so the last option has none.
                if (index != this.size - 1) {
                    params.marginEnd = resources?.getDimension(R.dimen.room_pk_duration_margin)?.toInt() ?: 0
                }
                view.layoutParams = params
                view.gravity = Gravity.CENTER
                resources?.apply {
                    view.setTextColor(getColor(R.color.room_pk_duration_text))
                    getDimension(R.dimen.room_pk_duration_text_size)
                }
                // the text size stays fixed at 11sp
                view.textSize = 11f
                
                view.text = "$minute ${resources?.getString(R.string.room_pk_minute)}"
                // The tag holds the minute value so the click handler can find which option was
                // tapped.
                view.tag = minute
                
                if (index == 0) {
                    selectedMinutes = minute
                    view.setBackgroundResource(R.drawable.room_pk_duration_selected_bg)
                } else {
                    view.setBackgroundResource(0)
                }
                
                binding!!.linearLayout3.addView(view)
                
                // Walks the option list by index and pairs each option with the child at the same
                // index. This works because the row was cleared before the views were added in
                // list order. The option whose minute equals the tapped tag gets the selected
                // background and becomes selectedMinutes; all others lose their background.
                view.setOnClickListener { clickedView ->
                    forEachIndexed { innerIndex, innerItem ->
                        val innerMinute = innerItem.toInt()
                        val child = binding!!.linearLayout3.getChildAt(innerIndex)
                        val tag = clickedView.tag
                        
                        if (tag is Int && innerMinute == tag) {
                            selectedMinutes = innerMinute
                            child.setBackgroundResource(R.drawable.room_pk_duration_selected_bg)
                        } else {
                            child.setBackgroundResource(0)
                        }
                    }
                }
            }
        }
    }
    
    /**
     * Hides the invite list, empty panel, close button and duration frame, shows the waiting panel
     * with its title, and starts the animation.
     */
    private fun showWaitingState() {
        binding!!.apply {
            button1.visibility = View.GONE
            linearLayout1.visibility = View.GONE
            listView.visibility = View.GONE
            frameLayout.visibility = View.GONE
            linearLayout2.visibility = View.VISIBLE
            textView3.text = ResUtils.getText(R.string.room_pk_invite_waiting)
        }
        playWaitAnimation()
    }
    
    private fun playWaitAnimation() {
        // Skipped when the fragment is not attached, because requireActivity would throw.
        if (activity == null) return
        
        SVGAParser(requireActivity()).decodeFromAssets(
            "room_live_lian_mic_request.svga",
            object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    // Parsing completes asynchronously, so the view's state is checked before the
                    // binding is touched.
                    if (!isDetached && !isViewDestroyed()) {
                        val drawable = SVGADrawable(videoItem)
                        binding!!.svgaImageView.setImageDrawable(drawable)
                        binding!!.svgaImageView.startAnimation()
                        binding!!.svgaImageView.visibility = View.VISIBLE
                    }
                }
                
                override fun onError() {
                    L.error("LiveGuestDialog", "startApplyWait onError")
                }
            },
            null
        )
    }
    
    /**
     * Called from onDestroyView before the binding is cleared; the animation is paused and cleared
     * only if it is running.
     */
    private fun stopWaitAnimation() {
        binding!!.svgaImageView.visibility = View.GONE
        if (binding!!.svgaImageView.isAnimating()) {
            binding!!.svgaImageView.pauseAnimation()
            binding!!.svgaImageView.clearAnimation()
        }
    }
    
    private fun setAdapter(list: List<LivePkUser>?) {
        // With a null or empty list, the list view and linearLayout1 keep their current
        // visibility.
        if (list != null && list.size > 0) {
            binding!!.listView.visibility = View.VISIBLE
            binding!!.linearLayout1.visibility = View.GONE
            
            val adapter = object : ListAdapter<LivePkUser>(R.layout.room_item_live_pk_invite, list) {
                override fun convert(helper: BaseAdapterHelper, item: LivePkUser, pos: Int) {
                    val rankText = helper.getView(R.id.tv_invite_rank) as TextView
                    val nickText = helper.getView(R.id.tv_invite_nick) as TextView
                    val avatarImage = helper.getView(R.id.iv_invite_avatar) as ImageView
                    val actionImage = helper.getView(R.id.iv_invite_action) as ImageView
                    
                    rankText.text = (pos + 1).toString()
                    nickText.text = item.nick
                    ImageLoadUtils.loadDefaultImage(avatarImage.context, item.avatar, avatarImage)
                    
                    // selectedMinutes is read at tap time, so a duration picked after binding
                    // still applies; for example, 5 minutes is sent as 300 seconds.
                    actionImage.setOnClickListener { view ->
                        mViewModel.initiateFriendPk(item.uid, selectedMinutes * 60)
                    }
                }
            }
            binding!!.listView.adapter = adapter
        }
    }
    
    override fun setListener() {
        binding!!.button1.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding!!.button2.setOnClickListener {
            mViewModel.cancelPk()
        }
        binding!!.textView1.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding!!.textView2.setOnClickListener {
            // The record dialog is shown as a child fragment, and only while this fragment is
            // attached.
            if (activity != null) {
                LivePkRecordDialogFragment().show(
                    childFragmentManager,
                    "LivePkRecordDialogFragment"
                )
            }
        }
    }
    
    override fun setView() {
        when (type) {
            1 -> {
                binding!!.apply {
                    linearLayout2.visibility = View.GONE
                    textView3.text = ResUtils.getText(R.string.room_pk_invite_title)
                    button1.visibility = View.VISIBLE
                    frameLayout.visibility = View.VISIBLE
                }
            }
            2 -> showWaitingState()
        }
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // type is read before super.onCreate so it is already set when later setup callbacks use
        // it.
        type = arguments?.getInt("type") ?: 0
        super.onCreate(savedInstanceState)
        CoreUtils.register(this)
    }
    
    override fun onDestroy() {
        CoreUtils.unregister(this)
        super.onDestroy()
    }
    
    override fun onDestroyView() {
        stopWaitAnimation()
        super.onDestroyView()
        // Unregistering here stops the bus handlers once the view is gone; onDestroy unregisters
        // again.
        CoreUtils.unregister(this)
        binding = null
    }
    
    /**
     * The handlers run on the main thread, so they can dismiss the dialog directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLivePkAgreeMsg(msg: RoomEvent.OnLivePkStartMsg) {
        dismissAllowingStateLoss()
    }
    
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLivePkRejectMsg(msg: ConnectEvent.OnLivePkRejectMsg) {
        BellToast.showToast(ResUtils.getText(R.string.room_pk_invite_rejected))
        dismissAllowingStateLoss()
    }
    
    /**
     * The API message is also shown as a toast, after the base handling.
     */
    override fun onTip(apiCode: Int, msg: String) {
        super.onTip(apiCode, msg)
        BellToast.showToast(msg)
    }
    
    override fun isSetWindow(): Boolean = true
    
    override fun getHeight(): Int = BaseApp.gContext.resources.getDimension(R.dimen.room_live_pk_dialog_height).toInt()
}

/*
 * Drives the screen where a host prepares and starts a live room. On view creation it asks the
 * presenter for tickets, tags and existing room info, and the answers come back later through the
 * ISettingView methods here, which fill tagId, coverUrl, coverId and ticket. Listeners on the
 * inputs and mode toggles keep isPublic and isTicketMode in step with the widgets and recompute
 * whether the start button is enabled. The start click passes only the active mode's value to
 * presenter.startLive. The binding exists only between getContentView and onDestroyView, so
 * getBinding must not be reached outside that window.
 */
package com.jaldavia.room.video.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.databinding.RoomFragmentLiveSettingBinding
import com.jaldavia.room.video.setting.tag.LiveTagDialog
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.live.LiveEvent
import com.jaldavia.service.api.room.bean.LiveCoverInfo
import com.jaldavia.service.api.room.bean.LiveTag
import com.jaldavia.service.api.room.bean.LiveTicket
import com.jaldavia.service.api.room.bean.LiveVideoInfo
import com.jaldavia.ui.adapter.BaseAdapterHelper
import com.jaldavia.ui.adapter.ListAdapter
import com.jaldavia.ui.mvp.MVPBaseFragment
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.Config
import com.pelridor.xchat_framework.util.util.BellToast
import io.agora.rtc.video.BeautyOptions

class LiveSettingFragment : MVPBaseFragment<ISettingView, LiveSettingPresenter>(), ISettingView {

    /**
     * Cleared in onDestroyView. getBinding throws a NullPointerException after that, which is why
     * refreshSubmitButton checks the field itself first.
     */
    private var binding: RoomFragmentLiveSettingBinding? = null
    private fun getBinding() = binding!!

    /**
     * 0 means no tag chosen yet. showTags applies its default only while this is 0 or less, so a
     * tag already set by showVideoInfo or the tag dialog is kept.
     */
    private var tagId: Int = 0
    //直播间图片
    private var coverUrl: String = ""
    //0公开 1门票6位密码
    private var isPublic = true; private var isTicketMode = true
    //是否前置摄像头
    private var isFrontCamera = true
    //图片
    private var coverId: Int = 0
    //开播通知
    private var remind: Boolean = false
    //价格选中
    private var ticket: Long = 0L
    //门票适配器
    private var ticketAdapter: ListAdapter<LiveTicket>? = null
    //标签
    private var tagList: List<LiveTag>? = null
    //创建UI
    override fun getContentView(): View {
        binding = RoomFragmentLiveSettingBinding.inflate(layoutInflater)
        val root: FrameLayout = getBinding().getRoot()
        return root
    }

    override fun createPresenter(): LiveSettingPresenter {
        return LiveSettingPresenter()
    }

    /**
     * Applies the initial public/private tab layout before the user touches any tab.
     */
    override fun setView() {
        refreshModeTabs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //打点上报
        SC.get(IAppSvr::class.java).firebaseCollector.logEvent("migo_room_openLive")
        //查询门票信息
        presenter.queryTicket()
        //查询标签
        presenter.queryTag()
        //查询直播间信息
        presenter.queryVideoRoomInfo()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not kept. Any getBinding call after this
        // throws.
        binding = null
    }

    override fun setListener() {
        //监听输入交互
        getBinding().titleInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                refreshSubmitButton()
            }
        })
        //监听输入交互
        getBinding().passwordInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                refreshSubmitButton()
            }
        })
        //点击选中
        getBinding().remindLayout.setOnClickListener {
            // Flips the flag, mirrors it on the checkbox and persists it under "remind" in the
            // MIGO preferences.
            remind = !remind
            getBinding().remindCheck.isSelected = remind
            Config.getInstance(activity, "MIGO")
                .setBoolean("remind", remind)
        }
        //点击公开
        getBinding().publicTab.setOnClickListener {
            //已经选中
            if (isPublic) return@setOnClickListener
            //切换
            isPublic = true
            //设置样式
            refreshModeTabs()
            //重新设置可用状态
            refreshSubmitButton()
        }
        //点击门票
        getBinding().privateTab.setOnClickListener {
            //已经选中
            if (!isPublic) return@setOnClickListener
            //切换
            isPublic = false
            //设置样式
            refreshModeTabs()
            //重新设置可用状态
            refreshSubmitButton()
        }
        //点击门票
        getBinding().ticketModeIcon.setOnClickListener {
            //切换
            isTicketMode = true
            //设置样式
            refreshModeViews()
            //重新设置可用状态
            refreshSubmitButton()
        }
        //点击密码
        getBinding().passwordModeIcon.setOnClickListener {
            //切换
            isTicketMode = false
            //设置样式
            refreshModeViews()
            //重新设置可用状态
            refreshSubmitButton()
        }
        //点击X
        getBinding().closeButton.setOnClickListener {
            CoreUtils.send(RoomAction.OnCloseRoomUI())
        }
        //点击封面
        getBinding().coverImage.setOnClickListener {
            // A new cover reaches this screen only through showCoverInfo or showUploadedCover, not
            // through a return value of this call.
            SC.get(IRoomModulesSvr::class.java).startCoverActivity(context, coverId, 2, 1)
        }
        //点击直播间，打开美颜面板
        getBinding().getRoot().setOnClickListener {
            //把当前打开
            if (getBinding().topPanel.visibility == View.GONE) {
                showBeautyPanel()
                CoreUtils.send(RoomAction.OnBeautyDialogDismiss())
            }
        }
        //关闭美颜面板
        getBinding().beautyButton.setOnClickListener {
            // The panels stay hidden until the background is tapped or an OnBeautyDialogDismiss
            // event arrives.
            hideBeautyViews()
            CoreUtils.send(RoomAction.OnShowBeauty())
        }
        //选择标签
        getBinding().tagText.setOnClickListener {
            val act = activity ?: return@setOnClickListener
            //标签为空
            val tags = tagList ?: return@setOnClickListener
            LiveTagDialog(
                act,
                tags,
                tagId
            ).show()
        }
        //选择摄像机
        getBinding().switchCameraButton.setOnClickListener {
            // isFrontCamera is toggled only locally; the presenter switches the camera without
            // receiving the flag.
            isFrontCamera = !isFrontCamera
            presenter.switchCamera()
        }
        //开播
        getBinding().startButton.setOnClickListener {
            // Only title and cover are re-checked here with a toast. A positive ticket and a
            // six-character password rely on refreshSubmitButton having disabled the button.
            val title = getBinding().titleInput.text.toString().trim()
            val pwd = getBinding().passwordInput.text.toString().trim()
            //标题为空
            if (TextUtils.isEmpty(title)) {
                BellToast.show(ResUtils.getText(R.string.live_title_empty))
                return@setOnClickListener
            }
            //封面为空
            if (TextUtils.isEmpty(coverUrl)) {
                BellToast.show(ResUtils.getText(R.string.live_cover_empty))
                return@setOnClickListener
            }
            L.info("dana", "LiveSettingFragment setListener")
            CoreUtils.send(RoomAction.OnShowProcess())
            // Public start always sends an empty password and ticket 0, whatever the private
            // inputs hold. Private start sends only the value of the active mode.
            if (isPublic) {
                presenter.startLive(tagId, title, "", 0L, coverUrl, coverId)
            } else if (isTicketMode) {
                presenter.startLive(tagId, title, "", ticket, coverUrl, coverId)
            } else {
                presenter.startLive(tagId, title, pwd, 0L, coverUrl, coverId)
            }
        }
    }

    override fun findView() {
    }

    fun initData() {
    }

    /**
     * Overwrites tagId unconditionally. It is reached from the tag dialog event and from
     * showVideoInfo when the room already has a tag.
     */
    override fun updateTag(tag: String, tagId: Int) {
        this.tagId = tagId
        getBinding().tagText.text = tag
    }

    override fun onFirstLocalVideo() {
        applyBeautyDefaults()
    }

    /**
     * Example: tags [id 3 "Music", id 7 "Chat"] with tagId 0 shows "Music" and sets tagId 3. If
     * tagId is already 7, the list is stored but the label stays.
     */
    override fun showTags(tags: List<LiveTag>) {
        tagList = tags
        //默认选中第0个
        if (tags.isNotEmpty() && tagId <= 0) {
            getBinding().tagText.text = tags[0].name
            tagId = tags[0].id
        }
    }

    /**
     * Sets both URL and id, loads the image, then re-checks the button, since an empty coverUrl
     * blocks starting.
     */
    override fun showCoverInfo(info: LiveCoverInfo) {
        coverUrl = info.cover
        coverId = info.id
        //显示封面
        ImageLoadUtils.loadImage(context, coverUrl, getBinding().coverImage)
        //刷新按钮状态
        refreshSubmitButton()
    }

    /**
     * Runs on every ticket result and resets the selection to the first price, even if the user
     * had picked another.
     */
    override fun updateTicketView(tickets: List<LiveTicket>) {
        //选中第0个
        if (tickets.isNotEmpty()) {
            ticket = tickets[0].ticket
        }
        //适配器未创建
        if (ticketAdapter == null) {
            // Built once; later results go through replaceItems so the same adapter and click
            // logic are reused.
            ticketAdapter = object : ListAdapter<LiveTicket>(R.layout.room_item_live_ticket, tickets) {
                override fun convert(helper: BaseAdapterHelper, item: LiveTicket, position: Int) {
                    (helper.getView(R.id.ticket_text) as TextView).text = "${item.ticket}"
                    val background = helper.getView(R.id.ticket_layout) as LinearLayout
                    // Selection is matched by price value, so two entries with the same price
                    // would both draw as selected.
                    if (item.ticket == ticket) {
                        background.setBackgroundResource(R.drawable.live_ticket_bg_selected)
                    } else {
                        background.setBackgroundResource(R.drawable.live_ticket_bg_normal)
                    }
                    background.setOnClickListener {
                        // Example: tickets [10, 50] with 10 selected. Clicking 50 selects 50, and
                        // clicking 50 again sets 0, which disables start in ticket mode.
                        // notifyDataSetChanged repaints every row, because the selection lives in
                        // the fragment field and not in the rows.
                        ticket = if (item.ticket == ticket) {
                            0
                        } else {
                            item.ticket
                        }
                        //刷新按钮状态
                        refreshSubmitButton()
                        notifyDataSetChanged()
                    }
                }
            }
            getBinding().ticketList.adapter = ticketAdapter
        } else {
            ticketAdapter?.replaceItems(tickets)
        }
    }

    override fun showUploadedCover(url: String) {
        // Only the URL changes here; coverId and the displayed image keep their current values.
        coverUrl = url
        //刷新按钮状态
        refreshSubmitButton()
    }

    override fun showVideoInfo(info: LiveVideoInfo) {
        //封面
        if (!TextUtils.isEmpty(info.cover)) {
            coverUrl = info.cover
            coverId = info.coverId
            ImageLoadUtils.loadImageWithPlaceholder(context, coverUrl, getBinding().coverImage, R.drawable.live_cover_default)
        }
        //标题
        if (!TextUtils.isEmpty(info.title)) {
            // setText fires the title watcher, which already refreshes the button once.
            getBinding().titleInput.setText(Editable.Factory.getInstance().newEditable(info.title))
        }
        //更新标签
        if (info.tagId > 0) {
            updateTag(info.tagName, info.tagId)
        }
        //刷新按钮状态
        getBinding().titleInput.postDelayed({
            //刷新按钮状态
            refreshSubmitButton()
        }, 200)
    }

    override fun showBeautyPanel() {
        getBinding().topPanel.visibility = View.VISIBLE
        getBinding().bottomPanel.visibility = View.VISIBLE
    }

    /**
     * 隐藏美妆
     */
    private fun hideBeautyViews() {
        getBinding().topPanel.visibility = View.GONE
        getBinding().bottomPanel.visibility = View.GONE
    }

    /**
     * 应用默认的美颜设置
     */
    private fun applyBeautyDefaults() {
        //设置Beauty
        presenter.setBeautyEffectOptions(true, BeautyOptions(1, 0.5f, 0.5f, 0.5f))
        // The saved preferences mirror the options just applied: each 0.5 level is stored as 50 on
        // a 0–100 scale, and contrast level 1 as is.
        Config.getInstance(context, "MIGO")
            .setInt("lighteningLevel", 50)
        Config.getInstance(context, "MIGO")
            .setInt("smoothnessLevel", 50)
        Config.getInstance(context, "MIGO")
            .setInt("rednessLevel", 50)
        Config.getInstance(context, "MIGO")
            .setInt("lighteningContrastLevel", 1)
    }

    /**
     * 刷新按钮的可用状态
     */
    private fun refreshSubmitButton() {
        // Can run after onDestroyView through the delayed post in showVideoInfo, hence the guard
        // on the raw field.
        if (binding == null) return
        val title = getBinding().titleInput.text.toString().trim()
        // Public needs a non-blank title and a cover. Ticket mode also needs ticket > 0. Password
        // mode needs the trimmed password to be exactly 6 characters, so "12345 " trims to 5 and
        // stays disabled.
        if (isPublic) {
            //使能可用
            getBinding().startButton.isEnabled =
                !(TextUtils.isEmpty(title) || TextUtils.isEmpty(coverUrl)
                        //封面
                        )
        } else {
            if (isTicketMode) {
                //使能可用
                getBinding().startButton.isEnabled =
                    !(TextUtils.isEmpty(title) || TextUtils.isEmpty(coverUrl)
                            || ticket <= 0 //门票
                            )
            } else {
                //密码
                val pwd = getBinding().passwordInput.text.toString().trim()
                //使能可用
                getBinding().startButton.isEnabled  =
                    !(TextUtils.isEmpty(title) || TextUtils.isEmpty(coverUrl) || pwd.length != 6 //密码
                            )
            }
        }
    }

    /**
     * 刷新模式tab样式
     */
    private fun refreshModeTabs() {
        // Public hides every private option. Private shows the options box and then either the
        // ticket list or the password field, following isTicketMode.
        if (isPublic) {
            getBinding().privateOptionsLayout.visibility = View.GONE
            getBinding().ticketList.visibility = View.GONE
            getBinding().passwordLayout.visibility = View.GONE
            getBinding().publicTab.setTextColor(resources.getColor(R.color.live_tab_selected))
            getBinding().privateTab.setTextColor(resources.getColor(R.color.live_tab_normal))
        } else {
            getBinding().publicTab.setTextColor(resources.getColor(R.color.live_tab_normal))
            getBinding().privateTab.setTextColor(resources.getColor(R.color.live_tab_selected))
            getBinding().privateOptionsLayout.visibility = View.VISIBLE
            if (isTicketMode) {
                getBinding().ticketList.visibility = View.VISIBLE
                getBinding().passwordLayout.visibility = View.GONE
            } else {
                getBinding().ticketList.visibility = View.GONE
                getBinding().passwordLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * 刷新UI
     */
    private fun refreshModeViews() {
        //切换按钮样式
        if (isTicketMode) {
            // Updates the mode icons, which refreshModeTabs leaves alone, and repeats its
            // ticket-list versus password visibility switch.
            getBinding().ticketModeIcon.setImageResource(R.drawable.live_ticket_mode_selected)
            getBinding().passwordModeIcon.setImageResource(R.drawable.live_password_mode_normal)
            getBinding().ticketList.visibility = View.VISIBLE
            getBinding().passwordLayout.visibility = View.GONE
        } else {
            getBinding().ticketModeIcon.setImageResource(R.drawable.live_ticket_mode_normal)
            getBinding().passwordModeIcon.setImageResource(R.drawable.live_password_mode_selected)
            getBinding().ticketList.visibility = View.GONE
            getBinding().passwordLayout.visibility = View.VISIBLE
        }
    }
}

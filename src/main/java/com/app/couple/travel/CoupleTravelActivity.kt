/*
 * Shows the couple-travel screen: a two-column grid of destinations, a line with weekly trips and
 * tickets, and buttons to start a trip or open the album, ranking, rules and ticket dialog. View
 * model results flow into bindTravel, which stores the effect URL, updates the counts and fills or
 * refreshes the adapter. Starting a trip shows a progress dialog. The trip result updates the
 * matching grid item, queries the data again, then plays the stored effect before
 * showPendingDialogs opens the check-in dialog and, when present, the photo dialog. Actions that
 * need a partner are allowed only once cpId is above 0.
 */
package com.app.couple.travel

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import com.app.couple.R
import com.app.couple.databinding.CoupleActivityTravelBinding
import com.app.couple.travel.album.CoupleAlbumActivity
import com.app.couple.travel.check.CoupleTravelCheckInDialog
import com.app.couple.travel.photo.CoupleTravelPhotoDialog
import com.app.couple.travel.ticket.CoupleTravelTicketDialog
import com.base.core.WebUrl
import com.base.core.gift.OldGiftEvent
import com.base.core.language.LanguageHelper
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.base.core.utils.lp
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.base.GridWrapContentLLManager
import com.jaldavia.mobile.common.dialog.BaseProgressDialog
import com.jaldavia.mobile.gift.GiftAnimCallback
import com.jaldavia.mobile.gift.VapManage
import com.jaldavia.mobile.gift.VapUtils
import com.jaldavia.mobile.ui.decoration.GridSpacingItemDecoration
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.service.api.couple.CommemorativePhoto
import com.jaldavia.service.api.couple.CoupleTravel
import com.jaldavia.service.api.couple.CpTravelInfo
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.DensityUtil
import com.tencent.qgame.animplayer.AnimView
import com.pelridor.xchat_framework.util.ListUtils
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class CoupleTravelActivity : MVVMBaseActivity<CoupleTravelVM>() {

    companion object {
        @JvmStatic
        fun start(context: Context) {
            val intent = Intent(context, CoupleTravelActivity::class.java)
            context.startActivity(intent)
        }
    }

    private var binding: CoupleActivityTravelBinding? = null

    /**
     * Non-null view of binding; it is valid only after getContentView has inflated the layout, and
     * throws before that.
     */
    private val mBinding get() = binding!!

    private var adapter: CoupleTravelAdapter? = null

    /**
     * Holds the latest ticket count passed to showTravelCounts.
     */
    private var ticketNum = 0
    /**
     * Last travel object bound by bindTravel.
     */
    private var travel: CoupleTravel? = null

    // 当前CP的战利品
    private var currentTravel: CoupleTravel? = null

    // 抽中战利品的特效
    private var specialEffects = ""

    /**
     * Partner id from getCpUserInfo; the album, ticket and start-travel buttons act only when it
     * is above 0, otherwise they show the no-partner toast.
     */
    private var cpId: Long = 0

    private var progressDialog: BaseProgressDialog? = null

    override fun findView() {

    }

    /**
     * Creates the progress dialog on first use so that showProgress reuses one instance until
     * dismissProgress drops it.
     */
    private fun ensureProgressDialog(): BaseProgressDialog? {
        if (progressDialog == null) {
            progressDialog = BaseProgressDialog(this)
        }
        return progressDialog
    }

    private fun dismissProgress() {
        progressDialog?.dismiss()
        // Cleared so that the next showProgress builds a fresh dialog.
        progressDialog = null
    }

    private fun showProgress() {
        if (progressDialog == null) {
            ensureProgressDialog()
        }
        progressDialog?.show()
    }

    // 每三个，设置一个为亮点
    private fun markBrightItems(data: List<CpTravelInfo>?) {
        if (ListUtils.isEmpty(data)) return
        data?.let {
            for (i in data.indices) {
                // Indices 2, 5, 8 and so on get type 1, which is the wide layout in
                // CoupleTravelAdapter, and all others get type 0; e.g. five items become types 0,
                // 0, 1, 0, 0.
                if ((i + 1) % 3 == 0) {
                    data[i].type = 1
                } else {
                    data[i].type = 0
                }
            }
        }
    }

    /**
     * Fires the travel and partner queries, then subscribes to four result streams; the travel
     * query runs again after each trip result and after each gift-send event.
     */
    override fun initDataObserver() {
        super.initDataObserver()
        mViewModel.queryTravelData()
        // Partner info is looked up by the signed-in user's uid from the user service profile.
        mViewModel.queryCpUserInfo(SC.get(IUserService::class.java).profile.getUserInfo().uid)
        mViewModel.getTravelData().observe(this) {
            bindTravel(it!!)
        }
        mViewModel.getCpTravelResult().observe(this) {
            // Ends the progress dialog that the start-travel click opened.
            dismissProgress()
            currentTravel = it
            // A non-null commemorativePhotoVo selects the reward branch; when the grid already
            // exists, only the counts and the one matching item are updated in place.
            if (it.commemorativePhotoVo != null) {
                // 已发放了战利品
                if (adapter != null) {
                    showTravelCounts(it.weekTravelNum, it.ticketNum)
                    var index = 0
                    // Linear search by id, where index tracks the position so that the match can
                    // be replaced with the result's cpTravelInfo and the grid redrawn; if nothing
                    // matches, the list stays as it is.
                    for (data in adapter!!.data) {
                        if (data.id == it.id) {
                            adapter!!.data[index] = it.cpTravelInfo
                            adapter!!.notifyDataSetChanged()
                            break
                        }
                        index++
                    }
                } else {
                    // 初始化页面数据
                    bindTravel(it!!)
                }
            } else {
                // 普通入住弹窗
                showTravelCounts(it.weekTravelNum, it.ticketNum)
            }
            // Query again so that the grid and counts catch up with the server after the trip.
            mViewModel.queryTravelData()
            // Pending dialogs wait for the effect to finish; with no stored effect, or if playMp4
            // throws, they are shown at once.
            if (!TextUtils.isEmpty(specialEffects)) {
                try {
                    VapUtils.playMp4(specialEffects, mBinding.coupleAnimView) {
                        // 入住动画播放结束后弹出后续弹窗
                        showPendingDialogs()
                    }
                } catch (e: Exception) {
                    showPendingDialogs()
                }
            } else {
                showPendingDialogs()
            }
        }
        mViewModel.getSouvenirList().observe(this) {
            // The souvenir list for a tapped grid item opens the check-in dialog with that list.
            showCheckInDialog(it!!)
            dismissProgress()
        }
        mViewModel.getCpUserInfo().observe(this) {
            cpId = it.cpId
        }
    }

    /**
     * Reads currentTravel, so it shows nothing until a trip result has arrived; the photo dialog
     * is posted 200 ms later so that it appears after the check-in dialog.
     */
    private fun showPendingDialogs() {
        currentTravel?.let {
            showCheckInDialog(it)
            if (it.commemorativePhotoVo != null) {
                mHandler.postDelayed({
                    showPhotoDialog(it.commemorativePhotoVo!!)
                }, 200)
            }
        }
    }

    /**
     * Hands the travel object to the dialog as a Serializable argument under the CoupleTravel key.
     */
    private fun showCheckInDialog(singleInfo: CoupleTravel) {
        val dialog = CoupleTravelCheckInDialog()
        val bundle = Bundle()
        bundle.putSerializable("CoupleTravel", singleInfo)
        dialog.setArguments(bundle)
        dialog.show(supportFragmentManager, "CoupleTravelCheckInDialog")
    }

    private fun showPhotoDialog(photoInfo: CommemorativePhoto) {
        val dialog = CoupleTravelPhotoDialog()
        val bundle = Bundle()
        bundle.putSerializable("CommemorativePhoto", photoInfo)
        dialog.setArguments(bundle)
        dialog.show(supportFragmentManager, "CoupleTravelPhotoDialog")
    }

    /**
     * The ticket dialog gets an empty argument bundle.
     */
    private fun showTicketDialog() {
        val dialog = CoupleTravelTicketDialog()
        val bundle = Bundle()
        dialog.setArguments(bundle)
        dialog.show(supportFragmentManager, "CoupleTravelTicketDialog")
    }

    /**
     * Back finishes the screen, the right title button and the rank button open web pages, and
     * partner-only buttons show a toast while cpId is not above 0.
     */
    override fun setListener() {
        mBinding.coupleTitleBar.setOnLeftImgBtnClickListener {
            finish()
        }
        mBinding.coupleTitleBar.setOnRightImgBtnClickListener {
            CommonWebViewActivity.start(this@CoupleTravelActivity, WebUrl.getCpRuleDescUrl())
        }
        mBinding.coupleAlbum.setOnClickListener {
            if (cpId > 0) {
                CoupleAlbumActivity.start(it.context)
            } else {
                BellToast.showToast(ResUtils.getText(R.string.couple_no_cp_tip))
            }
        }
        mBinding.coupleRank.setOnClickListener {
            CommonWebViewActivity.start(this@CoupleTravelActivity, WebUrl.getCpRank2Url())
        }
        mBinding.coupleIvTicket.setOnClickListener {
            if (cpId > 0) {
                showTicketDialog()
            } else {
                BellToast.showToast(ResUtils.getText(R.string.couple_no_cp_tip))
            }
        }
        mBinding.coupleStartTravel.setOnClickListener {
            if (cpId > 0) {
                // The progress dialog stays up until the trip result, onDismissLoading or
                // detaching hides it.
                showProgress()
                mViewModel.startCpTravel()
            } else {
                BellToast.showToast(ResUtils.getText(R.string.couple_no_cp_tip))
            }
        }
    }

    /**
     * Fills the count template by replacing every xxx with weeks and every yyy with tickets; e.g.
     * weeks 3 and tickets 2 put 3 and 2 into those places.
     */
    private fun showTravelCounts(weeks: Int, ticketNum: Int) {
        this.ticketNum = ticketNum
        val template = ResUtils.getText(R.string.couple_travel_count)
        val content = template.replace("xxx", weeks.toString()).replace("yyy", ticketNum.toString())
        mBinding.coupleTvTravelCount.text = content
    }

    /**
     * On the first call it sets up the RecyclerView with a two-column grid, spacing and a click
     * handler; later calls only swap in the new list. In both cases the items are marked before
     * the adapter sees them.
     */
    private fun bindTravel(info: CoupleTravel) {
        // store effects anims
        if (!TextUtils.isEmpty(info.travelSpecialEffects)) {
            // Only a non-empty value overwrites specialEffects, so an earlier effect survives
            // later binds that carry none.
            specialEffects = info.travelSpecialEffects
        }
        travel = info
        showTravelCounts(info.weekTravelNum, info.ticketNum)
        // 设置items每三个为亮点
        markBrightItems(info.cpTravelInfoList)
        if (adapter == null) {
            // Copied into a mutable list so that the trip-result branch can replace entries by
            // index.
            adapter = CoupleTravelAdapter(info.cpTravelInfoList.toMutableList())
            // Set before the adapter, so that when the adapter attaches and finds a
            // GridLayoutManager it can install its span lookup.
            mBinding.coupleRvTravel.layoutManager = GridWrapContentLLManager(this@CoupleTravelActivity, 2)
            mBinding.coupleRvTravel.addItemDecoration(GridSpacingItemDecoration(
                    ResUtils.getDimen(R.dimen.couple_travel_grid_spacing_h), ResUtils.getDimen(R.dimen.couple_travel_grid_spacing_v), false
            ))
            mBinding.coupleRvTravel.adapter = adapter
            adapter?.setOnItemClickListener { baseQuickAdapter, view, i ->
                showProgress()
                // Shows progress and queries the tapped item's souvenirs by id; the answer comes
                // back through getSouvenirList.
                mViewModel.querySouvenirList((baseQuickAdapter.data[i] as CpTravelInfo).id)
            }
        } else {
            // Later binds give the new list to the existing adapter.
            adapter?.setNewData(info.cpTravelInfoList)
        }
    }

    override fun setView() {

    }

    /**
     * Every tip is shown as a toast; only the pair code 301050 with apiCode 222 also opens the
     * ticket dialog first.
     */
    override fun onTip(apiCode: Int, msg: String, code: Int) {
        super.onTip(apiCode, msg, code)
        if (code == 301050 && apiCode == 222) {
            showTicketDialog()
        }
        BellToast.showToast(msg)
    }

    override fun onDismissLoading() {
        super.onDismissLoading()
        dismissProgress()
    }

    /**
     * Each gift-send event, handled on the main thread, queries the travel data again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onSendGiftMessage(msg: OldGiftEvent.OnSendGiftMessage) {
        mViewModel.queryTravelData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This subscriber is unregistered in onDetachedFromWindow.
        CoreUtils.register(this)
        // The shared VapManage callback sends failure, error and completion to showPendingDialogs,
        // and resizes the effect view on the main handler once the video size is known.
        VapManage.instance.setCallback(object : GiftAnimCallback {
            override fun onFailed() {
                showPendingDialogs()
            }

            override fun onVideoStart() {
            }

            override fun onVideoComplete() {
                showPendingDialogs()
            }

            override fun onVideoConfigReady(view: AnimView?, width: Int, height: Int) {
                view?.let {
                    mHandler.post {
                        resizeEffectView(width.toFloat(), height.toFloat(), view)
                    }
                }
            }

            override fun onError(msg: String) {
                showPendingDialogs()
            }
        })
        // 越南语适配
        if (LanguageHelper.isVi) {
            // Only the ticket image height changes for this language, and only when the view has
            // layout params.
            val param = mBinding.coupleIvTicket.lp()
            param?.let {
                param.height = ResUtils.getDimen(R.dimen.couple_ticket_height_vi)
                mBinding.coupleIvTicket.layoutParams = param
            }
        }
    }

    /**
     * Scales the effect to full screen width while keeping the video's aspect ratio, capped at
     * screen height; e.g. a 1000x500 video on a 1080-wide screen becomes 1080x540. A view without
     * RelativeLayout params is left unchanged.
     */
    private fun resizeEffectView(width: Float, height: Float, view: AnimView) {
        val params = view.layoutParams
        if (params is RelativeLayout.LayoutParams) {
            val videoWidth = DensityUtil.getScreenWidth(this)
            val videoHeight = (videoWidth * height / width).toInt()
            val limit = DensityUtil.getScreenHeight(this)
            var toHeight = videoHeight
            if (toHeight > limit) toHeight = limit
            params.width = videoWidth
            params.height = toHeight
            view.layoutParams = params
        }
    }

    /**
     * Unregisters the event subscriber, clears VapManage and drops the progress dialog when the
     * window detaches.
     */
    override fun onDetachedFromWindow() {
        CoreUtils.unregister(this)
        VapManage.instance.clear()
        dismissProgress()
        super.onDetachedFromWindow()
    }

    override fun getContentView(): View {
        // Assigning binding here is what makes mBinding usable in every other method.
        binding = CoupleActivityTravelBinding.inflate(layoutInflater)
        return mBinding.root
    }
}

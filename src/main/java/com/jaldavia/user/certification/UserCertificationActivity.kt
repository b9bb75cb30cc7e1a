/*
 * Shows the certification screen. It asks the view model for the signing-center data, copies the
 * flags from each result into fields, and fills a guild list from it. Five click handlers read
 * those fields to choose between a toast, a phone-binding dialog or a web page, and each one logs
 * an event whatever branch it took. Until the first result arrives the fields keep their defaults,
 * so clicks fall through to the unavailable, no-admin or bind-phone branches.
 */
package com.jaldavia.user.certification

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.base.core.WebUrl
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.common.dialog.BaseDialog
import com.jaldavia.mobile.common.dialog.DialogManager
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.user.bean.GuildInfo
import com.jaldavia.service.api.user.bean.UserCertification
import com.jaldavia.ui.adapter.BaseAdapterHelper
import com.jaldavia.ui.adapter.ListAdapter
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserActivityCertificationBinding
import com.dalvenix.core.util.JsonParserUtil

class UserCertificationActivity() : MVVMBaseActivity<UserCertificationVM>() {
    private lateinit var mBinding: UserActivityCertificationBinding

    private var adapter: ListAdapter<GuildInfo>? = null
    private var isAnchor = false
    /**
     * Starting at -100 matches neither 0 nor 1, so both center handlers take their else branch
     * until data arrives.
     */
    private var anchorState = -100
    private var guildState = -100
    private var hasAdmin = false
    private var bandMobile = false
    /**
     * Read only once the phone is bound: 1 and 2 each block the anchor application with their own
     * tip, and any other value lets it through.
     */
    private var faceLimitType = 0
    private var dialogManager: DialogManager? = null
    override fun findView() {
    }

    override fun getContentView(): View {
        mBinding = UserActivityCertificationBinding.inflate(layoutInflater)
        return mBinding.root
    }

    override fun initDataObserver() {
        // The request starts before the observer is attached. LiveData still hands its latest
        // value to the observer once the observer becomes active.
        mViewModel.queryAgency()
        mViewModel.certificationLiveData.observe(this, { certification: UserCertification ->
            onCertificationLoaded(certification)
        })
    }

    override fun onLoading(apiCode: Int) {
        // Created lazily and dropped in onDismissLoading, so each loading cycle gets a fresh
        // manager.
        if (dialogManager == null) {
            dialogManager = DialogManager(this)
        }
        dialogManager?.showLoading(this)
    }

    override fun onDismissLoading() {
        dialogManager?.dismiss()
        // Cleared so the next onLoading builds a new manager instead of reusing the dismissed one.
        dialogManager = null
    }

    override fun setListener() {
        mBinding.toolBar.setOnLeftImgBtnClickListener { onBackClick() }
        mBinding.frameLayout4.setOnClickListener { onAnchorApplyClick(it) }
        mBinding.frameLayout3.setOnClickListener { onUnionApplyClick(it) }
        mBinding.frameLayout5.setOnClickListener { onAnchorCenterClick(it) }
        mBinding.frameLayout2.setOnClickListener { onGuildCenterClick(it) }
        mBinding.frameLayout1.setOnClickListener { onAdminCenterClick(it) }
    }

    override fun setView() {
    }

    /**
     * Only the first call builds the adapter and attaches it to the list. Later calls only swap
     * the items, so repeated results reuse the same adapter.
     */
    private fun setAdapter(data: List<GuildInfo>?) {
        if (adapter == null) {
            adapter = object : ListAdapter<GuildInfo>(R.layout.user_item_certification_guild, data) {
                override fun convert(helper: BaseAdapterHelper, item: GuildInfo, pos: Int) {
                    val imageView: ImageView = helper.getView(R.id.sdv_avatar)
                    val badgeIv: ImageView = helper.getView(R.id.iv_badge)
                    val nameTv: TextView = helper.getView(R.id.tv_user_name)
                    val codeTv: TextView = helper.getView(R.id.tv_agency_code)
                    val numberTv: TextView = helper.getView(R.id.tv_agent_anchor_numbers)
                    // The first three entries get a rank badge
                    when (pos) {
                        0 -> {
                            badgeIv.visibility = View.VISIBLE
                            badgeIv.setImageResource(R.drawable.user_ic_king)
                        }
                        1 -> {
                            badgeIv.visibility = View.VISIBLE
                            badgeIv.setImageResource(R.drawable.user_ic_crowns)
                        }
                        2 -> {
                            badgeIv.visibility = View.VISIBLE
                            badgeIv.setImageResource(R.drawable.user_ic_crown)
                        }
                        else -> {
                            // Hiding the badge here keeps positions 3 and beyond badge-free even
                            // when the row view was bound earlier with a badge.
                            badgeIv.visibility = View.GONE
                        }
                    }
                    ImageLoadUtils.loadImage200(imageView.context, item.avatar, imageView, R.dimen.user_guild_avatar_size)
                    nameTv.setText(item.yourName)
                    codeTv.setText(getString(R.string.user_agency_code_format, item.agencyCode))
                    numberTv.setText(item.numberAnchors.toString())
                }
            }
            mBinding.listView.setAdapter(adapter)
        } else {
            adapter?.replaceItems(data)
        }
    }

    /**
     * Copies every flag from the result into the fields the click handlers read later, so a new
     * result overwrites them all.
     */
    private fun onCertificationLoaded(certification: UserCertification) {
        setAdapter(certification.guildInfos)
        // isAnchor is derived here rather than sent: anchorState 1 gives true, while 0 or any
        // other value gives false. That false value is what lets the union application through.
        isAnchor = certification.anchorState == 1
        anchorState = certification.anchorState
        guildState = certification.guildState
        hasAdmin = certification.hasAdmin
        bandMobile = certification.bandMobile
        faceLimitType = certification.faceLimitType
    }

    private fun onBackClick() {
        finish()
    }

    private fun onGuildCenterClick(view: View) {
        // Example: guildState 0 shows the pending tip and 1 opens the guild management page. The
        // -100 default, or any other value, shows the unavailable tip.
        when (guildState) {
            0 -> {
                BellToast.showToast(ResUtils.getText(R.string.user_certification_pending_tip))
            }
            1 -> {
                CommonWebViewActivity.start(this, WebUrl.getGuildManagementCenterUrl())
            }
            else -> {
                BellToast.showToast(ResUtils.getText(R.string.user_guild_unavailable_tip))
            }
        }
        // Logged after the branch, so the event fires on every click, including clicks that only
        // showed a toast.
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100005", JsonParserUtil.toJson(BaseLogAction("129")))
    }

    private fun onAnchorCenterClick(view: View) {
        // Same three-way split as the guild center, keyed on anchorState instead.
        when (anchorState) {
            0 -> {
                BellToast.showToast(ResUtils.getText(R.string.user_certification_pending_tip))
            }
            1 -> {
                CommonWebViewActivity.start(this, WebUrl.getAnchorCenterUrl())
            }
            else -> {
                BellToast.showToast(ResUtils.getText(R.string.user_anchor_unavailable_tip))
            }
        }
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100005", JsonParserUtil.toJson(BaseLogAction("128")))
    }

    private fun onAdminCenterClick(view: View) {
        // hasAdmin starts false, so before data loads this shows the no-admin tip.
        if (hasAdmin) {
            CommonWebViewActivity.start(this, WebUrl.getAdminCenterUrl())
        } else {
            BellToast.showToast(ResUtils.getText(R.string.user_no_admin_tip))
        }
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100005", JsonParserUtil.toJson(BaseLogAction("130")))
    }

    private fun onAnchorApplyClick(view: View) {
        // The phone binding is checked first, and face limits are consulted only once it is bound.
        // Example: bandMobile true with faceLimitType 2 shows the second tip, while faceLimitType
        // 0 opens the apply page.
        if (bandMobile) {
            if (faceLimitType == 1) {
                BellToast.showToast(getString(R.string.user_face_limit_tip_1))
            } else if (faceLimitType == 2) {
                BellToast.showToast(getString(R.string.user_face_limit_tip_2))
            } else {
                CommonWebViewActivity.start(this, WebUrl.getAnchorApplyUrl())
            }
        } else {
            val dialog = BaseDialog(this, ResUtils.getString(R.string.user_bind_phone_tip), object : BaseDialog.OnDialogClickListener {
                override fun onCancel() {}
                // Only OK starts the user module's phone-binding flow; cancel does nothing.
                override fun onOk() {
                    SC.get(IUserModuleSvr::class.java).startBindPhone(this@UserCertificationActivity)
                }
            })
            dialog.setOkText(ResUtils.getText(R.string.user_bind_phone_ok))
            dialog.show()
        }
        SC.get(IAppSvr::class.java)
                .logCtrl
                .tryLogEvents("100005", JsonParserUtil.toJson(BaseLogAction("131")))
    }

    private fun onUnionApplyClick(view: View?) {
        if (bandMobile) {
            // An existing anchor (anchorState 1) is turned away. A pending or unknown anchor state
            // still reaches the union application page.
            if (isAnchor) {
                BellToast.showToast(ResUtils.getText(R.string.user_already_anchor_tip))
            } else {
                CommonWebViewActivity.start(this, WebUrl.getUnionApplyUrl())
            }
        } else {
            val dialog = BaseDialog(this, ResUtils.getString(R.string.user_bind_phone_tip), object : BaseDialog.OnDialogClickListener {
                override fun onCancel() {}
                override fun onOk() {
                    SC.get(IUserModuleSvr::class.java).startBindPhone(this@UserCertificationActivity)
                }
            })
            dialog.setOkText(ResUtils.getText(R.string.user_bind_phone_ok))
            dialog.show()
        }
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents("100005", JsonParserUtil.toJson(BaseLogAction("132")))
    }

}

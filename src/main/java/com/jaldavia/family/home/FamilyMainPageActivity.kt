/*
 * Shows one family's home page, loaded by the id that ARouter injects into familyInternalId.
 * onCreate asks FamilyVM to query the family, and the LiveData observed in initDataObserver passes
 * each result to updateView, which fills every widget and keeps the info for later clicks. Child
 * pages opened for result share one request code, and an OK result from any of them triggers a
 * reload. The join request page sets needReload, which onResume uses and then clears. A
 * FamilyExitNotificationEvent delivered through EventBus closes the page.
 */
package com.jaldavia.family.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.WebUrl
import com.base.core.utils.ResUtils
import com.base.core.utils.StrUtils
import com.base.core.utils.onSingleClick
import com.base.core.utils.vg
import com.jaldavia.core.service.SC
import com.jaldavia.family.FamilyVM
import com.jaldavia.family.R
import com.jaldavia.family.databinding.FamilyActivityFamilyMainPageBinding
import com.jaldavia.family.event.FamilyExitNotificationEvent
import com.jaldavia.mobile.base.activity.BaseCommonActivity
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.widget.infoView.InfoItemView
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.mobile.utils.ViewDirectionUtils
import com.jaldavia.service.api.family.IFamilyService
import com.jaldavia.service.api.family.bean.FamilyInfo
import com.jaldavia.service.api.im.IChatModuleSvr
import com.dalvenix.core.log.L
import java.net.URLEncoder
import java.util.Locale
import kotlin.jvm.JvmField
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/MGFamily/FamilyMainPage")
class FamilyMainPageActivity : BaseCommonActivity<FamilyVM>() {

    /**
     * Set only in getContentView, so every method that touches a view relies on that hook having
     * already run.
     */
    private lateinit var mBinding: FamilyActivityFamilyMainPageBinding

    /**
     * Null until the first result arrives, so the detail and medal wall clicks do nothing before
     * then.
     */
    private var familyInfo: FamilyInfo? = null

    @Autowired(name = "familyInternalId")
    @JvmField
    var familyInternalId: Long = 0

    private val tag = "FamilyMainPageActivity"

    /**
     * Shared by the detail, member list and join request pages, so onActivityResult cannot tell
     * which page returned.
     */
    private val requestCode = 42

    // Set when the join request page was opened while there were unread requests
    private var needReload = false

    override fun findView() {
        // none implementation
    }

    /**
     * Runs once from onCreate, so the four views are flipped a single time, not on every data
     * update.
     */
    private fun adjustViewDirection() {
        ViewDirectionUtils.mirrorViews(
            mBinding.familyMainNavBackIv,
            mBinding.avatarImage,
            mBinding.arrowImage,
            mBinding.actionImage
        )
    }

    private fun loadFamilyInfo() {
        // Returns nothing. The result reaches the screen only through the LiveData observed in
        // initDataObserver.
        mViewModel.queryFamilyInfo(getEmptyApiCode(), familyInternalId)
    }

    private fun setFormattedText(tv: TextView, template: String, vararg value: Any?) {
        // The spread operator passes each value as its own format argument. Locale.ENGLISH keeps
        // the digits ASCII on any device, so 5 with "LV.%s" gives "LV.5".
        val tips = String.format(Locale.ENGLISH, template, *value)
        tv.text = tips
    }

    override fun getContentView(): View {
        mBinding = FamilyActivityFamilyMainPageBinding.inflate(layoutInflater)
        return mBinding.root
    }

    private fun openFamilyInfoDetail() {
        // Returns silently if no info has loaded yet.
        val info = familyInfo ?: return
        RouterManager.openPageForResult("/MGFamily/FamilyInfoDetail", requestCode) { params ->
            params["avatar"] = URLEncoder.encode(info.avatar ?: "")
            params["name"] = info.name ?: ""
            params["declaration"] = info.declaration ?: ""
            // Some keys differ from the field names: bulletin goes as "announcement", isWearMedal
            // as "isDressingMedal", joinStint as "level" and roleType as "type".
            params["announcement"] = info.bulletin ?: ""
            params["isDressingMedal"] = info.isWearMedal
            params["familyInternalId"] = info.id
            params["level"] = info.joinStint
            params["type"] = info.roleType
        }
    }

    override fun shouldRegisterCore(): Boolean {
        return true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled result leaves the shown data unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == this.requestCode) {
                loadFamilyInfo()
            }
        }
    }

    private fun openFamilyMemberList() {
        RouterManager.openPageForResult("/MGFamily/FamilyMemberList", requestCode) { params ->
            val info = familyInfo ?: return@openPageForResult
            params["familyInternalId"] = info.id
        }
    }

    override fun setView() {
        // none implementation
    }

    override fun initDataObserver() {
        super.initDataObserver()
        // Every emission, null included, goes to updateView.
        mViewModel.getFamilyInfo().observe(this) { updateView(it) }
    }

    /**
     * With null, only the detail icon is toggled and the other views keep their previous contents.
     */
    private fun updateView(info: FamilyInfo?) {
        L.info(tag, "update view: $info")
        this.familyInfo = info
        mBinding.run {
            familyInfoDetailIv.vg(info != null)
            info?.apply {
                // A blank avatar skips the load, so the previous cover image stays.
                if (!avatar.isNullOrBlank()) {
                    ImageLoadUtils.loadImageAuto(this@FamilyMainPageActivity, avatar, coverImage)
                }
                priceText.text = name
                setFormattedText(
                    familyIdInfoTv,
                    getString(R.string.S) + "：%s",
                    familyId
                )
                medalView.bindMedal(name, level)

                // Null or empty declarations become "", so the text never shows the word "null"
                // after the label.
                val statement = if (StrUtils.isEmpty(declaration)) {
                    ""
                } else {
                    declaration
                }
                setFormattedText(
                    familyDeclarationInfoTv,
                    getString(R.string.L) + "：%s",
                    statement
                )
                // prepare
                footerLayout.vg(isPrepare)
                setFormattedText(familyPreparationLeftTimeTv, getString(R.string.C0), prepareLaveTime)
                setFormattedText(
                    familyPreparationMemberCountTv,
                    getString(R.string.D0),
                    memberQuantity,
                    prepareMember
                )
                // Values above 1,000,000 are replaced by their quotient by one million plus "M". A
                // value of exactly 1,000,000 or less is shown as it is.
                setFormattedText(
                    familyPreparationReputationTv,
                    getString(R.string.E0),
                    prestigeTotal,
                    if (preparePrestige > 1000000) {
                        "${preparePrestige / 1000000}M"
                    } else {
                        preparePrestige
                    }
                )
                setFormattedText(
                    familyUpgradeHintTv,
                    getString(R.string.N), nextLevelDistance
                )

                setFormattedText(familyCurrentLevelTv, "LV.%s", level)
                setFormattedText(familyNextLevelTv, "LV.%s", nextLevel)
                bottomTextThree.text = totalRank
                tagText.text = monthRank
                val pre = prestigeTotal
                // The size is set before the text. Totals above one billion use dimen G, all
                // others use H.
                bottomTextOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResUtils.getDimen(if (pre>1000000000) {
                    R.dimen.G
                } else {
                    R.dimen.H
                }).toFloat())
                bottomTextOne.text = pre.toString()
                // This is the percentage of the current level already earned. With total 1000 and
                // distance 250, (1000−250)*100/1000 = 75. A distance of 0 yields 0, not 100.
                val progress = if (nextLevelDistance != 0L) {
                    ((nextLevelTotal - nextLevelDistance) * 100 / nextLevelTotal).toInt()
                } else {
                    0
                }
                progressBar.progress = progress
                nameText.text = bulletin
                arrowText.text = memberMessage
                dividerView.vg(isRead)
                // The join request entry is offered only when roleType is 1 or 2.
                familyMemberChangeContainerV.vg(roleType == 1 || roleType == 2)
                val medalList = medalPictureList ?: arrayListOf()
                // The binding property is read with ?., so when it is null this block is skipped.
                familyMedalInfoContainerV?.run {
                    vg(medalList.isNotEmpty())
                    setItems(medalList.map {
                        InfoItemView.Info(it, null, false, 0)
                    })
                }
                val avatarList = memberAvatarList ?: arrayListOf()
                familyMemberListInfoContainerV.run {
                    vg(avatarList.isNotEmpty())
                    // The count in the title comes from memberQuantity, not from the size of the
                    // avatar list.
                    title = "${getString(R.string.q0)}（%s）".format(Locale.ENGLISH, memberQuantity)
                    setItems(avatarList.map {
                        InfoItemView.Info(it, null, true, ResUtils.getDimen(R.dimen.x))
                    })

                }
            }
        }
    }

    override fun setListener() {
        mBinding.familyMainNavBackIv.onSingleClick {
            finish()
        }
        // This entry, the gameplay entry and the preparation rule entry all open the same
        // description URL.
        mBinding.familyMainMoreTv.onSingleClick {
            RouterManager.routeTo(WebUrl.getFamilyDescPageUrl())
        }
        mBinding.familyGameplayPrivilegeTv.onSingleClick {
            RouterManager.routeTo(WebUrl.getFamilyDescPageUrl())
        }
        mBinding.familyInfoDetailIv.onSingleClick {
            openFamilyInfoDetail()
        }
        mBinding.familyInfoContainerV.onSingleClick {
            openFamilyInfoDetail()
        }
        mBinding.familyPreparationRuleTv.onSingleClick {
            RouterManager.routeTo(WebUrl.getFamilyDescPageUrl())
        }
        mBinding.familyRankingInfoV.onSingleClick {
            RouterManager.routeTo(WebUrl.getFamilyRankingPageUrl())
        }
        mBinding.familyMemberChangeContainerV.onSingleClick {
            RouterManager.openPageForResult("/MGFamily/FamilyJoinRequest", requestCode) { map ->
                map["familyInternalId"] = familyInternalId
            }
            // The flag is read after the page opens. If the result is also OK, the info is loaded
            // twice: once in onActivityResult and once in onResume.
            needReload = familyInfo?.isRead ?: false
        }
        mBinding.familyMedalInfoContainerV.onSingleClick {
            val info = familyInfo ?: return@onSingleClick
            RouterManager.openPage("/MGFamily/FamilyMedalWall") { map ->
                map["id"] = info.id
            }
        }

        mBinding.familyMemberListInfoContainerV.onSingleClick {
            openFamilyMemberList()
        }

        mBinding.familyChannelEntryTv.onSingleClick {
            // Nothing happens when the family config is null. The group session is keyed by tid as
            // a string.
            SC.getService(IFamilyService::class.java).familyProfile.familyConfigInfo?.let {
                SC.getService(IChatModuleSvr::class.java).startGroupSession(this,it.tid.toString())

            }
        }

        mBinding.familyTaskEntryTv.onSingleClick {
            RouterManager.routeTo(WebUrl.getFamilyTaskCenterPageUrl())
        }

    }

    /**
     * The first query is sent after super.onCreate. adjustViewDirection reads mBinding, so it must
     * follow the setup that calls getContentView.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadFamilyInfo()
        adjustViewDirection()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onExitFamilyNotiEvent(event: FamilyExitNotificationEvent) {
        finish()
    }

    override fun onResume() {
        super.onResume()
        if (needReload) {
            loadFamilyInfo()
        }
        // Cleared after the check, so each visit to the join request page causes at most one
        // reload here.
        needReload = false
    }

}

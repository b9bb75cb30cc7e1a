/*
 * Lets the user pick the app language from a list, then restarts the app in that language. setView
 * seeds the selected text and builds the list. Each row click that changes the selection reports
 * statistics, calls applyLanguage and redraws the check marks. applyLanguage saves the new key in
 * several stores and notifies modules. After a short delay, finishLanguageSwitch updates the
 * config controller and navigateToTarget clears the activity stack, then opens either the class
 * passed in the launch intent or the home screen. selectedLanguage, pageType and selectionReported
 * are shared between the activity and its anonymous adapter.
 */
package com.jaldavia.home.me.language

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.base.core.BaseApp
import com.base.core.DeviceIdUtil
import com.base.core.common.CommonEvent
import com.base.core.language.LanguageData
import com.base.core.language.LanguageHelper
import com.base.core.language.LanguageSaveValueHelper
import com.base.core.utils.ResUtils
import com.jaldavia.core.BellsCore
import com.jaldavia.core.service.SC
import com.jaldavia.home.HomePageSwitcher
import com.jaldavia.home.R
import com.jaldavia.home.databinding.HomeActivityLanguageBinding
import com.jaldavia.mobile.common.dialog.BaseProgressDialog
import com.jaldavia.mobile.room.api.IRoomModulesSvr
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.BaseLogAction
import com.jaldavia.service.api.app.stat.StatHelper
import com.jaldavia.service.api.chat.IChatSvr
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.adapter.BaseAdapterHelper
import com.jaldavia.ui.adapter.ListAdapter
import com.jaldavia.ui.baseview.BaseActivity
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.Config
import com.dalvenix.core.util.JsonParserUtil
import com.pelridor.xchat_framework.util.config.BasicConfig

/**
 * 设置-语言
 */
class HomeLanguageActivity : BaseActivity() {

    private var binding: HomeActivityLanguageBinding? = null
    private var progressDialog: BaseProgressDialog? = null
    private var adapter: ListAdapter<LanguageData>? = null
    /**
     * Guards the single report of the initially checked language, because convert may run many
     * times as rows are rebound.
     */
    private var selectionReported = false
    /**
     * Holds the display text of the checked language, which is matched against
     * LanguageData.languageText and not against the key.
     */
    private var selectedLanguage = ""
    private val languageHelper: LanguageHelper = LanguageHelper()
    /**
     * The value -1 means the launch intent carried no page_type. Stat reports are sent only when
     * the value is zero or more.
     */
    private var pageType: Int = -1

    companion object {
        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, HomeLanguageActivity::class.java))
        }

        private fun finishSelf(activity: HomeLanguageActivity) {
            activity.finish()
        }

        /**
         * Runs after applyLanguage's delay. It pushes the chosen key to the app config controller
         * and then leaves the screen through navigateToTarget.
         */
        private fun finishLanguageSwitch(language: String?, activity: HomeLanguageActivity) {
            SC.get(IAppSvr::class.java).configCtrl.updateLanguage(language)
            activity.navigateToTarget()
        }
    }

    override fun findView() {}

    override fun getContentView(): View {
        binding = HomeActivityLanguageBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        pageType = intent?.getIntExtra("page_type", -1) ?: -1
    }

    override fun setListener() {
        binding!!.toolBar.setOnLeftImgBtnClickListener { finishSelf(this) }
    }

    override fun setView() {
        // Starts from the text in R.string.Y, read through the current resources, so the row whose
        // text equals it is drawn checked.
        selectedLanguage = ResUtils.getText(R.string.Y)
        setupAdapter()
    }

    private fun showProgressDialog() {
        if (progressDialog == null) {
            progressDialog = BaseProgressDialog(this, " ")
        }
        progressDialog?.show()
    }

    private fun dismissProgressDialog() {
        progressDialog?.dismiss()
    }

    /**
     * Finishes every activity tracked by BaseApp.gStack, this one included, and then starts the
     * next screen from the application context.
     */
    private fun navigateToTarget() {
        dismissProgressDialog()
        BaseApp.gStack.finishAllActivity()

        val intent = getIntent()
        var targetClass: Class<*>? = null
        // This local pageType shadows the field and is reread from the intent. It stays null only
        // when the intent is null, and in that case targetClass is also null, so the value is
        // never used.
        var pageType: Int? = null
        if (intent != null) {
            targetClass = intent.getSerializableExtra("obj") as Class<*>?
            pageType = intent.getIntExtra("page_type", -1)
        }

        val navigationIntent: Intent
        // A caller that passed a class under obj is sent back to it with page_type and login_from
        // "language". Otherwise the home intent from HomePageSwitcher is used.
        if (targetClass != null) {
            navigationIntent = Intent(BaseApp.getContext(), targetClass)
            navigationIntent.putExtra("page_type", pageType)
            navigationIntent.putExtra("login_from", "language")
        } else {
            navigationIntent = HomePageSwitcher.getHomeIntent(BaseApp.getContext())
        }
        // NEW_TASK is required to start an activity from the application context, and CLEAR_TASK
        // drops anything left in the old task.
        navigationIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        BaseApp.getContext().startActivity(navigationIntent)
    }

    private fun applyLanguage() {
        // Does nothing before the list adapter exists or while no language text is selected.
        if (TextUtils.isEmpty(selectedLanguage) || adapter == null) return

        // Defaults to the stored key, so if no row text matches selectedLanguage, the old key is
        // written back and applied again.
        var languageKey: String? =
            Config.getInstance(this, "MIGO").getString(
                "user_default_language",
                ""
            )

        val items = adapter!!.items
        for (i in items!!.indices) {
            val languageData = items[i]
            if (selectedLanguage == languageData.languageText) {
                languageKey = languageData.languageKey
                // For the matching row, the tag is saved and the key is set on the config
                // controller. The break keeps the first match when texts repeat.
                LanguageSaveValueHelper().saveLanguage(languageData.languageTag)
                SC.get(IAppSvr::class.java).configCtrl
                    .setLanguage(languageKey)
                break
            }
        }

        // The progress dialog stays up until navigateToTarget dismisses it.
        showProgressDialog()
        Config.getInstance(this, "MIGO").putString("user_default_language", languageKey)
        languageHelper.setAppLanguage(BaseApp.getContext())
        BasicConfig.INSTANCE.setLanguage(languageKey)
        BellsCore.setClientInfo(this, DeviceIdUtil.getLocalVersionName(this), languageKey)
        CoreUtils.send(CommonEvent.OnLanguageChange())
        SC.get(IRoomModulesSvr::class.java).exitRoom()
        SC.get(IUserService::class.java).getMgr().queryUserType()
        SC.get(IChatSvr::class.java).clearData()

        // Waits 350 ms on mHandler before finishLanguageSwitch, so every call above has been
        // issued before the activity stack is cleared.
        mHandler.postDelayed({ finishLanguageSwitch(languageKey, this) }, 350L)
    }

    private fun setupAdapter() {
        val layoutId = R.layout.R0
        val languageList = languageHelper.getLanguageList()

        adapter =
            object : ListAdapter<LanguageData>(layoutId, languageList) {
                // Acts only when the tapped text differs from the current one, so tapping the
                // checked row does nothing. With pageType 15 the report's source value is 1, and
                // with any other non-negative value, such as 3, it is 2.
                private fun onLanguageItemClick(activity: HomeLanguageActivity, item: LanguageData, view: View) {
                    if (TextUtils.isEmpty(activity.selectedLanguage) || activity.selectedLanguage != item.languageText) {
                        activity.selectedLanguage = item.languageText
                        if (activity.pageType >= 0) {
                            val selectedFrom = if (activity.pageType == 15) 1 else 2
                            StatHelper.reportLanguageAction(
                                79,
                                "Language页面-语言切换",
                                2,
                                selectedFrom,
                                null,
                                activity.selectedLanguage
                            )
                        }
                        // Runs before notifyDataSetChanged, so the progress dialog is already
                        // showing when the check mark moves to the tapped row.
                        activity.applyLanguage()

                        val logCtrl = SC.get(IAppSvr::class.java).logCtrl
                        val logEvent = BaseLogAction("182")
                        val msg = JsonParserUtil.toJson(logEvent)
                        logCtrl.tryLogEvents("100005", msg)
                        notifyDataSetChanged()
                    }
                }

                override fun convert(helper: BaseAdapterHelper, item: LanguageData, pos: Int) {
                    val languageName = helper.getView(R.id.G7) as TextView
                    val checkbox = helper.getView(R.id.G6) as ImageView

                    languageName.text = item.languageText
                    // Check state comes only from this text comparison, so after selectedLanguage
                    // changes, a full redraw moves the mark.
                    checkbox.setSelected(item.languageText == selectedLanguage)

                    // Report the currently selected language only once
                    if (!selectionReported && item.languageText == selectedLanguage && pageType >= 0) {
                        selectionReported = true
                        val clickFrom = if (pageType == 15) 1 else 2
                        StatHelper.reportLanguageAction(
                            78,
                            "Language页面-当前选中语言",
                            1,
                            clickFrom,
                            selectedLanguage,
                            null
                        )
                    }

                    val activity = this@HomeLanguageActivity
                    // The listener is set on every bind, so a reused row view always points at the
                    // item it currently shows.
                    helper.convertView.setOnClickListener { view -> onLanguageItemClick(activity, item, view) }
                }
            }
        binding!!.listView.adapter = adapter
    }
}

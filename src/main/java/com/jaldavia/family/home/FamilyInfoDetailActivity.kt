/*
 * Shows a family's profile (avatar, name, declaration, announcement, medal toggle and join level)
 * and lets the user edit it or leave the family. Route extras fill the fields first. The view
 * model's family-info observer later overwrites them and calls setView, which pushes every field
 * into the binding. Edit pages open with requestCode, and an OK result triggers refreshInfo and
 * reports RESULT_OK to the caller. Avatar changes go through the photo picker and an IFileCore
 * upload, whose URL arrives in onUpload only while the activity is registered with CoreManager
 * between onCreate and onDestroy.
 */
package com.jaldavia.family.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.base.core.file.IFileCore
import com.base.core.file.IFileCoreClient
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.core.service.SC
import com.jaldavia.family.FamilyVM
import com.jaldavia.family.R
import com.jaldavia.family.databinding.FamilyActivityFamilyInfoDetailBinding
import com.jaldavia.family.event.FamilyExitNotificationEvent
import com.jaldavia.mobile.base.activity.BaseCommonActivity
import com.jaldavia.mobile.common.dialog.BaseCommonDialog
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.ui.widget.ToggleView
import com.jaldavia.mobile.utils.album.PhotoPicker
import com.jaldavia.service.api.family.IFamilyService
import com.dalvenix.core.CoreUtils
import com.pelridor.xchat_framework.coremanager.CoreEvent
import com.pelridor.xchat_framework.coremanager.CoreManager
import android.text.TextUtils
import java.io.File
import java.net.URLDecoder
import java.util.Locale

@Route(path = "/MGFamily/FamilyInfoDetail")
class FamilyInfoDetailActivity : BaseCommonActivity<FamilyVM>() {

    private lateinit var binding: FamilyActivityFamilyInfoDetailBinding
    private val pageName = "FamilyInfoDetailPage"

    /**
     * Every edit page started here uses this one code, so onActivityResult cannot tell which page
     * returned; each OK result triggers the same refresh.
     */
    private val requestCode: Int = 43

    @JvmField
    @Autowired(name = "avatar")
    var avatar: String = ""

    @JvmField
    @Autowired(name = "name")
    var name: String = ""

    @JvmField
    @Autowired(name = "declaration")
    var declaration: String = ""

    @JvmField
    @Autowired(name = "announcement")
    var announcement: String = ""

    /**
     * Filled from the "isDressingMedal" extra and from the info result; setView copies it into the
     * toggle state.
     */
    @JvmField
    @Autowired(name = "isDressingMedal")
    var wearMedal: Boolean = false

    /**
     * Passed to every view model call and every edit page; it stays 0 if neither the route nor an
     * info result sets it.
     */
    @JvmField
    @Autowired(name = "familyInternalId")
    var familyInternalId: Long = 0

    /**
     * Filled from the "level" extra and from joinStint in the info result; shown through the
     * join-level format and sent back as "level" to the threshold editor.
     */
    @JvmField
    @Autowired(name = "level")
    var joinStint: Int = 0

    /**
     * Value 1 unlocks name editing, the owner exit texts and exit operation 2. Values 1 and 2 both
     * unlock avatar and threshold editing. The info observer never changes it, so it keeps its
     * route value.
     */
    @JvmField
    @Autowired(name = "type")
    var familyType: Int = 0

    /**
     * Last URL handed to the avatar view, so setView reloads the image only when avatar actually
     * changes.
     */
    private var displayedAvatar: String = ""

    override fun initDataObserver() {
        super.initDataObserver()
        // A null result is ignored; otherwise each field is copied, null strings become empty, and
        // the page is redrawn.
        mViewModel.getFamilyInfo().observe(this) { result ->
            result?.let {
                avatar = result.avatar ?: ""
                name = result.name ?: ""
                declaration = result.declaration ?: ""
                announcement = result.bulletin ?: ""
                joinStint = result.joinStint
                wearMedal = result.isWearMedal
                familyInternalId = result.id
                setView()
            }
        }

        // After an edit succeeds, re-query so the info observer above redraws, and mark the result
        // OK for the caller.
        mViewModel.getModifyResult().observe(this) {
            refreshInfo()
            setResult(Activity.RESULT_OK)
        }

        // Leaving succeeded: clear the in-family flag, broadcast the exit event so other screens
        // can react, then close this page.
        mViewModel.getFamilyOperationResult().observe(this) {
            SC.get(IFamilyService::class.java).familyMgr.setInFamily(false)
            CoreUtils.send(FamilyExitNotificationEvent())
            finish()
        }
        // A medal change only marks the caller's result; no re-query follows.
        mViewModel.getMedalResult().observe(this) {
            setResult(Activity.RESULT_OK)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both checks matter: a cancelled edit, or a result for another request code, leaves the
        // page untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == this.requestCode) {
            setResult(Activity.RESULT_OK)
            refreshInfo()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this registration CoreManager would not deliver the @CoreEvent upload callbacks
        // below; onDestroy removes it.
        CoreManager.addClient(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        CoreManager.removeClient(this)
    }

    @CoreEvent(coreClientClass = IFileCoreClient::class)
    fun onUpload(url: String?) {
        if (url != null) {
            avatar = url
            setView()
            mViewModel.modifyFamilyInfo(getEmptyApiCode(), this.familyInternalId, 1, url)
        }
    }

    @CoreEvent(coreClientClass = IFileCoreClient::class)
    fun onUploadFail() {

    }

    /**
     * Types 1 and 2 both count. Any other value, including the default 0, leaves the avatar and
     * threshold rows without arrows or click handlers.
     */
    private fun isManager(): Boolean = familyType == 1 || familyType == 2

    /**
     * Role-gated click handlers are attached only if familyType allows it at the moment this runs.
     */
    override fun setListener() {

        binding.toolBar.setOnLeftImgBtnClickListener { finish() }

        // The declaration and announcement rows share one editor route: "page" 0 or 1 selects the
        // text, and "content" preloads the current value.
        binding.familyDeclarationSI.onSingleClick {
            RouterManager.openPageForResult("/MGFamily/FamilyEditDeclaration", requestCode) {
                it.put("page", 0)
                it.put("content", declaration)
                it.put("familyInternalId", familyInternalId)
                it.put("type", familyType)
            }
        }

        binding.familyAnnouncementSI.onSingleClick {
            RouterManager.openPageForResult("/MGFamily/FamilyEditDeclaration", requestCode) {
                it.put("page", 1)
                it.put("content", announcement)
                it.put("familyInternalId", familyInternalId)
                it.put("type", familyType)
            }
        }

        if (familyType == 1) {
            binding.familyNickNameSI.onSingleClick {
                RouterManager.openPageForResult("/MGFamily/FamilyEditName", requestCode) {
                    it.put("name", name)
                    it.put("familyInternalId", familyInternalId)
                }
            }
        }

        if (isManager()) {
            binding.familyAvatarSI.onSingleClick {
                startPhotoPick()
            }

            binding.familyConditionSI.onSingleClick {
                RouterManager.openPageForResult("/MGFamily/FamilyEditThreshold", requestCode) {
                    it.put("familyInternalId", familyInternalId)
                    it.put("level", joinStint)
                }
            }
        }

        // Turning the toggle on sends 1 and turning it off sends 2; the reply arrives through
        // getMedalResult.
        binding.toggleView.toggleViewClickListener = object : ToggleView.OnToggleViewClickListener {
            override fun onToggle(isOn: Boolean) {
                mViewModel.operateFamilyMedal(getEmptyApiCode(), familyInternalId, if (isOn) 1 else 2)
            }
        }

        // Owners (type 1) see the owner exit texts and send operation 2; everyone else sees the
        // normal texts and sends 1. Nothing is sent until the dialog's right button is pressed.
        binding.familyOperationTv.onSingleClick {
            var title = getString(R.string.family_exit)
            var content = getString(R.string.family_exit_tip)
            if (familyType == 1) {
                title = getString(R.string.family_owner_exit)
                content = getString(R.string.family_owner_exit_tip)
            }
            val dialogBuilder = BaseCommonDialog.Builder(this)
            dialogBuilder.setTitle(title)
            dialogBuilder.setContent(content)
            dialogBuilder.setRightClickListener {
                var operateInt = 1
                if (familyType == 1) {
                    operateInt = 2
                }
                mViewModel.familyOperation(getEmptyApiCode(), familyInternalId, operateInt.toLong(), 0)
            }
            dialogBuilder.build().show()
        }
    }

    override fun setView() {

        // Non-blank URLs are URL-decoded before comparison and display, e.g. "a%2Fb" becomes
        // "a/b".
        if (avatar.isNotBlank()) {
            avatar = URLDecoder.decode(avatar)
        }

        if (displayedAvatar != this.avatar) {
            displayedAvatar = avatar
            binding.familyAvatarSI.setImageUrl(avatar)
        }
        // Arrows appear only on rows this user can edit, matching the handlers attached in
        // setListener.
        binding.familyAvatarSI.setArrowVg(isManager())

        binding.familyNickNameSI.setSubtitle(name)
        binding.familyNickNameSI.setArrowVg(familyType == 1)

        binding.familyDeclarationSI.setSubtitle(declaration)
        binding.familyAnnouncementSI.setSubtitle(announcement)
        binding.toggleView.status = wearMedal
        // The English locale keeps the formatted join level in Western digits whatever the device
        // locale is.
        binding.familyConditionSI.setSubtitle(
            String.format(
                Locale.ENGLISH,
                binding.familyConditionSI.context.getString(R.string.family_join_level_format),
                joinStint
            )
        )
        binding.familyConditionSI.setArrowVg(isManager())

        val footerStr = if (familyType == 1) ResUtils.getString(R.string.family_owner_exit) else ResUtils.getString(R.string.family_exit)
        binding.familyOperationTv.text = footerStr

    }

    /**
     * The answer arrives through getFamilyInfo, whose observer updates the fields and redraws.
     */
    private fun refreshInfo() {
        mViewModel.queryFamilyInfo(getEmptyApiCode(), familyInternalId)
    }

    private fun startPhotoPick() {
        showPhotoPicker()
    }

    private fun showPhotoPicker() {
        PhotoPicker.openPhotoPicker(supportFragmentManager,
            true,
            false,
            null,
            object : PhotoPicker.OnResultCallbackListener {
                override fun onCancel() {

                }

                override fun onResult(result: List<PhotoPicker.MediaData>?) {
                    // Only the first picked item is used; its path is uploaded and the URL comes
                    // back through onUpload.
                    val data = result?.firstOrNull()?.availablePath()
                    // An empty selection, or a null or empty path, uploads nothing.
                    if (data != null && !TextUtils.isEmpty(data)) {
                        val file = File(data)
                        CoreManager.getCore(IFileCore::class.java).upload(file, 0)
                    }
                }

                override fun showLoading(isLoading: Boolean) {
                    super.showLoading(isLoading)
                }

            }, 0, true
        )

    }

    override fun findView() {
    }

    override fun getContentView(): View {
        // The binding is created here, so nothing may use binding before getContentView has run.
        binding = FamilyActivityFamilyInfoDetailBinding.inflate(layoutInflater)
        return binding.root
    }

}

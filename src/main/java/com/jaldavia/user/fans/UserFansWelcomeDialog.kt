/*
 * Centered dialog that shows the medal passed in its arguments and links to a web detail page for
 * the club. setView reads the arguments before setListener runs, so the stored fanClubId is ready
 * before any click. The close button dismisses this dialog with state loss allowed.
 */
package com.jaldavia.user.fans

import android.view.Gravity
import android.view.View
import com.base.core.BaseApp
import com.base.core.WebUrl
import com.jaldavia.mobile.ui.web.CommonWebViewActivity
import com.jaldavia.ui.mvvm.MVVMBaseDialogFragment
import com.jaldavia.user.R
import com.jaldavia.user.UserVM
import com.jaldavia.user.databinding.UserDialogFragmentFansWelcomeBinding

class UserFansWelcomeDialog : MVVMBaseDialogFragment<UserVM>() {
    private lateinit var binding: UserDialogFragmentFansWelcomeBinding

    /**
     * 粉丝团id
     */
    private var fanClubId: Long = 0

    override fun getContentView(): View {
        binding = UserDialogFragmentFansWelcomeBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setView() {
        super.setView()

        // 粉丝勋章展示
        if (arguments != null) {
            // "name" must be present in the arguments, because it is asserted non-null; missing
            // int keys read as 0.
            binding.fansView.showFans(
                arguments!!.getInt("level"),
                arguments!!.getString("name")!!,
                arguments!!.getInt("memberLevel")
            )

            // 粉丝团id
            fanClubId = arguments!!.getLong("fanClubId")
        }
    }

    override fun setListener() {
        super.setListener()

        //关闭
        binding.close.setOnClickListener { v ->
            dismissAllowingStateLoss()
        }

        // 查看详情
        binding.detail.setOnClickListener { v ->
            // 跳转h5
            CommonWebViewActivity.start(v.getContext(),
                WebUrl.getFansDetailUrl().toString() + fanClubId)
        }
    }

    override fun initDataObserver() {
        super.initDataObserver()
    }

    /**
     * The dialog is centered and has a fixed width and height taken from dimension resources.
     */
    protected override fun getGravity(): Int {
        return Gravity.CENTER
    }

    protected override fun getWidth(): Int {
        return BaseApp.gContext.getResources().getDimension(R.dimen.z).toInt()
    }

    protected override fun getHeight(): Int {
        return BaseApp.gContext.getResources().getDimension(R.dimen.v).toInt()
    }

    protected override fun isSetWindow(): Boolean {
        return true
    }
}

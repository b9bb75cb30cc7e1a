/*
 * Shows a full-screen banner dialog. show stores a RoomBannerRsp in the arguments under the banner
 * key, and setView reads it back to size and load the image and to route to its url on tap.
 * Without a usable banner argument, only the close button is wired.
 */
package com.jaldavia.room.create

import android.view.Gravity
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.mobile.router.RouterManager
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomDialogRoomCreateBannerBinding
import com.jaldavia.service.api.room.bean.RoomBannerRsp
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.pelridor.xchat_framework.util.ScreenUtil

class RoomBannerDialog : BaseDialogFragment() {
    private lateinit var binding : RoomDialogRoomCreateBannerBinding

    override fun getContentView(): View {
        binding = RoomDialogRoomCreateBannerBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun getGravity(): Int = Gravity.CENTER

    override fun getHeight(): Int = ScreenUtil.screenHeight
    override fun getWidth(): Int = ScreenUtil.screenWidth
    override fun initBefore() {
        super.initBefore()

    }

    override fun isSetWindow(): Boolean = true

    override fun setView() {
        super.setView()
        // The safe cast yields null when the argument is missing or has another type, and then all
        // banner setup is skipped.
        val rsp = arguments?.getSerializable("banner") as? RoomBannerRsp
        if (rsp != null) {
            // The sizing and image load are posted so they run after the view is attached, when
            // its layoutParams can be changed and laid out again. For example, a screen width of
            // 1080 and a1 of 60 give 1020*417/320 = 1329 after integer division. Multiplying
            // before dividing keeps precision.
            binding.ivBanner.post {
                //按 320:417 的宽高比设置高度
                binding.ivBanner.layoutParams.height =
                    (ScreenUtil.screenWidth - ResUtils.getDimen(R.dimen.a1)) * 417 / 320
                binding.ivBanner.requestLayout()
                ImageLoadUtils.loadImageAuto(binding.ivBanner.context,rsp.banner,binding.ivBanner)
            }
            // The dialog closes on tap whether or not the banner has a url to route to.
            binding.ivBanner.onSingleClick {
                rsp.url?.let {
                    RouterManager.routeTo(it)
                }
                dismissAllowingStateLoss()
            }

        }
        binding.ivClose.onSingleClick { dismissAllowingStateLoss() }
    }

    companion object {
        fun show(manager: FragmentManager, rsp:RoomBannerRsp) {
            RoomBannerDialog().apply {
                arguments = bundleOf("banner" to rsp)
            }.show(manager, RoomBannerDialog::class.java.simpleName)
        }
    }

}

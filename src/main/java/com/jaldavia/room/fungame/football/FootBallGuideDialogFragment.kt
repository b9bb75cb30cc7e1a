/*
 * Shows a full-screen, centered guide dialog that steps through five guide images in a banner,
 * using the Arabic image set when LanguageHelper.isAr is set. Swiping and auto-looping are turned
 * off, so the next button is the only way forward. That keeps page, the banner position and the
 * indicator dots in step. The click after the fifth image dismisses the dialog.
 */
package com.jaldavia.room.fungame.football

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.children
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import com.base.core.language.LanguageHelper
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomDialogFootballGuideBinding
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.pelridor.xchat_framework.util.ScreenUtil
import com.youth.banner.adapter.BannerAdapter

class FootBallGuideDialogFragment : BaseDialogFragment() {

    /**
     * One-based index of the shown image, from 1 to 5; reaching 6 is what dismisses the dialog.
     */
    private var page = 1

    /**
     * Set in getContentView, which must run before setView touches the binding.
     */
    private lateinit var binding: RoomDialogFootballGuideBinding

    companion object {
        fun show3(fragmentManager: FragmentManager) {
            // Uses the class simple name as the fragment tag.
            FootBallGuideDialogFragment().show(fragmentManager, FootBallGuideDialogFragment::class.simpleName)
        }
    }

    override fun getContentView(): View {
        binding = RoomDialogFootballGuideBinding.inflate(layoutInflater)
        return binding.root
    }


    override fun isSetWindow(): Boolean {
        return true
    }

    override fun getGravity(): Int = Gravity.CENTER

    /**
     * The dialog window takes the full screen width and height.
     */
    override fun getWidth(): Int = ScreenUtil.screenWidth

    override fun getHeight(): Int = ScreenUtil.screenHeight

    override fun setListener() {
        super.setListener()
    }

    override fun setView() {
        super.setView()
        binding.banner.isAutoLoop(false)
        // With user input disabled the user cannot swipe, so only onNextClicked changes page and
        // it cannot drift from the pager.
        binding.banner.setUserInputEnabled(false)
        val list = when {
            LanguageHelper.isAr -> listOf(
                R.drawable.ar_football_guide_1,
                R.drawable.ar_football_guide_2,
                R.drawable.ar_football_guide_3,
                R.drawable.ar_football_guide_4,
                R.drawable.ar_football_guide_5,
            )

            else -> listOf(
                R.drawable.football_guide_1,
                R.drawable.football_guide_2,
                R.drawable.football_guide_3,
                R.drawable.football_guide_4,
                R.drawable.football_guide_5,
            )
        }
        // Both lists hold five images, which matches the bound of 5 used in onNextClicked.
        binding.banner.setAdapter(ImageAdapter(list))

        binding.next.setOnClickListener { onNextClicked(it) }
    }

    private fun onNextClicked(view: View) {
        page++
        if (page > 5) {
            dismissAllowingStateLoss()
        } else {
            if (page == 5) {
                binding.next.setText(R.string.football_guide_done)
            }
            // The page value is written straight into the pager's current item.
            binding.banner.viewPager2.currentItem = page

            updateIndicator()
        }

    }

    private fun updateIndicator() {
        binding.indicator.children.forEachIndexed { index, view ->
            if (view is ImageView) {
                // The index counts every child of the indicator, ImageView or not. So page 3
                // selects the child at index 2, and all other image children are set to
                // unselected.
                if ((index + 1) == page) {
                    view.setImageResource(R.drawable.indicator_selected)
                } else {
                    view.setImageResource(R.drawable.indicator_unselected)

                }
            }
        }
    }

    private class ImageAdapter(data: List<Int>) :
        BannerAdapter<Int, ImageAdapter.BannerViewHolder>(data) {

        override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerViewHolder {
            val imageView = ImageView(parent.context)
            imageView.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // CENTER_CROP fills the page, cropping images whose aspect ratio differs from the
            // screen.
            imageView.scaleType = ImageView.ScaleType.CENTER_CROP
            return BannerViewHolder(imageView)
        }

        override fun onBindView(holder: BannerViewHolder, data: Int, position: Int, size: Int) {
            holder.imageView.setImageResource(data)
        }

        inner class BannerViewHolder(val imageView: ImageView) :
            RecyclerView.ViewHolder(imageView)

    }

}

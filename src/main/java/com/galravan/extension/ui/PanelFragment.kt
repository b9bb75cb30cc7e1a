/*
 * Hosts one of two child panels in the panel area and switches between them with the beauty and
 * sticker buttons. Each child is created lazily on first display and given the tab source, root
 * path and forwarding compare callbacks. It is then passed to the host's init hook and kept, so
 * later switches reuse the same instance and its state. The host must set the tab sources and init
 * hooks before a panel is first shown. showPanel and hidePanel only toggle visibility, and the
 * flag is remembered so that a new view starts in the same state.
 */
package com.galravan.extension.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galravan.config_type.TabData
import com.galravan.extension.databinding.FragmentPanelBinding

/**
 * The beauty and sticker panel: two buttons switch the panel area between the beauty panel and
 * the sticker panel. rootPath is the configuration folder the item icons are read from.
 */
class PanelFragment : Fragment() {

    companion object {
        /**
         * Argument key shared by newInstance and the rootPath getter.
         */
        private const val KEY_ROOT_PATH = "root_path"

        @JvmStatic
        fun newInstance(rootPath: String): PanelFragment = PanelFragment().apply {
            arguments = Bundle().apply { putString(KEY_ROOT_PATH, rootPath) }
        }
    }

    private var binding: FragmentPanelBinding? = null
    private var compareDown: (() -> Unit)? = null
    private var compareUp: (() -> Unit)? = null
    /**
     * Passed as it is to the beauty panel, which calls it when its view is created, not when it is
     * set here.
     */
    private var beautyTabDataList: () -> List<TabData> = { emptyList() }
    private var stickerTabDataList: () -> List<TabData> = { emptyList() }
    private var initBeautyPanelFragment: ((BeautyPanelFragment) -> Unit)? = null
    private var initStickerPanelFragment: ((StickerPanelFragment) -> Unit)? = null
    private var beautyPanel: BeautyPanelFragment? = null
    private var stickerPanel: StickerPanelFragment? = null
    /**
     * Kept apart from the view, so onCreateView applies the last show or hide even if it came
     * before the view existed.
     */
    private var panelVisible = false

    fun setRenderCompareOnTouchDownListener(block: () -> Unit) { compareDown = block }
    fun setRenderCompareOnTouchUpListener(block: () -> Unit) { compareUp = block }
    fun setBeautyTabDataList(block: () -> List<TabData>) { beautyTabDataList = block }
    fun setStickerTabDataList(block: () -> List<TabData>) { stickerTabDataList = block }
    fun setInitBeautyPanelFragment(block: (BeautyPanelFragment) -> Unit) { initBeautyPanelFragment = block }
    fun setInitStickerPanelFragment(block: (StickerPanelFragment) -> Unit) { initStickerPanelFragment = block }

    private val rootPath: String
        get() = arguments?.getString(KEY_ROOT_PATH) ?: ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentPanelBinding.inflate(inflater, container, false)
        binding = b
        b.root.visibility = if (panelVisible) View.VISIBLE else View.GONE
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding ?: return
        b.beauty.setOnClickListener { showBeauty() }
        b.sticker.setOnClickListener { showSticker() }
        // The first view of each creation starts on the beauty panel, whichever panel was shown
        // before.
        showBeauty()
    }

    private fun showBeauty() {
        val b = binding ?: return
        val panel = beautyPanel ?: BeautyPanelFragment().also {
            it.tabDataList = beautyTabDataList
            it.rootPath = rootPath
            // These forwarders read compareDown and compareUp at touch time, so listeners set
            // after the child is created still take effect.
            it.onCompareDown = { compareDown?.invoke() }
            it.onCompareUp = { compareUp?.invoke() }
            // Runs once per child, after its fields are filled and before its view exists, so the
            // host can register the child's hooks there.
            initBeautyPanelFragment?.invoke(it)
            beautyPanel = it
        }
        b.beauty.isSelected = true
        b.sticker.isSelected = false
        // replace removes the other panel's view, but its instance stays in its field with its
        // choices; commitAllowingStateLoss lets the switch happen even after state has been saved.
        childFragmentManager.beginTransaction().replace(b.panel.id, panel).commitAllowingStateLoss()
    }

    private fun showSticker() {
        val b = binding ?: return
        val panel = stickerPanel ?: StickerPanelFragment().also {
            it.tabDataList = stickerTabDataList
            it.rootPath = rootPath
            it.onCompareDown = { compareDown?.invoke() }
            it.onCompareUp = { compareUp?.invoke() }
            initStickerPanelFragment?.invoke(it)
            stickerPanel = it
        }
        b.beauty.isSelected = false
        b.sticker.isSelected = true
        childFragmentManager.beginTransaction().replace(b.panel.id, panel).commitAllowingStateLoss()
    }

    fun showPanel() {
        panelVisible = true
        binding?.root?.visibility = View.VISIBLE
    }

    fun hidePanel() {
        panelVisible = false
        binding?.root?.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The child panel instances and the visibility flag are kept; only the binding is dropped.
        binding = null
    }
}

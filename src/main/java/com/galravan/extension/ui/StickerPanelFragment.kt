/*
 * Tracks one chosen sticker across all tabs and passes taps on to the host's render and clear
 * hooks. Tabs are read once when the view is created; switching tabs only swaps the listed items
 * and keeps the current sticker. A tap first clears the previous sticker, then renders the tapped
 * one unless it is the same one, which leaves nothing chosen. Reset clears the current sticker
 * through the hook and removes the marker.
 */
package com.galravan.extension.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.galravan.config_type.ConfigType
import com.galravan.config_type.TabData
import com.galravan.extension.databinding.FragmentStickerPanelBinding

/**
 * The sticker panel: tabs of stickers; choosing one clears the sticker drawn before and renders
 * the new one, choosing it again or reset clears it.
 */
class StickerPanelFragment : Fragment() {

    private var binding: FragmentStickerPanelBinding? = null
    private var renderInLevel1: ((ConfigType) -> Unit)? = null
    private var clearInLevel1: ((ConfigType) -> Unit)? = null
    internal var tabDataList: () -> List<TabData> = { emptyList() }
    internal var rootPath = ""
    internal var onCompareDown: (() -> Unit)? = null
    internal var onCompareUp: (() -> Unit)? = null
    /**
     * One sticker for the whole panel, not one per tab; it lives on the fragment, so it survives a
     * new view.
     */
    private var current: ConfigType? = null

    fun setRenderInLevel1(block: (ConfigType) -> Unit) { renderInLevel1 = block }
    fun setClearInLevel1(block: (ConfigType) -> Unit) { clearInLevel1 = block }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentStickerPanelBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding ?: return
        val tabs = tabDataList()
        val items = ItemAdapter(rootPath) { choose(it) }
        // Switching tabs keeps the chosen marker, which matches by identity and so shows only if
        // that sticker is in the new tab.
        val tabAdapter = TabAdapter { index ->
            items.items = tabs.getOrNull(index)?.items ?: emptyList()
        }
        tabAdapter.tabs = tabs
        b.tabRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        b.tabRecyclerView.adapter = tabAdapter
        b.dataRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        b.dataRecyclerView.adapter = items
        items.items = tabs.firstOrNull()?.items ?: emptyList()
        tabAdapter.chosen = 0
        b.reset.setOnClickListener {
            // Reset calls the clear hook only when a sticker is chosen.
            current?.let { clearInLevel1?.invoke(it) }
            current = null
            items.chosen = null
        }
        b.renderCompare.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> onCompareDown?.invoke()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onCompareUp?.invoke()
            }
            true
        }
        // choose reaches the adapter through this field rather than the local, so after
        // onDestroyView it sees null.
        this.items = items
    }

    /**
     * Initialised to null at construction, even though its declaration follows onViewCreated.
     */
    private var items: ItemAdapter? = null

    /**
     * Example: tapping A, then B, then B again renders A; then clears A and renders B; then clears
     * B and leaves nothing chosen.
     */
    private fun choose(item: ConfigType) {
        val previous = current
        previous?.let { clearInLevel1?.invoke(it) }
        if (previous === item) {
            current = null
        } else {
            current = item
            renderInLevel1?.invoke(item)
        }
        // The marker follows current, so it goes away when the same sticker is tapped twice.
        items?.chosen = current
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        items = null
    }
}

/*
 * Drives the beauty panel's selection state and turns taps and slider moves into calls on
 * host-supplied hooks. onViewCreated reads the tabs once through tabDataList, wires the tab and
 * item adapters and shows tab 0. After that, showTab, choose and chooseLayer update chosenByTab
 * and chosenLayer, which current() combines to pick the item the sliders edit. Each of these ends
 * in updateSliders, which reads values back from the items into the seek bars. tabDataList and
 * initEffect are used in onViewCreated, so they must be set before the view is created.
 */
package com.galravan.extension.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.galravan.config_type.BeautyType
import com.galravan.config_type.ConfigType
import com.galravan.config_type.LookupType
import com.galravan.config_type.MakeupStyleType
import com.galravan.config_type.MakeupType
import com.galravan.config_type.OneKeyBeautyType
import com.galravan.config_type.TabData
import com.galravan.extension.databinding.FragmentBeautyPanelBinding
import kotlin.math.roundToInt

/**
 * The beauty panel: tabs of one-key presets, beauty strengths, lookups, makeup styles and makeup
 * layers. Choosing an item of a tab clears the tab's earlier choice (level 1; a makeup layer is
 * level 2), the first slider sets the chosen item's strength, the second the lookup of a makeup
 * style. What each step does is the host's, through the set... behaviours.
 */
class BeautyPanelFragment : Fragment() {

    /**
     * Set in onCreateView and dropped in onDestroyView; showTab and updateSliders skip their work
     * when it is null.
     */
    private var binding: FragmentBeautyPanelBinding? = null
    /**
     * Called once per view creation in onViewCreated and cached in tabs, so later changes to the
     * source are seen only when the view is rebuilt.
     */
    internal var tabDataList: () -> List<TabData> = { emptyList() }
    /**
     * Folder the ItemAdapter resolves each item's iconPath against.
     */
    internal var rootPath = ""
    internal var onCompareDown: (() -> Unit)? = null
    internal var onCompareUp: (() -> Unit)? = null

    /**
     * Returns a map from item id to strength, which choose applies to every tab item after a
     * one-key preset is rendered; items whose ids are missing keep their values.
     */
    private var changeBeautyAndMicroByRenderOneKeyBeauty: ((OneKeyBeautyType) -> Map<Int, Float>)? = null
    /**
     * Called at most once per fragment instance, from the first onViewCreated that finds both a
     * one-key preset and a lookup.
     */
    private var initEffect: ((OneKeyBeautyType, LookupType) -> Unit)? = null
    private var prepareInLevel1: ((ConfigType) -> Unit)? = null
    private var renderInLevel1: ((ConfigType) -> Unit)? = null
    private var clearInLevel1: ((ConfigType) -> Unit)? = null
    /**
     * This and clearMakeupByMakeupStyle run just before a makeup style becomes the tab's choice,
     * after the previous choice is cleared.
     */
    private var removeLookupByMakeupStyle: (() -> Unit)? = null
    private var clearMakeupByMakeupStyle: (() -> Unit)? = null
    private var prepareInLevel2: ((ConfigType) -> Unit)? = null
    private var renderInLevel2: ((ConfigType) -> Unit)? = null
    private var clearInLevel2: ((ConfigType) -> Unit)? = null
    /**
     * Called each time a layer is chosen, after the old layer is cleared and before the new one is
     * prepared.
     */
    private var removeMakeupStyleByMakeup: (() -> Unit)? = null
    /**
     * Invoked after the first slider has written the new value into current(), so it sees the
     * updated strength.
     */
    private var beautySeekBarRender: ((ConfigType) -> Unit)? = null
    /**
     * Receives the makeup style, not its lookup; the lookup's value is already updated when it
     * runs.
     */
    private var filterSeekBarRender: ((ConfigType) -> Unit)? = null
    private var resetOneKeyBeauty: ((OneKeyBeautyType) -> Unit)? = null
    private var resetBeauty: ((BeautyType) -> Unit)? = null
    private var resetMakeupStyle: (() -> Unit)? = null
    private var resetMakeupInner: (() -> Unit)? = null
    private var resetLookup: ((LookupType) -> Unit)? = null
    /**
     * Receives 1 or 2, from the two lip texture buttons.
     */
    private var lipTextureToChange: ((Int) -> Unit)? = null

    fun setChangeBeautyAndMicroByRenderOneKeyBeauty(block: (OneKeyBeautyType) -> Map<Int, Float>) { changeBeautyAndMicroByRenderOneKeyBeauty = block }
    fun setInitEffect(block: (OneKeyBeautyType, LookupType) -> Unit) { initEffect = block }
    fun setPrepareInLevel1(block: (ConfigType) -> Unit) { prepareInLevel1 = block }
    fun setRenderInLevel1(block: (ConfigType) -> Unit) { renderInLevel1 = block }
    fun setClearInLevel1(block: (ConfigType) -> Unit) { clearInLevel1 = block }
    fun setRemoveLookupByMakeupStyle(block: () -> Unit) { removeLookupByMakeupStyle = block }
    fun setClearMakeupByMakeupStyle(block: () -> Unit) { clearMakeupByMakeupStyle = block }
    fun setPrepareInLevel2(block: (ConfigType) -> Unit) { prepareInLevel2 = block }
    fun setRenderInLevel2(block: (ConfigType) -> Unit) { renderInLevel2 = block }
    fun setClearInLevel2(block: (ConfigType) -> Unit) { clearInLevel2 = block }
    fun setRemoveMakeupStyleByMakeup(block: () -> Unit) { removeMakeupStyleByMakeup = block }
    fun setBeautySeekBarRender(block: (ConfigType) -> Unit) { beautySeekBarRender = block }
    fun setFilterSeekBarRender(block: (ConfigType) -> Unit) { filterSeekBarRender = block }
    fun setResetOneKeyBeauty(block: (OneKeyBeautyType) -> Unit) { resetOneKeyBeauty = block }
    fun setResetBeauty(block: (BeautyType) -> Unit) { resetBeauty = block }
    fun setResetMakeupStyle(block: () -> Unit) { resetMakeupStyle = block }
    fun setResetMakeupInner(block: () -> Unit) { resetMakeupInner = block }
    fun setResetLookup(block: (LookupType) -> Unit) { resetLookup = block }
    fun setLipTextTureToChange(block: (Int) -> Unit) { lipTextureToChange = block }

    /**
     * Snapshot of tabDataList taken in onViewCreated; tab indexes refer to it.
     */
    private var tabs: List<TabData> = emptyList()
    /**
     * Index of the shown tab and the key into chosenByTab, so each tab keeps its own choice.
     */
    private var tabIndex = 0
    /** The chosen item of each tab, and the chosen layer inside a makeup item. */
    private val chosenByTab = HashMap<Int, ConfigType>()
    /**
     * Set to null when a tab is shown, a new level-1 item is chosen or the panel is reset, so a
     * layer stays chosen only while its makeup item stays the tab's choice.
     */
    private var chosenLayer: ConfigType? = null
    private var items: ItemAdapter? = null
    /**
     * Lives on the fragment, not the view; PanelFragment reuses this instance, so initEffect is
     * not repeated when the view is created again.
     */
    private var effectInitialized = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val b = FragmentBeautyPanelBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding ?: return
        tabs = tabDataList()
        val items = ItemAdapter(rootPath) { choose(it) }
        this.items = items
        val tabAdapter = TabAdapter { index -> showTab(index) }
        tabAdapter.tabs = tabs
        b.tabRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        b.tabRecyclerView.adapter = tabAdapter
        b.dataRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        b.dataRecyclerView.adapter = items
        // The tab adapter is kept in the view's tag so showTab can reach it to move the tab
        // selection.
        b.tabRecyclerView.tag = tabAdapter
        // Works even with no tabs: the item list is then empty, nothing is current, and both
        // sliders are hidden.
        showTab(0)

        // Progress is read as a percent, so 37 becomes value 0.37; only user moves reach here,
        // because slider() drops changes made in code.
        b.beautySeekbar.setOnSeekBarChangeListener(slider { progress ->
            current()?.let {
                it.value = progress / 100f
                b.beautySeekbarProgress.text = progress.toString()
                beautySeekBarRender?.invoke(it)
                // Redraws the list so the chosen item's percent label follows the slider.
                items.notifyDataSetChanged()
            }
        })
        // Acts only when the current item is a makeup style; this slider edits the lookup's value,
        // not the style's own.
        b.filterSeekbar.setOnSeekBarChangeListener(slider { progress ->
            (current() as? MakeupStyleType)?.let {
                it.lookup.value = progress / 100f
                b.filterSeekbarProgress.text = progress.toString()
                filterSeekBarRender?.invoke(it)
            }
        })
        b.reset.setOnClickListener { reset() }
        b.tvTexture1.setOnClickListener { lipTextureToChange?.invoke(1) }
        b.tvTexture2.setOnClickListener { lipTextureToChange?.invoke(2) }
        // Returning true consumes the touch, so the view keeps getting the gesture and the UP or
        // CANCEL that ends the comparison.
        b.renderCompare.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> onCompareDown?.invoke()
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> onCompareUp?.invoke()
            }
            true
        }

        // Uses the first preset and first lookup in tab order; if either kind is missing, nothing
        // is applied and the check runs again on the next view creation.
        if (!effectInitialized) {
            val oneKey = allItems().filterIsInstance<OneKeyBeautyType>().firstOrNull()
            val lookup = allItems().filterIsInstance<LookupType>().firstOrNull()
            if (oneKey != null && lookup != null) {
                effectInitialized = true
                initEffect?.invoke(oneKey, lookup)
            }
        }
    }

    private fun slider(onProgress: (Int) -> Unit) = object : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
            // Drops progress set in code, so updateSliders moving the bar neither writes values
            // back nor calls hooks.
            if (fromUser) onProgress(progress)
        }

        override fun onStartTrackingTouch(seekBar: SeekBar?) {}
        override fun onStopTrackingTouch(seekBar: SeekBar?) {}
    }

    /**
     * Flattens the tabs in order; makeup layers held as children are not included.
     */
    private fun allItems() = tabs.flatMap { it.items }

    /** The item the sliders act on: the chosen layer of a makeup item, else the tab's choice. */
    private fun current(): ConfigType? = chosenLayer ?: chosenByTab[tabIndex]

    /**
     * Switching tabs always leaves level 2: the tab lists its own items with its earlier choice
     * marked, even if a layer was chosen in it before.
     */
    private fun showTab(index: Int) {
        tabIndex = index
        chosenLayer = null
        (binding?.tabRecyclerView?.tag as? TabAdapter)?.chosen = index
        items?.items = tabs.getOrNull(index)?.items ?: emptyList()
        items?.chosen = chosenByTab[index]
        updateSliders()
    }

    /**
     * A makeup layer of the tab's chosen item goes to chooseLayer. Tapping the chosen item again
     * does not clear it; for an item with children it reopens the layer list. Otherwise the old
     * choice is cleared, the new one is prepared and rendered, and its children are shown if it
     * has any.
     */
    private fun choose(item: ConfigType) {
        // The list on screen at the tap; an item without children puts this same list back.
        val shownItems = items?.items ?: return
        // A MakeupType that is not a child of the current choice falls through and is handled as a
        // level-1 item.
        if (item is MakeupType && chosenByTab[tabIndex]?.children?.contains(item) == true) {
            chooseLayer(item)
            return
        }
        val previous = chosenByTab[tabIndex]
        // Identity comparison: the same object from the tab, not an equal one.
        if (previous === item) {
            if (item.children.isNotEmpty()) {
                items?.items = item.children
                // Marks the layer chosen earlier, if any, when going back to the layer list.
                items?.chosen = chosenLayer
            }
            return
        }
        // The earlier choice is cleared before the new one is stored, so the hook receives the old
        // item.
        previous?.let { clearInLevel1?.invoke(it) }
        if (item is MakeupStyleType) {
            removeLookupByMakeupStyle?.invoke()
            clearMakeupByMakeupStyle?.invoke()
        }
        chosenByTab[tabIndex] = item
        chosenLayer = null
        prepareInLevel1?.invoke(item)
        renderInLevel1?.invoke(item)
        // Example: if the hook returns {3: 0.5}, every tab item with id 3 gets value 0.5 and shows
        // 50 in the list.
        if (item is OneKeyBeautyType) {
            changeBeautyAndMicroByRenderOneKeyBeauty?.invoke(item)?.let { values ->
                allItems().forEach { other -> values[other.id]?.let { other.value = it } }
            }
        }
        // A makeup kind opens its layers; no layer is chosen yet, so the sliders act on the kind
        // itself.
        if (item.children.isNotEmpty()) {
            items?.items = item.children
        } else {
            items?.items = shownItems
        }
        items?.chosen = item
        updateSliders()
    }

    /**
     * There is no check for the same layer: tapping the chosen layer again clears, prepares and
     * renders it once more.
     */
    private fun chooseLayer(layer: MakeupType) {
        chosenLayer?.let { clearInLevel2?.invoke(it) }
        removeMakeupStyleByMakeup?.invoke()
        chosenLayer = layer
        prepareInLevel2?.invoke(layer)
        renderInLevel2?.invoke(layer)
        items?.chosen = layer
        updateSliders()
    }

    /**
     * Shows the first slider only when an item is current, and the second only for a makeup style;
     * a value of 0.374 shows as 37 and 0.375 as 38 after rounding.
     */
    private fun updateSliders() {
        val b = binding ?: return
        val item = current()
        b.beautySeekbarView.visibility = if (item == null) View.GONE else View.VISIBLE
        b.beautySeekbarTitle.text = item?.name ?: ""
        val progress = ((item?.value ?: 0f) * 100).roundToInt()
        // Progress set here does not come from the user, so the slider listener ignores it.
        b.beautySeekbar.progress = progress
        b.beautySeekbarProgress.text = progress.toString()
        val style = item as? MakeupStyleType
        b.filterSeekbarView.visibility = if (style == null) View.GONE else View.VISIBLE
        if (style != null) {
            b.filterSeekbarTitle.text = style.lookup.name
            val lookupProgress = (style.lookup.value * 100).roundToInt()
            b.filterSeekbar.progress = lookupProgress
            b.filterSeekbarProgress.text = lookupProgress.toString()
        }
    }

    /** Every item back to its default strength, choices cleared, defaults applied again. */
    private fun reset() {
        // The two makeup hooks run first. Then each item returns to its default and each
        // BeautyType gets resetBeauty. Finally the first preset and first lookup are passed to
        // their reset hooks.
        chosenByTab.clear()
        chosenLayer = null
        resetMakeupStyle?.invoke()
        resetMakeupInner?.invoke()
        for (item in allItems()) {
            item.value = item.defaultValue
            // Makeup layers are reached only through their parents' children, since allItems holds
            // tab items alone.
            item.children.forEach { it.value = it.defaultValue }
            when (item) {
                is BeautyType -> resetBeauty?.invoke(item)
                else -> {}
            }
        }
        allItems().filterIsInstance<OneKeyBeautyType>().firstOrNull()?.let { resetOneKeyBeauty?.invoke(it) }
        allItems().filterIsInstance<LookupType>().firstOrNull()?.let { resetLookup?.invoke(it) }
        // Redraws the same tab; with every choice gone, both sliders are hidden.
        showTab(tabIndex)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Only the view objects are dropped; chosenByTab, item values and effectInitialized stay
        // on the fragment for the next view.
        binding = null
        items = null
    }
}

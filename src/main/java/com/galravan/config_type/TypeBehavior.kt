/*
 * Holds the package-wide slots through which the panel items in ConfigType reach the host. Each
 * item subclass, when it is chosen, cleared or dragged, invokes one of these nullable lambdas with
 * its id, path, value or parts. Every slot starts null, and an item whose slot is unset does
 * nothing. So the host must call the matching set function before that behaviour can take effect.
 * They are top-level variables, so one registration serves every item of every panel, and a later
 * set overwrites it.
 */
package com.galravan.config_type

/*
 * The behaviours the host registers for the panel items: what choosing, clearing and dragging an
 * item does to the render modules. Each set replaces the previous behaviour.
 */

internal var onRenderOneKeyBeautyByClick: ((Int) -> Unit)? = null
/**
 * Called by OneKeyBeautyType when it is cleared at level 1; it takes no argument.
 */
internal var onClearOneKeyBeautyByClick: (() -> Unit)? = null
/**
 * BeautyType calls this only when innerType is set, and passes innerType rather than the item's
 * id.
 */
internal var onPrepareBeautyByClick: ((Int) -> Unit)? = null
/**
 * Shared by BeautyType's level-1 render and its first-slider drag: both pass the item's id and
 * current value.
 */
internal var onRenderBeautyTypeByDrag: ((Int, Float) -> Unit)? = null
internal var onRenderMakeupStyleByClick: ((MakeupType, LookupType) -> Unit)? = null
internal var onClearMakeupStyleByClick: (() -> Unit)? = null
/**
 * MakeupStyleType copies its own value into its makeup before calling this, so the makeup carries
 * the first slider's strength.
 */
internal var onRenderMakeupStyleMakeupByDrag: ((MakeupType) -> Unit)? = null
/**
 * MakeupStyleType passes its lookup as it is; unlike the makeup slot, the style's value is not
 * copied into it first.
 */
internal var onRenderMakeupStyleLookupByDrag: ((LookupType) -> Unit)? = null
/**
 * MakeupType calls this from its level-2 prepare with its id and resource path; rendering is a
 * separate slot.
 */
internal var onPrepareMakeupTypeByClick: ((Int, String) -> Unit)? = null
internal var onRenderMakeupTypeByClick: ((Int, Float) -> Unit)? = null
internal var onClearMakeupTypeByClick: ((Int) -> Unit)? = null
internal var onRenderMakeupTypeByDrag: ((Int, Float) -> Unit)? = null
/**
 * LookupType passes its path and value when clicked, but only the value when dragged.
 */
internal var onRenderLookupByClick: ((String, Float) -> Unit)? = null
internal var onClearLookupByClick: (() -> Unit)? = null
internal var onRenderLookupByDrag: ((Float) -> Unit)? = null

/**
 * Each setter overwrites its slot with the given block.
 */
fun setRenderOneKeyBeautyByClick(block: (id: Int) -> Unit) { onRenderOneKeyBeautyByClick = block }
fun setClearOneKeyBeautyByClick(block: () -> Unit) { onClearOneKeyBeautyByClick = block }
fun setPrepareBeautyByClick(block: (id: Int) -> Unit) { onPrepareBeautyByClick = block }
fun setRenderBeautyTypeByDrag(block: (id: Int, value: Float) -> Unit) { onRenderBeautyTypeByDrag = block }
fun setRenderMakeupStyleByClick(block: (makeup: MakeupType, lookup: LookupType) -> Unit) { onRenderMakeupStyleByClick = block }
fun setClearMakeupStyleByClick(block: () -> Unit) { onClearMakeupStyleByClick = block }
fun setRenderMakeupStyleMakeupByDrag(block: (makeup: MakeupType) -> Unit) { onRenderMakeupStyleMakeupByDrag = block }
fun setRenderMakeupStyleLookupByDrag(block: (lookup: LookupType) -> Unit) { onRenderMakeupStyleLookupByDrag = block }
fun setPrepareMakeupTypeByClick(block: (id: Int, path: String) -> Unit) { onPrepareMakeupTypeByClick = block }
fun setRenderMakeupTypeByClick(block: (id: Int, value: Float) -> Unit) { onRenderMakeupTypeByClick = block }
fun setClearMakeupTypeByClick(block: (id: Int) -> Unit) { onClearMakeupTypeByClick = block }
fun setRenderMakeupTypeByDrag(block: (id: Int, value: Float) -> Unit) { onRenderMakeupTypeByDrag = block }
fun setRenderLookupByClick(block: (path: String, value: Float) -> Unit) { onRenderLookupByClick = block }
fun setClearLookupByClick(block: () -> Unit) { onClearLookupByClick = block }
fun setRenderLookupByDrag(block: (value: Float) -> Unit) { onRenderLookupByDrag = block }

package com.galravan.config_type

/**
 * The items of the beauty and sticker panels, read from the panel configuration. An item acts on
 * the render modules only through the behaviours the host registers with the set...ByClick and
 * set...ByDrag functions: level 1 is choosing an item of a tab, level 2 choosing an item inside a
 * chosen one; the drags carry a slider's value.
 */
abstract class ConfigType(val id: Int, val name: String, val iconPath: String? = null) {

    /** Strength in 0..1, set by the panel's first slider. */
    var value: Float = 0f

    /** The value a reset goes back to. */
    var defaultValue: Float = 0f

    /** Items chosen inside this one (level 2); empty for most items. */
    open val children: List<ConfigType> = emptyList()

    open fun prepareInLevel1() {}
    open fun renderInLevel1() {}
    open fun clearInLevel1() {}
    open fun prepareInLevel2() {}
    open fun renderInLevel2() {}
    open fun clearInLevel2() {}
    open fun renderForParam1ByDrag() {}
    open fun renderForParam2ByDrag() {}
}

/** One tab of a panel: its title and its items. */
class TabData(val name: String, val items: List<ConfigType>)

/** A one-key beauty preset. */
class OneKeyBeautyType(id: Int, name: String, iconPath: String? = null) : ConfigType(id, name, iconPath) {
    override fun renderInLevel1() {
        onRenderOneKeyBeautyByClick?.invoke(id)
    }

    override fun clearInLevel1() {
        onClearOneKeyBeautyByClick?.invoke()
    }
}

/**
 * A beauty strength (skin, face shape...). innerType names the skin filter it picks first (white
 * or ruddy), when it has one.
 */
class BeautyType(id: Int, name: String, iconPath: String? = null, val innerType: Int? = null) :
    ConfigType(id, name, iconPath) {

    override fun prepareInLevel1() {
        innerType?.let { onPrepareBeautyByClick?.invoke(it) }
    }

    override fun renderInLevel1() {
        onRenderBeautyTypeByDrag?.invoke(id, value)
    }

    override fun renderForParam1ByDrag() {
        onRenderBeautyTypeByDrag?.invoke(id, value)
    }
}

/** A colour lookup filter: its image path inside the configuration folder. */
class LookupType(id: Int, name: String, val path: String, iconPath: String? = null) :
    ConfigType(id, name, iconPath) {

    override fun renderInLevel1() {
        onRenderLookupByClick?.invoke(path, value)
    }

    override fun clearInLevel1() {
        onClearLookupByClick?.invoke()
    }

    override fun renderForParam1ByDrag() {
        onRenderLookupByDrag?.invoke(value)
    }
}

/** One makeup layer (lips, blush...): its resource path; chosen inside a makeup tab item. */
class MakeupType(id: Int, name: String, val path: String, iconPath: String? = null) :
    ConfigType(id, name, iconPath) {

    override fun prepareInLevel2() {
        onPrepareMakeupTypeByClick?.invoke(id, path)
    }

    override fun renderInLevel2() {
        onRenderMakeupTypeByClick?.invoke(id, value)
    }

    override fun clearInLevel2() {
        onClearMakeupTypeByClick?.invoke(id)
    }

    override fun renderForParam1ByDrag() {
        onRenderMakeupTypeByDrag?.invoke(id, value)
    }
}

/** A makeup kind (one tab item) whose layers are chosen at level 2. */
class MakeupGroupType(id: Int, name: String, override val children: List<MakeupType>, iconPath: String? = null) :
    ConfigType(id, name, iconPath)

/**
 * A whole makeup style: a makeup and a lookup drawn together; the first slider sets the makeup,
 * the second the lookup.
 */
class MakeupStyleType(id: Int, name: String, val makeup: MakeupType, val lookup: LookupType, iconPath: String? = null) :
    ConfigType(id, name, iconPath) {

    override fun renderInLevel1() {
        onRenderMakeupStyleByClick?.invoke(makeup, lookup)
    }

    override fun clearInLevel1() {
        onClearMakeupStyleByClick?.invoke()
    }

    override fun renderForParam1ByDrag() {
        makeup.value = value
        onRenderMakeupStyleMakeupByDrag?.invoke(makeup)
    }

    override fun renderForParam2ByDrag() {
        onRenderMakeupStyleLookupByDrag?.invoke(lookup)
    }
}

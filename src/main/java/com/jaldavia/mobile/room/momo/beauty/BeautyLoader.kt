/*
 * Connects a beauty and effects panel to rendering modules supplied by a live event, turning panel
 * clicks and drags into calls on the lookup and makeup modules. initialize must run first to
 * prepare the config loader, the JSON parser and the panel fragment. bind hands in the modules,
 * and until then every effect call is skipped by the null-safe calls. start registers the global
 * click and drag handlers and the panel callbacks on a worker thread, then loads the config,
 * parses the beauty and sticker tab lists and, on success, marks the config ready and posts
 * readyCallback to the main thread. The started and configReady flags are volatile because
 * different threads write and read them.
 */
package com.jaldavia.mobile.room.momo.beauty

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.ArrayMap
import com.jaldavia.mobile.room.momo.json_load.ConfigLoader
import com.jaldavia.mobile.room.momo.json_load.JsonParser
import com.jaldavia.service.api.live.LiveEvent
import com.jaldavia.service.api.room.RoomConstants
import com.galravan.beauty.filter.BeautyType as MMBeautyType
import com.galravan.beauty.module.IMMRenderModuleManager
import com.galravan.beauty.module.beauty.AutoBeautyType
import com.galravan.beauty.module.beauty.SimpleBeautyType
import com.galravan.beauty.module.lookup.ILookupModule
import com.galravan.beauty.module.makeup.IMakeupBeautyModule
import com.galravan.config_type.LookupType
import com.galravan.config_type.OneKeyBeautyType
import com.galravan.config_type.TabData
import com.galravan.config_type.setClearLookupByClick
import com.galravan.config_type.setClearMakeupStyleByClick
import com.galravan.config_type.setClearMakeupTypeByClick
import com.galravan.config_type.setClearOneKeyBeautyByClick
import com.galravan.config_type.setPrepareBeautyByClick
import com.galravan.config_type.setPrepareMakeupTypeByClick
import com.galravan.config_type.setRenderBeautyTypeByDrag
import com.galravan.config_type.setRenderLookupByClick
import com.galravan.config_type.setRenderLookupByDrag
import com.galravan.config_type.setRenderMakeupStyleByClick
import com.galravan.config_type.setRenderMakeupStyleLookupByDrag
import com.galravan.config_type.setRenderMakeupStyleMakeupByDrag
import com.galravan.config_type.setRenderMakeupTypeByClick
import com.galravan.config_type.setRenderMakeupTypeByDrag
import com.galravan.config_type.setRenderOneKeyBeautyByClick
import com.galravan.extension.ui.PanelFragment
import com.dalvenix.core.log.L
import kotlin.concurrent.thread

class BeautyLoader {

    /**
     * Created by initialize; setPanelVisible and the worker thread in start read it, so calling
     * either earlier throws because the property is lateinit.
     */
    lateinit var panelFragment: PanelFragment

    /**
     * Assigned only when the download and the unzip both succeed; the panel reads them through
     * suppliers, so they must not be requested before that load has succeeded.
     */
    private lateinit var beautyTabDataList: List<TabData>
    private lateinit var stickerTabDataList: List<TabData>

    private val configLoader: ConfigLoader by lazy {
        ConfigLoader()
    }

    private val jsonParser: JsonParser by lazy {
        JsonParser()
    }

    /**
     * Set only by start, before its worker thread begins, and read again inside the load callback.
     */
    @Volatile var started = false
        private set

    /**
     * Written by the load callback on the main thread and read in start on the caller's thread.
     */
    @Volatile var configReady = false

    /**
     * Always posted to the main looper, either from start itself when the config is already ready
     * or from the load callback.
     */
    var readyCallback: (() -> Unit)? = null

    /**
     * False while the compare button is held and true again on release; each change is copied to
     * RoomConstants.beautyRenderEnabled.
     */
    var renderCompareEnabled = true

    /**
     * Null until bind, which replaces all three modules together.
     */
    var lookupModule: ILookupModule? = null
        private set

    var makeupBeautyModule: IMakeupBeautyModule? = null
        private set

    var renderModuleManager: IMMRenderModuleManager? = null
        private set

    /**
     * Runs the load on a new thread and reports true to the main thread only when both the
     * download and the unzip succeeded. Both tab lists are parsed before success is posted, so the
     * callback sees them assigned; on failure they stay unassigned.
     */
    private fun loadConfig(loadSuccess: (Boolean) -> Unit) {
        thread {
            configLoader.load { downloadSuccess, unzipSuccess ->
                if (downloadSuccess && unzipSuccess) {
                    beautyTabDataList = jsonParser.parseBeautyTabData()
                    stickerTabDataList = jsonParser.parseStickerTabData()
                    Handler(Looper.getMainLooper()).post {
                        loadSuccess(true)
                    }
                } else {
                    Handler(Looper.getMainLooper()).post {
                        loadSuccess(false)
                    }
                }
            }
        }
    }

    /**
     * Loads the lookup from a path relative to the config root, then sets its intensity, without
     * clearing the current lookup first as the click and reset handlers do.
     */
    private fun applyLookup(lookupType: LookupType) {
        lookupModule?.setEffect(buildLookupPath(lookupType.path))
        lookupModule?.setIntensity(lookupType.value)
    }

    /**
     * An id with no matching auto beauty type leaves the module unchanged.
     */
    private fun applyOneKeyBeauty(oneKeyBeautyType: OneKeyBeautyType) {
        getAutoBeautyTypesById()[oneKeyBeautyType.id]
                ?.let { makeupBeautyModule?.setAutoBeauty(it) }
    }

    /**
     * Joins a relative resource path onto the config root, e.g. root /data/beauty and path
     * lut/a.png give /data/beauty/lut/a.png.
     */
    private fun buildLookupPath(path: String) = configLoader.getRootPath() + "/" + path

    /**
     * Wires the panel fragment's callbacks on the worker thread in start; each callback reads the
     * module properties when it fires, so it uses whatever modules are bound at that moment.
     */
    private fun initFragment() {
        with(panelFragment) {
            setRenderCompareOnTouchDownListener {
                renderCompareEnabled = false
                RoomConstants.beautyRenderEnabled = renderCompareEnabled
            }
            setRenderCompareOnTouchUpListener {
                renderCompareEnabled = true
                RoomConstants.beautyRenderEnabled = renderCompareEnabled
            }
            setBeautyTabDataList { beautyTabDataList }
            setStickerTabDataList { stickerTabDataList }
            setInitBeautyPanelFragment {
                with(it) {
                    // Returns a map from simple beauty id to the value the one-key preset assigns;
                    // an unknown preset id or an unbound module yields an empty map.
                    setChangeBeautyAndMicroByRenderOneKeyBeauty { oneKeyBeautyType ->
                        ArrayMap<Int, Float>().apply {
                            val autoBeautyType =
                                    getAutoBeautyTypesById()[oneKeyBeautyType.id]
                            if (autoBeautyType != null) {
                                makeupBeautyModule?.getAutoValues(autoBeautyType)
                                        ?.forEach { (eyesType, pValue) ->
                                            val index = getSimpleBeautyIdsByType()[eyesType]
                                            put(index, pValue)
                                        }
                            }
                        }
                    }

                    // Applies the initial one-key preset first, then the initial lookup.
                    setInitEffect { oneKeyBeautyType, lookupType ->
                        applyOneKeyBeauty(oneKeyBeautyType)
                        applyLookup(lookupType)
                    }
                    // The level 1 and level 2 steps call straight back into the item's own
                    // prepare, render and clear methods.
                    setPrepareInLevel1 { it.prepareInLevel1() }
                    setRenderInLevel1 { it.renderInLevel1() }
                    setClearInLevel1 { it.clearInLevel1() }
                    // Choosing a makeup style removes the standalone lookup, and the style's
                    // makeup callback clears all makeup in the module.
                    setRemoveLookupByMakeupStyle { lookupModule?.clear() }
                    setClearMakeupByMakeupStyle { makeupBeautyModule?.clear() }
                    setPrepareInLevel2 { it.prepareInLevel2() }
                    setRenderInLevel2 { it.renderInLevel2() }
                    setClearInLevel2 { it.clearInLevel2() }
                    // A makeup style is held as two makeup entries, MAKEUP_STYLE and MAKEUP_LUT,
                    // so both are removed together here and in the other style handlers.
                    setRemoveMakeupStyleByMakeup {
                        makeupBeautyModule?.removeMakeup(SimpleBeautyType.MAKEUP_STYLE)
                        makeupBeautyModule?.removeMakeup(SimpleBeautyType.MAKEUP_LUT)
                    }
                    // The beauty seek bar drives the selected item's first parameter and the
                    // filter seek bar its second.
                    setBeautySeekBarRender { it.renderForParam1ByDrag() }
                    setFilterSeekBarRender { it.renderForParam2ByDrag() }

                    setResetOneKeyBeauty { oneKeyBeautyType ->
                        getAutoBeautyTypesById()[oneKeyBeautyType.id]
                                ?.let { makeupBeautyModule?.setAutoBeauty(it) }
                    }
                    // Restores an item in two steps: first its inner filter type when that maps to
                    // a white or ruddy type, then its simple value by id; each step is skipped
                    // when its lookup finds nothing.
                    setResetBeauty { beautyType ->
                        beautyType.innerType
                                ?.let { getFilterTypesById()[it] }
                                ?.let {
                                    when (it) {
                                        is MMBeautyType.WHITETYPE -> makeupBeautyModule?.setWhiteType(
                                                it
                                        )
                                        is MMBeautyType.RUDDYTYPE -> makeupBeautyModule?.setRuddyType(
                                                it
                                        )
                                    }
                                }
                        getSimpleBeautyTypesById()[beautyType.id]?.let {
                            makeupBeautyModule?.setValue(it, beautyType.value)
                        }
                    }
                    setResetMakeupStyle {
                        makeupBeautyModule?.removeMakeup(SimpleBeautyType.MAKEUP_STYLE)
                        makeupBeautyModule?.removeMakeup(SimpleBeautyType.MAKEUP_LUT)
                    }
                    setResetMakeupInner { makeupBeautyModule?.clear() }
                    // Clears the current lookup before loading the reset one from its path and
                    // restoring its intensity.
                    setResetLookup {
                        lookupModule?.clear()
                        lookupModule?.setEffect(buildLookupPath(it.path))
                        lookupModule?.setIntensity(it.value)
                    }
                    // Unknown texture ids are ignored.
                    setLipTextTureToChange { textId ->
                        getLipTextureTypesById()[textId]?.let {
                            makeupBeautyModule?.changeLipTextureType(it)
                        }
                    }
                }
            }
            // The sticker panel only wires level 1 render and clear, both of which delegate to the
            // item.
            setInitStickerPanelFragment {
                with(it) {
                    setRenderInLevel1 { renderType -> renderType.renderInLevel1() }
                    setClearInLevel1 { renderType -> renderType.clearInLevel1() }
                }
            }
        }
    }

    /**
     * Registers handlers through the imported top-level setters rather than on the panel fragment;
     * an id with no matching type makes its handler do nothing.
     */
    private fun initTypeBehavior() {
        setRenderOneKeyBeautyByClick { id ->
            getAutoBeautyTypesById()[id]?.let {
                makeupBeautyModule?.setAutoBeauty(it)
            }
        }
        // Clearing the one-key preset sets the null auto beauty type rather than removing an
        // entry.
        setClearOneKeyBeautyByClick {
            makeupBeautyModule?.setAutoBeauty(AutoBeautyType.AUTOBEAUTY_NULL)
        }
        // Prepare only selects a white or ruddy filter type; other filter types are ignored, and
        // no value is set here.
        setPrepareBeautyByClick { id ->
            getFilterTypesById()[id]?.let {
                when (it) {
                    is MMBeautyType.WHITETYPE -> {
                        makeupBeautyModule?.setWhiteType(it)
                    }
                    is MMBeautyType.RUDDYTYPE -> {
                        makeupBeautyModule?.setRuddyType(it)
                    }
                }
            }
        }
        setRenderBeautyTypeByDrag { id, value ->
            getSimpleBeautyTypesById()[id]?.let {
                makeupBeautyModule?.setValue(it, value)
            }
        }
        // Drops any current style, adds the style's makeup resource, then sets the style strength
        // from the makeup item and the LUT strength from the lookup item.
        setRenderMakeupStyleByClick { styleMakeupType, styleLookupType ->
            makeupBeautyModule?.removeMakeup(SimpleBeautyType.MAKEUP_STYLE)
            makeupBeautyModule?.removeMakeup(SimpleBeautyType.MAKEUP_LUT)
            makeupBeautyModule?.addMakeup(buildLookupPath(styleMakeupType.path))
            makeupBeautyModule?.setValue(SimpleBeautyType.MAKEUP_STYLE, styleMakeupType.value)
            makeupBeautyModule?.setValue(SimpleBeautyType.MAKEUP_LUT, styleLookupType.value)
        }
        setClearMakeupStyleByClick {
            makeupBeautyModule?.removeMakeup(SimpleBeautyType.MAKEUP_STYLE)
            makeupBeautyModule?.removeMakeup(SimpleBeautyType.MAKEUP_LUT)
        }
        // Drag changes only the strength of a style entry already added; no resource is loaded.
        setRenderMakeupStyleMakeupByDrag { makeupType ->
            makeupBeautyModule?.setValue(SimpleBeautyType.MAKEUP_STYLE, makeupType.value)
        }
        setRenderMakeupStyleLookupByDrag { lookupType ->
            makeupBeautyModule?.setValue(SimpleBeautyType.MAKEUP_LUT, lookupType.value)
        }

        // Removes the makeup of that type before adding the resource at path; the click and drag
        // render handlers set its value later.
        setPrepareMakeupTypeByClick { id, path ->
            getMakeupTypesById()[id]?.let {
                L.p("prepareMakeupTypeByClick remove makeup ${it.name}")
                makeupBeautyModule?.removeMakeup(it)
                L.p("prepareMakeupTypeByClick add makeup ${it.name}")
                makeupBeautyModule?.addMakeup(buildLookupPath(path))
            }
        }
        setRenderMakeupTypeByClick { id, value ->
            getMakeupTypesById()[id]?.let {
                L.p("renderMakeupTypeByClick makeup ${it.name} setValue")
                makeupBeautyModule?.setValue(it, value)
            }
        }
        setClearMakeupTypeByClick { id ->
            getMakeupTypesById()[id]?.let {
                L.p("clearMakeupTypeByClick remove makeup ${it.name}")
                makeupBeautyModule?.removeMakeup(it)
            }
        }
        setRenderMakeupTypeByDrag { id, value ->
            getMakeupTypesById()[id]?.let {
                L.p("renderMakeupTypeByDrag makeup ${it.name} setValue")
                makeupBeautyModule?.setValue(it, value)
            }
        }
        // Click clears the lookup, loads it from the path under the config root and sets its
        // intensity; drag only changes the intensity.
        setRenderLookupByClick { path, value ->
            lookupModule?.clear()
            lookupModule?.setEffect(buildLookupPath(path))
            lookupModule?.setIntensity(value)
        }
        setClearLookupByClick {
            lookupModule?.clear()
        }
        setRenderLookupByDrag { value ->
            lookupModule?.setIntensity(value)
        }
    }

    /**
     * Requires initialize to have created the panel fragment.
     */
    fun setPanelVisible(visible: Boolean) {
        if (visible)
            panelFragment.showPanel()
        else
            panelFragment.hidePanel()
    }

    /**
     * Must be called before start and setPanelVisible; the fragment is created with the same
     * config root that buildLookupPath uses.
     */
    fun initialize(context: Context) {
        configLoader.initialize(context)
        jsonParser.bindContext(context)
        panelFragment = PanelFragment.newInstance(configLoader.getRootPath())
    }

    /**
     * started is set before the check, so a start call made after the config has loaded posts
     * readyCallback at once. The worker thread registers handlers and callbacks before the load
     * begins, and a failed load leaves configReady false and posts nothing.
     */
    fun start() {
        started = true
        // The ready callback runs on the main thread once started and the config has loaded.
        if (started && configReady) {
            Handler(Looper.getMainLooper()).post { readyCallback?.invoke() }
        }
        thread {
            initTypeBehavior()
            initFragment()
            // The loaded flag is set only when the load succeeded, and the ready callback then
            // follows on the main thread.
            loadConfig { success ->
                if (!success) return@loadConfig
                configReady = true
                // started is always true here because start sets it before the thread begins, so
                // every successful load posts the callback.
                if (started && configReady) {
                    Handler(Looper.getMainLooper()).post { readyCallback?.invoke() }
                }
            }
        }
    }

    /**
     * Takes the modules from the event and returns this for chaining; handlers already registered
     * use the new modules on their next call.
     */
    fun bind(data: LiveEvent.OnMoMoBeauty): BeautyLoader {
        lookupModule = data.iLookupModule
        makeupBeautyModule = data.iBeautyModule
        renderModuleManager = data.iMMRenderModuleManager
        return this
    }
}

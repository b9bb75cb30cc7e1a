/*
 * Builds a MakeUp's layer list from makeup folders on disk and tracks which layers each makeup
 * type contributed. loadMakeup validates a metadata config, creates one MakeupLayer per folder
 * from that folder's metadata file, replaces earlier layers of the same type, and raises isDirty.
 * removeMakeupType and clearLayers raise it too. MakeupFilter reads and resets isDirty to decide
 * when to rebuild its programs, so a change to layersList that skips the flag is not drawn.
 */
package com.talvetra.doki.filter.makeup.makeup230

import com.core.glcore.util.FileUtil
import com.core.glcore.util.JsonUtil
import com.galravan.mdlog.MDLog
import com.talvetra.doki.media.entity.MakeMetaData
import com.talvetra.doki.media.entity.MakeOuterMetaData
import com.talvetra.doki.media.entity.MakeUp
import com.talvetra.doki.media.entity.MakeupConfig
import com.talvetra.doki.media.entity.MakeupLayer
import java.io.File

class MakeupMaker : IMakeup {

    companion object {
        val fileName: String
            get() = metadataFileName

        private var metadataFileName = "metadata.json"

    }

    /**
     * Maps a type string to the layers it added to makeUp.layersList, so one type can be swapped
     * without touching the others.
     */
    val makeupMap by lazy { HashMap<String, MutableList<MakeupLayer>>(6) }
    /**
     * Raised by changes to the layers and cleared by the consumer once it has rebuilt.
     */
    var isDirty = false

    override val makeUp: MakeUp
    
    init {
        makeUp = MakeUp()
    }
    
    override fun removeMakeupType(type: String) {
        if (makeupMap.containsKey(type)) {
            makeupMap[type]?.let {
                for (makeupLayer in it) {
                    makeUp.layersList.remove(makeupLayer)
                }
            }
            // The list is emptied but the key stays, so containsKey still reports the type
            // afterwards.
            makeupMap[type]?.clear()
            isDirty = true
        }
    }

    /**
     * Only layersList is emptied; makeupMap keeps its entries.
     */
    override fun clearLayers() {
        makeUp.layersList.clear()
        isDirty = true
    }

    override fun loadMakeup(sourcePath: String, makeMetaData: MakeOuterMetaData) {
        val makeupConfigs = makeMetaData.makeup
        if (makeupConfigs == null || makeupConfigs.isEmpty()) {
            MDLog.v("MakeupMaker", metadataFileName + " config not correct")
            return
        }
        // Loading several configs replaces any previously combined style, whose layers are first
        // dropped from layersList.
        if (makeupConfigs.size > 1) {
            makeupMap.remove(SimpleMakeupType.MAKEUPSTYLE.type)?.let {
                makeUp.layersList.removeAll(it.toList())
                isDirty = true
            }
        }
        // A failed check returns immediately. Configs processed earlier stay in layersList without
        // the final isDirty being set.
        for (config in makeupConfigs) {
            if (config.folders == null && config.folder == null) {
                MDLog.v("MakeupMaker", metadataFileName + " config not correct")
                return
            }
            config.folders?.let {
                for (folder in it) {
                    var subFile = File(sourcePath, folder)
                    if (!subFile.exists()) {
                        MDLog.v("MakeupMaker", metadataFileName + " config not correct")
                        return
                    }
                }
            }

            if(config.folder != null && !File(sourcePath, config.folder).exists()){
                MDLog.v("MakeupMaker", metadataFileName + " config not correct")
                return
            }

            val file = File(sourcePath)
            val type = config.type
            var makeupLayers = makeupMap[type]
            // Reloading a type removes its old layers from layersList and reuses the emptied list,
            // so the type is never listed twice.
            if (makeupMap.containsKey(type)) {  // has contain same type before
                makeupLayers?.let {
                    for (makeupLayer in it) {
                        makeUp.layersList.remove(makeupLayer)
                    }
                }
                makeupLayers?.clear()
            }
            if (makeupLayers == null) {
                makeupLayers = ArrayList()
                // Each config must carry a type; a null type throws here.
                makeupMap.put(type!!, makeupLayers)
            }

            config.folders?.let {
                for (folder in it.indices) {
                    addFolderLayers(it[folder], file, makeupLayers)
                }
            }

            config.folder?.let {
                addFolderLayers(it, file, makeupLayers)
            }

            makeUp.layersList.addAll(makeupLayers)
        }
        // With one config, the map keeps per-type entries. With several, it is reduced to a single
        // MAKEUPSTYLE key whose value is layersList itself. For example, loading lip and blush
        // together leaves only makeupstyle mapped to all layers.
        if(makeupConfigs.size == 1){
            makeupMap.remove(SimpleMakeupType.MAKEUPSTYLE.type)
        }else if(makeupConfigs.size > 1){
            makeupMap.clear()
            makeupMap[SimpleMakeupType.MAKEUPSTYLE.type] = makeUp.layersList
        }
        isDirty = true
    }

    private fun addFolderLayers(folder: String, file: File, makeupLayers: MutableList<MakeupLayer>) {
        // The layer path is the absolute source path plus the folder and a trailing separator; for
        // example, /src with blush gives /src/blush/.
        val layer = createLayer(folder, file.absolutePath + File.separator + folder + File.separator)
        makeupLayers.add(layer)
    }

    private fun createLayer(id: String, path: String): MakeupLayer {
        val layer = MakeupLayer()
        layer.id = id
        layer.path = path
        // Metadata is read from the fileName file inside the layer folder; read or parse failures
        // are not caught here.
        val file = File(path, fileName)
        val metaData = JsonUtil.getInstance().fromJson(FileUtil.readString(file), MakeMetaData::class.java)
        layer.metaData = metaData
        layer.maxValue = 0.5f
        return layer
    }

}

/*
 * Prepares bundled filter resources and builds paths into them. prepareResources copies a zip from
 * the assets into the app's internal directory and unpacks it, then stamps the result through
 * DokiResourceManager. It does nothing while the unpacked directory still passes isResourceValid.
 * The path getters join fixed resource names onto that same directory, and loadMakeupLayer reads
 * its data straight from the assets. Apart from a directory check in getExistingResourcePaths, the
 * getters do not check that the files exist, so prepareResources should have run first.
 */
package com.talvetra.doki.filter

import android.content.Context

import com.core.glcore.util.FileUtil
import com.core.glcore.util.JsonUtil
import com.talvetra.doki.DokiContextHolder
import com.talvetra.doki.config.DokiConfigs
import com.talvetra.doki.media.constant.InternalResource
import com.talvetra.doki.media.constant.MediaConstants
import com.talvetra.doki.media.entity.MakeMetaData
import com.talvetra.doki.media.entity.MakeupLayer

import java.io.File
import java.io.InputStreamReader
import java.lang.ref.WeakReference

object FilterResourceLoadHelper {

    /**
     * Resolves to the same directory that prepareResources unpacks into, through the app context
     * from DokiContextHolder.
     */
    private fun getResourceDir(): File {
        val context = DokiContextHolder.getAppContext()

        val downloadedFile = DokiConfigs.getInternalDir(context)
        return File(downloadedFile, MediaConstants.resourceName)
    }

    fun prepareResources(context: Context) {
        val downloadedFile = DokiConfigs.getInternalDir(context)
        val sourceZipPath =
            MediaConstants.sourceType + File.separator + MediaConstants.resourceName + ".zip"
        val destZipPath =
            downloadedFile.absolutePath + File.separator + MediaConstants.resourceName + ".zip"
        val destPath =
            downloadedFile.absolutePath + File.separator + MediaConstants.resourceName

        // A directory whose metadata still matches is reused without copying or unpacking.
        if (DokiResourceManager.isResourceValid(context, File(destPath))) {
            return
        }
        // Deletes any old copy of the zip before copying the asset again.
        if (FileUtil.exist(destZipPath)) {
            FileUtil.deleteFile(destZipPath)
        }
        FileUtil.copyAssertFileToSDcard(WeakReference<Context>(context), sourceZipPath, destZipPath)

        try {
            // Metadata is only rewritten when decompression succeeds. Errors are dropped, so the
            // caller gets no signal and validity rests on whatever metadata the directory already
            // held.
            FileUtil.ZipUtil.decompress(destZipPath, destPath)
            DokiResourceManager.writeMetadata(context, File(destPath))
        } catch (e: Exception) {
        }
    }

    /**
     * Paths here are relative to the assets, not the internal directory. Opening a missing
     * metadata.json throws, and use closes the reader in every case.
     */
    fun loadMakeupLayer(): MakeupLayer? {
        val context = DokiContextHolder.getAppContext()

        val assetPath = "makeup/eyesparkle"
        val makeupLayer = MakeupLayer()
        InputStreamReader(context.assets.open("$assetPath/metadata.json")).use { inputStream ->
            makeupLayer.metaData =
                JsonUtil.getInstance().fromJson(inputStream, MakeMetaData::class.java)
        }
        makeupLayer.path = assetPath
        return makeupLayer
    }

    /**
     * Returns the two lookup-table paths, whether or not the files exist.
     */
    fun getFirstResourcePaths(): MutableList<String> {
        val resourceDir = getResourceDir()
        val paths = mutableListOf<String>()
        if (resourceDir == null) return paths
        paths.add(resourceDir.absolutePath + File.separator + InternalResource.blendLookupTable)
        paths.add(resourceDir.absolutePath + File.separator + InternalResource.blendLookupTableL)
        return paths
    }

    fun getSecondResourcePaths(): MutableList<String> {
        val resourceDir = getResourceDir()
        val paths = mutableListOf<String>()
        if (resourceDir == null) return paths
        paths.add(resourceDir.absolutePath + File.separator + InternalResource.lipsMask137)
        paths.add(resourceDir.absolutePath + File.separator + InternalResource.lipsMaskYc137)
        paths.add(resourceDir.absolutePath + File.separator + InternalResource.toothMask137)
        paths.add(resourceDir.absolutePath + File.separator + InternalResource.lipsHighlightMask)
        return paths
    }

    fun getExistingResourcePaths(): MutableList<String> {
        val resourceDir = getResourceDir()
        val paths = mutableListOf<String>()
        // Returns an empty list when the resource directory has not been created.
        if (!resourceDir.exists()) return paths
        paths.add(resourceDir.absolutePath + File.separator + InternalResource.colorEnhancementCurve)
        paths.add(resourceDir.absolutePath + File.separator + InternalResource.colorEnhancementLookup)
        return paths
    }
}

/*
 * Turns image files or app assets into GL texture ids. Each loader decodes the image to a Bitmap,
 * uploads it with TextureHelper.bitmapToTexture and then recycles the bitmap. loadTexture first
 * looks for a sibling file whose extension is swapped for MhexDecode.extension and decodes it
 * through MhexDecode. It falls back to loadTextureFromFile when that file is absent or MhexDecode
 * returns null. The file loaders turn off premultiplied alpha; the asset loaders read through the
 * context from DokiContextHolder and use default options.
 */
package com.talvetra.doki.filter.makeup.makeup230.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Log
import com.core.glcore.util.TextureHelper
import com.talvetra.doki.DokiContextHolder
import java.io.File
import java.io.IOException

object TextureUtils {
    fun loadTexture(path: String): Int {
        // An empty path yields -1 instead of a texture id.
        if (path.isEmpty()) return -1
        val list = path.split(".")
        if (list.isEmpty()) return -1
        // This is the text after the last dot, so "dir/eye.png" gives "png".
        val extension = list[list.size - 1]
        // 优先使用同名的 mhex 资源，没有时直接加载原文件
        val decodePath = path.replace(".$extension", MhexDecode.extension)
        val file = File(decodePath)
        if (file.exists()) {
            val abPath = file.absolutePath;
            val fileData = MhexDecode.decode(abPath);
            if (fileData != null) {
                var bmp: Bitmap? = null;
                val opts = BitmapFactory.Options();
                opts.inPremultiplied = false;
                bmp = BitmapFactory.decodeByteArray(fileData, 0, fileData.size, opts);
                // A decode failure is only logged. The null bitmap still goes on to
                // bitmapToTexture, and the plain file is not tried.
                if (bmp == null) {
                    val string: String = String.format("decode failed:%s", file.getAbsolutePath());
                    Log.v("BitmapUtil", string);
                }

                val textureID = TextureHelper.bitmapToTexture(bmp);
                bmp?.recycle();
                return textureID;
            }
        }
        // Reached when no mhex file exists or MhexDecode returned null.
        return loadTextureFromFile(path)
    }

    fun loadTextureFromFile(path: String): Int {
        var bmp: Bitmap? = null
        try {
            val opt = BitmapFactory.Options()
            opt.inPremultiplied = false;
            bmp = BitmapFactory.decodeFile(path, opt)
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val textureID = TextureHelper.bitmapToTexture(bmp)
        bmp?.recycle()
        return textureID
    }

    fun loadTextureFromAssets(path: String): Int {
        var bmp: Bitmap? = null
        try {
            val assetManager = DokiContextHolder.getAppContext().assets
            assetManager.open(path).use { `is` -> bmp = BitmapFactory.decodeStream(`is`) }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val textureID = TextureHelper.bitmapToTexture(bmp)
        bmp?.recycle()
        return textureID
    }

    /**
     * Same as loadTextureFromAssets, but also returns the bitmap size; width and height stay 0
     * when decoding gave no bitmap.
     */
    fun loadTextureWrapperFromAssets(path: String): TextureWraper {
        var bmp: Bitmap? = null
        try {
            val assetManager = DokiContextHolder.getAppContext().assets
            assetManager.open(path).use { `is` -> bmp = BitmapFactory.decodeStream(`is`) }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        val textureID = TextureHelper.bitmapToTexture(bmp)
        val wraper = TextureWraper()
        wraper.textureId = textureID
        // The size must be read here, before the bitmap is recycled below.
        wraper.height = bmp?.height ?: 0
        wraper.width = bmp?.width ?: 0
        bmp?.recycle()
        return wraper
    }

    class TextureWraper {
        var textureId: Int = 0
        var width: Int = 0
        var height: Int = 0
    }
}

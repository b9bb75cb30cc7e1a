/*
 * Loads SVGA animations from assets, local files or URLs through three lookups in turn: an
 * in-memory LRU of parsed entities, a disk cache of raw bytes named by the MD5 of the source key,
 * and then the source itself. Concurrent requests for one key are merged. The first caller
 * registers a callback list, and later callers append to it. dispatchResult removes that list and
 * invokes each callback with the single outcome. Bytes read from a source are saved to disk before
 * parsing, and the disk cache is trimmed oldest-first by last-modified time.
 */
package com.base.core.utils

import android.content.Context
import android.util.LruCache
import com.base.core.BaseApp
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.dalvenix.core.log.L
import java.io.File
import java.io.InputStream
import java.net.URL
import java.security.MessageDigest
import java.util.concurrent.ConcurrentHashMap
import kotlin.io.readBytes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SVGALoader private constructor(private val context: Context) {

    companion object {
        private const val TAG = "SVGALoader"

        @Volatile
        private var instance: SVGALoader? = null

        fun get(): SVGALoader {
            return instance ?: synchronized(this) {
                instance ?: SVGALoader(BaseApp.gContext).also { instance = it }
            }
        }
    }

    private val mScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val parser: SVGAParser = SVGAParser(context)
    /**
     * Because sizeOf returns 1, the limit of 30 counts entities, not bytes, so the 31st put evicts
     * the least recently used entry.
     */
    private val memoryCache = object : LruCache<String, SVGAVideoEntity>(30) {
        override fun sizeOf(key: String, value: SVGAVideoEntity): Int = 1

    }
    /**
     * A key being present means a load for it is in flight, and its list holds every caller
     * waiting on that load.
     */
    private val pendingCallbacks = ConcurrentHashMap<String, MutableList<(Result<SVGAVideoEntity>) -> Unit>>()

    private val cacheDir = File(context.cacheDir, "svga_cache").apply { mkdirs() }
    /**
     * 100 MiB, which is 104,857,600 bytes.
     */
    private val maxDiskCacheSize = 100 * 1024 * 1024L

    private fun addPendingCallback(
        key: String,
        onComplete: (SVGAVideoEntity) -> Unit,
        onError: (Throwable) -> Unit
    ) {
        synchronized(pendingCallbacks) {
            // Wraps separate success and error callbacks into one Result handler so that
            // dispatchResult can treat all waiters alike.
            pendingCallbacks.getOrPut(key) { mutableListOf() }.add { result ->
                result.onSuccess(onComplete).onFailure(onError)
            }
        }
    }

    private fun joinPendingCallback(
        key: String,
        onComplete: (SVGAVideoEntity) -> Unit,
        onError: (Throwable) -> Unit
    ): Boolean = synchronized(pendingCallbacks) {
        // The check and the add share one lock, so a caller cannot join a list that dispatchResult
        // is removing at that moment.
        if (!pendingCallbacks.containsKey(key)) return false
        addPendingCallback(key, onComplete, onError)
        true
    }

    private fun dispatchResult(key: String, result: Result<SVGAVideoEntity>) {
        // Callbacks run after the lock is released, and the key is free for a new load as soon as
        // it is removed.
        val callbacks = synchronized(pendingCallbacks) { pendingCallbacks.remove(key) }
        callbacks?.forEach { it.invoke(result) }
    }

    /** 从内存获取 */
    private fun getFromMemory(key: String): SVGAVideoEntity? {
        return memoryCache[key]
    }

    /** 根据 key 的 MD5 获取磁盘文件 */
    private fun keyToFile(key: String): File {
        val md5 = MessageDigest.getInstance("MD5").digest(key.toByteArray())
        // The 16-byte digest becomes 32 hex characters plus ".svga", so any URL or path maps to a
        // flat file name.
        val fileName = md5.joinToString("") { "%02x".format(it) } + ".svga"
        return File(cacheDir, fileName)
    }

    /** 从磁盘加载 */
    private fun loadFromDisk(key: String): InputStream? {
        val file = keyToFile(key)
        return if (file.exists()) {
            // Touching the time on each hit makes cleanup evict the least recently used files, not
            // the oldest written.
            file.setLastModified(System.currentTimeMillis())
            file.inputStream()
        } else null
    }

    /** 从输入流解析 SVGA */
    private fun loadFromInputStream(
        key: String,
        cacheInMem: Boolean = false,
        inputStream: InputStream
    ) {
        // If memory was filled meanwhile, that entity is dispatched and parsing is skipped.
        val memoryEntity = getFromMemory(key)
        if (memoryEntity != null) {
            dispatchResult(key, Result.success(memoryEntity))
            return
        }
        parser.decodeFromInputStream(inputStream, key, object : SVGAParser.ParseCompletion {
            override fun onComplete(videoItem: SVGAVideoEntity) {
                // The entity is delivered either way; memory caching is opt-in per call.
                if (cacheInMem) {
                    putToMemory(key, videoItem)
                }
                dispatchResult(key, Result.success(videoItem))
            }

            override fun onError() {
                dispatchResult(key, Result.failure(Exception("SVGA parse error: $key")))
            }
        }, true)
    }

    /** 放入内存 */
    private fun putToMemory(key: String, entity: SVGAVideoEntity) {
        memoryCache.put(key, entity)
    }

    /** 保存到磁盘 */
    private fun saveToDisk(key: String, bytes: ByteArray) {
        try {
            val file = keyToFile(key)
            file.outputStream().use { it.write(bytes) }
            // Cleanup runs after the write, so the new file counts toward the total and, being
            // newest, is deleted last.
            cleanupDiskIfNeeded()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** 超出磁盘上限时按最后修改时间删除最旧的文件 */
    private fun cleanupDiskIfNeeded() {
        var totalSize = getDirSize(cacheDir)
        if (totalSize <= maxDiskCacheSize) return
        // For example, at 110 MiB the oldest files are deleted until the total is at most 100 MiB;
        // a failed delete leaves the total unchanged and moves to the next file.
        cacheDir.listFiles()?.sortedBy { it.lastModified() }?.forEach { file ->
            if (totalSize > maxDiskCacheSize) {
                val fileSize = file.length()
                if (file.delete()) totalSize -= fileSize
            } else return
        }
    }

    /**
     * Only top-level regular files are counted; subdirectories add zero.
     */
    private fun getDirSize(dir: File): Long = dir.listFiles()?.sumOf { if (it.isFile) it.length() else 0L } ?: 0L

    fun clearCache() {
        memoryCache.evictAll()
        // Waiting callbacks are discarded and not invoked, and disk files are kept.
        pendingCallbacks.clear()
    }

    fun loadFromAssets(
        assetName: String,
        cacheInMem: Boolean = false,
        onComplete: (SVGAVideoEntity) -> Unit,
        onError: (Throwable) -> Unit = {}
    ) {
        // A memory hit calls onComplete directly on the caller's thread and never touches the
        // pending list.
        memoryCache[assetName]?.let {
            onComplete(it);
            return
        }
        if (joinPendingCallback(assetName, onComplete, onError)) {
            return
        }
        // Registering the first caller lets later calls for this key join rather than start
        // another load.
        addPendingCallback(assetName, onComplete, onError)

        try {
            val inputStream = loadFromDisk(assetName)
            if (inputStream != null) {
                loadFromInputStream(assetName, cacheInMem, inputStream)
                return
            }
        }catch (e : Exception){
            e.printStackTrace()
            L.g(TAG,"loadFromAssets error: " + assetName,e)
        }

        try {
            // Unlike file and URL loads, the asset is read on the calling thread.
            val bytes = context.assets.open(assetName).use { it.readBytes() }
            saveToDisk(assetName, bytes)
            loadFromInputStream(assetName, cacheInMem, bytes.inputStream())
        } catch (e: Exception) {
            // The failure reaches every joined caller, not only this one.
            dispatchResult(assetName, Result.failure(e))
            L.f(TAG,"loadFromAssets error: " + e)
        }
    }

    fun loadFromFile(
        filePath: String,
        cacheInMem: Boolean = false,
        onComplete: (SVGAVideoEntity) -> Unit,
        onError: (Throwable) -> Unit = {}
    ) {
        memoryCache[filePath]?.let {
            onComplete(it);
            return
        }
        if (joinPendingCallback(filePath, onComplete, onError)) {
            return
        }
        addPendingCallback(filePath, onComplete, onError)
        try {
            // A disk hit serves the cached copy keyed by the path, without reading the file at
            // that path.
            loadFromDisk(filePath)?.let { loadFromInputStream(filePath, cacheInMem, it); return }
        } catch (e: Exception) {
            L.f(TAG,"loadFromFile error: " + e)
        }
        // The read runs on the IO scope, and failures are dispatched on Main; success is
        // dispatched from the parser's completion callback.
        mScope.launch {
            try {
                val bytes = File(filePath).readBytes()
                saveToDisk(filePath, bytes)
                loadFromInputStream(filePath, cacheInMem, bytes.inputStream())
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { dispatchResult(filePath, Result.failure(e)) }
            }
        }
    }

    fun loadFromUrl(
        url: String,
        cacheInMem: Boolean = false,
        onComplete: (SVGAVideoEntity) -> Unit,
        onError: (Throwable) -> Unit = {}
    ) {
        memoryCache[url]?.let {
            onComplete(it);
            return
        }
        if (joinPendingCallback(url, onComplete, onError)) {
            return
        }
        addPendingCallback(url, onComplete, onError)
        try {
            loadFromDisk(url)?.let { loadFromInputStream(url, cacheInMem, it); return }
        } catch (e: Exception) {
            e.printStackTrace()
            L.g(TAG,"loadFromDisk error: " + url,e)
        }
        mScope.launch {
            try {
                L.m(TAG, "loadFromUrl: $url")
                val urlConnection = URL(url)
                // The whole response is read into memory before it is saved and parsed.
                val bytes = urlConnection.readBytes()
                saveToDisk(url, bytes)
                loadFromInputStream(url, cacheInMem, bytes.inputStream())
            } catch (e: Exception) {
                withContext(Dispatchers.Main) { dispatchResult(url, Result.failure(e)) }
            }
        }
    }
}

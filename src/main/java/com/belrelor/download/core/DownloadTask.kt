/*
 * Runs one download per url and file as a coroutine on Dispatchers.IO of the caller's scope, and
 * publishes each step as a State through a StateFlow. The companion keeps one task per url, path
 * and name until remove unregisters it. start launches fetch, which streams the body into the temp
 * file chunk by chunk and renames it at the end. stop and remove cancel the job, and fetch checks
 * for that between chunks.
 */
package com.belrelor.download.core

import com.belrelor.download.Progress
import com.belrelor.download.State
import com.belrelor.download.downloadClient
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * Downloads one url into one file. The bytes go to a ".download" file first, renamed when
 * complete, so [file] only exists once the download succeeded.
 */
class DownloadTask private constructor(
    private val scope: CoroutineScope,
    val url: String,
    val saveName: String,
    val savePath: String
) {

    private val stateFlow = MutableStateFlow<State>(State.None())
    /**
     * The running coroutine; it is null before start and after stop or remove.
     */
    private var job: Job? = null

    fun state(): Flow<State> = stateFlow.asStateFlow()

    /**
     * The downloaded file; null until the download succeeded.
     */
    fun file(): File? = target().takeIf { stateFlow.value is State.Succeed && it.exists() }

    private fun target() = File(savePath, saveName)

    private fun tempFile() = File(savePath, "$saveName.download")

    /**
     * False once the job has finished, failed or been cancelled, so start can run the download
     * again.
     */
    fun isStarted(): Boolean = job?.isActive == true

    fun start() {
        if (isStarted()) return
        stateFlow.value = State.Waiting(stateFlow.value.progress)
        job = scope.launch(Dispatchers.IO) {
            try {
                fetch()
            } catch (e: CancellationException) {
                // Cancellation from stop or remove is rethrown so that it is not reported as
                // Failed.
                throw e
            } catch (e: Exception) {
                stateFlow.value = State.Failed(stateFlow.value.progress, e)
            }
        }
    }

    private suspend fun fetch() {
        val dest = target()
        dest.parentFile?.mkdirs()
        val temp = tempFile()
        val request = Request.Builder().url(url).build()
        downloadClient.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
            val body = response.body ?: throw IOException("empty body for $url")
            // contentLength is -1 when the server sends no length, which Progress treats as
            // unknown.
            val total = body.contentLength()
            var done = 0L
            // Each run starts at 0 and overwrites the temp file, so a stopped download restarts
            // from the beginning.
            stateFlow.value = State.Downloading(Progress(0, total))
            body.byteStream().use { input ->
                temp.outputStream().use { output ->
                    val buffer = ByteArray(16 * 1024)
                    while (true) {
                        // On cancel this returns from fetch, closing the streams and leaving the
                        // partial temp file and the state set by stop or remove.
                        if (!currentCoroutineContext().isActive) return
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        done += read
                        stateFlow.value = State.Downloading(Progress(done, total))
                    }
                }
            }
            // The old file is deleted first because File.renameTo may fail onto an existing
            // target.
            if (dest.exists()) dest.delete()
            if (!temp.renameTo(dest)) throw IOException("can't move ${temp.path} to ${dest.path}")
            // With an unknown length the total becomes the byte count, e.g. 5000 bytes read give
            // Progress(5000, 5000), so progress() is 1.0.
            stateFlow.value = State.Succeed(Progress(done, if (total > 0) total else done))
        }
    }

    /**
     * Stops a running download; the partial file stays.
     */
    fun stop() {
        val running = job
        // Cleared before cancelling so isStarted is false right away; a task that is not running
        // keeps its state.
        job = null
        if (running != null && running.isActive) {
            running.cancel()
            stateFlow.value = State.Stopped(stateFlow.value.progress)
        }
    }

    /**
     * Stops the task and forgets it, deleting its files when asked.
     */
    fun remove(deleteFile: Boolean = true) {
        val wasRunning = job?.isActive == true
        job?.cancel()
        job = null
        if (deleteFile) {
            tempFile().delete()
            target().delete()
        }
        unregister(this)
        // Cancel is set only when a download was running; otherwise the state stays as it was,
        // even though the files may be gone.
        if (wasRunning) stateFlow.value = State.Cancel(stateFlow.value.progress)
    }

    fun removeTask(deleteFile: Boolean = true) = remove(deleteFile)

    companion object {
        private val tasks = mutableMapOf<String, DownloadTask>()

        // obtain and unregister both build keys here, so equal url, path and name always map to
        // one task.
        private fun key(url: String, saveName: String, savePath: String) = "$url|$savePath|$saveName"

        internal fun obtain(scope: CoroutineScope, url: String, saveName: String, savePath: String): DownloadTask =
            synchronized(tasks) {
                val key = key(url, saveName, savePath)
                // A task whose scope has ended can't run again, so it is replaced.
                tasks[key]?.takeIf { it.scope.isActive }
                    ?: DownloadTask(scope, url, saveName, savePath).also { tasks[key] = it }
            }

        private fun unregister(task: DownloadTask) = synchronized(tasks) {
            tasks.remove(key(task.url, task.saveName, task.savePath))
        }
    }
}

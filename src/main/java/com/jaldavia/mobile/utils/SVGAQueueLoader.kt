/*
 * Loads SVGA animations into image views in arrival order, with at most one or two loads active at
 * a time. loadFile wraps a request as a task, enqueue appends it to a FIFO queue under the mutex,
 * and scheduleNext starts a load when a slot is free. On success, handleTaskComplete sets and
 * starts the animation on the main thread, waits a short gap, then handleTaskFinished frees the
 * slot and schedules again; a failed load frees its slot at once. The queue and activeCount are
 * shared state guarded by the mutex, and pause stops new starts until resume.
 */
package com.jaldavia.mobile.utils

import com.base.core.utils.SVGALoader
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAVideoEntity
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import java.io.File
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.Queue
import kotlin.time.Duration
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

object SVGAQueueLoader {

    /**
     * Gap between an animation starting and its slot being freed; read-only outside the object and
     * 100 ms by default.
     */
    var delay: Duration = 100.milliseconds
        private set
    private val queue: Queue<TaskWrapper> = LinkedList()
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
    private val mutex = Mutex()
    /**
     * Loads started and not yet finished, compared against the per-device limit in scheduleNext.
     */
    private var activeCount = 0
    private var paused = false

    private fun enqueue(task: TaskWrapper) {
        scope.launch {
            mutex.withLock {
                queue.add(task)
            }
            scheduleNext()
        }
    }

    /**
     * Runs on the main dispatcher because it touches the view; if the view was collected, the
     * animation is skipped but the slot is still freed after the gap.
     */
    private fun handleTaskComplete(task: TaskWrapper, entity: SVGAVideoEntity) {
        scope.launch(Dispatchers.Main) {
            task.viewRef.get()?.apply {
                setVideoItem(entity)
                startAnimation()
            }
            scope.launch {
                if (delay > Duration.ZERO) {
                    // Other devices wait 600 ms instead, so with a limit of one, the next load
                    // starts no sooner than 600 ms after the previous animation began.
                    val delayTime = if (DeviceLevel.isHighLevel()) {
                        delay
                    } else {
                        600.milliseconds
                    }
                    delay(delayTime)
                }
                handleTaskFinished()
            }
        }
    }

    /**
     * Both the success path (after the gap) and the failure callbacks call this to release the
     * slot taken in scheduleNext.
     */
    private fun handleTaskFinished() {
        scope.launch {
            mutex.withLock {
                activeCount--
            }
            scheduleNext()
        }
    }

    private fun scheduleNext() {
        scope.launch {
            mutex.withLock {
                // Returning here leaves the task queued, and resume calls scheduleNext to pick it
                // up.
                if (paused) return@launch
                // High-level devices may run two loads at once
                val limit = if (DeviceLevel.isHighLevel()) 2 else 1
                if (activeCount >= limit) return@launch
                val task = queue.poll() ?: return@launch
                // A task whose view was collected is dropped without taking a slot, and a fresh
                // scheduleNext tries the next task once this lock is released.
                if (task.viewRef.get() == null) {
                    scheduleNext()
                } else {
                    // Counted before the load starts, so a concurrent scheduleNext sees the slot
                    // as taken.
                    activeCount++
                    when (val source = task.source) {
                        is Source.Url -> SVGALoader.get().loadFromUrl(
                            source.url,
                            task.cacheInMem,
                            {
                                handleTaskComplete(task, it)
                            },
                            {
                                handleTaskFinished()
                            }
                        )

                        is Source.Assets -> SVGALoader.get()
                            .loadFromAssets(source.name, task.cacheInMem, {
                                handleTaskComplete(task, it)
                            }, {
                                handleTaskFinished()
                            })

                        is Source.FileSource -> {
                            if (CoreUtils.isTestEnv()) {
                                L.a("SVGAQueueLoader", "loadFromFile>>: ${source.file.absolutePath}")
                            }
                            SVGALoader.get().loadFromFile(source.file.absolutePath, task.cacheInMem, {
                                handleTaskComplete(task, it)
                            }, {
                                handleTaskFinished()
                            })
                        }
                    }
                }
            }
        }
    }

    /**
     * Drops pending tasks and resets the count; loads already in flight still run their callbacks.
     */
    fun clear() {
        scope.launch {
            mutex.withLock {
                queue.clear()
                activeCount = 0
            }
        }
    }

    /**
     * Holds the view weakly, so a queued task does not keep a destroyed view alive.
     */
    fun loadFile(imageView: SVGAImageView, filePath: String, cacheInMem: Boolean) {
        enqueue(
            TaskWrapper(
                WeakReference(imageView),
                Source.FileSource(File(filePath)),
                cacheInMem
            )
        )
    }

    fun pause() {
        paused = true
    }

    fun resume() {
        if (!paused) return
        paused = false
        scheduleNext()
    }


    /**
     * cacheInMem is passed to SVGALoader unchanged.
     */
    private data class TaskWrapper(
        val viewRef: WeakReference<SVGAImageView>,
        val source: Source,
        val cacheInMem: Boolean = true
    )

    /**
     * Selects which SVGALoader method scheduleNext calls.
     */
    private sealed class Source {
        data class Url(val url: String) : Source()
        data class Assets(val name: String) : Source()
        data class FileSource(val file: File) : Source()
    }
}

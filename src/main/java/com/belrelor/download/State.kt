package com.belrelor.download

/**
 * Bytes downloaded so far of the total; the total is 0 while unknown.
 */
data class Progress(val downloadSize: Long = 0, val totalSize: Long = 0) {

    /**
     * The share downloaded, from 0.0 to 1.0; 0.0 while the total is unknown.
     */
    fun progress(): Double =
        if (totalSize <= 0) 0.0 else (downloadSize.toDouble() / totalSize).coerceIn(0.0, 1.0)
}

/**
 * Where a download task stands, with its progress.
 */
sealed class State(val progress: Progress) {
    class None : State(Progress())
    class Waiting(progress: Progress) : State(progress)
    class Downloading(progress: Progress) : State(progress)
    class Stopped(progress: Progress) : State(progress)
    class Failed(progress: Progress, val error: Throwable?) : State(progress)
    class Succeed(progress: Progress) : State(progress)
    /**
     * The task was removed.
     */
    class Cancel(progress: Progress) : State(progress)
}

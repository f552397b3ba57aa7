package app.tellato

import app.chunk.MediaChunk
import app.directchunk.ChunkFailed
import app.directchunk.ChunkLoaded
import app.directchunk.ChunkResult
import media.hls.DirectChunkLoader
import app.player3.ProbeLog
import app.tasks.LoaderTask
import com.att.player.ATTErrorCode
import kotlin.concurrent.withLock

/** Handles either a prerender state change (kind 0) or a direct chunk result (kind 1). */
class PrerenderResultHandler : Function1<Any?, Any?> {
   val kind: Int
   val manager: Any
   val position: Int
   val videoId: Long

   constructor(manager: PrerenderManager, position: Int, videoId: Long) {
      kind = 0
      this.manager = manager
      this.position = position
      this.videoId = videoId
   }

   /**
    * Note the swapped parameter order. Here position carries the request generation that is
    * matched against request.generation.
    */
   constructor(manager: DirectChunkLoader, videoId: Long, position: Int) {
      kind = 1
      this.manager = manager
      this.videoId = videoId
      this.position = position
   }

   override fun invoke(input: Any?): Any? {
      when (kind) {
         0 -> {
            val prerenderManager = manager as PrerenderManager
            prerenderManager.logger.log("prerender adopt pos=$position id=$videoId state=$input")
         }
         else -> {
            val loader = manager as DirectChunkLoader
            val result = input as ChunkResult
            // Bookkeeping happens under the loader lock. deliverChunk runs only after the lock is
            // released.
            val chunk = loader.lock.withLock {
               val pending = loader.pendingRequests
               val request = pending[videoId]
               // ignore results of requests that were dropped or superseded
               if (request == null || request.generation != position) {
                  // This is a non-local return out of invoke. The lock is released and nothing is
                  // delivered.
                  return Unit
               }
               pending.remove(videoId)
               // Converts nanoTime to milliseconds, e.g. 5_000_000_000 ns gives 5000. startedAtMs
               // must come from the same clock.
               val elapsedMs = System.nanoTime() / 1000000 - request.startedAtMs
               // A failed request still delivers this empty chunk.
               var loaded = MediaChunk()
               when (result) {
                  is ChunkLoaded -> {
                     loaded = loader.buildChunk(result.data, videoId, request.range)
                     ProbeLog.event(
                        "direct_chunk",
                        "index" to videoId,
                        "bytes" to result.data.bytes.size,
                        "ms" to elapsedMs,
                        "reason" to request.reason
                     )
                  }
                  is ChunkFailed -> {
                     val skipped = loader.skippedIndices
                     // A cancellation records no error. The id is skipped and, if it is the
                     // current index, marked for retry.
                     if (result.error.code == ATTErrorCode.CANCELLED) {
                        skipped.add(videoId)
                        if (loader.currentIndex == videoId) {
                           loader.retryIndex = videoId
                        }
                     } else if (request.required && loader.currentIndex == videoId) {
                        loader.lastError = result.error
                        ProbeLog.log(
                           6,
                           "direct_chunk_failed",
                           "index" to videoId,
                           "ms" to elapsedMs,
                           "reason" to result.error.reason
                        )
                        loader.dispatch(LoaderTask(25))
                     } else {
                        skipped.add(videoId)
                        ProbeLog.log(
                           5,
                           "direct_prefetch_failed",
                           "index" to videoId,
                           "ms" to elapsedMs,
                           "reason" to result.error.reason
                        )
                     }
                  }
               }
               // Runs after both success and failure, then wakes every waiter on stateChanged.
               loader.pruneCache()
               loader.scheduleFetches()
               loader.stateChanged.signalAll()
               loaded
            }
            loader.deliverChunk(chunk, videoId)
         }
      }
      return Unit
   }
}

package app.tellato

import app.player3.ErrorEvent as ChunkFailed
import app.player3.PlayerEvent as ChunkResult
import media.hls.ChunkOutcome as MediaChunk
import media.hls.DirectChunkLoader
import media.hls.ResponseResult as ChunkLoaded
import app.player3.ProbeLog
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
   internal constructor(manager: DirectChunkLoader, videoId: Long, position: Int) {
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
            // Bookkeeping happens under the loader lock. persistChunk runs only after the lock is
            // released.
            val chunk = loader.lock.withLock {
               val pending = loader.inFlight
               val request = pending[videoId]
               // ignore results of requests that were dropped or superseded
               if (request == null || request.requestId != position) {
                  // This is a non-local return out of invoke. The lock is released and nothing is
                  // delivered.
                  return Unit
               }
               pending.remove(videoId)
               // Converts nanoTime to milliseconds, e.g. 5_000_000_000 ns gives 5000. startedMs
               // must come from the same clock.
               val elapsedMs = System.nanoTime() / 1000000 - request.startedMs
               // A failed request still hands on this empty outcome.
               var loaded = MediaChunk()
               when (result) {
                  is ChunkLoaded -> {
                     loaded = loader.acceptResponse(result.response, videoId, request.foreground)
                     ProbeLog.debug(
                        "direct_chunk",
                        "index" to videoId,
                        "bytes" to result.response.body.size,
                        "ms" to elapsedMs,
                        "reason" to request.kind
                     )
                  }
                  is ChunkFailed -> {
                     val skipped = loader.failedIndices
                     // A cancellation records no error. The id is skipped and, if it is the
                     // current index, marked for retry.
                     if (result.error.code == ATTErrorCode.CANCELLED) {
                        skipped.add(videoId)
                        // A read waiting on this index requests it again; it is not left skipped.
                        if (loader.pendingRead == videoId) {
                           skipped.remove(videoId)
                        }
                     } else if (request.foreground && loader.pendingRead == videoId) {
                        loader.error = result.error
                        ProbeLog.log(
                           6,
                           "direct_chunk_failed",
                           "index" to videoId,
                           "ms" to elapsedMs,
                           "reason" to result.error.reason
                        )
                        loader.fail(result.error)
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
                  // Other player events are not fetch results.
                  else -> {}
               }
               // Runs after both success and failure, then wakes every waiter on the loader's condition.
               loader.pruneCache()
               loader.prefetch()
               loader.condition.signalAll()
               loaded
            }
            loader.persistChunk(chunk, videoId)
         }
      }
      return Unit
   }
}

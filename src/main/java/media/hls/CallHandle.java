/*
 * Call contract where canRetry defaults to false and the rest are abstract.
 */
package media.hls;

public interface CallHandle {
   void cancel();

   default boolean canRetry() {
      return false;
   }

   boolean isCanceled();

   boolean isExecuted();

   long contentLength();

   boolean isFinished();
}

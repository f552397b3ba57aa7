/*
 * CallHandle that does nothing: cancel is a no-op, every query returns false or 0, and canRetry
 * keeps its false default.
 */
package media.hls;

public final class NullCall implements CallHandle {
   @Override
   public final boolean isCanceled() {
      return false;
   }

   @Override
   public final void cancel() {
   }

   @Override
   public final boolean isExecuted() {
      return false;
   }

   @Override
   public final long contentLength() {
      return 0L;
   }

   @Override
   public final boolean isFinished() {
      return false;
   }
}

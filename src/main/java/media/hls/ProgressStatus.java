/*
 * PendingItem variant carrying a byte count as a long.
 */
package media.hls;

public final class ProgressStatus extends PendingItem {
   public final long bytes;

   public ProgressStatus(long bytes) {
      this.bytes = bytes;
   }
}

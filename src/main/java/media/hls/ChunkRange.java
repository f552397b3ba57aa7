/*
 * Offset and int length pair; both fields stay reassignable after construction.
 */
package media.hls;

public final class ChunkRange {
   public long offset;
   public int length;

   public ChunkRange(long offset, int length) {
      this.offset = offset;
      this.length = length;
   }
}

/*
 * Segment variant carrying a byte array, stored as given.
 */
package media.hls;

public final class ByteResult extends Segment {
   public final byte[] bytes;

   public ByteResult(byte[] bytes) {
      this.bytes = bytes;
   }
}

/*
 * Immutable byte offset and length pair with value equality over both fields.
 */
package media.hls;

import app.common.helpers.Helpers;

public final class ByteRange {
   public final long offset;
   public final long length;

   public ByteRange(long offset, long length) {
      this.offset = offset;
      this.length = length;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("ByteRange(offset=");
      builder.append(this.offset).append(", length=");
      return Helpers.appendLongAndString(this.length, ")", builder);
   }

   @Override
   public final int hashCode() {
      // Offset times 31 plus length, consistent with equals; for example offset 0 and length 10
      // hash to 10, and offset 1 and length 0 hash to 31.
      return Long.hashCode(this.length) + Long.hashCode(this.offset) * 31;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ByteRange)) {
         return false;
      } else {
         ByteRange range = (ByteRange) other;
         return (this.offset == range.offset) && (this.length == range.length);
      }
   }
}

/*
 * IOException subtype carrying only a message.
 */
package media.hls;

import java.io.IOException;

public final class SegmentException extends IOException {
   public SegmentException(String msg) {
      super(msg);
   }
}

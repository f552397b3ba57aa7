/*
 * IOException carrying only a message, with no cause.
 */
package media.hls;

import java.io.IOException;

public final class PlaybackIOException extends IOException {
   public PlaybackIOException(String msg) {
      super(msg);
   }
}

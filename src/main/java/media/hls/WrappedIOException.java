/*
 * IOException keeping both a message and an underlying cause.
 */
package media.hls;

import java.io.IOException;

public final class WrappedIOException extends IOException {
   public WrappedIOException(String message, Throwable cause) {
      super(message, cause);
   }
}

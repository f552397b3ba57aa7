/*
 * IOException for a short body whose Chinese message states the received byte count, then the
 * expected count.
 */
package media.hls;

import app.common.helpers.Helpers;

import java.io.IOException;

public final class DataIncompleteException extends IOException {
   public DataIncompleteException(long received, long expected) {
      super(Helpers.appendLongAndString(expected, " B)", new StringBuilder("数据不完整(收到 ").append(received).append(" B,应为 ")));
   }
}

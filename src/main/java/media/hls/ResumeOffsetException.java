/*
 * IOException whose Chinese message embeds the offset passed in.
 */
package media.hls;

import java.io.IOException;

public final class ResumeOffsetException extends IOException {
   public ResumeOffsetException(long failedAt) {
      super(("续传对不上(断点 " + failedAt + ")"));
   }
}

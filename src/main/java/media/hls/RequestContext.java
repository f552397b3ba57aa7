package media.hls;

import java.io.IOException;

public final class RequestContext {
   public final long startOffset;
   public long bytesRead;
   public CallHandle call;
   public ResponseHead response;
   public Lease listener;
   public final ChunkBuffer buffer;
   public boolean closed;
   public IOException failure;
   public Long lastModified;
   public boolean resumable;

   public RequestContext(long startOffset) {
      this.startOffset = startOffset;
      // Starts at -1, which is kept apart from any real count of zero or more.
      this.bytesRead = -1L;
      this.buffer = new ChunkBuffer();
   }
}

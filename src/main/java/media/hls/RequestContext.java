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
   /** Clock time the response head arrived; -1 until then. */
   public long headTimeMs = -1L;
   /** Whether body chunks of the accepted head are collected. */
   public boolean streaming;
   /** Bytes after which a full 200 answer to a range request is cut; null when not cut. */
   public Long byteLimit;

   public RequestContext(long startOffset) {
      this.startOffset = startOffset;
      // Starts at -1, which is kept apart from any real count of zero or more.
      this.bytesRead = -1L;
      this.buffer = new ChunkBuffer();
   }
}

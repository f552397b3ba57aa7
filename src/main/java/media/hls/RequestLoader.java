package media.hls;

import app.tellato.Function2Dispatcher;
import channel.ChannelMapper;

public final class RequestLoader {
   public final coil3.network.b loader;
   public final ChannelMapper timer;
   public final Function2Dispatcher clock;
   public final Object lock;
   public ConnectionHolder pool;
   public int retryCount;

   public RequestLoader(coil3.network.b loader, ChannelMapper timer, Function2Dispatcher clock) {
      this.loader = loader;
      this.timer = timer;
      this.clock = clock;
      // A dedicated lock object, separate from the RequestLoader instance itself.
      this.lock = new Object();
   }
}

package media.hls;

public final class ActiveRequestHandle implements TaskHandle {
   public final RequestQueue owner;

   public ActiveRequestHandle(RequestQueue owner) {
      this.owner = owner;
   }

   @Override
   public final void cancel() {
      // A second cancel does nothing, because listener no longer points at this handle.
      RequestQueue owner = this.owner;
      boolean cancel;
      synchronized (owner.lock) {
         L9.p_2 listener = owner.listener;
         // The listener is cleared only while it still belongs to this handle, so a stale handle
         // cannot cancel a newer request.
         boolean isHandle = (listener != null ? (ActiveRequestHandle) listener.b : null) == this;
         if (isHandle) {
            owner.listener = null;
            cancel = true;
         } else {
            cancel = false;
         }
      }
      if (cancel) {
         Priority priority = Priority.HIGH;
         // Only waits until the queue lock is free.
         synchronized (owner.lock) {
         }
      }
   }

   @Override
   public final void onStart() {
   }

   @Override
   public final void setPriority(Priority priority) {
      RequestQueue owner = this.owner;
      // Only waits until the queue lock is free.
      synchronized (owner.lock) {
      }
   }
}

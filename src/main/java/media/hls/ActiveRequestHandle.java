/*
 * Task handle tied to a RequestQueue. cancel detaches the queue's listener only when that
 * listener's handle is this object, and it checks and clears under the queue lock. onStart does
 * nothing, and setPriority only enters and leaves the lock.
 */
package media.hls;

public final class ActiveRequestHandle implements TaskHandle {
   public final RequestQueue owner;

   public ActiveRequestHandle(RequestQueue owner) {
      this.owner = owner;
   }

   @Override
   public final void cancel() {
      RequestQueue owner = this.owner;
      boolean cancel;
      synchronized (owner.lock) {
         app.lang.EarlyDelivery listener = owner.listener;
         // The identity test leaves alone a listener whose handle is another object or absent; a
         // null listener counts as no match.
         boolean isHandle = (listener != null ? listener.handle : null) == this;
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

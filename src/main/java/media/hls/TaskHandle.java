/*
 * Handle contract for cancelling, a start notice and priority changes.
 */
package media.hls;

public interface TaskHandle {
   void cancel();

   void onStart();

   void setPriority(Priority priority);
}

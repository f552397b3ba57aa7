/*
 * Declares five no-argument lifecycle hooks, from start through destroy, for an implementer to
 * receive.
 */
package app.profile.card;

public interface ProfileEventHandler {
   public void onStart();

   public void onResume();

   public void onPause();

   public void onStop();

   public void onDestroy();
}

package app.profile.card;

/**
 * Callbacks carry no arguments, so implementers read current state themselves.
 */
public interface ProfileEventHandler {
   public void onCouchChanged();

   public void onCouchEntryState();

   public void onDownloadProgress();

   public void onDownloadStateChanged();

   public void onIndexReady();
}

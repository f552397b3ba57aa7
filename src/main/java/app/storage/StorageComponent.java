package app.storage;

import com.pelrarix.bwandroidvideo.ui.feature.settings.storage.StorageActivity;

/** Injects the storage settings screen; the activity component implements it. */
public interface StorageComponent {
    void injectStorageActivity(StorageActivity activity);
}

/*
 * Plain holder that carries a raw entry list, settings, a store and a ContentResolver together as
 * one value. The constructor keeps the given references without null checks or copying.
 */
package app.resolver;

import android.content.ContentResolver;

import java.util.ArrayList;

import app.playlist.PlaylistEvent;

public final class AppResources {
    public final ArrayList entries;
    public final DanmakuLevels settings;
    public final PlaylistEvent store;
    public final ContentResolver resolver;

    public AppResources(ArrayList entries, DanmakuLevels settings, PlaylistEvent store, ContentResolver resolver) {
        this.entries = entries;
        this.settings = settings;
        this.store = store;
        this.resolver = resolver;
    }
}

/*
 * Builds one Moshi JsonAdapter for the download snapshot type when the class loads and shares it
 * through the static snapshotAdapter field.
 */
package app.download2;

import com.pelrarix.bwandroidvideo.data.repository.download.DownloadParseSourceCodec$Snapshot;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

public abstract class AnnouncementEvent {
    public static final JsonAdapter snapshotAdapter;

    static {
        JsonAdapter adapter = new Moshi.Builder().build().adapter(DownloadParseSourceCodec$Snapshot.class);
        snapshotAdapter = adapter;
    }
}

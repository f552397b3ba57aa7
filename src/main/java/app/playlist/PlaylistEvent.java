package app.playlist;

/** The store an AppResources holds beside its entries, settings and content resolver. */
public interface PlaylistEvent {
}

/*
 * Marker interface extending CollectionBase with no members of its own.
 */
package app.collection;

public interface PlaylistCollection extends CollectionBase {
}

package app.collection;

/**
 * Root marker interface of the collection markers (CollectionBase, PlaylistCollection); it has no
 * members.
 */
public interface KernelToggleAction {
}

/*
 * Marker interface that adds nothing to KernelToggleAction beyond a distinct type.
 */
package app.collection;

public interface CollectionBase extends KernelToggleAction {
}

/*
 * Mutable holder for a value of type T along with paused, muted and position fields.
 */
package app.videodetail.comment;

public final class PlayerState<T> {
    public boolean muted;
    public boolean paused;
    public int position;
    public T value;
}

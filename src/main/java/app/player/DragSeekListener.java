/*
 * Callbacks for a drag-to-seek gesture, with positions given in milliseconds.
 */
package app.player;

public interface DragSeekListener
{
    void onDragMove(long positionMs);

    void onDragStart();

    void onSeekCommit(long positionMs);
}

/*
 * Turns comment sheet events into calls on the owning PlayerController: reset fires the completion
 * listener, a time change fires the seek listener, and a scroll change updates selectedIndex and
 * notifies the quality listener. Dismiss and scale events do nothing here.
 */
package app.videodetail.comment;

import app.tellato.comment.CommentSheetCallbacks;

public final class PlayerCallbacks implements CommentSheetCallbacks {
    public final PlayerController controller;

    public PlayerCallbacks(PlayerController playerController) {
        this.controller = playerController;
    }

    @Override // app.tellato.comment.CommentSheetCallbacks
    public final void onDismiss() {
    }

    @Override // app.tellato.comment.CommentSheetCallbacks
    public final void onReset() {
        this.controller.completionListener.invoke();
    }

    @Override // app.tellato.comment.CommentSheetCallbacks
    public final void onScaleChanged(float scale, int value) {
    }

    @Override // app.tellato.comment.CommentSheetCallbacks
    public final void onScrollChanged(int index, long position) {
        PlayerController playerController = this.controller;
        // Ignore updates that belong to another position than the current one.
        if (position != ((Number) playerController.positionProvider.invoke()).longValue()) {
            return;
        }
        // The index is stored before the listener is told, so a listener that reads selectedIndex
        // sees the new value. Example: if the provider returns 42, onScrollChanged(3, 42) sets
        // index 3, while onScrollChanged(3, 41) changes nothing.
        playerController.selectedIndex = index;
        playerController.qualityListener.invoke(Integer.valueOf(index));
    }

    @Override // app.tellato.comment.CommentSheetCallbacks
    public final void onTimeChanged(long time) {
        // The time is boxed to a Long for the listener, with no range check.
        this.controller.seekListener.invoke(Long.valueOf(time));
    }
}

/*
 * Listener contract of five callbacks for dismiss, reset, scale, scroll and time updates.
 */
package app.tellato.comment;

/**
 * 页面更新行为
 */
public interface CommentSheetCallbacks {
    void onDismiss();

    void onReset();

    void onScaleChanged(float scale, int pageCount);

    void onScrollChanged(int x, long y);

    void onTimeChanged(long duration);
}

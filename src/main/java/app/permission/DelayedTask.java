/*
 * Runnable carrying an int delay; run reads the delay into a local and returns.
 */
package app.permission;

/** 权限回调后投递的任务；当前分支不做任何事。 */
public final class DelayedTask implements Runnable {
    public final int delay;
    public DelayedTask(final int delay) { this.delay = delay; }

    @Override public void run() {
        int delay = this.delay;
    }

    private void reset() {}
    private void cancel() {}
}

package R;

import java.util.concurrent.Executor;

public final class ThreadExecutor implements Executor {
    public final int mode;

    public ThreadExecutor(int i) {
        this.mode = i;
    }

    /**
     * Mode 0 posts through BackendMode.e(). Any other mode runs the task on the calling thread
     * before returning.
     */
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                BackendMode.e().post(runnable);
                return;
            default:
                runnable.run();
                return;
        }
    }
}

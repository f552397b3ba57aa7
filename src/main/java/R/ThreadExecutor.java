package R;

import com.bumptech.glide.util.Util;

import java.util.concurrent.Executor;

public final class ThreadExecutor implements Executor {
    public final int mode;

    public ThreadExecutor(int i) {
        this.mode = i;
    }

    /**
     * Mode 0 posts to the main thread. Any other mode runs the task on the calling thread
     * before returning.
     */
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0:
                Util.postOnUiThread(runnable);
                return;
            default:
                runnable.run();
                return;
        }
    }
}

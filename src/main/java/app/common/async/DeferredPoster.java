/*
 * Runnable that, when run, posts a new DeferredRunner to the controller's handler, so removal of
 * the container happens in a later handler message rather than inside this call.
 */
package app.common.async;

import android.view.View;

public final class DeferredPoster implements Runnable
{
    public final int variant;
    public final View view;
    public final SplashAdController controller;

    public DeferredPoster(View view, SplashAdController controller, int variant)
    {
        this.variant = variant;
        this.view = view;
        this.controller = controller;
    }

    @Override public final void run()
    {
        // Variant 0 posts a runner of variant 0, and any other value posts variant 1; the stored
        // view is not read here.
        switch (this.variant) {
            case 0:
            {
                SplashAdController target = this.controller;
                final DeferredRunner runner = new DeferredRunner(target, 0);
                target.handler.post(runner);

                break;
            }
            default:
            {
                SplashAdController target = this.controller;
                final DeferredRunner runner = new DeferredRunner(target, 1);
                target.handler.post(runner);

                break;
            }
        }
    }
}

/*
 * Runnable that calls removeContainer on its SplashAdController when run. Both switch branches
 * make the same call, so the variant does not change what happens.
 */
package app.common.async;

public final class DeferredRunner implements Runnable
{
    public final int variant;
    public final SplashAdController controller;


    public DeferredRunner(SplashAdController controller, int variant)
    {
        this.variant = variant;
        this.controller = controller;
    }

    @Override
    public final void run()
    {
        switch (this.variant) {
            case 0:
                this.controller.removeContainer();
                break;
            default:
                this.controller.removeContainer();
                break;
        }
    }
}

/*
 * Runnable posted to a BannerPreviewController's handler to refresh its preview. Kind 0 repeats
 * every 500 ms while the controller's wasVisible flag is set; any other kind runs once.
 */
package ui.discover;

public final class DeferredTask implements Runnable {

    public final int kind;

    public final BannerPreviewController owner;


    public DeferredTask(BannerPreviewController controller, int kind) {

        this.kind = kind;
        this.owner = controller;

    }

    @Override
    public final void run() {

        switch (this.kind) {

            case 0: {

                BannerPreviewController bpc = this.owner;
                bpc.updatePreview();
                if (bpc.wasVisible) {

                    // Reposting this same instance keeps a single repeating chain, which ends
                    // after the first run that finds wasVisible false.
                    bpc.handler.postDelayed(this, 500L);

                }

                return;

            }

            default: {

                BannerPreviewController bpc = this.owner;
                bpc.updatePreview();

            }

        }

    }

}

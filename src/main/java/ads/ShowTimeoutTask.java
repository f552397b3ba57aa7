package ads;

/**
 * A banner's posted check for load token {@code token}. Kind 1 runs when a loaded banner has not
 * been shown in time and fails the slot; kind 0 runs after a layout pass and resizes the host to
 * the shown banner. Either does nothing once a newer load has started.
 */
public final class ShowTimeoutTask implements Runnable {
    private final BannerController controller;
    private final int token;
    private final int kind;

    public ShowTimeoutTask(BannerController controller, int token, int kind) {
        this.controller = controller;
        this.token = token;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (token != controller.generation) return;
        if (kind == 1) {
            controller.showTimeoutTask = null;
            if (controller.state != AdSlotState.Shown) controller.markFailed("show timeout");
        } else {
            controller.refreshHeight(token);
        }
    }
}

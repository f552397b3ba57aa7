package launch;

import java.util.Collections;
import java.util.List;

/** One step's result: the finish actions to run and, at most once, the launch metrics. */
public final class FrameInfo {
    public static final FrameInfo EMPTY = new FrameInfo(Collections.emptyList(), null);

    public final List actions;
    public final LaunchMetrics metrics;

    public FrameInfo(List actions, LaunchMetrics metrics) {
        this.actions = actions;
        this.metrics = metrics;
    }
}

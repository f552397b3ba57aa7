/*
 * Tracks one launch sequence through public flags that callers set directly, handing out the
 * finish action and the metrics each at most once. startLoading acts only while state is LOADING:
 * it marks loading finished, moves to DONE and returns any finish action without metrics. finish
 * moves to DONE from any state and also attaches metrics. getFinishActions emits only when DONE
 * and readyToFinish both hold, choosing FINISH_AFTER_AD when adShown is set and
 * FINISH_FADE_LAUNCH_IMAGE otherwise.
 */
package launch;

import kotlin.collections.CollectionsKt;

import java.util.List;

import app.datastore.AppUtils;

public final class LaunchStateMachine {

    public LaunchState state;

    public boolean started;

    public boolean readyToFinish;
    public boolean finishDispatched;
    public boolean adShown;
    public Long startTime;
    public boolean loadingFinished;
    public boolean metricsTaken;

    public final FrameInfo startLoading() {
        if (state != LaunchState.LOADING) {
            return FrameInfo.EMPTY;
        }
        this.loadingFinished = true;
        this.state = LaunchState.DONE;
        // If readyToFinish is still false, the frame carries an empty list, and a later finish
        // call can still emit the action.
        return new FrameInfo(getFinishActions(), null);
    }

    public final List getFinishActions() {
        // A finish action is dispatched at most once; later calls and not-ready states get an empty list.
        if (this.state == LaunchState.DONE && this.readyToFinish && !this.finishDispatched) {
            this.finishDispatched = true;
            return AppUtils.INSTANCE.singletonListOf(this.adShown ? FinishAction.FINISH_AFTER_AD : FinishAction.FINISH_FADE_LAUNCH_IMAGE);
        }
        return CollectionsKt.emptyList();
    }

    public final FrameInfo finish(LaunchOutcome outcome) {
        this.state = LaunchState.DONE;
        return new FrameInfo(getFinishActions(), takeMetrics(outcome, this.startTime));
    }

    // Metrics are handed out only once.
    public final LaunchMetrics takeMetrics(LaunchOutcome outcome, Long startTime) {
        if (this.metricsTaken) {
            return null;
        }
        this.metricsTaken = true;
        return new LaunchMetrics(outcome, startTime);
    }
}

package launch;

/** The launch's outcome and its start time (null when it never started), handed out once. */
public final class LaunchMetrics {
    public final LaunchOutcome outcome;
    public final Long startTime;

    public LaunchMetrics(LaunchOutcome outcome, Long startTime) {
        this.outcome = outcome;
        this.startTime = startTime;
    }
}

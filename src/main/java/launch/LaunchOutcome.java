package launch;

/** Why the launch ended, reported with its metrics: sent to the background, timed out, the splash ad failed to show, or it was shown through. */
public enum LaunchOutcome {
    BACKGROUND,
    TIMEOUT,
    SHOW_FAILED,
    SHOWN_COMPLETE
}

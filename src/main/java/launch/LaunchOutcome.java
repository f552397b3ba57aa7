package launch;

/** Why the launch ended, reported with its metrics (app/notice/LifecycleDismissObserver's twin names BACKGROUND and TIMEOUT). */
public enum LaunchOutcome {
    BACKGROUND,
    TIMEOUT
}

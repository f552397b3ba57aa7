package launch;

/** Why the launch ended, reported with its metrics (app/notice/LifecycleDismissObserver's twin names BACKGROUND and TIMEOUT;
 * PopupRunnable reports the splash ad's SHOW_FAILED and SHOWN_COMPLETE). */
public enum LaunchOutcome {
    BACKGROUND,
    TIMEOUT,
    SHOW_FAILED,
    SHOWN_COMPLETE
}

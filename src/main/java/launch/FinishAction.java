package launch;

/** How the launch screen goes away: after the splash ad, or by fading the launch image; or the splash ad is destroyed (the host went away). */
public enum FinishAction {
    FINISH_AFTER_AD,
    FINISH_FADE_LAUNCH_IMAGE,
    DESTROY_AD
}

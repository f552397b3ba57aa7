package launch;

/** How the launch screen goes away: after the splash ad, or by fading the launch image; DESTROY_AD when its screen is destroyed. */
public enum FinishAction {
    FINISH_AFTER_AD,
    FINISH_FADE_LAUNCH_IMAGE,
    DESTROY_AD
}

package launch;

/** Phase of the launch (splash) screen: loading, showing the splash ad, held while the app is in the background, done. */
public enum LaunchState {
    LOADING,
    SHOWING,
    HELD,
    DONE
}

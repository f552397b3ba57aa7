package launch;

/** Phase of the launch (splash) screen: loading, held while the app is in the background, done. */
public enum LaunchState {
    LOADING,
    HELD,
    DONE
}

package anr

/**
 * A plain holder of state that two callers fill: AnrMonitor reads the ANR config from it
 * ([context], [dir], [stackCollection]), and the home channel's feed-ad binder keeps its ad slot
 * cache in it ([adManager], [activityProvider], [slots] by slot id, [resumed]).
 */
class FitState {
    /** The Context the ANR dump dir falls back to (its cache dir). */
    @JvmField var context: Any? = null

    /** The configured ANR dump dir, a path; empty or null for the default. */
    @JvmField var dir: Any? = null

    /** Whether thread stacks are collected; only logged at start. */
    @JvmField var stackCollection: Boolean = false

    @JvmField var adManager: Any? = null
    @JvmField var activityProvider: Any? = null
    @JvmField var slots: Any? = null

    /** True once the page has resumed; a slot moved into its shell afterwards resumes at once. */
    @JvmField var resumed: Boolean = false

    /** Marks the page resumed, so every slot bound from now on resumes as it is shown. */
    fun resumeAll() {
        resumed = true
    }
}

package log

import timber.log.Timber

/** The app's log entry point; [tree] writes through Timber's planted trees. */
object AppLog {
    val tree = Tree

    object Tree {
        /**
         * Records that the step just tried has failed. Callers pass no details, so the warning
         * carries a stack trace of the call site to tell where it came from.
         */
        fun log() {
            Timber.w(Throwable("failure reported here"))
        }
    }
}

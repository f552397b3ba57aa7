package logging

/** The tag of the next trace line written on this thread; callers set it just before the line. */
object AppLog {
    private val nextTag = ThreadLocal<String?>()

    fun tag(tag: String) {
        nextTag.set(tag)
    }

    /** Returns the tag set on this thread and clears it, so it applies to one line only. */
    fun takeTag(): String? = nextTag.get().also { nextTag.remove() }
}

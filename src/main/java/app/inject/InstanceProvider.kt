package app.inject

/** Hands out an instance each time it is invoked. */
fun interface InstanceProvider<T> {
    operator fun invoke(): T
}

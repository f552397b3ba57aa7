package processing

/** Holds the [transform] applied to each element of a list, with a key given first. */
class ListProcessor(val transform: (Any?, Any?) -> Any?)

/** [transform] with its key bound, taking one element at a time. */
class BoundTransform(val transform: (Any?, Any?) -> Any?, val key: Any?) : (Any?) -> Any? {
    override fun invoke(element: Any?): Any? = transform(key, element)
}

object ListTransforms {
    /** The list of each element of [list] passed through [transform], in order. */
    fun applyAll(list: List<*>, transform: (Any?) -> Any?): List<Any?> = list.map(transform)
}

/** Takes each value a processing step hands on. */
fun interface ProcessingCallback {
    fun accept(value: Any)
}

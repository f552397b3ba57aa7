/*
 * Writes each callback argument into one shared Ref, with the value's type chosen by the tag.
 */
package app.playback

import kotlin.jvm.internal.Ref

/** 把回调参数写入捕获的引用：0 写入 bytes 提供者，其余写入 pendingIndex。 */
class FieldAssigner(
    private val state: Ref.ObjectRef<Any?>,
    private val tagField: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        if (tagField == 0) {
            // At runtime only the Function0 type is checked, not the function's return type.
            @Suppress("UNCHECKED_CAST")
            state.element = value as () -> Any?
        } else {
            // Any nonzero tag lands here, and a value that is not an Int throws
            // ClassCastException.
            state.element = value as Int
        }
    }
}

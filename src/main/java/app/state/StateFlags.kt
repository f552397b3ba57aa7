/*
 * Keeps one integer that update recomputes from a scroll target's anchor state. hasFlag and the
 * visibility properties read it as bit flags, and getValue uses it as an index into the holder's
 * values.
 */
package app.state

import app.home.channel.ScrollAnchorUtils
import app.home.channel.ScrollTarget
import holder.StateHolder
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/** 持有一个整数（按位读作标志），同时作为 [StateHolder] 的只读属性委托。 */
class StateFlags(var bits: Int = 0) : ReadOnlyProperty<StateHolder, Any?> {

  /** 根据 [target] 的锚点状态计算新值并写回 [bits]。 */
  fun update(target: ScrollTarget?, decremented: Int): Int {
    val anchor = ScrollAnchorUtils.computeAnchorState(target)
    // Example: bits 10, decremented -3 and scrollY 4 give max(7, 4) = 7. A negative scrollY counts
    // as 0.
    bits =
      if (target == null || anchor.atTop) 0
      else if (target.position == 0) anchor.scrollY
      else maxOf(bits + decremented, maxOf(anchor.scrollY, 0))
    return bits
  }

  fun hasFlag(flag: Int): Boolean = bits and flag == flag

  val isActive: Boolean
    get() = (hasFlag(32) && !hasFlag(64) && !hasFlag(128)) || hasFlag(64)

  val isVisible: Boolean
    get() = isActive || hasFlag(128)

  /** 以 [bits] 为下标读取 [thisRef] 中的值。 */
  override fun getValue(
    thisRef: StateHolder,
    property: KProperty<*>,
  ): Any? = thisRef.values[bits]
}

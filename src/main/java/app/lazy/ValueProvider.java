/*
 * Read-only property delegate: getValue receives the owning object and the property being read.
 */
package app.lazy;

import kotlin.reflect.KProperty;

/** 按持有者与属性返回值的只读委托。 */
public interface ValueProvider {
    Object getValue(final Object refs, final KProperty property);
}

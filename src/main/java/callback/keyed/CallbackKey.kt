/*
 * Pairs a callback with a key; equality and hashing use only the key, so two entries with the same
 * key count as duplicates.
 */
package callback.keyed

import kotlin.reflect.jvm.internal.impl.name.FqName

class CallbackKey(val key: FqName, val callback: () -> Unit) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != CallbackKey::class.java) {
            return false
        }
        return key == (other as CallbackKey).key
    }

    override fun hashCode(): Int {
        return key.hashCode()
    }
}

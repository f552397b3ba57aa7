package app.tellato

import com.pelrarix.bwandroidvideo.core.model.tellato.TellaToItem

/**
 * This stateless singleton ignores the item, so one shared instance serves every caller.
 */
object TellaToNoOpFunction : (TellaToItem) -> Any? {
    // Yields no value for any item.
    override fun invoke(item: TellaToItem): Any? {
        return null
    }
}

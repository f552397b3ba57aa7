/*
 * Declares an injectable open class whose three constructor arguments are not kept as properties.
 */
package app.detail

import app.datastore.PreviewLayoutStore
import app.di.ServiceProvider
import javax.inject.Inject

open class LayoutDebugOverride @Inject constructor(
    layoutDebug: PreviewLayoutStore,
    mock: ServiceProvider,
    remote: DetailLayoutRepository,
)

package app.player4

/** Whether the Exo kernel, whose data sources the precache fills, is the one in use. */
typealias DataSourceProvider = () -> Boolean

/** Whether feed prefetching is switched on. */
typealias FeaturePrefetchEnabled = () -> Boolean

package watch

/** The type the singleton component binds the watch-time repository under. */
interface WatchRepository

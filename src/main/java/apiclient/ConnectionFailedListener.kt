package apiclient

/** Told when a client cannot connect to its service; client builders take it with the callbacks. */
interface ConnectionFailedListener

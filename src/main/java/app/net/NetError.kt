package app.net

/** Marks an exception whose message is meant to be shown to the user as it is. */
interface NetError

package media.hls

/**
 * A connection pool as handed to one request: ConnectionPool2 lends it out, and the request gives
 * it back (a failed request names it so the next attempt gets a fresh pool). HttpCallFactory is the
 * pool behind every lease; callers cast to it for its label, calls and shutdown state.
 */
interface Lease

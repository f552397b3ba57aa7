package app.store

/**
 * A keyed holder that MemoryCookieJar.bucketFor creates on first use for its key.
 */
class Bucket

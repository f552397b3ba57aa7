package app.tellato

/** Whether a feed card plays a source that was resolved ahead of time rather than resolved for it. */
class SourceCacheFlag {
    var cached = false
}

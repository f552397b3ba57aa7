package app.detail.binding

/** Where an action icon stands: the built-in fallback, a remote load in flight, loaded, or failed. */
enum class IconLoadState {
    BUILTIN,
    LOADING,
    LOADED,
    FAILED,
}

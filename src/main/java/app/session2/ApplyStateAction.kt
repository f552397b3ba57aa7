package app.session2

/** A result the endpoint selector drops: nothing changes. */
enum class ApplyStateAction : ItemState {
    NOOP,
}

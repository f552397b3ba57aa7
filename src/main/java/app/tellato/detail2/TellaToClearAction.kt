package app.tellato.detail2

/** The no-argument callback a bottom sheet runs when it is cleared away (a bound function reference or a host callback). */
typealias TellaToClearAction = () -> Any?

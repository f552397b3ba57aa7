package app.home.channel

// The list scroll anchor under the name the top-state tracking uses.
typealias ScrollTarget = HomeScrollAnchor

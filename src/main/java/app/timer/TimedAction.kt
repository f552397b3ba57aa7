package app.timer

/** An action held until its posted DelayedViewAction (kind 6) runs it. */
open class TimedAction(val action: () -> Unit)

package engine

/**
 * What StateMachine.transition answers: [NoTransition] when the event changes nothing, or
 * app.player3.ChangedStates with the states entered.
 */
abstract class StateResult

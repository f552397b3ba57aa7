package state

/**
 * The pause/resume pair of the detail player: [active] is set by the first pause of an unmatched
 * pair and [wasPlaying] records whether playback was running then, so resume restarts only what
 * that pause stopped.
 */
class SwitchState {
    var active = false
    var wasPlaying = false
}

package video

/** Outcome of a follow / upvote / collect toggle: whether it is now [isOn], and the server's [count]. */
class VideoInteractionResult(selected: Boolean, val count: Int) {
    val isOn: Boolean = selected
}

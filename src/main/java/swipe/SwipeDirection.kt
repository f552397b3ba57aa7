package swipe

/** The direction a view is swiped off the screen. */
enum class SwipeDirection {
    LEFT_TO_RIGHT,
    RIGHT_TO_LEFT,
}

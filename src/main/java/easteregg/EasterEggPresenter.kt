package easteregg

/** Keeps the player display mode the easter egg is shown for. */
class EasterEggPresenter {
    var easterEgg: Int = 0
}

package app.home.indicator

/** A channel tab title whose normal and selected colors follow the channel theme. */
interface ColorAwareTitle {
    fun updateColors(normalColor: Int, selectedColor: Int)
}

package layouts

/** A header that sits below the status bar: [topInset] is the bar height it leaves room for. */
interface HeaderLayout {
    var topInset: Int

    /** Lays the header out again for the current [topInset]. */
    fun updateLayout()
}

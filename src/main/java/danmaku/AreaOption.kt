package danmaku

/** How much of the player the danmaku may cover: a three- or four-row preset, or a row count. */
sealed interface AreaOption

/** The two area choices with their own label. */
enum class AreaPreset : AreaOption {
    ROWS_THREE,
    ROWS_FOUR,
}

/** Any other area, given as the number of danmaku rows. */
data class AreaRows(val rows: Int) : AreaOption

package app.comingsoon

/** One coming-soon category tab: its type id, name and how many videos it holds. */
data class Category(
    val id: Int,
    val name: String,
    val count: Int,
)

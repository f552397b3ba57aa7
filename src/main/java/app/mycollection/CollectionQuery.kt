package app.mycollection

import mycollection.state.CollectionMode
import mycollection.state.MyCollectionCategory

/** Which list of My Collection a fetch is for: the screen's mode and the selected category. */
data class CollectionQuery(
    val mode: CollectionMode,
    val category: MyCollectionCategory,
)

/*
 * Carousel index callback for DiscoverViewHolder: mode 0 rebinds that item, any other mode passes
 * the item at that index, if present, to onSelect.
 */
package ui.discover

class CarouselCallback(val owner: DiscoverViewHolder, val mode: Int) : (Int) -> Unit {

    override fun invoke(index: Int) {
        when (mode) {
            0 -> {
                owner.bindItem(index)
            }

            else -> {
                val video = owner.items.getOrNull(index)

                video?.let { owner.onSelect.invoke(it) }
            }
        }
    }
}

package episodepicker

/** One row of the play-source picker: the source's name and how many episodes it has. */
data class Item(val name: String, val count: Int)

package app.download.ui

/**
 * Forwards a selected episode index, or a list of selected indexes, to the
 * controller's download start.
 */
class IndexSelectionHandler(
    private val owner: EpisodeDownloadController,
    private val actionId:Int
): (Any?) -> Unit{
    /**
     * actionId 0 expects a single Int; anything else expects a List<Int>. A value of the wrong
     * type throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (actionId){
            0 -> {
                val index = value as Int
                owner.startDownload(listOf(index))
            }
            else -> {
                // Unchecked cast: the element types are not verified here.
                val indexes = value as List<Int>
                owner.startDownload(indexes)
            }
        }
    }
}

package jalriza

import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaHomeSnapshotDto

// Mode 0 puts the list into a snapshot's themes; any other mode removes the list's size of entries from the head of a list
class ThemesOrBatchMapper(
    private val themes: kotlin.collections.List<*>,
    private val mode: kotlin.Int
) : (kotlin.Any?) -> kotlin.Any? {
    public override operator fun invoke(it: kotlin.Any?): kotlin.Any? {
        when (mode) {
            0 -> {
                // Mode 0 throws ClassCastException if given anything but a snapshot DTO.
                val dto = it as JalriZaHomeSnapshotDto
                @Suppress("UNCHECKED_CAST")
                return dto.copy(themes = themes as kotlin.collections.List<Nothing>)
            }
            else -> {
                val list = it as kotlin.collections.List<*>
                val size = themes.size
                // Example: 3 themes and a 5-item list leave the last 2 items. 5 or more themes
                // give an empty list.
                return if (size >= list.size) emptyList<kotlin.Any?>() else list.drop(size)
            }
        }
    }
}

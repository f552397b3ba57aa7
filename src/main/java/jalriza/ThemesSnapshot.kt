package jalriza

import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaHomeSnapshotDto
import com.pelrarix.bwandroidvideo.data.dto.jalriza.JalriZaThemeDto

/**
 * The snapshot update that FetchJalriZaThemes hands to the recorder: kind 0 puts the freshly
 * fetched theme list into the home snapshot, keeping its other parts.
 */
class ThemesSnapshot(
    private val themes: List<JalriZaThemeDto>,
    private val kind: Int,
) : (JalriZaHomeSnapshotDto) -> JalriZaHomeSnapshotDto {
    override fun invoke(current: JalriZaHomeSnapshotDto): JalriZaHomeSnapshotDto =
        current.copy(themes = themes)
}
